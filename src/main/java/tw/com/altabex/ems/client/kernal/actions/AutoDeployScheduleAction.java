/*
 * Opens the auto-deploy schedule dialog. Each click builds a new dialog from the main frame, a
 * title and a true flag, then shows it.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.AutoDeployScheduleDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDeployScheduleAction extends AbstractAction{
    
    public AutoDeployScheduleAction(){
        putValue(NAME, "Schedule");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_alarm_view.png"));
        putValue(SHORT_DESCRIPTION, "Schedule");
        putValue(LONG_DESCRIPTION, "AutoDeploy Schedule");
        putValue(MNEMONIC_KEY, new Integer('S'));
        putValue(ACTION_COMMAND_KEY, "AUTODEPLOY_SCHEDULE");
    }
    
    public void actionPerformed(ActionEvent e) {
        // No reference to the dialog is kept, so every click starts from a freshly built dialog.
        new AutoDeployScheduleDialog(EMSMainFrame.getInstance(),
            "Auto Deploy Schedule", true).show();
    }
    
}
