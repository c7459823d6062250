/*
 * Sets up a Swing action labelled "Group" that opens no dialog of its own. When fired, it brings
 * the event detail internal frame forward on the main frame's desktop and switches that frame to
 * its alarm view.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class GroupDialogAction extends AbstractAction {
    public GroupDialogAction() {
        putValue(Action.NAME, "Group");
        putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_groupmanager.png"));
        putValue(Action.SHORT_DESCRIPTION, "Group Manager");
        putValue(Action.LONG_DESCRIPTION, "Group Manager");
        putValue(Action.MNEMONIC_KEY, new Integer('T'));
        putValue(Action.ACTION_COMMAND_KEY, "GROUP_MANAGER");
    }

    /**
     * The frame is shown, named as the desktop's selected frame, and then asked to select itself,
     * which puts it in front. A vetoed selection is swallowed, so the alarm view panel is
     * activated either way.
     */
    public void actionPerformed(ActionEvent e) {
        EventDetailInternalFrame.getInstance().setVisible(true);
        EMSMainFrame.getInstance().getDesktopPane().setSelectedFrame(EventDetailInternalFrame.getInstance());

        try {
            EventDetailInternalFrame.getInstance().setSelected(true);
        }
        catch (PropertyVetoException pve) {
        }

        EventDetailInternalFrame.getInstance().alarmViewPanelActive();
    }

}
