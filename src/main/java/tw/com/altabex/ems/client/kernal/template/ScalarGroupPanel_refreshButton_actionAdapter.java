/*
 * Listener that sends each Refresh button click to the panel's refreshButton_actionPerformed,
 * which starts refreshStatus on a background thread.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScalarGroupPanel_refreshButton_actionAdapter implements ActionListener {
  ScalarGroupPanel adaptee;

  ScalarGroupPanel_refreshButton_actionAdapter(ScalarGroupPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
