package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every refreshButton action event to PvcPanel.refreshButton_actionPerformed on the panel
 * held since construction, unchanged.
 */
class PvcPanel_refreshButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_refreshButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
