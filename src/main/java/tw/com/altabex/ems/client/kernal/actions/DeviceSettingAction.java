/*
 * Sends the current device to showDevice with the DeviceStatusPanel card and StatusPanel as the
 * tab target. With no current device it does nothing.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.frame.panel.device.StatusPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Action for the Device Setting entry: opens the current device's view on the panel that edits its
 * settings.
 */
public class DeviceSettingAction extends AbstractAction{
    
    public DeviceSettingAction(){
        putValue(NAME, "Device Setting");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_device_setting.png"));
        putValue(SHORT_DESCRIPTION, "Device Setting");
        putValue(LONG_DESCRIPTION, "Device Setting");
        putValue(MNEMONIC_KEY, new Integer('S'));
        putValue(ACTION_COMMAND_KEY, "DEVICE_SETTING");
    }
    
    public void actionPerformed(ActionEvent e) {
        Device device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        if (device != null){
            // This uses the same card as the status and performance actions. Only the tab target,
            // StatusPanel, makes the setting view differ from them.
            DeviceStatusAction.showDevice(device, "DeviceStatusPanel", StatusPanel.class);
        }
    }
    
}
