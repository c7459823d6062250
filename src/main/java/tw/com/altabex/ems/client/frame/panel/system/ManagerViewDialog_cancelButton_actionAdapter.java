/*
 * Forwards the Cancel button's action events to ManagerViewDialog.cancelButton_actionPerformed,
 * which closes the dialog without saving.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerViewDialog_cancelButton_actionAdapter implements ActionListener
{
  ManagerViewDialog adaptee;
  ManagerViewDialog_cancelButton_actionAdapter(ManagerViewDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancelButton_actionPerformed(e);
  }
}
