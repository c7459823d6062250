/*
 * Switches the main window to the trap view. It brings the main frame's main panel forward first
 * and then selects the tab titled "Trap View" in it. It shares its icon with the trap history
 * action.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TrapViewAction extends AbstractAction {
	public TrapViewAction() {		
		putValue(Action.NAME, "Trap View");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_trap_view.png"));
		putValue(Action.SHORT_DESCRIPTION, "Trap View");
		putValue(Action.LONG_DESCRIPTION, "Trap View");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"TRAP_VIEW");		
	}

	public void actionPerformed(ActionEvent e) {
		  EMSMainFrame.getInstance().setSelectedMainPanel();
		  EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Trap View");
    }
}
