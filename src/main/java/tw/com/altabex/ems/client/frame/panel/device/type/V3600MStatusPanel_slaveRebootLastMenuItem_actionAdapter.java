/*
 * Puts the panel's reset-to-last handler behind a modal yes/no confirmation, and forwards the
 * event only when the user picks yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600MStatusPanel_slaveRebootLastMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveRebootLastMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The dialog's parent comes from EMSClientUtil.getRootFrame for the adaptee, and the call
        // blocks until the user chooses.
        int option =
            JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
                                          "Are you sure to reset last?",
                                          "DSL Reset", JOptionPane.YES_NO_OPTION,
                                          JOptionPane.INFORMATION_MESSAGE);
        // Any answer other than YES_OPTION, including closing the dialog, leaves the handler
        // uncalled.
        if (option == JOptionPane.YES_OPTION) {
            adaptee.slaveRebootLastMenuItem_actionPerformed(e);
        }
    }
}
