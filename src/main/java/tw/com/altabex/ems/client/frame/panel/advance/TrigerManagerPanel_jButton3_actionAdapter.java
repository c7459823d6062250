/*
 * Routes clicks on the Refresh button, registered in jbInit, to
 * TrigerManagerPanel.jButton3_actionPerformed, which reloads the trigger list from the server.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrigerManagerPanel_jButton3_actionAdapter
    implements ActionListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jButton3_actionAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
