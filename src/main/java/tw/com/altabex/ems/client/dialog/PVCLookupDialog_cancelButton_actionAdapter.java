/*
 * Forwards each Close button action to PVCLookupDialog.cancelButton_actionPerformed with the same
 * event, for the dialog given at construction.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCLookupDialog_cancelButton_actionAdapter implements ActionListener {
  PVCLookupDialog adaptee;

  PVCLookupDialog_cancelButton_actionAdapter(PVCLookupDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
