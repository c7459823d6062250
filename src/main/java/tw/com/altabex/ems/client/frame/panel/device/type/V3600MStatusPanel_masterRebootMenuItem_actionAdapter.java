/*
 * Relays every action event to masterRebootMenuItem_actionPerformed on the stored
 * V3600MStatusPanel, with no confirmation dialog in this adapter before the call.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterRebootMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterRebootMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterRebootMenuItem_actionPerformed(e);
   }
}
