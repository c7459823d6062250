/*
 * Forwards each Refresh button click, registered in jbInit, to the owning panel's
 * refresh_actionPerformed, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileEntityPanel_refresh_actionAdapter implements java.awt.event.ActionListener {
    ProfileEntityPanel adaptee;

    ProfileEntityPanel_refresh_actionAdapter(ProfileEntityPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.refresh_actionPerformed(e);
    }
}
