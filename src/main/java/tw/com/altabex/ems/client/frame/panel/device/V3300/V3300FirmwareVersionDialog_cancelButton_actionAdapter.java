/*
 * Passes each click event it receives, unchanged, to cancelButton_actionPerformed on the
 * V3300FirmwareVersionDialog held from construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3300FirmwareVersionDialog_cancelButton_actionAdapter implements ActionListener {
  V3300FirmwareVersionDialog adaptee;

  V3300FirmwareVersionDialog_cancelButton_actionAdapter(V3300FirmwareVersionDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
