/*
 * Relays each ActionEvent it receives, unchanged, to cancelButton_actionPerformed on the
 * TelnetProvisionDialog passed to its constructor, so that dialog's button can use it as a
 * listener.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelnetProvisionDialog_cancelButton_actionAdapter
      implements ActionListener {
    TelnetProvisionDialog adaptee;
    TelnetProvisionDialog_cancelButton_actionAdapter(TelnetProvisionDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.cancelButton_actionPerformed(e);
    }
}
