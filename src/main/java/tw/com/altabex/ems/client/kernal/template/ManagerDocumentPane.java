/*
 * Builds a document pane with three fixed tabs: the system manager panel, the profile manager
 * panel, and an FTP file-upload component. The upload component is connected to the server host
 * held in the global client data, using the user and password from client properties. It is then
 * registered in the shared CoActiveMap progress map and started once its tab is open. After that,
 * each tab whose name matches a disabled action of the "MainMenu" menu is greyed out, and the
 * mouse listeners of the two manager panels in such tabs are removed.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.beans.PropertyChangeEvent;

import javax.swing.Action;
import javax.swing.JComponent;

import tw.com.altabex.ems.client.frame.panel.profile.ProfileManagerPanel;
import tw.com.altabex.ems.client.frame.panel.system.SystemManagerPanel;
import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.swing.JFtpCopy;
import tw.com.altabex.ems.client.ftp.util.CoActiveMap;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.menu.MenuFactory;

public class ManagerDocumentPane extends EMSDocumentPane {

    public ManagerDocumentPane() {
        myinit();
    }

    public void myinit() {
        SystemManagerPanel systemManagerPanel = new SystemManagerPanel();
        EMSDocumentComponent systemManagerDocument = new EMSDocumentComponent(systemManagerPanel, "System Manager", "System Manager");
        // None of the three tabs can be closed or moved, so the document count and names stay
        // fixed for the matching loop below.
        systemManagerDocument.setAllowClosing(false);
        systemManagerDocument.setClosable(false);
        systemManagerDocument.setAllowMoving(false);

        this.openDocument(systemManagerDocument);


        ProfileManagerPanel profileManagerPanel = new ProfileManagerPanel();
        EMSDocumentComponent profileManagerDocument = new EMSDocumentComponent(profileManagerPanel, "Profile Manager", "Profile Manager");
        profileManagerDocument.setAllowClosing(false);
        profileManagerDocument.setClosable(false);
        profileManagerDocument.setAllowMoving(false);

        this.openDocument(profileManagerDocument);

        JFtpCopy f = new JFtpCopy();
        String host = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
        // The host comes from the client data key "SERVER_HOST", and the credentials come from the
        // ftp.user and ftp.password properties.
        f.setConfig(new FtpConnect(host, "tftp", ClientConstants.getProperty("ftp.user"), ClientConstants.getProperty("ftp.password")));
        // The shared terminate flag is cleared and the copier is added to the static progress map
        // before start(), so the shared state is set before the copier runs.
        CoActiveMap.terminate = false;
        CoActiveMap.progress.put(f, f);

        EMSDocumentComponent fileUploadManagerPanel = new EMSDocumentComponent(f, "File Upload", "File Upload");
        fileUploadManagerPanel.setAllowClosing(false);
        fileUploadManagerPanel.setClosable(false);
        fileUploadManagerPanel.setAllowMoving(false);
        this.openDocument(fileUploadManagerPanel);

        // The copier is started only after its tab has been opened.
        f.start();


        MenuFactory menuFactory = MenuFactory.getInstance();

        Action allActions[] = menuFactory.getAllAction("MainMenu");

        // Disable documents whose main menu action is disabled
        for (int i = 0; i < allActions.length; i++) {
            if (!allActions[i].isEnabled()) {

                for (int ind = 0; ind < this.getDocumentCount(); ind++) {


                    // Tabs are matched by name against the action's "Name" value, so a tab title
                    // must equal the menu action text. For example, a disabled "Profile Manager"
                    // action disables the "Profile Manager" tab.
                    if (this.getDocumentNameAt(ind).equals(allActions[i].getValue("Name"))) {

                        this.setDocumentEnabled(this.getDocumentNameAt(ind), false);
                        JComponent comp = this.getDocument(this.getDocumentNameAt(ind)).getComponent();
                        // Only the two manager panels have their mouse listeners removed. The
                        // upload component in a matching tab is only disabled.
                        if (comp instanceof SystemManagerPanel) {
                            ((SystemManagerPanel) comp).removeMouseListerer();
                        } else if (comp instanceof ProfileManagerPanel) {
                            ((ProfileManagerPanel) comp).removeMouseListerer();
                        }

                    }
                }


            }
        }


        // The pane registers itself as its own property-change listener.
        this.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {

        evt.getPropertyName();

        evt.getPropertyName();

    }
}
