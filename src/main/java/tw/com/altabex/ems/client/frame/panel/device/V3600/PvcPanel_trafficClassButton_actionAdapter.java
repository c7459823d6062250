package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every trafficClassButton action event to PvcPanel.trafficClassButton_actionPerformed on
 * the panel held since construction.
 */
class PvcPanel_trafficClassButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_trafficClassButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.trafficClassButton_actionPerformed(e);
  }
}
