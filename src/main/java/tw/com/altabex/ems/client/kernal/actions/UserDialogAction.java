/*
 * Opens user management. Each firing builds a new UserManagerDialog and shows it. Menus and
 * toolbars using this action get the U mnemonic and the tbar_usermanager.png icon.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.dialog.UserManagerDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class UserDialogAction extends AbstractAction {
	
	public UserDialogAction(){
		putValue(Action.NAME, "User");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_usermanager.png"));
		putValue(Action.SHORT_DESCRIPTION, "User Manager");
		putValue(Action.LONG_DESCRIPTION, "User Manager");
		putValue(Action.MNEMONIC_KEY, new Integer('U'));
		putValue(Action.ACTION_COMMAND_KEY,"USER MANAGER");		
	}
	
	public void actionPerformed(ActionEvent ae) {
		UserManagerDialog dialog = new UserManagerDialog();
		dialog.show();
	}

}
