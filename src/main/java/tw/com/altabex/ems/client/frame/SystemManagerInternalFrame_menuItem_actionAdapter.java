/*
 * Forwards action events from the system frame's menu item to that frame's
 * menuItem_actionPerformed handler.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SystemManagerInternalFrame_menuItem_actionAdapter
    implements ActionListener 
{
    SystemManagerInternalFrame adaptee;

    SystemManagerInternalFrame_menuItem_actionAdapter(SystemManagerInternalFrame adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) 
    {
        // The event object is passed through as is, and the frame does the selection work.
        adaptee.menuItem_actionPerformed(e);
    }

}
