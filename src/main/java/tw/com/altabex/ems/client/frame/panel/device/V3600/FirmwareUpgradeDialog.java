package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.kernal.Device;

/**
 * Firmware upgrade of a V3600 DSL card: the file transfer dialog fixed to an upgrade.
 */
public class FirmwareUpgradeDialog extends FileTransferDialog {

  public FirmwareUpgradeDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal, device);
    // The inherited apply button is relabelled, and upgradeButton_actionPerformed runs that same
    // apply handler.
    applyButton.setText("Upgrade");
  }

  /**
   * Always true: this dialog only upgrades.
   */
  protected boolean isUpgrade() {
    return true;
  }

  void upgradeButton_actionPerformed(ActionEvent e) {
    applyButton_actionPerformed(e);
  }
}
