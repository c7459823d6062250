/*
 * Passes every ActionEvent, unchanged, to atmScheduleProfileMenuItem_actionPerformed on the
 * V3600MStatusPanel given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_atmScheduleProfileMenuItem_actionAdapter implements ActionListener
{
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_atmScheduleProfileMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.atmScheduleProfileMenuItem_actionPerformed(e);
    }
}
