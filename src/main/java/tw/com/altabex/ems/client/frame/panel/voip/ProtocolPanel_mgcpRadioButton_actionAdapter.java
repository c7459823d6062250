/*
 * Forwards each action event from the MGCP radio button to mgcpRadioButton_actionPerformed on the
 * panel passed in, which brings the MGCP card forward.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProtocolPanel_mgcpRadioButton_actionAdapter implements ActionListener {
  ProtocolPanel adaptee;

  ProtocolPanel_mgcpRadioButton_actionAdapter(ProtocolPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.mgcpRadioButton_actionPerformed(e);
  }
}
