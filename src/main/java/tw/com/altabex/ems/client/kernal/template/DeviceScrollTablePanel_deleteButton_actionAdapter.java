/*
 * Holds the panel passed in by jbInit and forwards each Delete button ActionEvent unchanged to its
 * deleteButton_actionPerformed confirmation handler.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceScrollTablePanel_deleteButton_actionAdapter implements ActionListener {
  DeviceScrollTablePanel adaptee;

  DeviceScrollTablePanel_deleteButton_actionAdapter(DeviceScrollTablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deleteButton_actionPerformed(e);
  }
}
