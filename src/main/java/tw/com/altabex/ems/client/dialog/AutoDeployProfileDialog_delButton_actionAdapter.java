/*
 * Forwards Delete button clicks to delButton_actionPerformed on the AutoDeployProfileDialog it was
 * built with; that dialog's jbInit registers one on its Delete button.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDeployProfileDialog_delButton_actionAdapter implements ActionListener {
  AutoDeployProfileDialog adaptee;
  AutoDeployProfileDialog_delButton_actionAdapter(AutoDeployProfileDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.delButton_actionPerformed(e);
  }
}
