/*
 * Reads the current device from the global client data and routes it into the shared showDevice
 * path, with the DeviceManagerPanel card and no tab search. Nothing happens when no device is
 * current.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Action for the Device Manager entry: opens the current device's view on its Device Manager card.
 */
public class DeviceManagerAction extends AbstractAction{
    
    public DeviceManagerAction(){
        putValue(NAME, "Device Manager");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_device_manager.png"));
        putValue(SHORT_DESCRIPTION, "Device Manager");
        putValue(LONG_DESCRIPTION, "Device Manager");
        putValue(MNEMONIC_KEY, new Integer('M'));
        putValue(ACTION_COMMAND_KEY, "DEVICE_MANAGER");
    }
    
    public void actionPerformed(ActionEvent e) {
        // The cast expects a Device under CURRENT_DEVICE; any other type stored there throws
        // ClassCastException.
        Device device = (Device)GlobalDataManager.getInstance().getClientData(
                        "CURRENT_DEVICE");
        EMSMainFrame.getInstance().getDesktopPane();
                
        // Returning here leaves the screen as it was. Otherwise showDevice switches to the main
        // panel itself.
        if (device == null){
            return;
        }
        DeviceStatusAction.showDevice(device, "DeviceManagerPanel", null);
    }
    
}
