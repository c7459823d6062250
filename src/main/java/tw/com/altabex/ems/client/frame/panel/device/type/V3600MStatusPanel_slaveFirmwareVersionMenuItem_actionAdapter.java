/*
 * Forwards each action event to the slave firmware version handler of the V3600MStatusPanel passed
 * to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_slaveFirmwareVersionMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveFirmwareVersionMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is passed through unchanged, and any result is left to the panel.
        adaptee.slaveFirmwareVersionMenuItem_actionPerformed(e);
    }
}
