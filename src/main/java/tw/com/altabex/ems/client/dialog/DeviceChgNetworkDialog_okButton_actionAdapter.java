/*
 * Forwards OK button clicks to okButton_actionPerformed on the DeviceChgNetworkDialog it was built
 * with.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceChgNetworkDialog_okButton_actionAdapter implements ActionListener
{
    DeviceChgNetworkDialog adaptee;

    DeviceChgNetworkDialog_okButton_actionAdapter(DeviceChgNetworkDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.okButton_actionPerformed(e);
    }
}
