/*
 * Listener that sends each Clear All button click to TablePanel.clearAllButton_actionPerformed on
 * the given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_clearAllButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_clearAllButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.clearAllButton_actionPerformed(e);
  }
}
