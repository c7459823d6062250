/*
 * Forwards Refresh button clicks to CapabilityDialog.refreshButton_actionPerformed, reloading the
 * dialog stored as adaptee.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CapabilityDialog_refreshButton_actionAdapter

    implements ActionListener{
  CapabilityDialog adaptee;

  CapabilityDialog_refreshButton_actionAdapter(CapabilityDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
