/*
 * Forwards Add button clicks to AutoDiscoveryDialog.addButton_actionPerformed, keeping a reference
 * to the dialog given at construction.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDiscoveryDialog_addButton_actionAdapter
  implements ActionListener
{
  AutoDiscoveryDialog adaptee;

  AutoDiscoveryDialog_addButton_actionAdapter(AutoDiscoveryDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    this.adaptee.addButton_actionPerformed(e);
  }
}
