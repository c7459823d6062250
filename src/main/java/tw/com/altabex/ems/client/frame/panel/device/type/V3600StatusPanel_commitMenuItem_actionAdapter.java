/*
 * Asks the user to confirm a device commit in a modal yes/no dialog, and calls the panel's commit
 * handler only on a yes answer.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class V3600StatusPanel_commitMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_commitMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // A null parent makes Swing place the dialog over a default frame rather than the panel's
        // window, and the call blocks until the user answers.
        int option =
            JOptionPane.showConfirmDialog(null, "Are you sure to commit?",
                                          "Device Commit", JOptionPane.YES_NO_OPTION,
                                          JOptionPane.INFORMATION_MESSAGE);
        // No or closing the dialog skips the commit.
        if (option == JOptionPane.YES_OPTION) {
            adaptee.commitMenuItem_actionPerformed(e);
        }
    }
}
