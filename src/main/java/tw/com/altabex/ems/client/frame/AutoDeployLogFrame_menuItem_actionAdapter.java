/*
 * Forwards menu item action events to menuItem_actionPerformed on its AutoDeployLogFrame, which
 * brings that frame to the front.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDeployLogFrame_menuItem_actionAdapter implements ActionListener {
  AutoDeployLogFrame adaptee;

  AutoDeployLogFrame_menuItem_actionAdapter(AutoDeployLogFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuItem_actionPerformed(e);
  }
}
