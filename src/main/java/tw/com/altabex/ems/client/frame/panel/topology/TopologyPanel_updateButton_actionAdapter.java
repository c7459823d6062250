/*
 * Forwards update button clicks to TopologyPanel.updateButton_actionPerformed, which sends each
 * node's text, type, status and bounds to the server.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopologyPanel_updateButton_actionAdapter implements ActionListener {
  TopologyPanel adaptee;

  TopologyPanel_updateButton_actionAdapter(TopologyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
