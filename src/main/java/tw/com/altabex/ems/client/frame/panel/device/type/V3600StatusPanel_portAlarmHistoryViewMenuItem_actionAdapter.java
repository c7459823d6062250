/*
 * Forwards each action event to portAlarmHistoryViewMenuItem_actionPerformed on the
 * V3600StatusPanel held in adaptee, with no checks or changes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_portAlarmHistoryViewMenuItem_actionAdapter implements
        ActionListener
{
    /**
     * Assigned once, by the constructor below.
     */
    V3600StatusPanel adaptee;

    V3600StatusPanel_portAlarmHistoryViewMenuItem_actionAdapter(
            V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.portAlarmHistoryViewMenuItem_actionPerformed(e);
    }
}
