/*
 * Forwards each action event to the owning firmware-upgrade dialog's cancelButton_actionPerformed,
 * using a reference fixed when the adapter is constructed.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3300FirmwareUpgradeDialog_cancelButton_actionAdapter implements ActionListener
{
    V3300FirmwareUpgradeDialog adaptee;

    V3300FirmwareUpgradeDialog_cancelButton_actionAdapter(V3300FirmwareUpgradeDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancelButton_actionPerformed(e);
    }
}
