package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every oamButton action event to PvcPanel.oamButton_actionPerformed on the panel held
 * since construction.
 */
class PvcPanel_oamButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_oamButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.oamButton_actionPerformed(e);
  }
}
