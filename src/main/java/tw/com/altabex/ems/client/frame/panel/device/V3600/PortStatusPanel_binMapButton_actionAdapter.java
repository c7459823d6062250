/*
 * Relays every action event from binMapButton to PortStatusPanel.binMapButton_actionPerformed on
 * the panel held since construction, without changing it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortStatusPanel_binMapButton_actionAdapter implements ActionListener {
  PortStatusPanel adaptee;

  PortStatusPanel_binMapButton_actionAdapter(PortStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.binMapButton_actionPerformed(e);
  }
}
