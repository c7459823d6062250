/*
 * Routes clicks on the Delete button, registered in jbInit, to
 * TrigerManagerPanel.jButton2_actionPerformed, using the panel it was constructed with.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrigerManagerPanel_jButton2_actionAdapter
    implements ActionListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jButton2_actionAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
