package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Carries the "Close All" name, icon and CLOSE_ALL command key for menus and toolbars.
 */
public class WindowCloseAllAction extends AbstractAction {

	public WindowCloseAllAction(){
		putValue(Action.NAME, "Close All");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_closeall.png"));
		putValue(Action.SHORT_DESCRIPTION, "Close All");
		putValue(Action.LONG_DESCRIPTION, "Close All");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"CLOSE_ALL");		
	}

	public void actionPerformed(ActionEvent e) {
	}
}
