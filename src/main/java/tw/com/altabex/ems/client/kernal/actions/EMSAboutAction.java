/*
 * Shows the About dialog, building a new AboutDialog on each click.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.dialog.AboutDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class EMSAboutAction extends AbstractAction{
    
    public EMSAboutAction(){
        putValue(NAME, "About EMS ...");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_about.png"));
        putValue(SHORT_DESCRIPTION, "About EMS");
        putValue(LONG_DESCRIPTION, "About EMS");
        // The mnemonic T is shared with the help, exit, discover and change password entries.
        putValue(MNEMONIC_KEY, new Integer('T'));
        putValue(ACTION_COMMAND_KEY, "ABOUT");
    }
    
    public void actionPerformed(ActionEvent e) {
        new AboutDialog().show();
    }
}
