/*
 * Forwards OK-button action events to the owning NetWorkInsDialog, which runs its duplicate check
 * and network insert.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetWorkInsDialog_okButton_actionAdapter implements ActionListener {
    NetWorkInsDialog adaptee;

    NetWorkInsDialog_okButton_actionAdapter(NetWorkInsDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
