/*
 * Holds the panel passed in by jbInit and forwards each Add button ActionEvent unchanged to its
 * addButton_actionPerformed handler.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceScrollTablePanel_addButton_actionAdapter implements ActionListener {
  DeviceScrollTablePanel adaptee;

  DeviceScrollTablePanel_addButton_actionAdapter(DeviceScrollTablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addButton_actionPerformed(e);
  }
}
