/*
 * Opens a modal V3300FileTransferDialog titled Upgrade for the invoking status panel's device,
 * owned by the panel's nearest Frame ancestor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300.V3300FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.framework.menu.InvokeAction;

public class V3300FirmwareUpgradeAction extends InvokeAction {

    public void actionPerformed(ActionEvent e) {
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        Container parent = panel.getParent();
        // Climbs the container chain; with no Frame ancestor, parent ends as null and the dialog
        // has no owner.
        while (parent != null && !(parent instanceof Frame)) {
            parent = parent.getParent();
        }
        V3300FileTransferDialog upgradDialog = new V3300FileTransferDialog((Frame) parent, "Upgrade", true, panel.getDevice());

        upgradDialog.show();
    }
}
