/*
 * Hands every action event to the stored V3600MStatusPanel's deviceStatusMenuItem_actionPerformed
 * without inspecting or altering it; all handling lives in the panel.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_deviceStatusMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_deviceStatusMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deviceStatusMenuItem_actionPerformed(e);
  }
}
