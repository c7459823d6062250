/*
 * Forwards action events from the profile frame's menu item to that frame's package-private
 * menuItem_actionPerformed handler.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileManagerInternalFrame_menuItem_actionAdapter
    implements ActionListener 
{
    ProfileManagerInternalFrame adaptee;

    ProfileManagerInternalFrame_menuItem_actionAdapter(ProfileManagerInternalFrame adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) 
    {
        // Passes the event on unchanged, and the adaptee does all the work.
        adaptee.menuItem_actionPerformed(e);
    }

}
