/*
 * Forwards each action event to the slave firmware upgrade handler of the V3600MStatusPanel passed
 * to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_slaveFirmwareUpgradeMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveFirmwareUpgradeMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // No confirmation is asked here, unlike the commit and reset adapters.
        adaptee.slaveFirmwareUpgradeMenuItem_actionPerformed(e);
    }
}
