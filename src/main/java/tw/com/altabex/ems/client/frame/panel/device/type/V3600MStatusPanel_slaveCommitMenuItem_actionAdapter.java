/*
 * Asks the user to confirm a commit in a modal yes/no dialog, and calls the panel's slave commit
 * handler only when the user answers yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class V3600MStatusPanel_slaveCommitMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_slaveCommitMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // A null parent makes Swing centre the dialog over a default frame, and the call blocks
        // until the user answers.
        int option =
            JOptionPane.showConfirmDialog(null, "Are you sure to commit?",
                                          "DSL Commit", JOptionPane.YES_NO_OPTION,
                                          JOptionPane.INFORMATION_MESSAGE);
        // Choosing No or closing the dialog gives a value other than YES_OPTION, so nothing is
        // committed.
        if (option == JOptionPane.YES_OPTION) {
            adaptee.slaveCommitMenuItem_actionPerformed(e);
        }
    }
}
