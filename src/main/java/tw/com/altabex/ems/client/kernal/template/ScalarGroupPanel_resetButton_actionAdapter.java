/*
 * Listener that sends each Reset button click to the panel's resetButton_actionPerformed, which
 * starts resetStatus on a background thread.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScalarGroupPanel_resetButton_actionAdapter implements ActionListener {
  ScalarGroupPanel adaptee;

  ScalarGroupPanel_resetButton_actionAdapter(ScalarGroupPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.resetButton_actionPerformed(e);
  }
}
