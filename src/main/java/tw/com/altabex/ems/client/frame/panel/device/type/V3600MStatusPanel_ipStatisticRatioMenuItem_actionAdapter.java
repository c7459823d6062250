/*
 * Delegates every action event to ipStatisticRatioMenuItem_actionPerformed on the
 * V3600MStatusPanel stored in adaptee, passing the original event object through untouched.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_ipStatisticRatioMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_ipStatisticRatioMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.ipStatisticRatioMenuItem_actionPerformed(e);
   }
}
