/*
 * Forwards the master toggle button's action events to master_actionPerformed, which shows inner
 * frame 0 on the panel's desktop.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600ADeviceStatusPanel_master_actionAdapter implements ActionListener {
  V3600ADeviceStatusPanel adaptee;

  V3600ADeviceStatusPanel_master_actionAdapter(V3600ADeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.master_actionPerformed(e);
  }
}
