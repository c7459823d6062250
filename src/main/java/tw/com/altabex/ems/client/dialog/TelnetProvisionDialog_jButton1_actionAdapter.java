/*
 * Relays each ActionEvent it receives, unchanged, to jButton1_actionPerformed on the
 * TelnetProvisionDialog passed to its constructor, so that dialog's button can use it as a
 * listener.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelnetProvisionDialog_jButton1_actionAdapter
      implements ActionListener {
    TelnetProvisionDialog adaptee;
    TelnetProvisionDialog_jButton1_actionAdapter(TelnetProvisionDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
}
