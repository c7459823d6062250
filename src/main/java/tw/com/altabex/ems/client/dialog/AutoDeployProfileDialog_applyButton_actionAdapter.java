/*
 * Forwards Apply button clicks to applyButton_actionPerformed on the AutoDeployProfileDialog it
 * was built with; that dialog's jbInit registers one on its Apply button.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDeployProfileDialog_applyButton_actionAdapter implements ActionListener {
  AutoDeployProfileDialog adaptee;
  AutoDeployProfileDialog_applyButton_actionAdapter(AutoDeployProfileDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
