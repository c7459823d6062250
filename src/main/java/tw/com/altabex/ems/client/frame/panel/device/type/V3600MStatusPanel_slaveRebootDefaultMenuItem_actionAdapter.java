/*
 * Puts the panel's reset-to-default handler behind a modal yes/no confirmation, and forwards the
 * event only when the user picks yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600MStatusPanel_slaveRebootDefaultMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveRebootDefaultMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The dialog's parent is whatever EMSClientUtil.getRootFrame returns for the adaptee, so
        // it opens over the window that holds the panel; the call blocks until the user answers.
        int option =
            JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
                                          "Are you sure to reset default?",
                                          "DSL Reboot", JOptionPane.YES_NO_OPTION,
                                          JOptionPane.INFORMATION_MESSAGE);
        // No, or closing the dialog (CLOSED_OPTION), skips the handler, so the device is left
        // untouched.
        if (option == JOptionPane.YES_OPTION) {
            adaptee.slaveRebootDefaultMenuItem_actionPerformed(e);
        }
    }
}
