/*
 * Forwards each action event to the table panel's updateButton_actionPerformed, which is empty
 * unless a subclass overrides it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableViewPanel_updateButton_actionAdapter implements ActionListener
{
    TableViewPanel adaptee;

    TableViewPanel_updateButton_actionAdapter(TableViewPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.updateButton_actionPerformed(e);
    }
}
