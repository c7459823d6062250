/*
 * Forwards OK button clicks to okButton_actionPerformed on the DeviceInsDialog passed to its
 * constructor.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceInsDialog_okButton_actionAdapter implements ActionListener {
    DeviceInsDialog adaptee;

    DeviceInsDialog_okButton_actionAdapter(DeviceInsDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
