/*
 * Relays every item selection change of the alarm view's device combo box to
 * AlarmViewPanel.deviceComboBox1_itemStateChanged with the original event.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AlarmViewPanel_deviceComboBox1_itemAdapter implements ItemListener{
    AlarmViewPanel adaptee;

    AlarmViewPanel_deviceComboBox1_itemAdapter(AlarmViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.deviceComboBox1_itemStateChanged(e);
    }
}
