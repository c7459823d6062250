/*
 * Forwards apply button clicks to the FileTransferDialog it was built with, calling its
 * applyButton_actionPerformed handler.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileTransferDialog_applyButton_actionAdapter implements ActionListener {
  FileTransferDialog adaptee;
  FileTransferDialog_applyButton_actionAdapter(FileTransferDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.applyButton_actionPerformed(e);
  }
}
