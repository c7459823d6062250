/*
 * Listener that sends each Update button click to TablePanel.updateButton_actionPerformed on the
 * given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_updateButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_updateButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.updateButton_actionPerformed(e);
  }
}
