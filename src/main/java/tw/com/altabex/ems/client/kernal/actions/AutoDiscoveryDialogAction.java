/*
 * Starts auto discovery only when a network is selected. It switches to the main panel, warns and
 * stops if the selected entity is not a Network, and otherwise opens a new discovery dialog.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.AutoDiscoveryDialog;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDiscoveryDialogAction extends AbstractAction{
    
    public AutoDiscoveryDialogAction(){
        putValue(NAME, "Auto Discovery");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(SHORT_DESCRIPTION, "Auto Discovery");
        putValue(LONG_DESCRIPTION, "Auto Discovery");
        putValue(MNEMONIC_KEY, new Integer('S'));
        putValue(ACTION_COMMAND_KEY, "AUTO_DISCOVERY");
    }
    
    public void actionPerformed(ActionEvent e) {
        // The switch to the main panel runs before the check, so it takes effect even when the
        // warning stops the action.
        EMSMainFrame.getInstance().setSelectedMainPanel();
        // instanceof is false for null, so having nothing selected also brings up the warning.
        if(!(ElementManager.getInstance().getSelectedEntity() instanceof Network)){
          // With a null parent, JOptionPane places the warning using its default frame rather than
          // over the main window.
          JOptionPane.showMessageDialog(null, 
                "Auto discovery must apply to Network! Please Select a network!", 
                "Warning", JOptionPane.WARNING_MESSAGE);
          return;
        }
        AutoDiscoveryDialog dialog = new AutoDiscoveryDialog();
        dialog.show();
    }
    
}
