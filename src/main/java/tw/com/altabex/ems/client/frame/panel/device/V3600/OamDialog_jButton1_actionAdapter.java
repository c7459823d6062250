/*
 * Forwards action events from OamDialog's Apply button to its jButton1_actionPerformed handler;
 * jbInit registers it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OamDialog_jButton1_actionAdapter
    implements ActionListener
{
    OamDialog adaptee;

    OamDialog_jButton1_actionAdapter(OamDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton1_actionPerformed(e);
    }
}
