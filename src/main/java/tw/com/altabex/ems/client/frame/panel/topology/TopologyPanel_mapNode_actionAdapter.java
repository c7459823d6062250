/*
 * One shared listener is attached to every MapNode that refresh creates; each click is passed to
 * mapNode_actionPerformed, which reads the node from the event source.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TopologyPanel_mapNode_actionAdapter implements ActionListener {
  TopologyPanel adaptee;
  TopologyPanel_mapNode_actionAdapter(TopologyPanel adaptee){
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.mapNode_actionPerformed(e);
  }
}
