/*
 * Forwards action events to the ATM schedule profile handler of the V3600StatusPanel passed to its
 * constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_atmScheduleProfileMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_atmScheduleProfileMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is passed through unchanged, and the panel does all the work.
        adaptee.atmScheduleProfileMenuItem_actionPerformed(e);
    }
}
