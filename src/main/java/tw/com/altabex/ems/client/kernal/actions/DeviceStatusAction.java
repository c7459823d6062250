package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Action for the Device Status entry; it reads the current device from the client data.
 */
public class DeviceStatusAction extends AbstractAction{
    
    public DeviceStatusAction(){
        putValue(NAME, "Device Status");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_device_status.png"));
        putValue(SHORT_DESCRIPTION, "Device Status");
        putValue(LONG_DESCRIPTION, "Device Status");
        putValue(MNEMONIC_KEY, new Integer('S'));
        // This command key is the display text with a space, not an upper-case constant; code
        // comparing action commands must use this exact string.
        putValue(ACTION_COMMAND_KEY, "Device Status");
    }
    
    public void actionPerformed(ActionEvent e) {
        // The cast assumes the CURRENT_DEVICE entry is a Device; any other type throws
        // ClassCastException.
        Device device = (Device)GlobalDataManager.getInstance().getClientData(
                        "CURRENT_DEVICE");
        EMSMainFrame.getInstance().getDesktopPane();
          
        if (device == null){
            return;
        }
    }
    
}
