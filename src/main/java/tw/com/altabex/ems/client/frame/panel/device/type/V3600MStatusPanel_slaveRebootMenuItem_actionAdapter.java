/*
 * Passes action events directly to the panel's plain slave reboot handler, without asking for
 * confirmation.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_slaveRebootMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveRebootMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Unlike the reset-default and reset-last adapters, no dialog guards this call.
        adaptee.slaveRebootMenuItem_actionPerformed(e);
    }
}
