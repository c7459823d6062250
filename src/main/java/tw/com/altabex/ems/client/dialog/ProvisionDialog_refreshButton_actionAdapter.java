/*
 * Forwards each action event it receives to refreshButton_actionPerformed on the ProvisionDialog
 * passed to its constructor, with the event unchanged.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProvisionDialog_refreshButton_actionAdapter implements ActionListener {
  ProvisionDialog adaptee;

  ProvisionDialog_refreshButton_actionAdapter(ProvisionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
