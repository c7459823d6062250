/*
 * Forwards each action event unchanged to disableMenuItem_actionPerformed on the V3600MStatusPanel
 * captured at construction; no confirmation is asked before the call.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_disableMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_disableMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.disableMenuItem_actionPerformed(e);
   }
}
