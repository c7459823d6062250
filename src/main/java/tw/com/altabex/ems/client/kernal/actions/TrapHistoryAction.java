/*
 * Switches the main window to trap history. It brings the main frame's main panel forward first
 * and then selects the tab titled "Trap History" in that panel. Nothing is created; only the
 * existing view changes.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TrapHistoryAction extends AbstractAction {
	public TrapHistoryAction() {
		putValue(Action.NAME, "Trap History");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_trap_view.png"));
		putValue(Action.SHORT_DESCRIPTION, "Trap History");
		putValue(Action.LONG_DESCRIPTION, "Trap History");	
		putValue(Action.ACTION_COMMAND_KEY,"TRAP_HISTORY");		
	}

	public void actionPerformed(ActionEvent e) {
		  EMSMainFrame.getInstance().setSelectedMainPanel();
		  EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Trap History");
    }
}
