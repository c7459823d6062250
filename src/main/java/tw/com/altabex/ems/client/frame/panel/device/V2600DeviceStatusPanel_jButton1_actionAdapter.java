/*
 * Passes each action event from the panel's Device Manager button on to
 * V2600DeviceStatusPanel.jButton1_actionPerformed, so the handler can stay a package-private
 * method of the panel.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V2600DeviceStatusPanel_jButton1_actionAdapter implements ActionListener {

    V2600DeviceStatusPanel adaptee;

    V2600DeviceStatusPanel_jButton1_actionAdapter(V2600DeviceStatusPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
