/*
 * Forwards every action event it receives to deleteMenuItem_actionPerformed on the MainTreePanel
 * passed to its constructor, so the panel keeps the handling logic.
 */
package tw.com.altabex.ems.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainTreePanel_deleteMenuItem_actionAdapter implements ActionListener {
  MainTreePanel adaptee;

  MainTreePanel_deleteMenuItem_actionAdapter(MainTreePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deleteMenuItem_actionPerformed(e);
  }
}
