/*
 * Opens the telnet provisioning dialog. Each time the action fires, it first brings the main
 * frame's main panel forward, then creates and shows a new TelnetProvisionDialog, so no dialog
 * instance is kept between clicks.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.TelnetProvisionDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TelnetProvisionDialogAction extends AbstractAction {
	
	public TelnetProvisionDialogAction() {
		putValue(Action.NAME, "Telnet Provision");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_new_device.png"));
		putValue(Action.SHORT_DESCRIPTION, "Telnet Provision");
		putValue(Action.LONG_DESCRIPTION, "Telnet Provision");
		putValue(Action.ACTION_COMMAND_KEY,"Telnet PROVISOPN");		
	}

	public void actionPerformed(ActionEvent e) {
		EMSMainFrame.getInstance().setSelectedMainPanel();
		TelnetProvisionDialog dialog = new TelnetProvisionDialog();
		dialog.show();		
	}

}
