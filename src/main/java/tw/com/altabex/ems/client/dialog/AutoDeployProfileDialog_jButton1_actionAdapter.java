/*
 * Forwards clicks on the Selected File button to jButton1_actionPerformed on the
 * AutoDeployProfileDialog it was built with, which loads a chosen file into the command area.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDeployProfileDialog_jButton1_actionAdapter implements ActionListener {
  AutoDeployProfileDialog adaptee;
  AutoDeployProfileDialog_jButton1_actionAdapter(AutoDeployProfileDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
