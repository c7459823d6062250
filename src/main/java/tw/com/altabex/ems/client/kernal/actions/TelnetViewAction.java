/*
 * Opens a terminal to one device. The IP is taken from the Device stored in the global client data
 * under CURRENT_DEVICE, or from an input prompt when none is stored. A new EMSMainTerminal is then
 * created for that IP and shown.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.EMSMainTerminal;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TelnetViewAction extends AbstractAction {
	public TelnetViewAction() {
		putValue(Action.NAME, "Telnet Device");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_telnet.png"));
		putValue(Action.SHORT_DESCRIPTION, "Telnet a device");
		putValue(Action.LONG_DESCRIPTION, "Telnet a device");
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"TELNET_DEVICE");		
	}
	
	public void actionPerformed(ActionEvent ae) {
		Device device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
		String ip = null;
		
		if (device != null){
			ip = device.getIP();
		} else {
			ip = JOptionPane.showInputDialog("Please input a device IP");
			// A cancelled prompt gives null and an empty entry gives an empty string; in both
			// cases a warning appears and no terminal opens.
			if (ip == null || ip.equals("")){
				javax.swing.JOptionPane.showMessageDialog(EMSMainFrame.getInstance(), "Please input a device IP!", "Warning", javax.swing.JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		
		EMSMainTerminal terminal = new EMSMainTerminal(ip);
		terminal.show();
		
	}
}
