/*
 * Forwards each action event it receives to applyButton_actionPerformed on the ProvisionDialog
 * passed to its constructor, with the event unchanged.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProvisionDialog_applyButton_actionAdapter implements ActionListener {
  ProvisionDialog adaptee;

  ProvisionDialog_applyButton_actionAdapter(ProvisionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
