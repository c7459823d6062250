package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every Apply button action event to PvcDialog.applyButton_actionPerformed on the dialog
 * held since construction.
 */
class PvcDialog_applyButton_actionAdapter implements ActionListener {
  PvcDialog adaptee;

  PvcDialog_applyButton_actionAdapter(PvcDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
