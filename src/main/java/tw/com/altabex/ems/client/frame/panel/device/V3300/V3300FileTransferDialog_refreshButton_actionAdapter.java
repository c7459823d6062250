/*
 * Forwards each action event to the owning file-transfer dialog's refreshButton_actionPerformed,
 * using a reference fixed when the adapter is constructed.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3300FileTransferDialog_refreshButton_actionAdapter implements ActionListener
{
    V3300FileTransferDialog adaptee;

    V3300FileTransferDialog_refreshButton_actionAdapter(V3300FileTransferDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.refreshButton_actionPerformed(e);
    }
}
