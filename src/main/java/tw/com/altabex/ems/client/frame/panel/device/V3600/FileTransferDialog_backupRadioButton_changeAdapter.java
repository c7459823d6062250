/*
 * Forwards each ChangeEvent from the component it is attached to into
 * FileTransferDialog.backupRadioButton_stateChanged, so the handling logic lives in the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FileTransferDialog_backupRadioButton_changeAdapter implements ChangeListener
{
  FileTransferDialog adaptee;

  FileTransferDialog_backupRadioButton_changeAdapter(FileTransferDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e)
  {
    adaptee.backupRadioButton_stateChanged(e);
  }
}
