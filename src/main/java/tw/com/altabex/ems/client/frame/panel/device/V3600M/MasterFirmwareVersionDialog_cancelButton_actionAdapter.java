/*
 * Forwards action events to the dialog's close handler, so both the Close button and the listener
 * given to initDialog dispose the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterFirmwareVersionDialog_cancelButton_actionAdapter implements ActionListener {
    MasterFirmwareVersionDialog adaptee;

    MasterFirmwareVersionDialog_cancelButton_actionAdapter(MasterFirmwareVersionDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancelButton_actionPerformed(e);
    }
}
