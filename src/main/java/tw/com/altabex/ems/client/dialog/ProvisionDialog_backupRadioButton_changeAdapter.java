/*
 * Forwards each change event it receives to backupRadioButton_stateChanged on the ProvisionDialog
 * passed to its constructor, with the event unchanged.
 */
package tw.com.altabex.ems.client.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProvisionDialog_backupRadioButton_changeAdapter implements ChangeListener {
  ProvisionDialog adaptee;

  ProvisionDialog_backupRadioButton_changeAdapter(ProvisionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.backupRadioButton_stateChanged(e);
  }
}
