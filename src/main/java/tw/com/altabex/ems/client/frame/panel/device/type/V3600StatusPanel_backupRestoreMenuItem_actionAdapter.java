/*
 * Forwards action events to the backup and restore handler of the V3600StatusPanel it wraps.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_backupRestoreMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_backupRestoreMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // No confirmation is asked here, and any prompting is left to the panel.
        adaptee.backupRestoreMenuItem_actionPerformed(e);
    }
}
