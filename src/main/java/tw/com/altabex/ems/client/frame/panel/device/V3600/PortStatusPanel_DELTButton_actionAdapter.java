/*
 * Passes each action event from DELTButton unchanged to PortStatusPanel.DELTButton_actionPerformed
 * on the panel given to the constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortStatusPanel_DELTButton_actionAdapter implements ActionListener {
  PortStatusPanel adaptee;

  PortStatusPanel_DELTButton_actionAdapter(PortStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.DELTButton_actionPerformed(e);
  }
}
