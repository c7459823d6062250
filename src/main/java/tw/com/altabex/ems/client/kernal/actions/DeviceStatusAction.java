/*
 * Holds the Device Status action and the helpers the other device actions share. showDevice
 * activates a device's view by display name and fires a callback naming the card at its document.
 * It then lets selectTabs walk the component tree depth first, so each JTabbedPane on the way to
 * the first matching panel selects the branch that leads there.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.DeviceDocumentPane;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Action for the Device Status entry: opens the current device's view on its status card.
 */
public class DeviceStatusAction extends AbstractAction{
    
    public DeviceStatusAction(){
        putValue(NAME, "Device Status");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_device_status.png"));
        putValue(SHORT_DESCRIPTION, "Device Status");
        putValue(LONG_DESCRIPTION, "Device Status");
        putValue(MNEMONIC_KEY, new Integer('S'));
        putValue(ACTION_COMMAND_KEY, "Device Status");
    }
    
    public void actionPerformed(ActionEvent e) {
        Device device = (Device)GlobalDataManager.getInstance().getClientData(
                        "CURRENT_DEVICE");
        EMSMainFrame.getInstance().getDesktopPane();
          
        if (device == null){
            return;
        }
        // A null panel class skips the tab search, so the tabs keep whatever selection they
        // already had.
        showDevice(device, "DeviceStatusPanel", null);
    }

    /**
     * Opens the device's view in the Device tab as the tree's double-click does, shows the given
     * card and selects the tabs that hold a panel of the given class (null selects none).
     */
    static void showDevice(Device device, String card, Class panel) {
        EMSMainFrame.getInstance().setSelectedMainPanel();
        DeviceDocumentPane pane = EMSMainFrame.getInstance().getMainPanel().getDeviceDocumentPane1();
        pane.DeviceViewPanelActive(device.getDisplayName());
        // The document is fetched with the same display name the view was just activated with, and
        // the cast assumes it is an EMSDocumentComponent.
        EMSDocumentComponent document = (EMSDocumentComponent) pane.getDocument(device.getDisplayName());
        document.fireCallBackChanged(new CallBackEvent(document, card));
        if (panel != null) {
            selectTabs(document.getComponent(), panel);
        }
    }

    static boolean selectTabs(Component component, Class panel) {
        // A match ends the search at once, and the matching panel's own children are not examined.
        if (panel.isInstance(component)) {
            return true;
        }
        Component[] children = ((Container) component).getComponents();
        for (int i = 0; i < children.length; i++) {
            // Example: a document holds tabbed pane T, whose second tab is panel P, which holds
            // StatusPanel S. S matches; P is not tabbed, so it only passes true up; T then selects
            // P, which brings S into view.
            if (children[i] instanceof Container && selectTabs(children[i], panel)) {
                if (component instanceof JTabbedPane) {
                    ((JTabbedPane) component).setSelectedComponent(children[i]);
                }
                return true;
            }
        }
        return false;
    }
}
