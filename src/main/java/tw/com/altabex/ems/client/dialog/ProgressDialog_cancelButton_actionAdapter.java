/*
 * Forwards each Cancel button action to ProgressDialog.cancelButton_actionPerformed with the same
 * event, for the dialog given at construction.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressDialog_cancelButton_actionAdapter implements ActionListener {
  ProgressDialog adaptee;

  ProgressDialog_cancelButton_actionAdapter(ProgressDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
