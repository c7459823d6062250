/*
 * Forwards the slave3 toggle button's action events to slave3_actionPerformed, which shows or
 * creates inner frame 3.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600ADeviceStatusPanel_slave3_actionAdapter implements ActionListener {
  V3600ADeviceStatusPanel adaptee;

  V3600ADeviceStatusPanel_slave3_actionAdapter(V3600ADeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.slave3_actionPerformed(e);
  }
}
