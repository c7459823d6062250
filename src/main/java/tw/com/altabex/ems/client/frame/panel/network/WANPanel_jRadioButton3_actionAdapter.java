/*
 * Forwards action events from the PPPoE radio button to the handler jRadioButton3_actionPerformed
 * on the WANPanel given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WANPanel_jRadioButton3_actionAdapter implements ActionListener {
	WANPanel adaptee;

	WANPanel_jRadioButton3_actionAdapter(WANPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jRadioButton3_actionPerformed(e);
	}
}
