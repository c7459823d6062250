/*
 * Forwards each update-button click, event included, to the owning ManagerEntityPanel's
 * updateButton_actionPerformed, so the panel itself holds the handling logic.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerEntityPanel_updateButton_actionAdapter implements ActionListener {
  ManagerEntityPanel adaptee;

  ManagerEntityPanel_updateButton_actionAdapter(ManagerEntityPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
