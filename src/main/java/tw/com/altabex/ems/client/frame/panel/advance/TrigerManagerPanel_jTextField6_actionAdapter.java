/*
 * Routes action events from whatever component it is registered on to
 * TrigerManagerPanel.jTextField6_actionPerformed, using the panel it was constructed with.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrigerManagerPanel_jTextField6_actionAdapter
    implements ActionListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jTextField6_actionAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jTextField6_actionPerformed(e);
  }
}
