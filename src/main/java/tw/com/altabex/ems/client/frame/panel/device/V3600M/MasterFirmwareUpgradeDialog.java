package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.kernal.Device;

/**
 * Firmware upgrade of the V3600A controller: the file transfer dialog fixed to an upgrade.
 */
public class MasterFirmwareUpgradeDialog extends MasterFileTransferDialog {

  public MasterFirmwareUpgradeDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal, device);
    // The apply button is relabelled, and upgradeButton_actionPerformed runs the same apply
    // handler.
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
