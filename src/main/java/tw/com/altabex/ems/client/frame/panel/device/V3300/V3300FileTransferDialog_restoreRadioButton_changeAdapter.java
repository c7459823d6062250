/*
 * Implements ChangeListener by passing each state change to the file-transfer dialog's
 * restoreRadioButton_stateChanged, using a reference fixed at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class V3300FileTransferDialog_restoreRadioButton_changeAdapter implements ChangeListener
{
    V3300FileTransferDialog adaptee;

    V3300FileTransferDialog_restoreRadioButton_changeAdapter(V3300FileTransferDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e)
    {
        adaptee.restoreRadioButton_stateChanged(e);
    }
}
