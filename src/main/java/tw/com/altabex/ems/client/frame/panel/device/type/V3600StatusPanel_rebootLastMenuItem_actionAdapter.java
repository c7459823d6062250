/*
 * Guards rebootLastMenuItem_actionPerformed on the V3600StatusPanel behind a yes/no confirmation,
 * forwarding the action event only when the user picks yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600StatusPanel_rebootLastMenuItem_actionAdapter implements
        ActionListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_rebootLastMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        // Modal confirmation owned by the window that EMSClientUtil.getRootFrame returns for the
        // panel; the call blocks until the user answers.
        int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
                                                   "Are you sure to reset last?",
                                                   "DSL Reset",
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.INFORMATION_MESSAGE);

        // NO_OPTION or CLOSED_OPTION drops the event.
        if (option == JOptionPane.YES_OPTION)
            adaptee.rebootLastMenuItem_actionPerformed(e);

    }
}
