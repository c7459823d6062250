/*
 * Passes each action event unchanged to masterPortDisableMenuItem_actionPerformed on the
 * V3600MStatusPanel supplied to the constructor, without asking for confirmation.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterPortDisableMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterPortDisableMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterPortDisableMenuItem_actionPerformed(e);
   }
}
