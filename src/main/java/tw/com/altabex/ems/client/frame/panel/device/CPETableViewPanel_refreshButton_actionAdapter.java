/*
 * Forwards Refresh clicks to refreshButton_actionPerformed, which starts a threaded reload of the
 * grid through refresh.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPETableViewPanel_refreshButton_actionAdapter implements ActionListener
{
    CPETableViewPanel adaptee;

    CPETableViewPanel_refreshButton_actionAdapter( CPETableViewPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.refreshButton_actionPerformed(e);
    }
}
