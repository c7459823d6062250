/*
 * Relays action events straight to the panel's sMultiCast handler, with no logic of its own.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_sMultiCastMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_sMultiCastMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event object is passed through as received, so the handler sees the original source.
        adaptee.sMultiCastMenuItem_actionPerformed(e);
    }
}
