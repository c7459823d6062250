/*
 * Passes each Refresh click straight to the panel's refreshButton_actionPerformed, with no
 * selection check because refresh sends "All" rather than values from a selected row.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LongTermPMViewPanel_refreshButton_actionAdapter implements ActionListener {
  LongTermPMViewPanel adaptee;

  LongTermPMViewPanel_refreshButton_actionAdapter(LongTermPMViewPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
