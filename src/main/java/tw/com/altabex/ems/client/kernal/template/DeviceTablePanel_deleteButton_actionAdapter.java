/*
 * Forwards clicks on the Delete button to the panel's deleteButton_actionPerformed, which asks for
 * confirmation before deleting the selected row.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceTablePanel_deleteButton_actionAdapter implements ActionListener {
  DeviceTablePanel adaptee;

  DeviceTablePanel_deleteButton_actionAdapter(DeviceTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.deleteButton_actionPerformed(e);
  }
}
