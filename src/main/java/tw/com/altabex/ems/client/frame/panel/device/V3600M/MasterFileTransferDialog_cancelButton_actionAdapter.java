/*
 * Forwards each action event from the cancel button to
 * MasterFileTransferDialog.cancelButton_actionPerformed on the dialog passed to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;

class MasterFileTransferDialog_cancelButton_actionAdapter implements
    java.awt.event.ActionListener {
  MasterFileTransferDialog adaptee;

  MasterFileTransferDialog_cancelButton_actionAdapter(MasterFileTransferDialog
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
