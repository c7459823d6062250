package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every Close button action event to PvcDialog.cancelButton_actionPerformed on the dialog
 * held since construction.
 */
class PvcDialog_cancelButton_actionAdapter implements ActionListener {
  PvcDialog adaptee;

  PvcDialog_cancelButton_actionAdapter(PvcDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
