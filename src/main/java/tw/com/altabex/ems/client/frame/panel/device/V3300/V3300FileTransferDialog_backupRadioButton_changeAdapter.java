/*
 * Implements ChangeListener by passing each state change to the file-transfer dialog's
 * backupRadioButton_stateChanged, using a reference fixed at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class V3300FileTransferDialog_backupRadioButton_changeAdapter implements ChangeListener
{
    V3300FileTransferDialog adaptee;

    V3300FileTransferDialog_backupRadioButton_changeAdapter(V3300FileTransferDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
    {
        adaptee.backupRadioButton_stateChanged(e);
    }
}
