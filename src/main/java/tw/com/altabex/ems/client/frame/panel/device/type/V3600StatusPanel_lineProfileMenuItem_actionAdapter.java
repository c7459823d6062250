/*
 * Forwards each action event unchanged to lineProfileMenuItem_actionPerformed on the
 * V3600StatusPanel given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_lineProfileMenuItem_actionAdapter implements ActionListener {
	V3600StatusPanel adaptee;

	V3600StatusPanel_lineProfileMenuItem_actionAdapter(V3600StatusPanel adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * No filtering here: every event reaches the panel.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.lineProfileMenuItem_actionPerformed(e);
	}
}
