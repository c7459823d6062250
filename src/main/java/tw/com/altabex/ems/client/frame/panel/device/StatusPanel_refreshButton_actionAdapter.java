/*
 * Forwards the Refresh button's action events to the StatusPanel passed in at construction, which
 * handles the refresh itself.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusPanel_refreshButton_actionAdapter implements ActionListener
{
    StatusPanel adaptee;
    StatusPanel_refreshButton_actionAdapter(StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.refreshButton_actionPerformed(e);
    }
}
