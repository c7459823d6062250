/*
 * Forwards clicks from the DHCP relay agent dialog's Refresh button to that dialog's
 * refreshButton_actionPerformed handler, passing the event through unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DHCPRelayAgentDialog_refreshButton_actionAdapter implements ActionListener
{

    DHCPRelayAgentDialog adaptee;

    DHCPRelayAgentDialog_refreshButton_actionAdapter(DHCPRelayAgentDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.refreshButton_actionPerformed(e);
    }
}
