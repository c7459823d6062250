/*
 * Forwards the Apply button's action events to ManagerViewDialog.applyButton_actionPerformed,
 * which saves the edits and notifies listeners.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerViewDialog_applyButton_actionAdapter implements ActionListener
{
  ManagerViewDialog adaptee;
  ManagerViewDialog_applyButton_actionAdapter(ManagerViewDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.applyButton_actionPerformed(e);
  }
}
