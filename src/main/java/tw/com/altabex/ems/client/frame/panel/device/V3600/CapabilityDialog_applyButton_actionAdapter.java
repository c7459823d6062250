/*
 * Forwards Apply button clicks to CapabilityDialog.applyButton_actionPerformed on the dialog
 * stored as adaptee.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CapabilityDialog_applyButton_actionAdapter

    implements ActionListener{
  CapabilityDialog adaptee;

  CapabilityDialog_applyButton_actionAdapter(CapabilityDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
