/*
 * Opens the auto-deploy profile dialog. Each click builds a new dialog from the main frame, a
 * title and a true flag, then shows it.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.AutoDeployProfileDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDeployProfileAction extends AbstractAction{
    
    public AutoDeployProfileAction(){
        putValue(NAME, "Profile");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_alarm_view.png"));
        putValue(SHORT_DESCRIPTION, "Profile");
        putValue(LONG_DESCRIPTION, "AutoDeploy Profile");
        putValue(MNEMONIC_KEY, new Integer('P'));
        putValue(ACTION_COMMAND_KEY, "AUTODEPLOY_PROFILE");
    }
    
    public void actionPerformed(ActionEvent e) {
        // The dialog is not kept in a field, so nothing carries over between clicks through this
        // action.
        new AutoDeployProfileDialog(EMSMainFrame.getInstance(), "Auto Deploy Profile", true).show();
    }
    
}
