/*
 * Forwards Auto Discovery button clicks to the dialog's autoDiscoveryButton_actionPerformed, which
 * starts a background scan of the entered range.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDiscoveryDialog_autoDiscoveryButton_actionAdapter
  implements ActionListener
{
  AutoDiscoveryDialog adaptee;

  AutoDiscoveryDialog_autoDiscoveryButton_actionAdapter(AutoDiscoveryDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    this.adaptee.autoDiscoveryButton_actionPerformed(e);
  }
}
