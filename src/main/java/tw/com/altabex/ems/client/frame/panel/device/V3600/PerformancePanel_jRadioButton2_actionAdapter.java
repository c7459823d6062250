/*
 * Forwards action events from PerformancePanel's ATU-R radio button to its
 * jRadioButton2_actionPerformed handler, which refetches the current port.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerformancePanel_jRadioButton2_actionAdapter
    implements ActionListener {
    PerformancePanel adaptee;

    PerformancePanel_jRadioButton2_actionAdapter(PerformancePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jRadioButton2_actionPerformed(e);
    }
}
