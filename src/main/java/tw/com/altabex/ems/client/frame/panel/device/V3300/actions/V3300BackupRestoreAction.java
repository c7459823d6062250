/*
 * Opens a modal V3300FileTransferDialog titled Restore for the invoking status panel's device,
 * owned by the panel's nearest Frame ancestor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300.V3300FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.framework.menu.InvokeAction;

public class V3300BackupRestoreAction extends InvokeAction {

    public void actionPerformed(ActionEvent e) {
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        Container parent = panel.getParent();
        while (parent != null && !(parent instanceof Frame)) {
            parent = parent.getParent();
        }
        // If no ancestor is a Frame the loop ends with null, so the dialog is built with no owner.
        V3300FileTransferDialog restoreDialog = new V3300FileTransferDialog((Frame) parent,
                "Restore", true, panel.getDevice());

        restoreDialog.show();
    }
}
