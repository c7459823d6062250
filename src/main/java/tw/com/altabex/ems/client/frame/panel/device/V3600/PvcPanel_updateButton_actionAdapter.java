package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every updateButton action event to PvcPanel.updateButton_actionPerformed on the panel
 * held since construction, unchanged.
 */
class PvcPanel_updateButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_updateButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
