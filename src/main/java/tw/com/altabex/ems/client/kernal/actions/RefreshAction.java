/*
 * Labelled "Refresh", this action runs the same steps as GroupDialogAction. It brings the event
 * detail internal frame forward on the main frame's desktop and activates that frame's alarm view.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class RefreshAction extends AbstractAction {
    public RefreshAction() {
        putValue(Action.NAME, "Refresh");
        putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_refresh.png"));
        putValue(Action.SHORT_DESCRIPTION, "Refresh");
        putValue(Action.LONG_DESCRIPTION, "Refresh");
        putValue(Action.MNEMONIC_KEY, new Integer('R'));
        putValue(Action.ACTION_COMMAND_KEY, "REFRESH");
    }

    public void actionPerformed(ActionEvent e) {

        EventDetailInternalFrame.getInstance().setVisible(true);

        EMSMainFrame.getInstance().getDesktopPane().setSelectedFrame(EventDetailInternalFrame.getInstance());

        // A PropertyVetoException from setSelected is swallowed. A refused selection still leaves
        // the frame visible, and the alarm view panel is still activated.
        try {
            EventDetailInternalFrame.getInstance().setSelected(true);
        } catch (PropertyVetoException pve) {
        }

        EventDetailInternalFrame.getInstance().alarmViewPanelActive();
    }

}
