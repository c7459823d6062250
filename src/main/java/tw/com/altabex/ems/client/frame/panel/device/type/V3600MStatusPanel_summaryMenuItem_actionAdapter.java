/*
 * Relays each action event to the summary handler of the V3600MStatusPanel supplied at
 * construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_summaryMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_summaryMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is handed over unchanged, and all work is done by the panel.
        adaptee.summaryMenuItem_actionPerformed(e);
    }
}
