/*
 * Opens the provisioning dialog after switching the main frame to its main panel. A new
 * ProvisionDialog is built and shown on each run, and nothing is read back from it.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.ProvisionDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ProvisionDialogAction extends AbstractAction
{
    public ProvisionDialogAction()
    {
        putValue(Action.NAME,"Provision");
        putValue(Action.SMALL_ICON,EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(Action.SHORT_DESCRIPTION,"Provision");
        putValue(Action.LONG_DESCRIPTION,"Provision");
        putValue(Action.MNEMONIC_KEY,new Integer('P'));
        putValue(Action.ACTION_COMMAND_KEY,"PROVISOPN");
    }

    public void actionPerformed(ActionEvent ae)
    {
        // The main panel is selected first, as in the network and long-term PM actions, so it is
        // the current view when the dialog opens.
        EMSMainFrame.getInstance().setSelectedMainPanel();
        ProvisionDialog provisionDialog = new ProvisionDialog();
        provisionDialog.show();
    }
}
