/*
 * Listener that sends each Delete button click to TablePanel.deleteButton_actionPerformed on the
 * given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_deleteButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_deleteButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deleteButton_actionPerformed(e);
  }
}
