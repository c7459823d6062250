/*
 * Passes clicks on DeviceManagerPanel's Device Status button to that panel's
 * statusButton_actionPerformed; each instance is bound to the one panel given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceManagerPanel_statusButton_actionAdapter implements ActionListener {
    DeviceManagerPanel adaptee;

    DeviceManagerPanel_statusButton_actionAdapter(DeviceManagerPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.statusButton_actionPerformed(e);
    }
}
