/*
 * Routes clicks on the Save button, registered in jbInit, to
 * TrigerManagerPanel.jButton1_actionPerformed, using the panel it was constructed with.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrigerManagerPanel_jButton1_actionAdapter
    implements ActionListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jButton1_actionAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
