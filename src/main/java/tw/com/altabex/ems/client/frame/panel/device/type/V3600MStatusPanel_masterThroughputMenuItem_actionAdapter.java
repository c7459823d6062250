/*
 * Relays every action event to masterThroughputMenuItem_actionPerformed on the stored
 * V3600MStatusPanel, passing the same event object it was given.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterThroughputMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterThroughputMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterThroughputMenuItem_actionPerformed(e);
   }
}
