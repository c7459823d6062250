/*
 * Forwards each action event to rebootMenuItem_actionPerformed on the V3600StatusPanel, with no
 * confirmation step in this listener.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_rebootMenuItem_actionAdapter implements ActionListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_rebootMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Runs immediately on every event.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.rebootMenuItem_actionPerformed(e);
    }
}
