/*
 * Forwards Close button clicks to the dialog's closeButton_actionPerformed, which stops any scan
 * and then disposes the dialog.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDiscoveryDialog_closeButton_actionAdapter
  implements ActionListener
{
  AutoDiscoveryDialog adaptee;

  AutoDiscoveryDialog_closeButton_actionAdapter(AutoDiscoveryDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    this.adaptee.closeButton_actionPerformed(e);
  }
}
