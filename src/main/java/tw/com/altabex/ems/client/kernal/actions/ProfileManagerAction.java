/*
 * Moves to the profile manager view inside the main frame instead of opening a dialog. It selects
 * the main panel, switches it to the "Manager" tab, and makes "Profile Manager" the active
 * document in that tab's document pane.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ProfileManagerAction extends AbstractAction
{
    public ProfileManagerAction()
    {
        putValue(Action.NAME, "Profile Manager");
        putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_trap_view.png"));
        putValue(Action.SHORT_DESCRIPTION, "Profile Manager");
        putValue(Action.LONG_DESCRIPTION, "Profile Manager");
        putValue(Action.MNEMONIC_KEY, new Integer('P'));
        putValue(Action.ACTION_COMMAND_KEY, "PROFILE_MANAGER");
    }

    public void actionPerformed(ActionEvent e) {
        // SystemManagerAction runs these same three steps and differs only in the document name it
        // activates.
        EMSMainFrame.getInstance().setSelectedMainPanel();
        EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Manager");
        EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1().setActiveDocument("Profile Manager");
    }
}
