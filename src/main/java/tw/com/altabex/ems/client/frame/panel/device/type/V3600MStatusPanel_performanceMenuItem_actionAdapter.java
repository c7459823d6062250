/*
 * Sends each action event straight to performanceMenuItem_actionPerformed on the V3600MStatusPanel
 * held in adaptee, adding no logic of its own.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_performanceMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_performanceMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.performanceMenuItem_actionPerformed(e);
   }
}
