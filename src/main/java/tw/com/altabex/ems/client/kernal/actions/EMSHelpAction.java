/*
 * Opens the user manual in a help viewer window that is created on the first click and reused on
 * later clicks.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.javabean.JavaHelpViewer;
import tw.com.altabex.framework.util.EMSClientUtil;

public class EMSHelpAction extends AbstractAction {
    /**
     * This stays null until the first click and afterwards holds the single viewer window this
     * action reuses.
     */
    JFrame viewer = null;

    public EMSHelpAction() {
        putValue(NAME, "Help");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_help.png"));
        putValue(SHORT_DESCRIPTION, "Help");
        putValue(LONG_DESCRIPTION, "Help");
        putValue(MNEMONIC_KEY, new Integer('T'));
        putValue(ACTION_COMMAND_KEY, "Help");
    }

    public void actionPerformed(ActionEvent e) {
        if (viewer == null) {
            // The manual jar is looked up under ./lib in a folder named by ClientConstants.VENDOR,
            // relative to the working directory.
            viewer = new JavaHelpViewer(
                    "EMS User Manual",
                    "./lib/" + ClientConstants.VENDOR + "/usermanual.jar",
                    "usermanual");
            // Hiding instead of disposing on close keeps the window alive for the next click to
            // reuse.
            viewer.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
            viewer.setIconImage(EMSClientUtil.getImageIcon(ClientConstants.VENDOR + "/logo16X16.png").getImage());
        }
        // pack runs on every opening, so the window is resized to its contents' preferred size
        // each time.
        viewer.pack();
        viewer.setVisible(true);
    }
}
