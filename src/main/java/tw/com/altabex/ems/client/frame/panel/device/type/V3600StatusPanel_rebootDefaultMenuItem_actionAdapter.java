/*
 * Asks the user to confirm with a yes/no dialog and, only on yes, forwards the action event to
 * rebootDefaultMenuItem_actionPerformed on the V3600StatusPanel.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600StatusPanel_rebootDefaultMenuItem_actionAdapter implements
        ActionListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_rebootDefaultMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        // The modal dialog is owned by the panel's root frame and blocks until it is answered.
        int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee), "Are you sure to reset default?"
        , "DSL Reset", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

        // Choosing No or closing the dialog skips the call.
        if (option == JOptionPane.YES_OPTION)
            adaptee.rebootDefaultMenuItem_actionPerformed(e);
    }
}
