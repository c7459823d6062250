/*
 * Shows an undecorated progress strip while a device runs a firmware upgrade, and polls the
 * upgrade status over SNMP through the shared action servlet. The last step of jbInit starts a
 * background thread. That thread calls upgradeStatus every five seconds and acts on the first
 * response string. A success asks the user and can call deviceReboot. A failure, or a wait of a
 * little over five minutes, shows a warning. The reboot path sends a set request, then fills a
 * 70-step bar at one step per second. Every ending path disposes both this dialog and the parent
 * dialog passed in.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class V3300FirmwareUpgradeProgressDialog extends JDialog {

  private static int BLOCK_SIZE = 65536;
  
  /**
   * Shared servlet from GlobalDataManager that runs every SNMP request this dialog sends.
   */
  ActionServlet actionServlet;
  Border border1;
  BorderLayout borderLayout1;
  /**
   * Device being upgraded. Its IP, communities and SNMP port fill each request, so it must be set
   * before jbInit starts polling.
   */
  Device device;
  /**
   * Parent dialog, disposed together with this one on each exit path.
   */
  Dialog dialog;
  CoFile file;
  JLabel jLabel1;
  /**
   * Indeterminate while the device reports progress. It is then reused with a 0..70 range for the
   * reboot countdown.
   */
  JProgressBar jProgressBar1;

  String message;
  JPanel panel1 = new JPanel();

  TitledBorder titledBorder1;

  //Construct the dialog
  public V3300FirmwareUpgradeProgressDialog(Dialog dialog, String title, boolean modal, Device device, CoFile file) {
    super(dialog, title, modal);
    borderLayout1 = new BorderLayout();
    jProgressBar1 = new JProgressBar();
    actionServlet = GlobalDataManager.getInstance().getActionServlet();
    this.dialog = null;
    this.device = null;
    message = "This V3300 Firmware upgrade successfully!!";
    this.file = null;
    jLabel1 = new JLabel();

    try {
      // setUndecorated must run before the dialog becomes displayable, so it comes before the
      // layout and sizing work.
      setUndecorated(true);
      this.dialog = dialog;
      this.device = device;
      this.file = file;
      // jbInit starts the polling thread itself, which reads device and dialog, so both are
      // assigned first.
      jbInit();
      EMSClientUtil.initDialog(this, 300, 40, null);
    }
    catch(Exception ex) {
      // Any setup failure is only printed, and the constructor still returns the dialog.
      ex.printStackTrace();
    }
  }

  /**
   * Sends FirmwareRebootAction with the value "1" using the write community. On an SNMP error it
   * shows a message and returns without starting the countdown, disposing both dialogs.
   */
  private void deviceReboot() {
    this.setTitle("System Reboot");
    HashMap values = new HashMap();
    HashMap responseTable = null;
    values.put("IP", device.getIP());
    values.put("WRITE_COMMUNITY", device.getWriteCommunity());
    values.put("SNMP_PORT", device.getSnmpPort());
    values.put("ACTION_NAME", "FirmwareRebootAction");
    values.put("ACTION_PORT", "0");
    values.put("ACTION_VALUES", new String[]{"1"});
    try {
      responseTable = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", values);
      // An SNMP_ERROR flag of TRUE is turned into SnmpTimeOutException so the catch below handles
      // it.
      if (responseTable.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();
    } catch (RemoteException ex1) {
      // A RemoteException is only printed, so execution falls through and the countdown still
      // starts.
      ex1.printStackTrace();
    } catch (SnmpTimeOutException snmpTimeOut) {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " +
                                    snmpTimeOut.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      this.dispose();
      dialog.dispose();
      return;
    }
    // A 0..70 range at one step per second below means about 70 seconds pass before both dialogs
    // close.
    jProgressBar1.setMinimum(0);
    jProgressBar1.setMaximum(70);
    jProgressBar1.setValue(0);

    Thread me = new Thread(new Runnable() {
      public void run() {
        jLabel1.setText("Please wait, Rebooting.....");
        while (jProgressBar1.getValue() < jProgressBar1.getMaximum()) {
          // The step comes before the sleep, so an interrupted sleep shortens that second but
          // still advances the bar.
          jProgressBar1.setValue(jProgressBar1.getValue() + 1);
          try {
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException ie) {
          }
        }
        V3300FirmwareUpgradeProgressDialog.this.dispose();
        dialog.dispose();
      }
    });
    me.start();
  }

  //Component initialization
  private void jbInit() throws Exception  {
    border1 = BorderFactory.createMatteBorder(3,3,3,3,SystemColor.inactiveCaption);
    this.getContentPane().setBackground(new Color(236, 233, 216));
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setEnabled(true);
    this.setResizable(false);
    this.setTitle("");
    titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(),"");
    panel1.setLayout(borderLayout1);
    panel1.setBorder(border1);
    jLabel1.setMaximumSize(new Dimension(134, 20));
    jLabel1.setPreferredSize(new Dimension(134, 20));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Please wait.......,Processing");
    jProgressBar1.setMaximumSize(new Dimension(32767, 10));
    jProgressBar1.setMinimumSize(new Dimension(10, 10));
    jProgressBar1.setPreferredSize(new Dimension(100, 10));
    this.getContentPane().add(panel1);
    // Bar in the centre, status label above it.
    panel1.add(jProgressBar1, java.awt.BorderLayout.CENTER);
    panel1.add(jLabel1, java.awt.BorderLayout.NORTH);
    // Polling starts as the final setup step, before the constructor's initDialog call runs.
    startProgressBar();
  }

  /**
   * Watches the upgrade on a new thread, so the constructor returns while polling continues.
   */
  private void startProgressBar() {
    Thread me = new Thread(new Runnable() {
      public void run() {
        String snmpResponse[] = null;
        // Seconds waited so far. It rises by 5 only after a sleep that was not interrupted.
        int time = 0;
        while (true) {
          HashMap responseTable = upgradeStatus();
          // null means upgradeStatus hit an SNMP or remote error, so the loop stops and closes
          // both dialogs.
          if (responseTable == null) {
            V3300FirmwareUpgradeProgressDialog.this.dispose();
            dialog.dispose();
            return;
          }
          snmpResponse = (String[])responseTable.get("SNMP_RESPONSE");
          // A blank first status entry also ends the loop, with no warning shown.
          if (snmpResponse[0].equals("")) {
            V3300FirmwareUpgradeProgressDialog.this.dispose();
            dialog.dispose();
            return;
          }
          // Success is tested before the time limit, so a success seen on the last poll still
          // wins.
          if (snmpResponse[0].equals("upgradeSuccess")) {
            jProgressBar1.setIndeterminate(false);
            JOptionPane.showMessageDialog(V3300FirmwareUpgradeProgressDialog.this,
                                          "This Firmware upgrade successfully!\n",
                                          "Information",
                                          JOptionPane.INFORMATION_MESSAGE);
            int option = JOptionPane.showConfirmDialog(V3300FirmwareUpgradeProgressDialog.this,
                                                       "Do you want to reboot device right now?",
                                                       "Reboot",
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.INFORMATION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
              deviceReboot();
            } else {
              V3300FirmwareUpgradeProgressDialog.this.dispose();
              dialog.dispose();
            }
            // Returning here skips the failure warning after the loop.
            return;
          }
          // The check comes before the sleep. Poll k sees time 5(k-1), so time first exceeds 300
          // at 305, on the 62nd poll, about five minutes in.
          if ((time > 300) || snmpResponse[0].equals("upgradeFail")) {
            break;
          }
          // Any other status string waits for the next poll without changing the bar.
          if (snmpResponse[0].equals("upgradeProcess")) {
            jProgressBar1.setIndeterminate(true);
            jLabel1.setText("Please wait, Processing......., " + time + " seconds have used");
            // Refreshes the root pane's UI delegates so the new label text shows.
            jProgressBar1.getRootPane().updateUI();
          }
          try {
            Thread.currentThread().sleep(5000);
            time += 5;
          } catch (InterruptedException ie) {
          }
        }
        // Reached only through break, on upgradeFail or after the time limit.
        jProgressBar1.setIndeterminate(false);
        JOptionPane.showMessageDialog(null,
                                      "This V3300 Firmware upgrade unsuccessfully!\nPlease try again!!",
                                      "Warning",
                                      JOptionPane.WARNING_MESSAGE);
        V3300FirmwareUpgradeProgressDialog.this.dispose();
        dialog.dispose();
      }
    });
    me.start();
  }
 
   /**
    * Reads FirmwareUpgradeStatusAction with the read community. On an SNMP error it disposes this
    * dialog, shows the error and returns null. On a RemoteException it returns
    * null.
    */
   HashMap upgradeStatus() {
      HashMap values = new HashMap();
      HashMap responseTable = null;
      values.put("IP", device.getIP());
      // Status is read with the read community; the reboot request uses the write community.
      values.put("READ_COMMUNITY", device.getReadCommunity());
      values.put("SNMP_PORT", device.getSnmpPort());
      values.put("ACTION_NAME", "FirmwareUpgradeStatusAction");
      values.put("ACTION_PORT", "0");
      try {
         responseTable = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", values);
         if (responseTable.get("SNMP_ERROR").equals("TRUE"))
            throw new SnmpTimeOutException();
      } catch (RemoteException ex){
         ex.printStackTrace();
      } catch (SnmpTimeOutException snmpTimeOut) {
         // Only this dialog is disposed here. The polling loop disposes the parent after it sees
         // null.
         this.dispose();
         JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " +
                                       snmpTimeOut.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         return null;
      }
      return responseTable;
    }

}
