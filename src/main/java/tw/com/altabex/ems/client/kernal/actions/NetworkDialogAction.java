/*
 * Starts the "New Network" flow: the main frame switches to its main panel, then a newly
 * constructed NetWorkInsDialog is shown.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.NetWorkInsDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class NetworkDialogAction extends AbstractAction
{
    public NetworkDialogAction()
    {
        putValue(Action.NAME,"New Network");
        putValue(Action.SMALL_ICON,EMSClientUtil.getImageIcon("tbar_new_network.png"));
        putValue(Action.SHORT_DESCRIPTION,"Add a new network");
        putValue(Action.LONG_DESCRIPTION,"Add a new network");
        putValue(Action.MNEMONIC_KEY,new Integer('N'));
        putValue(Action.ACTION_COMMAND_KEY,"NEW_NETWORK");
    }

    public void actionPerformed(ActionEvent e)
    {
        // The main panel is selected before the dialog is built. A new dialog is created on every
        // run, and the action keeps no reference to it afterwards.
        EMSMainFrame.getInstance().setSelectedMainPanel();
        NetWorkInsDialog netWorkInsDialog = new NetWorkInsDialog();
        netWorkInsDialog.show();
    }
}
