/*
 * Forwards clicks on the Insert button to the panel's insertButton_actionPerformed, which opens
 * the empty add dialog for a new row.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceTablePanel_insertButton_actionAdapter implements ActionListener {
  DeviceTablePanel adaptee;

  DeviceTablePanel_insertButton_actionAdapter(DeviceTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.insertButton_actionPerformed(e);
  }
}
