/*
 * Provides a Trace Route action with the R mnemonic and its own toolbar icon. Each time it fires,
 * it builds a new TraceRouteDialog and shows it, and it keeps no state between clicks.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.dialog.TraceRouteDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TraceRouteDialogAction extends AbstractAction {
	
	public TraceRouteDialogAction(){
		putValue(Action.NAME, "Trace Route");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_traceroute.png"));
		putValue(Action.SHORT_DESCRIPTION, "Trace route a device");
		putValue(Action.LONG_DESCRIPTION, "Trace route a device");
		putValue(Action.MNEMONIC_KEY, new Integer('R'));
		putValue(Action.ACTION_COMMAND_KEY,"TRACE_ROUTE");		
	}

	public void actionPerformed(ActionEvent ae) {
		TraceRouteDialog dialog = new TraceRouteDialog();
		dialog.show();
	}

}
