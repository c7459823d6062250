/*
 * Relays each action event to deviceAlarmViewMenuItem_actionPerformed on the V3600MStatusPanel
 * held in adaptee, adding no checks and passing the event through as received.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_deviceAlarmViewMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_deviceAlarmViewMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deviceAlarmViewMenuItem_actionPerformed(e);
  }
}
