/*
 * Holds the panel passed in by jbInit and forwards each Update button ActionEvent unchanged to its
 * updateButton_actionPerformed dialog handler.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceScrollTablePanel_updateButton_actionAdapter implements ActionListener {
  DeviceScrollTablePanel adaptee;

  DeviceScrollTablePanel_updateButton_actionAdapter(DeviceScrollTablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
