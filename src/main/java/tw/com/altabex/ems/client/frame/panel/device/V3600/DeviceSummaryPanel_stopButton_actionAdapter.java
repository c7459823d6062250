/*
 * Forwards clicks from the summary panel's Stop button to that panel's stopButton_actionPerformed
 * handler, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceSummaryPanel_stopButton_actionAdapter
    implements ActionListener {
  DeviceSummaryPanel adaptee;

  DeviceSummaryPanel_stopButton_actionAdapter(DeviceSummaryPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.stopButton_actionPerformed(e);
  }
}
