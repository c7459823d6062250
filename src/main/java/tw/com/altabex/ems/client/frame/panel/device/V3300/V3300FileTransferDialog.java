package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.Frame;

import tw.com.altabex.ems.client.frame.panel.device.V3600.FileTransferDialog;
import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.kernal.Device;

/**
 * Firmware upgrade ("Upgrade") or backup/restore ("Restore") of a V3300 router through the
 * server's TFTP area; the V3300 progress dialogs follow the transfer (and offer the reboot).
 */
public class V3300FileTransferDialog extends FileTransferDialog {

  public V3300FileTransferDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal, device);
  }

  /**
   * An upgrade is followed by the firmware dialog, which gets the chosen file. Backup and restore
   * use the plain V3300 progress dialog, which does not get the file.
   */
  protected void showProgress(String type, CoFile file) {
    if (type.equals("Upgrade")) {
      new V3300FirmwareUpgradeProgressDialog(this, getTitle(), true, device, file).show();
    } else {
      new V3300FileTransferProgressDialog(this, type, true, device).show();
    }
  }
}
