/*
 * Forwards each action event directly to masterFirmwareVersionMenuItem_actionPerformed on the
 * stored V3600MStatusPanel, leaving all behaviour to that panel method.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterFirmwareVersionMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterFirmwareVersionMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterFirmwareVersionMenuItem_actionPerformed(e);
   }
}
