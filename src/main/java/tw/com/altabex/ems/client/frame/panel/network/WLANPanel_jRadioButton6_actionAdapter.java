/*
 * Forwards action events from WLANPanel's 802.1x radio button to jRadioButton6_actionPerformed,
 * which disables the WPA key-format combo and key field.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WLANPanel_jRadioButton6_actionAdapter implements ActionListener {
  WLANPanel adaptee;

  WLANPanel_jRadioButton6_actionAdapter(WLANPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButton6_actionPerformed(e);
  }
}
