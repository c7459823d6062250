/*
 * Forwards Refresh clicks to the dialog's refresh handler, which re-queries both devices over SNMP
 * and updates the labels in place.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterFirmwareVersionDialog_refreshButton_actionAdapter implements ActionListener {
    MasterFirmwareVersionDialog adaptee;

    MasterFirmwareVersionDialog_refreshButton_actionAdapter(MasterFirmwareVersionDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.refreshButton_actionPerformed(e);
    }
}
