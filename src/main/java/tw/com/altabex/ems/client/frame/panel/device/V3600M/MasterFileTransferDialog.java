package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.Frame;

import tw.com.altabex.ems.client.frame.panel.device.V3600.FileTransferDialog;
import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.kernal.Device;

/**
 * Firmware upgrade ("Upgrade") or backup/restore ("Restore") of the V3600A controller (a
 * ControlDevice) through the server's TFTP area, with the Master* SNMP actions and progress
 * dialogs.
 */
public class MasterFileTransferDialog extends FileTransferDialog {

  public MasterFileTransferDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal, device);
  }

  /**
   * Prefix of the inherited action names, so the Master* SNMP actions are used.
   */
  protected String getActionPrefix() {
    return "Master";
  }

  protected void showProgress(String type, CoFile file) {
    // Only the exact type "Upgrade" gets the firmware progress dialog with the file. Every other
    // type gets the generic dialog titled by the type.
    if (type.equals("Upgrade")) {
      new MasterFirmwareUpgradeProgressDialog(this, getTitle(), true, device, file).show();
    } else {
      new MasterFileTransferProgressDialog(this, type, true, device).show();
    }
  }
}
