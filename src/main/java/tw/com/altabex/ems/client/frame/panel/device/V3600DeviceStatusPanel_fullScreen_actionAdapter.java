/*
 * Forwards every action event it receives to fullScreen_actionPerformed on the
 * V3600DeviceStatusPanel given at construction, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600DeviceStatusPanel_fullScreen_actionAdapter implements ActionListener {
  /**
   * The panel whose handler receives the events; it is set once by the constructor.
   */
  V3600DeviceStatusPanel adaptee;

  V3600DeviceStatusPanel_fullScreen_actionAdapter(V3600DeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.fullScreen_actionPerformed(e);
  }
}
