/*
 * Forwards the Reset button's action events to the panel, which reloads both columns and discards
 * any pending edits.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DevicePropertyPanel_resetButton_actionAdapter implements ActionListener {
  DevicePropertyPanel adaptee;

  DevicePropertyPanel_resetButton_actionAdapter(DevicePropertyPanel
                                                       adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.resetButton_actionPerformed(e);
  }
}
