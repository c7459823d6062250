/*
 * Forwards each Find button action to PVCLookupDialog.findButton_actionPerformed with the same
 * event, for the dialog given at construction.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCLookupDialog_findButton_actionAdapter implements ActionListener {
  PVCLookupDialog adaptee;

  PVCLookupDialog_findButton_actionAdapter(PVCLookupDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.findButton_actionPerformed(e);
  }
}
