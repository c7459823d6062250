/*
 * Forwards each ActionEvent from the component it is attached to into
 * FileTransferDialog.cancelButton_actionPerformed, so the handling logic lives in the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileTransferDialog_cancelButton_actionAdapter implements ActionListener
{
  FileTransferDialog adaptee;

  FileTransferDialog_cancelButton_actionAdapter(FileTransferDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancelButton_actionPerformed(e);
  }
}
