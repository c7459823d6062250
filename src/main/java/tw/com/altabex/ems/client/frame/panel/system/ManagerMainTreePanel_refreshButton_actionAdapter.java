/*
 * Forwards each refresh button action event to the panel's refreshButton_actionPerformed, which
 * reloads the selected group's values from the server.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerMainTreePanel_refreshButton_actionAdapter implements ActionListener{
  ManagerMainTreePanel adaptee;

  ManagerMainTreePanel_refreshButton_actionAdapter(ManagerMainTreePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
