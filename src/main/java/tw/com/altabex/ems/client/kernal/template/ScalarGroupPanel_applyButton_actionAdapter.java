/*
 * Listener that sends each Apply button click to the panel's applyButton_actionPerformed, which
 * calls setData to send the edited values.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScalarGroupPanel_applyButton_actionAdapter implements ActionListener {
  ScalarGroupPanel adaptee;

  ScalarGroupPanel_applyButton_actionAdapter(ScalarGroupPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
