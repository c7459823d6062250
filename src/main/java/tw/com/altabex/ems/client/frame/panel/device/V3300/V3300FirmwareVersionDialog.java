/*
 * Shows firmware and hardware versions for a control device and for the slave device it reports,
 * read over SNMP through the shared action servlet. The constructor casts the given device to
 * ControlDevice and takes its slave device. jbInit then builds two titled grids stacked vertically
 * and fills them by calling the refresh handler at its end, before pack sizes the dialog.
 * getVersionData sends one read for the slave and one for the control device. Each read copies the
 * first three response strings into labels. Refresh repeats both reads, and Close disposes the
 * dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.ControlDevice;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class V3300FirmwareVersionDialog extends JDialog {

  /**
   * Upper grid holding the control device's model, software and hardware versions.
   */
  JPanel V3300InfoPanel;
  ActionServlet actionServlet;
  BorderLayout borderLayout2;
  BorderLayout borderLayout4;
  JLabel cSVersionLabel;
  JLabel cSVersionValue;
  JButton cancelButton;
  Ftp client;
  /**
   * The device passed in, cast to ControlDevice. Its own versions fill the upper grid.
   */
  ControlDevice controlDevice;
  JLabel dSVersionLabel;
  JLabel dSVersionValue;
  /**
   * Slave device obtained from controlDevice. Its versions fill the lower grid.
   */
  Device device;
  FlowLayout flowLayout1;
  JPanel functionPanel;
  GridLayout gridLayout1;
  GridLayout gridLayout2;
  GridLayout gridLayout3;
  JLabel hVersionLabel;
  JLabel hVersionValue;
  JLabel hardwareLabel;
  JLabel hardwareValue;
  JPanel infoPanel;
  JPanel mainPanel = new JPanel();
  JLabel modelLabel;
  JLabel modelValue;
  JButton refreshButton;

  String serverHost;
  /**
   * Lower grid, titled with the slave device's display name.
   */
  JPanel slaveInfoPanel = new JPanel();
  JLabel softwareLabel;
  JLabel softwareValue;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  ButtonGroup typeButtonGroup;
  JPanel upgradeFunctionPanel;

  //Construct the dialog
  public V3300FirmwareVersionDialog() {
    this(null, "Firmware Upgrade", false, null);
  }

  //Construct the dialog
  public V3300FirmwareVersionDialog(Frame frame, String title,
                                    boolean modal, Device device) {
    super(frame, title, modal);
    gridLayout2 = new GridLayout();
    hVersionLabel = new JLabel();
    hVersionValue = new JLabel();
    cSVersionLabel = new JLabel();
    cSVersionValue = new JLabel();
    dSVersionLabel = new JLabel();
    dSVersionValue = new JLabel();
    upgradeFunctionPanel = new JPanel();
    flowLayout1 = new FlowLayout();
    borderLayout2 = new BorderLayout();
    cancelButton = new JButton();
    client = new Ftp();
    serverHost = (String)GlobalDataManager.getInstance().getClientData("SERVER_HOST");
    refreshButton = new JButton();
    typeButtonGroup = new ButtonGroup();
    actionServlet = GlobalDataManager.getInstance().getActionServlet();
    controlDevice = null;
    this.device = null;
    functionPanel = new JPanel();
    borderLayout4 = new BorderLayout();
    V3300InfoPanel = new JPanel();
    gridLayout1 = new GridLayout();
    infoPanel = new JPanel();
    gridLayout3 = new GridLayout();
    modelLabel = new JLabel();
    modelValue = new JLabel();
    softwareLabel = new JLabel();
    softwareValue = new JLabel();
    hardwareLabel = new JLabel();
    hardwareValue = new JLabel();
    try {
      // The cast throws ClassCastException for a device that is not a ControlDevice. The catch
      // below only prints that and any other setup failure.
      this.controlDevice = (ControlDevice)device;
      // device must be set before jbInit, which reads its display name and triggers the first SNMP
      // read.
      this.device = this.controlDevice.getSlaveDevice();
      jbInit();
      // pack runs after jbInit's first refresh, so the dialog size takes the filled labels into
      // account.
      pack();
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      // Another close adapter is handed to initDialog along with the 400 and 300 figures.
      EMSClientUtil.initDialog(this, 400, 300, new V3300FirmwareVersionDialog_cancelButton_actionAdapter(this));
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Both requests share one values map. The second request overwrites all five keys, so nothing
   * from the slave request carries over. Each request fails on its own: an error in the first is
   * reported and the second is still sent.
   */
  public void getVersionData(){
    HashMap values = new HashMap();
    HashMap responseTable = null;
    values.put("IP", device.getIP());
    values.put("READ_COMMUNITY", device.getReadCommunity());
    values.put("SNMP_PORT", device.getSnmpPort());
    values.put("ACTION_NAME", "FirmwareVersionAction");
    values.put("ACTION_PORT", "0");
    try {
      responseTable = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", values);
      // An SNMP_ERROR flag of TRUE is rethrown as SnmpTimeOutException to reach the catch that
      // shows the error.
      if (responseTable.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();
      String snmpResponse[] = (String[])responseTable.get("SNMP_RESPONSE");
      // A missing response, or fewer than three entries, leaves the labels as they were, so a
      // refresh can keep old values.
      if ((snmpResponse != null) && (snmpResponse.length >= 3)) {
        // Entry 0 fills hardware version, 1 data plane and 2 control plane, though the grid shows
        // control plane above data plane.
        hVersionValue.setText(snmpResponse[0]);
        dSVersionValue.setText(snmpResponse[1]);
        cSVersionValue.setText(snmpResponse[2]);
      }
    } catch (RemoteException ex1) {
      ex1.printStackTrace();
    } catch (SnmpTimeOutException snmpTimeOut) {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " +
                                                    snmpTimeOut.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    // The control device is queried with its own address, read community and port.
    values.put("IP", controlDevice.getIP());
    values.put("READ_COMMUNITY", controlDevice.getReadCommunity());
    values.put("SNMP_PORT", controlDevice.getSnmpPort());
    values.put("ACTION_NAME", "V3300FirmwareVersionAction");
    values.put("ACTION_PORT", "0");
    try {
      responseTable = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", values);
      if (responseTable.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();
      String snmpResponse[] = (String[])responseTable.get("SNMP_RESPONSE");
      if ((snmpResponse != null) && (snmpResponse.length >= 3)) {
        // Entries 0, 1 and 2 become model, software version and hardware version.
        modelValue.setText(snmpResponse[0]);
        softwareValue.setText(snmpResponse[1]);
        hardwareValue.setText(snmpResponse[2]);
      }
    } catch (RemoteException ex) {
      ex.printStackTrace();
    } catch (SnmpTimeOutException snmpTimeOut) {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " +
                                                    snmpTimeOut.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

  }

  //Component initialization
  private void jbInit() throws Exception  {
    // Titles come from display names, so device and controlDevice must be non-null here.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)), device.getDisplayName());
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)), controlDevice.getDisplayName());
    mainPanel.setLayout(borderLayout2);
    slaveInfoPanel.setBorder(titledBorder1);
    slaveInfoPanel.setDebugGraphicsOptions(0);
    slaveInfoPanel.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setHgap(0);
    // Three rows by two columns pairs each label with its value.
    gridLayout2.setRows(3);
    gridLayout2.setVgap(0);
    hVersionLabel.setText("Hardware Version :");
    cSVersionLabel.setText("ControlPlane Firmware :");
    dSVersionLabel.setPreferredSize(new Dimension(103, 35));
    dSVersionLabel.setText("DataPlane Firmware :");
    hVersionValue.setText("");
    cSVersionValue.setText("");
    dSVersionValue.setText("");
    upgradeFunctionPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    cancelButton.setText("Close");
    cancelButton.addActionListener(new V3300FirmwareVersionDialog_cancelButton_actionAdapter(this));
    refreshButton.setSelected(false);
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new V3300FirmwareVersionDialog_refreshButton_actionAdapter(this));
    functionPanel.setLayout(borderLayout4);
    V3300InfoPanel.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setRows(3);
    infoPanel.setLayout(gridLayout3);
    // Two rows with no column count stack the control device grid above the slave grid, in the
    // order they are added.
    gridLayout3.setRows(2);
    V3300InfoPanel.setBorder(titledBorder2);
    modelLabel.setText("Model :");
    softwareLabel.setText("Software Version : ");
    hardwareLabel.setText("Hardware Version : ");
    modelValue.setText("");
    softwareValue.setText("");
    hardwareValue.setText("");
    this.getContentPane().add(mainPanel);
    slaveInfoPanel.add(hVersionLabel, null);
    slaveInfoPanel.add(hVersionValue, null);
    slaveInfoPanel.add(cSVersionLabel, null);
    slaveInfoPanel.add(cSVersionValue, null);
    slaveInfoPanel.add(dSVersionLabel, null);
    slaveInfoPanel.add(dSVersionValue, null);
    upgradeFunctionPanel.add(refreshButton, null);
    upgradeFunctionPanel.add(cancelButton, null);
    mainPanel.add(infoPanel, BorderLayout.CENTER);
    infoPanel.add(V3300InfoPanel, null);
    V3300InfoPanel.add(modelLabel, null);
    V3300InfoPanel.add(modelValue, null);
    V3300InfoPanel.add(softwareLabel, null);
    V3300InfoPanel.add(softwareValue, null);
    V3300InfoPanel.add(hardwareLabel, null);
    V3300InfoPanel.add(hardwareValue, null);
    infoPanel.add(slaveInfoPanel, null);
    mainPanel.add(functionPanel,  BorderLayout.SOUTH);
    functionPanel.add(upgradeFunctionPanel,  BorderLayout.CENTER);
    // Loads the versions once during construction. Passing null is harmless because the handler
    // ignores its event.
    refreshButton_actionPerformed(null);
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    getVersionData();
  }
}
