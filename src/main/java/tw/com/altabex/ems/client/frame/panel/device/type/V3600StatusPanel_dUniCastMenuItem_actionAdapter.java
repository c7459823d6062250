/*
 * Relays each action event to the panel's dUniCast handler, with no logic of its own.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_dUniCastMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_dUniCastMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is handed over unchanged, and all work is done by the panel.
        adaptee.dUniCastMenuItem_actionPerformed(e);
    }
}
