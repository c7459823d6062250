/*
 * Forwards each button action event unchanged to the panel's applyButton_actionPerformed, using
 * the panel reference given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerMainTreePanel_applyButton_actionAdapter implements ActionListener{
  ManagerMainTreePanel adaptee;

  ManagerMainTreePanel_applyButton_actionAdapter(ManagerMainTreePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
