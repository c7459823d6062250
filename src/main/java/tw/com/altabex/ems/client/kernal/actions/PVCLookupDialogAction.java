/*
 * Opens the PVC lookup dialog by constructing a fresh PVCLookupDialog on each run and showing it.
 * Unlike several other actions here, it leaves the main frame's selected panel as it is.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.dialog.PVCLookupDialog;
import tw.com.altabex.framework.util.EMSClientUtil;


public class PVCLookupDialogAction extends AbstractAction
{
    public PVCLookupDialogAction()
    {
        putValue(Action.NAME,"PVC Lookup");
        putValue(Action.SMALL_ICON,EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(Action.SHORT_DESCRIPTION,"PVC Lookup");
        putValue(Action.LONG_DESCRIPTION,"PVC Lookup");
        putValue(Action.MNEMONIC_KEY,new Integer('L'));
        putValue(Action.ACTION_COMMAND_KEY,"PVC_LOKUP");
    }

    public void actionPerformed(ActionEvent e)
    {
         // The action keeps no reference to the dialog after show().
         PVCLookupDialog pVCLookupDialog = new PVCLookupDialog();
         pVCLookupDialog.show();

    }
}
