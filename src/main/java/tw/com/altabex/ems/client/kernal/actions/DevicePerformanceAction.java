/*
 * Routes the current device into showDevice with the DeviceStatusPanel card and
 * DevicePerformancePanel as the tab target. As a result, the tabs on the way to that panel get
 * selected.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.DevicePerformancePanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Action for the Device Performance entry: opens the current device's view on its throughput panel.
 */
public class DevicePerformanceAction extends AbstractAction{
    
    public DevicePerformanceAction(){
        putValue(NAME, "Device Performance");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_device_performance.png"));
        putValue(SHORT_DESCRIPTION, "Device Performance");
        putValue(LONG_DESCRIPTION, "Device Performance");
        putValue(MNEMONIC_KEY, new Integer('P'));
        putValue(ACTION_COMMAND_KEY, "DEVICE_PERFORMANCE");
    }
    
    public void actionPerformed(ActionEvent e) {
        // The main panel is switched before the device check, so it changes even when no device is
        // current and the action returns early.
        EMSMainFrame.getInstance().setSelectedMainPanel();
        Device device = (Device)GlobalDataManager.getInstance().getClientData(
                        "CURRENT_DEVICE");
        EMSMainFrame.getInstance().getDesktopPane();
        
        if (device == null){
            return;
        }
        // Passing the class rather than an instance lets selectTabs match any panel of that type
        // through isInstance.
        DeviceStatusAction.showDevice(device, "DeviceStatusPanel", DevicePerformancePanel.class);
    }
    
}
