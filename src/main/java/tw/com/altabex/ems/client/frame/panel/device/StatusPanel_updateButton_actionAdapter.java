/*
 * Forwards the Update button's action events to the StatusPanel passed in at construction, which
 * handles the update itself.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusPanel_updateButton_actionAdapter implements ActionListener
{
    StatusPanel adaptee;
    StatusPanel_updateButton_actionAdapter(StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.updateButton_actionPerformed(e);
    }
}
