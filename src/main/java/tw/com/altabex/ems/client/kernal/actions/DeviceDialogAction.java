/*
 * Opens a new-device dialog. It switches the main window to its main panel, then builds and shows
 * a fresh DeviceInsDialog on every click.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.DeviceInsDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class DeviceDialogAction extends AbstractAction{
    
    public DeviceDialogAction(){
        putValue(NAME, "New Device");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(SHORT_DESCRIPTION, "Add a new device");
        putValue(LONG_DESCRIPTION, "Add a new device");
        putValue(MNEMONIC_KEY, new Integer('D'));
        // new Integer('D') is key code 68, the D key, used as the mnemonic.
        putValue(ACTION_COMMAND_KEY, "NEW_DEVICE");
    }
    
    public void actionPerformed(ActionEvent e) {
        EMSMainFrame.getInstance().setSelectedMainPanel();
        // No dialog is kept between clicks, so each click starts from a new one.
        DeviceInsDialog deviceInsDialog = new DeviceInsDialog();
        deviceInsDialog.show();
    }
}
