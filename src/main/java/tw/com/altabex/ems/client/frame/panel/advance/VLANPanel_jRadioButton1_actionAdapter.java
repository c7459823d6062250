/*
 * Passes action events from the port-based radio button to
 * VLANPanel.jRadioButton1_actionPerformed, which shows the combo-box card. jbInit registers it on
 * that button.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VLANPanel_jRadioButton1_actionAdapter implements ActionListener {
    VLANPanel adaptee;

    VLANPanel_jRadioButton1_actionAdapter(VLANPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.jRadioButton1_actionPerformed(e);
    }
}
