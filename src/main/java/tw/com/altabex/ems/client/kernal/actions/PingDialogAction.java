/*
 * Opens the device ping dialog, constructing a new PingDialog on each run and showing it without
 * touching the main frame.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.dialog.PingDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class PingDialogAction extends AbstractAction
{
	public PingDialogAction()
	{
		putValue(Action.NAME, "Ping Device");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_ping.png"));
		putValue(Action.SHORT_DESCRIPTION, "Ping a device");
		putValue(Action.LONG_DESCRIPTION, "Ping a device");
		putValue(Action.MNEMONIC_KEY, new Integer('P'));
		putValue(Action.ACTION_COMMAND_KEY, "PING_DEVICE");
	}

	public void actionPerformed(ActionEvent e)
	{
		// Nothing from the dialog is read back here, and the action keeps no state between runs.
		PingDialog pingLogDialog = new PingDialog();
        pingLogDialog.show();		
	}
}
