/*
 * Passes action events directly to the panel's firmware upgrade handler, without asking for
 * confirmation first.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_firmwareUpgradeMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_firmwareUpgradeMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event goes through unchanged, and any prompting is left to the panel.
        adaptee.firmwareUpgradeMenuItem_actionPerformed(e);
    }
}
