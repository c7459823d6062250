/*
 * Forwards action events from PerformancePanel's ATU-C radio button to its
 * jRadioButton1_actionPerformed handler, which refetches the current port.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerformancePanel_jRadioButton1_actionAdapter
    implements ActionListener {
    PerformancePanel adaptee;

    PerformancePanel_jRadioButton1_actionAdapter(PerformancePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jRadioButton1_actionPerformed(e);
    }
}
