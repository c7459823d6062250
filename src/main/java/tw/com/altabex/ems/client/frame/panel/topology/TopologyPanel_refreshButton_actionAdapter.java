/*
 * Forwards refresh button clicks to TopologyPanel.refreshButton_actionPerformed, which reloads the
 * map from the server and discards unsaved node moves.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopologyPanel_refreshButton_actionAdapter implements ActionListener {
  TopologyPanel adaptee;

  TopologyPanel_refreshButton_actionAdapter(TopologyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
