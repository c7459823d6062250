/*
 * Passes each change event from the backup radio button on to
 * MasterFileTransferDialog.backupRadioButton_stateChanged, so the dialog handles the change
 * itself.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import javax.swing.event.ChangeEvent;

class MasterFileTransferDialog_backupRadioButton_changeAdapter implements
    javax.swing.event.ChangeListener {
  MasterFileTransferDialog adaptee;

  MasterFileTransferDialog_backupRadioButton_changeAdapter(MasterFileTransferDialog
      adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.backupRadioButton_stateChanged(e);
  }
}
