/*
 * Forwards each action event directly to masterFirmwareUpgradeMenuItem_actionPerformed on the
 * stored V3600MStatusPanel, with no confirmation step in between.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterFirmwareUpgradeMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterFirmwareUpgradeMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterFirmwareUpgradeMenuItem_actionPerformed(e);
   }
}
