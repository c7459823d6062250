package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every addButton action event to PvcPanel.addButton_actionPerformed on the panel held
 * since construction.
 */
class PvcPanel_addButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_addButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.addButton_actionPerformed(e);
  }
}
