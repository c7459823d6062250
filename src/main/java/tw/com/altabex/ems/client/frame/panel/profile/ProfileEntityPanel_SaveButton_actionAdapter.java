/*
 * Forwards each Save button click, registered in jbInit, to the owning panel's
 * SaveButton_actionPerformed, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileEntityPanel_SaveButton_actionAdapter implements java.awt.event.ActionListener {
    ProfileEntityPanel adaptee;
    ProfileEntityPanel_SaveButton_actionAdapter(ProfileEntityPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.SaveButton_actionPerformed(e);
    }
}
