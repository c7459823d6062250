/*
 * Passes action events directly to the panel's disable handler, without asking for confirmation.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_disableMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_disableMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event goes through unchanged, and any prompting is left to the panel.
        adaptee.disableMenuItem_actionPerformed(e);
    }
}
