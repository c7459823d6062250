/*
 * Listener that sends each Refresh button click to TablePanel.refreshButton_actionPerformed on the
 * given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_refreshButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_refreshButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
