/*
 * Forwards action events from OamDialog's Close button to its jButton2_actionPerformed handler;
 * jbInit registers it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OamDialog_jButton2_actionAdapter
    implements ActionListener
{
    OamDialog adaptee;

    OamDialog_jButton2_actionAdapter(OamDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton2_actionPerformed(e);
    }
}
