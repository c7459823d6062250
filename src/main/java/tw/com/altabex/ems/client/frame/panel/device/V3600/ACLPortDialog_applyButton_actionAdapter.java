/*
 * Forwards Apply button clicks to ACLPortDialog.applyButton_actionPerformed so the dialog's
 * package-private handler receives the event.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ACLPortDialog_applyButton_actionAdapter implements ActionListener {
    ACLPortDialog adaptee;

    ACLPortDialog_applyButton_actionAdapter(ACLPortDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.applyButton_actionPerformed(e);
    }
}
