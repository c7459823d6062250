/*
 * Tracks a Master firmware upgrade in a small progress dialog by polling the device's upgrade
 * status over SNMP once per second through the shared ActionServlet. jbInit starts the polling
 * thread while the constructor is still running; the bar maximum comes from the length of the
 * given file, and each in-progress reply sets the bar from two numeric elements of the reply. An
 * "updateSuccess" reply fills the bar and offers a reboot, which deviceReboot carries out with a
 * 60-second countdown. "updateFail" or an SNMP error closes both this dialog and its parent, while
 * an empty first element ends polling with both left open.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class MasterFirmwareUpgradeProgressDialog  extends JDialog{
  ActionServlet actionServlet;
  BorderLayout borderLayout1;
  Device device;
  Dialog dialog;
  /**
   * Only its length is read, to size the progress bar.
   */
  CoFile file;
  JProgressBar jProgressBar1;
  String message;
  JPanel panel1 = new JPanel();
  TitledBorder titledBorder1;
  /**
   * 65536, used both to pad the bar maximum and to scale element 3 of each in-progress status
   * reply.
   */
  private static int BLOCK_SIZE = 65536;

  public MasterFirmwareUpgradeProgressDialog(Dialog parent, String title, boolean
                                             modal, Device device,
                                             CoFile file) {
    super(parent, title, modal);
    borderLayout1 = new BorderLayout();
    jProgressBar1 = new JProgressBar();
    actionServlet = GlobalDataManager.getInstance().getActionServlet();
    dialog = null;
    this.device = null;
    message = "This Master Firmware upgrade successfully!!";
    this.file = null;

    try {
      // dialog, device and file must be assigned before jbInit, because jbInit starts the polling
      // thread that reads all three.
      this.dialog = parent;
      this.device = device;
      this.file = file;

      jbInit();
      // initDialog runs after the polling thread has already started, so the first status request
      // can go out before the dialog is sized and shown.
      EMSClientUtil.initDialog(this, 300, 75, null);
    }
    catch (Exception ex) {
      // A setup failure is only printed; whether polling started depends on how far jbInit got.
      ex.printStackTrace();
    }
  }

  private void deviceReboot() {

    // Sends a set request with the write community and the single value "1" for
    // MasterFirmwareRebootAction, then reuses the bar as a countdown before closing this dialog
    // and its parent.
    setTitle("Master System Reboot");

    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "MasterFirmwareRebootAction");
    request.put("ACTION_PORT", "0");

    String[] values = new String[1];
    values[0] = "1";
    request.put("ACTION_VALUES", values);

    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);

      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
      // Only the SNMP timeout path returns here, leaving both dialogs open; after a
      // RemoteException execution falls through and the countdown still runs.
      return;
    }

    jProgressBar1.setMinimum(0);
    // 60 steps at one step per second keep the window up for about a minute before both dialogs
    // are disposed.
    jProgressBar1.setMaximum(60);
    jProgressBar1.setValue(0);

    Thread thread = new Thread(new Runnable() {
      public void run() {
        while (jProgressBar1.getValue() < jProgressBar1.getMaximum()) {
          jProgressBar1.setValue(jProgressBar1.getValue() + 1);

          try {
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException ex) {
          }
        }

        dispose();
        dialog.dispose();
      }
    });
    thread.start();
  }

  private void jbInit() throws Exception {
    this.setResizable(false);
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Please wait ......");
    panel1.setLayout(borderLayout1);
    panel1.setBorder(titledBorder1);
    this.getContentPane().add(panel1);
    panel1.add(jProgressBar1, BorderLayout.CENTER);
    // Unlike a plain layout method, this starts the polling thread, so jbInit must run only once
    // per dialog or a second poller would run alongside the first.
    startProgressBar();
  }

  private void startProgressBar() {
    Thread thread = new Thread(new Runnable() {
      public void run() {
        HashMap response = null;
        String[] snmpResponse = null;

        // The maximum is the file length plus its length rounded up past the next multiple of
        // BLOCK_SIZE; e.g. a 100000-byte file gives 100000 + (100000 / 65536 + 1) * 65536 = 100000
        // + 2 * 65536 = 231072.
        jProgressBar1.setMaximum((int) file.length() +
                                 ( (int) file.length() / (BLOCK_SIZE) + 1) *
                                 BLOCK_SIZE);

        // Polls until a reply ends the upgrade; only in-progress replies are followed by a
        // one-second sleep, and there is no overall time limit.
        while (true) {
          response = upgradeStatus();
          // upgradeStatus returns null after a RemoteException and the error map after an SNMP
          // timeout; both cases close the dialogs here, and in the timeout case this dialog was
          // already disposed once and an error shown.
          if (response == null || "TRUE".equals(response.get("SNMP_ERROR"))) {
            dispose();
            dialog.dispose();
            return;
          }
          snmpResponse = (String[]) response.get("SNMP_RESPONSE");

          // Breaking leaves both dialogs open with the bar where it stopped, and no message is
          // shown.
          if (snmpResponse[0].equals("")) { // 沒回應
            break;
          }
          else if (snmpResponse[0].equals("updateSuccess")) { // 成功,跳出
            jProgressBar1.setValue(jProgressBar1.getMaximum());
            JOptionPane.showMessageDialog(MasterFirmwareUpgradeProgressDialog.this,
                                          "This Master Firmware upgrade successfully!\n",
                                          "Information",
                                          JOptionPane.INFORMATION_MESSAGE);

            int option = JOptionPane.showConfirmDialog(
                MasterFirmwareUpgradeProgressDialog.this,
                "Do you want to reboot device right now?", "Reboot",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);

            if (option == JOptionPane.YES_OPTION) { //使用者指示重開機
              deviceReboot();
            }
            else {
              dispose();
              dialog.dispose();
            }
            // return ends this thread whether or not the reboot countdown was started, since that
            // countdown runs on its own thread.
            return;
          }
          else if (snmpResponse[0].equals("updateFail")) { // 錯誤
            jProgressBar1.setValue(jProgressBar1.getMaximum());
            JOptionPane.showMessageDialog(null,
                                          "This Master Firmware upgrade unsuccessfully!" +
                                          "\nPlease try again!!", "Warning",
                                          JOptionPane.WARNING_MESSAGE);
            dispose();
            dialog.dispose();
            break;
          }
          else { // 還在更新
            // Progress is element 1 plus element 3 times BLOCK_SIZE; e.g. "500" and "1" give 500 +
            // 65536 = 66036. The reply must hold at least four numeric-string elements at this
            // point.
            jProgressBar1.setValue(Integer.parseInt(snmpResponse[1]) +
                                   Integer.parseInt(snmpResponse[3]) *
                                   BLOCK_SIZE);
            try {
              Thread.currentThread().sleep(1000);
            }
            catch (InterruptedException ex) {}
          }
        }
      }
    });
    thread.start();
  }

  /**
   * Sends an SNMP get for MasterFirmwareUpgardeStatusAction with the read community. A
   * RemoteException shows an error box and yields null; an SNMP error disposes this dialog, shows
   * an error box and returns the map with SNMP_ERROR "TRUE", which startProgressBar then treats as
   * the end of polling.
   */
  HashMap upgradeStatus() {
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "MasterFirmwareUpgardeStatusAction");
    request.put("ACTION_PORT", "0");

    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
          request);

      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      dispose();
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }

    return (response);
  }
}
