/*
 * Forwards Close button clicks to CapabilityDialog.cancelButton_actionPerformed, which disposes
 * the dialog stored as adaptee.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CapabilityDialog_cancelButton_actionAdapter

    implements ActionListener{
  CapabilityDialog adaptee;

  CapabilityDialog_cancelButton_actionAdapter(CapabilityDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
