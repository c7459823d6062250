/*
 * Forwards clicks on the Update button to the panel's updateButton_actionPerformed, which opens
 * the selected row in a prefilled edit dialog.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceTablePanel_updateButton_actionAdapter implements ActionListener {
  DeviceTablePanel adaptee;

  DeviceTablePanel_updateButton_actionAdapter(DeviceTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
