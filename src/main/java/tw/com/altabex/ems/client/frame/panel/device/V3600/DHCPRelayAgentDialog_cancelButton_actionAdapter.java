/*
 * Forwards clicks from the DHCP relay agent dialog's Cancel button to that dialog's
 * cancelButton_actionPerformed handler, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DHCPRelayAgentDialog_cancelButton_actionAdapter implements ActionListener{
  DHCPRelayAgentDialog adaptee;

  DHCPRelayAgentDialog_cancelButton_actionAdapter(DHCPRelayAgentDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
