/*
 * Forwards Update clicks to the panel's updateButton_actionPerformed, which is empty in the base
 * class and can be overridden.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPETableViewPanel_updateButton_actionAdapter implements ActionListener
{
    CPETableViewPanel adaptee;

    CPETableViewPanel_updateButton_actionAdapter( CPETableViewPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.updateButton_actionPerformed(e);
    }
}
