/*
 * Opens the long-term PM view in its own dialog, owned by the main frame, after the main frame has
 * switched to its main panel.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LongTermPMViewPanel;
import tw.com.altabex.framework.util.EMSClientUtil;

public class LongTermPMAction extends AbstractAction {
    public LongTermPMAction() {
        putValue(Action.NAME, "Long Term PM");
        putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_trap_view.png"));
        putValue(Action.SHORT_DESCRIPTION, "Long Term PM");
        putValue(Action.LONG_DESCRIPTION, "Long Term PM");
        putValue(Action.MNEMONIC_KEY, new Integer('L'));
        putValue(Action.ACTION_COMMAND_KEY, "LONG_TERM_PM");
    }

    public void actionPerformed(ActionEvent e) {
        EMSMainFrame.getInstance().setSelectedMainPanel();


        // The dialog is modal, so show() blocks until it closes, and DISPOSE_ON_CLOSE releases it
        // at that point. Each run builds a new LongTermPMViewPanel in an 800 by 580 dialog centred
        // by EMSClientUtil.
        JDialog dialog = new JDialog (EMSMainFrame.getInstance(), "Long Term PM", true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setContentPane(new LongTermPMViewPanel());
        dialog.setSize(800, 580);
        EMSClientUtil.centerWindow(dialog);
        dialog.show();
    }
}
