/*
 * Forwards the Refresh button's action events to the panel, which re-reads the device values into
 * column 1 only.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DevicePropertyPanel_refreshButton_actionAdapter implements ActionListener
{
	DevicePropertyPanel adaptee;

	  DevicePropertyPanel_refreshButton_actionAdapter(DevicePropertyPanel
			  adaptee) {
	    this.adaptee = adaptee;
	  }

	  public void actionPerformed(ActionEvent e) {
	    adaptee.refreshButton_actionPerformed(e);
	  }
}
