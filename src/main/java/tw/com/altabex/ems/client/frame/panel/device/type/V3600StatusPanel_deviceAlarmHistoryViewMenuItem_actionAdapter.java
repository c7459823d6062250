/*
 * Forwards each action event to the device alarm history view handler of the V3600StatusPanel it
 * was built with.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_deviceAlarmHistoryViewMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_deviceAlarmHistoryViewMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is handed over unchanged, and all work is done by the panel.
        adaptee.deviceAlarmHistoryViewMenuItem_actionPerformed(e);
    }
}
