/*
 * Passes item-state changes from the panel's device tree combo box to
 * deviceComboBox1_itemStateChanged, which enables or disables the entity combo box.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AlarmHistoryViewPanel_deviceComboBox1_itemAdapter implements ItemListener {
	AlarmHistoryViewPanel adaptee;

	AlarmHistoryViewPanel_deviceComboBox1_itemAdapter(AlarmHistoryViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.deviceComboBox1_itemStateChanged(e);
	}
}
