/*
 * Forwards clicks on the frame's Windows menu item to
 * EventDetailInternalFrame.menuItem_actionPerformed, which brings that frame to the front.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventDetailInternalFrame_menuItem_actionAdapter implements ActionListener {
  EventDetailInternalFrame adaptee;

  EventDetailInternalFrame_menuItem_actionAdapter(EventDetailInternalFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.menuItem_actionPerformed(e);
  }
}
