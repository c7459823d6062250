/*
 * Passes each change event from the restore radio button on to
 * MasterFileTransferDialog.restoreRadioButton_stateChanged, so the dialog handles the change
 * itself.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import javax.swing.event.ChangeEvent;

class MasterFileTransferDialog_restoreRadioButton_changeAdapter implements
    javax.swing.event.ChangeListener {
  MasterFileTransferDialog adaptee;

  MasterFileTransferDialog_restoreRadioButton_changeAdapter(MasterFileTransferDialog
      adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.restoreRadioButton_stateChanged(e);
  }
}
