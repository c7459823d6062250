/*
 * Passes every action event straight to the stored V3600MStatusPanel's
 * dMultiCastMenuItem_actionPerformed, unchanged, so the panel given at construction does all the
 * work.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_dMultiCastMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_dMultiCastMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.dMultiCastMenuItem_actionPerformed(e);
   }
}
