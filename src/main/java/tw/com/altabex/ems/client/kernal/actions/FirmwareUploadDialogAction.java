/*
 * Brings up the file upload page. It switches to the main panel, selects the Manager tab and makes
 * the document titled File Upload active in the manager document pane.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;

public class FirmwareUploadDialogAction extends AbstractAction {

    public FirmwareUploadDialogAction() {
        // No SMALL_ICON is set, so buttons and menu items built from this action get no icon from
        // it.
        putValue(NAME, "File Upload");
        putValue(SHORT_DESCRIPTION, "File Upload");
        putValue(LONG_DESCRIPTION, "File Upload");
        putValue(MNEMONIC_KEY, new Integer('U'));
        putValue(ACTION_COMMAND_KEY, "FILE_UPLOAD");
    }

    public void actionPerformed(ActionEvent e) {
        EMSMainFrame.getInstance().setSelectedMainPanel();
        EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Manager");
        EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1().setActiveDocument("File Upload");

    }

}
