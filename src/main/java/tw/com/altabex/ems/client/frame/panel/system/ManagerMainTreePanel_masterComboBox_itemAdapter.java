/*
 * Forwards each combo box item event to the panel's masterComboBox_itemStateChanged, which loads
 * the selected group's data when an item is selected.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManagerMainTreePanel_masterComboBox_itemAdapter implements ItemListener {
    ManagerMainTreePanel adaptee;

    ManagerMainTreePanel_masterComboBox_itemAdapter(ManagerMainTreePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.masterComboBox_itemStateChanged(e);
    }
}
