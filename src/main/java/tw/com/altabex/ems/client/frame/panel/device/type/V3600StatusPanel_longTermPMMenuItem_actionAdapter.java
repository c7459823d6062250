/*
 * Passes each action event straight through to longTermPMMenuItem_actionPerformed on the
 * V3600StatusPanel held in adaptee.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_longTermPMMenuItem_actionAdapter implements
        ActionListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_longTermPMMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Forwards the event object exactly as received.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.longTermPMMenuItem_actionPerformed(e);
    }
}
