/*
 * Forwards each action event from the cancel button to
 * MasterFirmwareUpgradeDialog.cancelButton_actionPerformed on the dialog passed to its
 * constructor, nothing more.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;

class MasterFirmwareUpgradeDialog_cancelButton_actionAdapter implements
    java.awt.event.ActionListener {
  MasterFirmwareUpgradeDialog adaptee;

  MasterFirmwareUpgradeDialog_cancelButton_actionAdapter(
      MasterFirmwareUpgradeDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
