/*
 * Shows the auto-deploy log window. It makes the log frame visible, switches the main window to
 * its main panel and hands the frame to the main frame's internal-frame setup.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.AutoDeployLogFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDeployLogAction extends AbstractAction{
    
    public AutoDeployLogAction(){
        putValue(NAME, "Log");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_alarm_view.png"));
        putValue(SHORT_DESCRIPTION, "Log");
        putValue(LONG_DESCRIPTION, "AutoDeploy Log");
        // This is the same P mnemonic the auto-deploy profile entry uses.
        putValue(MNEMONIC_KEY, new Integer('P'));
        putValue(ACTION_COMMAND_KEY, "AUTODEPLOY_LOG");
    }
    
    public void actionPerformed(ActionEvent e) {
        AutoDeployLogFrame.getInstance().setVisible(true);
        EMSMainFrame.getInstance().setSelectedMainPanel();
        EMSMainFrame.getInstance().initialInternalFrame(AutoDeployLogFrame.getInstance());
    }
    
    
}
