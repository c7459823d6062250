/*
 * Registered on the profile combo box by jbInit; it keeps the panel reference and inherits
 * ContainerAdapter's empty handlers.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ContainerAdapter;

class ProfileEntityPanel_jComboBox1_containerAdapter extends java.awt.event.ContainerAdapter {
    ProfileEntityPanel adaptee;

    ProfileEntityPanel_jComboBox1_containerAdapter(ProfileEntityPanel adaptee) {
        this.adaptee = adaptee;
    }
}
