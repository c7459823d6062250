/*
 * Passes each click event it receives, unchanged, to upgradeButton_actionPerformed on the
 * V3300FirmwareUpgradeDialog held from construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3300FirmwareUpgradeDialog_upgradeButton_actionAdapter implements ActionListener {
  V3300FirmwareUpgradeDialog adaptee;

  V3300FirmwareUpgradeDialog_upgradeButton_actionAdapter(V3300FirmwareUpgradeDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.upgradeButton_actionPerformed(e);
  }
}
