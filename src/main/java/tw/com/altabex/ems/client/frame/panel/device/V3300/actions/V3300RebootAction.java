package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.frame.panel.device.V3300.V3300RebootProgressDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.framework.menu.InvokeAction;

public class V3300RebootAction extends InvokeAction {

    public void actionPerformed(ActionEvent e) {
         V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        Container parent = panel.getParent();
        while (parent != null && !(parent instanceof Frame)) {
            parent = parent.getParent();
        }
        // The confirmation is modal. Only the YES answer, 0, opens the reboot dialog, and that
        // dialog sends the reboot as soon as it is constructed.
        int n = JOptionPane.showConfirmDialog(
            parent,
            "Are you sure to reboot the device",
            "Reboot",
            JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);

   if (n == 0) { // YES Option
       System.getProperties();
        System.getSecurityManager();

     // show blocks until the progress dialog disposes itself. If the request fails, the dialog
     // is not shown and show returns at once.
     new V3300RebootProgressDialog((Frame) parent,panel.getDevice()).show();
   }

    }




}
