/*
 * Forwards each Delete button click, registered in jbInit, to the owning panel's
 * deleteButton_actionPerformed, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileEntityPanel_deleteButton_actionAdapter implements java.awt.event.ActionListener {
    ProfileEntityPanel adaptee;

    ProfileEntityPanel_deleteButton_actionAdapter(ProfileEntityPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.deleteButton_actionPerformed(e);
    }
}
