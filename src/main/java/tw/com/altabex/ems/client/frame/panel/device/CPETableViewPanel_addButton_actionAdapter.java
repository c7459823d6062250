/*
 * Forwards Add clicks to the panel's addButton_actionPerformed, which is empty in the base class
 * and can be overridden.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPETableViewPanel_addButton_actionAdapter implements ActionListener
{
    CPETableViewPanel adaptee;

    CPETableViewPanel_addButton_actionAdapter( CPETableViewPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.addButton_actionPerformed(e);
    }
}
