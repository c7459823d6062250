/*
 * Hands each action event to portAlarmViewMenuItem_actionPerformed on the V3600MStatusPanel
 * captured at construction, passing the event through unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_portAlarmViewMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_portAlarmViewMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.portAlarmViewMenuItem_actionPerformed(e);
  }
}
