/*
 * Relays every action event from enableButton to PortStatusPanel.enableButton_actionPerformed on
 * the panel held since construction, without changing it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortStatusPanel_enableButton_actionAdapter implements ActionListener {
  PortStatusPanel adaptee;

  PortStatusPanel_enableButton_actionAdapter(PortStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.enableButton_actionPerformed(e);
  }
}
