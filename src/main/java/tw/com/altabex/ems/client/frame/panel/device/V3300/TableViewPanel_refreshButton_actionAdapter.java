/*
 * Forwards each action event to the table panel's refresh handler, which starts a background
 * reload of the grid.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableViewPanel_refreshButton_actionAdapter implements ActionListener
{
    TableViewPanel adaptee;

    TableViewPanel_refreshButton_actionAdapter(TableViewPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.refreshButton_actionPerformed(e);
    }
}
