/*
 * Forwards Disable All button clicks to the panel's disableAllButton_actionPerformed handler,
 * holding the panel it was built with.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceSummaryTableViewPanel_disableAllButton_actionAdapter implements ActionListener {

    DeviceSummaryTableViewPanel adaptee;

    DeviceSummaryTableViewPanel_disableAllButton_actionAdapter(DeviceSummaryTableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.disableAllButton_actionPerformed(e);
    }
}
