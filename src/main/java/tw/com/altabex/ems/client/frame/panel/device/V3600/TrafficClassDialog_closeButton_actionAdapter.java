/*
 * Forwards the close button's click on a TrafficClassDialog to that dialog's
 * closeButton_actionPerformed, passing the same ActionEvent on unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrafficClassDialog_closeButton_actionAdapter implements ActionListener {
  TrafficClassDialog adaptee;

  TrafficClassDialog_closeButton_actionAdapter(TrafficClassDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.closeButton_actionPerformed(e);
  }
}
