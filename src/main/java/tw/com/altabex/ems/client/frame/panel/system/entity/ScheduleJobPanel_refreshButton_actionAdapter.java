/*
 * Forwards the Refresh button's action to ScheduleJobPanel.refreshButton_actionPerformed. It must
 * share the package because that handler is package-private.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleJobPanel_refreshButton_actionAdapter
    implements ActionListener {
  ScheduleJobPanel adaptee;

  ScheduleJobPanel_refreshButton_actionAdapter(ScheduleJobPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
