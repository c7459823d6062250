/*
 * Forwards Cancel button clicks to the dialog's cancelButton_actionPerformed, which sets the flag
 * that the scan loop checks.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDiscoveryDialog_cancelButton_actionAdapter
  implements ActionListener
{
  AutoDiscoveryDialog adaptee;

  AutoDiscoveryDialog_cancelButton_actionAdapter(AutoDiscoveryDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    this.adaptee.cancelButton_actionPerformed(e);
  }
}
