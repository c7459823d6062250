/*
 * Forwards each ActionEvent from the component it is attached to into
 * FileTransferDialog.refreshButton_actionPerformed, so the handling logic lives in the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileTransferDialog_refreshButton_actionAdapter implements ActionListener
{
  FileTransferDialog adaptee;

  FileTransferDialog_refreshButton_actionAdapter(FileTransferDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.refreshButton_actionPerformed(e);
  }
}
