/*
 * Forwards each action event from the upgrade button to
 * MasterFirmwareUpgradeDialog.upgradeButton_actionPerformed on the dialog passed to its
 * constructor, nothing more.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;

class MasterFirmwareUpgradeDialog_upgradeButton_actionAdapter implements
    java.awt.event.ActionListener {
  MasterFirmwareUpgradeDialog adaptee;

  MasterFirmwareUpgradeDialog_upgradeButton_actionAdapter(
      MasterFirmwareUpgradeDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.upgradeButton_actionPerformed(e);
  }
}
