package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button clicks to jButton2_actionPerformed, which disposes the dialog.
 */
class PingDialog_jButton2_actionAdapter implements ActionListener {
  PingDialog adaptee;

  PingDialog_jButton2_actionAdapter(PingDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
