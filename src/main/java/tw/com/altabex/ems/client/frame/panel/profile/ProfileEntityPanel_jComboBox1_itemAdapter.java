/*
 * Forwards every combo box item event to the panel's jComboBox1_itemStateChanged, which loads the
 * newly selected profile into the table.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProfileEntityPanel_jComboBox1_itemAdapter implements java.awt.event.ItemListener {
    ProfileEntityPanel adaptee;
    ProfileEntityPanel_jComboBox1_itemAdapter(ProfileEntityPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.jComboBox1_itemStateChanged(e);
    }
}
