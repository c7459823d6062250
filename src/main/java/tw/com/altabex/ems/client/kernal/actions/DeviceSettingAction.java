package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Holds the label, icon, S mnemonic and DEVICE_SETTING command key for the Device Setting entry.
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
    }
    
}
