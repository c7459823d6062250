/*
 * Forwards each combo box action event to the panel's masterComboBox_actionPerformed, which has an
 * empty body, using the panel given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerMainTreePanel_masterComboBox_actionAdapter implements ActionListener{
  ManagerMainTreePanel adaptee;

  ManagerMainTreePanel_masterComboBox_actionAdapter(ManagerMainTreePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.masterComboBox_actionPerformed(e);
  }
}
