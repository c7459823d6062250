/*
 * Forwards every action event to pvcATMStatisticMenuItem_actionPerformed on the stored
 * V3600MStatusPanel, unchanged, leaving all handling to that panel method.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_pvcATMStatisticMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_pvcATMStatisticMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.pvcATMStatisticMenuItem_actionPerformed(e);
   }
}
