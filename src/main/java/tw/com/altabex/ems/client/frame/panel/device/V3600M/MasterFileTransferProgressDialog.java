/*
 * Shows a small progress dialog for a Master backup or restore, named by type, that waits a set
 * number of seconds and then asks the device for the result over SNMP through the shared
 * ActionServlet. The constructor builds the panel and at once starts a background thread that
 * advances the bar one step per second until it reaches maxTime, then calls checkStatus. On a
 * "success" reply it reports success, and for a Restore it offers a reboot: deviceReboot sends a
 * set request and runs a second 60-second countdown before closing. Each path that closes the
 * window disposes both this dialog and the parent dialog it was opened from.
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

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class MasterFileTransferProgressDialog  extends JDialog{
  ActionServlet actionServlet;
  BorderLayout borderLayout1;
  private Device device;
  /**
   * Parent dialog; it is disposed together with this one whenever the operation finishes, so both
   * windows close at once.
   */
  private Dialog dialog;
  /**
   * Volatile so that a value written by setMaxTime from the caller's thread is seen by the
   * counting thread; the default of 10 means about ten seconds of waiting.
   */
  private volatile int maxTime;
  JPanel mainPanel = new JPanel();
  JProgressBar mainProgressBar;
  /**
   * Operation label; it forms the window title, the status action name and the result messages,
   * and only the exact value "Restore" leads to the reboot offer.
   */
  private String type;
  TitledBorder titledBorder1;

  public MasterFileTransferProgressDialog(Dialog parent, String type, boolean
                                          isModal, Device device) {
    super(parent, type + " is processing!!", isModal);
    borderLayout1 = new BorderLayout();
    mainProgressBar = new JProgressBar();
    maxTime = 10; //預設為10秒

    // Obtained before the try block, so the servlet is set even if the layout code below throws.
    actionServlet = GlobalDataManager.getInstance().getActionServlet();

    try {
      // dialog, device and type must be assigned before startProgressBar runs, because its thread
      // reads all three.
      this.dialog = parent;
      this.device = device;
      this.type = type;

      jbInit();

      setSize(300, 70);
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      EMSClientUtil.centerWindow(this);

      // The counting thread starts inside the constructor and checks maxTime on each step.
      startProgressBar();
    }
    catch (Exception ex) {
      // A setup failure is only printed; the constructor still completes, possibly without the
      // counting thread started.
      ex.printStackTrace();
    }
  }

  /**
   * Asks the server to run an SNMP get named "Master" + type + "StatusAction" (for type "Backup",
   * "MasterBackupStatusAction") with the device's read community. Returns the server's map, or
   * null when the remote call throws; on an SNMP error an error box is shown but the map is still
   * returned to the caller.
   */
  HashMap checkStatus() {
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "Master" + type + "StatusAction");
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
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }

    return (response);
  }

  /**
   * 讓使用者重新開機
   */
  private void deviceReboot() {

    // Sends a set request with the write community and the single value "1" for
    // MasterFirmwareRebootAction, then reuses the bar as a countdown before closing both dialogs.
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
      // Only the SNMP timeout path returns here, leaving both dialogs open with no countdown;
      // after a RemoteException execution falls through and the countdown still runs.
      return;
    }

    mainProgressBar.setMinimum(0);
    // 60 steps at one step per second keep the window up for about a minute before both dialogs
    // are disposed.
    mainProgressBar.setMaximum(60);
    mainProgressBar.setValue(0);

    Thread thread = new Thread(new Runnable() {
      public void run() {
        while (mainProgressBar.getValue() < mainProgressBar.getMaximum()) {
          mainProgressBar.setValue(mainProgressBar.getValue() + 1);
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

  public int getMaxTime() {
    return maxTime;
  }

  /**
   * Puts the progress bar alone in the center of a titled, etched panel; it starts no thread,
   * since the constructor calls startProgressBar only after this returns.
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Please wait ......");
    mainPanel.setLayout(borderLayout1);
    mainPanel.setBorder(titledBorder1);
    this.getContentPane().add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(mainProgressBar, BorderLayout.CENTER);
  }

  /**
   * 設定檢查狀態前的等待秒數
   */
  public void setMaxTime(int maxTime) {
    // The counting thread, already started by the constructor, checks maxTime on each step.
    this.maxTime = maxTime;
    // The bar's range is updated too, so a bar already counting shows progress against the new
    // limit; e.g. setMaxTime(30) right after construction makes the wait about 30 seconds.
    mainProgressBar.setMaximum(maxTime);
  }

  /**
   * 啟動ProgressBar
   */
  private void startProgressBar() {
    // The whole wait and result check run on a new thread, so the constructor returns at once
    // instead of blocking its caller.
    Thread thread = new Thread(new Runnable() {
      public void run() {
        mainProgressBar.setMinimum(0);
        mainProgressBar.setMaximum(maxTime);
        mainProgressBar.setValue(0);

        // Compares against the field rather than the bar's maximum, so a later setMaxTime changes
        // how long this loop runs; with the default 10 the value climbs 1 to 10 with a one-second
        // sleep after each step.
        while (mainProgressBar.getValue() < maxTime) {
          mainProgressBar.setValue(mainProgressBar.getValue() + 1);
          try {
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException ex) {
          }
        }

        HashMap response = checkStatus();
        // A null map from a failed remote call, or a map without SNMP_RESPONSE, leaves
        // snmpResponse null and leads to the failure message below.
        String[] snmpResponse = response == null ? null :
            (String[]) response.get("SNMP_RESPONSE");

        // Success needs a non-empty array whose first element is exactly "success"; anything else,
        // including a null first element, counts as failure.
        if (snmpResponse != null && snmpResponse.length > 0 &&
            snmpResponse[0] != null && snmpResponse[0].equals("success")) {
          JOptionPane.showMessageDialog(MasterFileTransferProgressDialog.this,
                                        "This Master " + type +
                                        " successfully!", "Info",
                                        JOptionPane.INFORMATION_MESSAGE);

          if (type.equals("Restore")) { //詢問使用者是否重開機識用新檔
            int option = JOptionPane.showConfirmDialog(
                MasterFileTransferProgressDialog.this,
                "Do you want to reboot device right now?", "Reboot",
                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if (option == JOptionPane.YES_OPTION) { //使用者指示重開機
              deviceReboot();
            }
            else {
              dispose();
              dialog.dispose();
            }
          }
          else { //備份設定則直接關閉視窗
            dispose();
            dialog.dispose();
          }
        }
        else {
          // On failure nothing is disposed; the thread ends after the warning and both dialogs
          // stay open.
          JOptionPane.showMessageDialog(MasterFileTransferProgressDialog.this,
                                        "This Master " + type +
                                        " unsuccessfully!\n" +
                                        "Please try again!!", "Warning",
                                        JOptionPane.WARNING_MESSAGE);
        }
      }
    });
    thread.start();
  }
}
