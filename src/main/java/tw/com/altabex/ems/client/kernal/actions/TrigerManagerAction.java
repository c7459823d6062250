/*
 * Opens the TrigerSetupDialog. Each firing creates a new instance and shows it. Unlike most of
 * these actions, it sets no SMALL_ICON value.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.dialog.TrigerSetupDialog;

public class TrigerManagerAction extends AbstractAction {
	
	public TrigerManagerAction() {
		putValue(Action.NAME, "Triger Manager");
		putValue(Action.SHORT_DESCRIPTION, "Triger Manager");
		putValue(Action.LONG_DESCRIPTION, "Triger Manager");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"TRIGER_MANAGER");		
	}

	public void actionPerformed(ActionEvent e) {
		new TrigerSetupDialog().show();
	}

}
