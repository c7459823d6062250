/*
 * Forwards each action event from the SIP radio button to sipRadioButton_actionPerformed on the
 * panel passed in, which brings the SIP card forward.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProtocolPanel_sipRadioButton_actionAdapter implements ActionListener {
  ProtocolPanel adaptee;

  ProtocolPanel_sipRadioButton_actionAdapter(ProtocolPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.sipRadioButton_actionPerformed(e);
  }
}
