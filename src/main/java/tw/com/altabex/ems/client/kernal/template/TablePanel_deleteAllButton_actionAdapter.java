/*
 * Listener that sends each Delete All button click to TablePanel.deleteAllButton_actionPerformed
 * on the given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_deleteAllButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_deleteAllButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.deleteAllButton_actionPerformed(e);
  }
}
