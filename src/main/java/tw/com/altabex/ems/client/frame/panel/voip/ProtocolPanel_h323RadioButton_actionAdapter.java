/*
 * Forwards each action event from the H.323 radio button to h323RadioButton_actionPerformed on the
 * panel passed in, which brings the H.323 card forward.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProtocolPanel_h323RadioButton_actionAdapter implements ActionListener {
  ProtocolPanel adaptee;

  ProtocolPanel_h323RadioButton_actionAdapter(ProtocolPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.h323RadioButton_actionPerformed(e);
  }
}
