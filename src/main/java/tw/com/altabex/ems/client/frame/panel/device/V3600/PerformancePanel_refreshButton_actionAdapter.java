/*
 * Forwards action events from PerformancePanel's Refresh button to refreshButton_actionPerformed,
 * which starts a performance fetch for the selected port.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PerformancePanel_refreshButton_actionAdapter
    implements ActionListener {
    PerformancePanel adaptee;

    PerformancePanel_refreshButton_actionAdapter(PerformancePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.refreshButton_actionPerformed(e);
    }
}
