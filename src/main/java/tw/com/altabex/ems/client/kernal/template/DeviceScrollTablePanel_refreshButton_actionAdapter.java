/*
 * Holds the panel passed in by jbInit and forwards each Refresh button ActionEvent unchanged to
 * its package-private refreshButton_actionPerformed handler.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceScrollTablePanel_refreshButton_actionAdapter implements ActionListener {
	DeviceScrollTablePanel adaptee;

	DeviceScrollTablePanel_refreshButton_actionAdapter(DeviceScrollTablePanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.refreshButton_actionPerformed(e);
	}
}
