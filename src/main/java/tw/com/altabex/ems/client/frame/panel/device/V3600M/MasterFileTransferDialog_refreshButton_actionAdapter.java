/*
 * Forwards each action event from the refresh button to
 * MasterFileTransferDialog.refreshButton_actionPerformed on the dialog passed to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.event.ActionEvent;

class MasterFileTransferDialog_refreshButton_actionAdapter implements
    java.awt.event.ActionListener {
  MasterFileTransferDialog adaptee;

  MasterFileTransferDialog_refreshButton_actionAdapter(MasterFileTransferDialog
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.refreshButton_actionPerformed(e);
  }
}
