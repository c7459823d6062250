/*
 * Forwards menu item action events to menuItem_actionPerformed on its DeviceInternalFrame, which
 * brings that frame to the front.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceInternalFrame_menuItem_actionAdapter implements ActionListener {
	DeviceInternalFrame adaptee;

	DeviceInternalFrame_menuItem_actionAdapter(DeviceInternalFrame adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.menuItem_actionPerformed(e);
	}
}
