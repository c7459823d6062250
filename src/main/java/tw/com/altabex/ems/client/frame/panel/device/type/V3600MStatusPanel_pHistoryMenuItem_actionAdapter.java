/*
 * Sends each action event straight to pHistoryMenuItem_actionPerformed on the V3600MStatusPanel
 * held in adaptee, adding no logic of its own.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_pHistoryMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_pHistoryMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pHistoryMenuItem_actionPerformed(e);
  }
}
