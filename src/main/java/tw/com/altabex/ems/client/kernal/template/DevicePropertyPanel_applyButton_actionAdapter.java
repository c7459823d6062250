/*
 * Forwards the Apply button's action events to the panel's applyButton_actionPerformed, which runs
 * setData to send the edited values.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DevicePropertyPanel_applyButton_actionAdapter implements ActionListener {
  DevicePropertyPanel adaptee;

  DevicePropertyPanel_applyButton_actionAdapter(DevicePropertyPanel
                                                       adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
