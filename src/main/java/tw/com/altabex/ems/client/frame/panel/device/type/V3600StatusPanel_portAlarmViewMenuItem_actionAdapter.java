/*
 * Sends each action event unchanged to portAlarmViewMenuItem_actionPerformed on the
 * V3600StatusPanel passed to the constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_portAlarmViewMenuItem_actionAdapter implements
        ActionListener
{
    /**
     * If this were null, every event would throw NullPointerException.
     */
    V3600StatusPanel adaptee;

    V3600StatusPanel_portAlarmViewMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.portAlarmViewMenuItem_actionPerformed(e);
    }
}
