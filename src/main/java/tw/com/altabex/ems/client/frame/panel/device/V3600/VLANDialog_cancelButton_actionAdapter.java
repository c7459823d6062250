/*
 * Forwards a click on VLANDialog's Cancel button to its cancelButton_actionPerformed, which
 * disposes the dialog and its listeners.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VLANDialog_cancelButton_actionAdapter implements ActionListener {
  VLANDialog adaptee;

  VLANDialog_cancelButton_actionAdapter(VLANDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
