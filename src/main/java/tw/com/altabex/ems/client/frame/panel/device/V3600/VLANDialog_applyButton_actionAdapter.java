/*
 * Forwards a click on VLANDialog's Apply button to its applyButton_actionPerformed, which builds
 * and fires the callback event.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VLANDialog_applyButton_actionAdapter implements ActionListener {
  VLANDialog adaptee;

  VLANDialog_applyButton_actionAdapter(VLANDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
