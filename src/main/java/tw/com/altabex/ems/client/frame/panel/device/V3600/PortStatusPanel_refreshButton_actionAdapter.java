/*
 * Relays every action event from refreshButton to PortStatusPanel.refreshButton_actionPerformed on
 * the panel held since construction, without changing it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortStatusPanel_refreshButton_actionAdapter implements ActionListener {
  PortStatusPanel adaptee;

  PortStatusPanel_refreshButton_actionAdapter(PortStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
