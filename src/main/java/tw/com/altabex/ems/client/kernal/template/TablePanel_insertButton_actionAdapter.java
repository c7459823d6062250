/*
 * Listener that sends each Insert button click to TablePanel.insertButton_actionPerformed on the
 * given panel.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePanel_insertButton_actionAdapter implements ActionListener {
  TablePanel adaptee;

  TablePanel_insertButton_actionAdapter(TablePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.insertButton_actionPerformed(e);
  }
}
