/*
 * Forwards clicks from the summary panel's Start button to that panel's
 * startButton_actionPerformed handler, passing the event unchanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceSummaryPanel_startButton_actionAdapter
    implements ActionListener {
  DeviceSummaryPanel adaptee;

  DeviceSummaryPanel_startButton_actionAdapter(DeviceSummaryPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.startButton_actionPerformed(e);
  }
}
