/*
 * Forwards Cancel-button clicks to ManagerFunctionDialog.cancelButton_actionPerformed, which
 * disposes the dialog and removes its callback listeners on each press.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerFunctionDialog_cancelButton_actionAdapter implements
    ActionListener {
  ManagerFunctionDialog adaptee;

  ManagerFunctionDialog_cancelButton_actionAdapter(ManagerFunctionDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
