/*
 * Forwards clicks on the Refresh button to the panel's refreshButton_actionPerformed, which
 * reloads every row from the device on a background thread.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceTablePanel_refreshButton_actionAdapter implements ActionListener {
  DeviceTablePanel adaptee;

  DeviceTablePanel_refreshButton_actionAdapter(DeviceTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
