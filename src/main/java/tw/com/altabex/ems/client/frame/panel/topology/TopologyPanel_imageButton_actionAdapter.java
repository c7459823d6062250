/*
 * Forwards image button clicks to TopologyPanel.imageButton_actionPerformed, which picks a
 * background image and saves the map.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopologyPanel_imageButton_actionAdapter implements ActionListener {
  TopologyPanel adaptee;

  TopologyPanel_imageButton_actionAdapter(TopologyPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.imageButton_actionPerformed(e);
  }
}
