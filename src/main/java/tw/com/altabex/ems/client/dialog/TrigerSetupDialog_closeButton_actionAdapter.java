/*
 * Relays each ActionEvent to closeButton_actionPerformed on the TrigerSetupDialog passed to its
 * constructor, which disposes that dialog.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrigerSetupDialog_closeButton_actionAdapter
      implements ActionListener {
    TrigerSetupDialog adaptee;
    TrigerSetupDialog_closeButton_actionAdapter(TrigerSetupDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.closeButton_actionPerformed(e);
    }
}
