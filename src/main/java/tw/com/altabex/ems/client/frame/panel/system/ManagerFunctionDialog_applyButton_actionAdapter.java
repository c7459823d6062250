/*
 * Forwards Apply-button clicks to ManagerFunctionDialog.applyButton_actionPerformed, so the
 * dialog's confirmation, data copy and callback firing run on each press.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerFunctionDialog_applyButton_actionAdapter implements
    ActionListener {
  ManagerFunctionDialog adaptee;

  ManagerFunctionDialog_applyButton_actionAdapter(ManagerFunctionDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
