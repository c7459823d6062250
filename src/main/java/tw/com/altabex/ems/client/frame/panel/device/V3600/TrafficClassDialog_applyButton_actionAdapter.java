/*
 * Forwards Apply clicks to the dialog's applyButton_actionPerformed, which runs the whole disable,
 * write and admin-status request sequence.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrafficClassDialog_applyButton_actionAdapter implements
    ActionListener {
    TrafficClassDialog adaptee;

    TrafficClassDialog_applyButton_actionAdapter(TrafficClassDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.applyButton_actionPerformed(e);
    }
}
