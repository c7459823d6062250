/*
 * Forwards each action event from the apply button to
 * MasterFileTransferDialog.applyButton_actionPerformed on the dialog passed to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;

class MasterFileTransferDialog_applyButton_actionAdapter implements
    java.awt.event.ActionListener {
  MasterFileTransferDialog adaptee;

  MasterFileTransferDialog_applyButton_actionAdapter(MasterFileTransferDialog
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
