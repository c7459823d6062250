package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.kernal.Device;

/**
 * Firmware upgrade of a V3300 router: the file transfer dialog fixed to an upgrade.
 */
public class V3300FirmwareUpgradeDialog extends V3300FileTransferDialog {

  public V3300FirmwareUpgradeDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal, device);
    // Set after the parent constructor, which labels the button Apply.
    applyButton.setText("Upgrade");
  }

  /**
   * Fixed to true, so the dialog is built as an upgrade whatever the title says.
   */
  protected boolean isUpgrade() {
    return true;
  }

  void upgradeButton_actionPerformed(ActionEvent e) {
    applyButton_actionPerformed(e);
  }
}
