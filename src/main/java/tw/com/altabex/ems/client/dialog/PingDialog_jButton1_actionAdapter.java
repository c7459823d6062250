package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Apply button clicks to jButton1_actionPerformed, which starts a ping.
 */
class PingDialog_jButton1_actionAdapter implements ActionListener {
  PingDialog adaptee;

  PingDialog_jButton1_actionAdapter(PingDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
