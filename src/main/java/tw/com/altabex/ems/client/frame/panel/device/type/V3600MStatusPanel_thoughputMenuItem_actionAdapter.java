/*
 * Relays each action event to the panel's thoughputMenuItem handler, whose name it uses exactly as
 * spelled.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_thoughputMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_thoughputMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is handed over unchanged, and all work is done by the panel.
        adaptee.thoughputMenuItem_actionPerformed(e);
    }
}
