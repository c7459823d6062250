/*
 * Reads and sets a device-wide DHCP option 82 status over SNMP through the action servlet. The
 * constructor builds the layout in jbInit, which ends by calling refresh, so the current value is
 * fetched while the dialog is built. refresh writes the returned text to statusLabel and selects
 * the matching radio button. Apply sends "1" for enable or "0" for disable, and reads the status
 * again only after a successful set.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class DHCPRelayAgentDialog extends JDialog {

  ActionServlet actionServlet;
  JButton applyButton;
  BorderLayout borderLayout1;
  JPanel buttomPanel;
  ButtonGroup buttonGroup1;
  JButton cancelButton;
  JPanel centerPanel;
  WindowsCloseListener closeListener = null;
  Device device;
  JRadioButton disableRadioButton;
  JRadioButton enableRadioButton;
  FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  FlowLayout flowLayout3;
  GridLayout gridLayout1;
  JLabel jLabel1;
  JPanel jPanel1;
  JPanel jPanel2;
  JPanel panel1;
  JButton refreshButton;
  JLabel statusLabel;
  TitledBorder titledBorder1;

  public DHCPRelayAgentDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal);
    actionServlet =
        GlobalDataManager.getInstance().getActionServlet();
    this.panel1 = new JPanel();
    this.borderLayout1 = new BorderLayout();
    this.device = null;
    this.centerPanel = new JPanel();
    this.buttomPanel = new JPanel();
    this.applyButton = new JButton();
    this.cancelButton = new JButton();
    this.flowLayout1 = new FlowLayout();
    this.enableRadioButton = new JRadioButton();
    this.disableRadioButton = new JRadioButton();
    this.jLabel1 = new JLabel();
    this.buttonGroup1 = new ButtonGroup();
    this.statusLabel = new JLabel();
    this.refreshButton = new JButton();
    this.gridLayout1 = new GridLayout();
    this.jPanel1 = new JPanel();
    this.jPanel2 = new JPanel();
    this.flowLayout2 = new FlowLayout();
    this.flowLayout3 = new FlowLayout();
    // device must be set before jbInit, because jbInit ends with refresh, which reads the device's
    // IP, community and SNMP port.
    this.device = device;
    try {
      // An exception from the layout or from the first refresh is only printed.
      jbInit();
      closeListener = new WindowsCloseListener(this);
      EMSClientUtil.initDialog(this, 400, 160, closeListener);
      // Closing the window disposes the dialog, as the Close button does.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Apply Action
   * @param e ActionEvent
   */
  void applyButton_actionPerformed(ActionEvent e) {
    // Uses the same action name and port "0" as refresh, but with the write community.
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY",
                device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "DHCPOP82StatusAction");
    request.put("ACTION_PORT", "0");
    if (enableRadioButton.isSelected()) {
      request.put("ACTION_VALUES", new String[] {"1"});
    }
    else {
      request.put("ACTION_VALUES", new String[] {"0"});
    }
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);
      String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
      String errorStatusText = (String) response.get(
          "SNMP_SET_ERROR_STATUS_TEXT");
      // An SNMP_ERROR of TRUE becomes SnmpTimeOutException so it reaches the error dialog below.
      // Otherwise, an error status that parses above zero means the set failed.
      if ( ( (String) response.get("SNMP_ERROR")).equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      else {
        if (StringUtil.parseInt(errorStatus) > 0) {
          JOptionPane.showMessageDialog(this,
                                          "This DHCP Opt82 Global setting unsuccessfully!\nError Status :" +
                                          errorStatusText, "Warning",
                                          JOptionPane.WARNING_MESSAGE);
        }
        else{
          JOptionPane.showMessageDialog(this,
                                        "This DHCP Opt82 Global setting successfully!",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);
          // Only a successful set reads the status again, so the label and buttons show what the
          // device now reports.
          refresh();
        }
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
  }

  /**
   * Close Action
   * @param e ActionEvent
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    // Disposes without sending anything, so an unapplied radio selection is discarded.
    dispose();
  }

  private void jbInit() throws Exception {
    titledBorder1 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "DHCP Opt82 Global Status");
    this.panel1.setLayout(borderLayout1);
    centerPanel.setBorder(titledBorder1);
    centerPanel.setLayout(gridLayout1);
    applyButton.setText("Apply");
    applyButton.addActionListener(new
                                  DHCPRelayAgentDialog_applyButton_actionAdapter(
        this));
    cancelButton.setText("Close");
    cancelButton.addActionListener(new
                                   DHCPRelayAgentDialog_cancelButton_actionAdapter(
        this));
    buttomPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    // These defaults show until refresh, at the end of jbInit, replaces them with the device's
    // value.
    enableRadioButton.setSelected(true);
    enableRadioButton.setText("enable");
    disableRadioButton.setText("disable");
    jLabel1.setText("Current Status : ");
    statusLabel.setText("enable");
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new
                                    DHCPRelayAgentDialog_refreshButton_actionAdapter(
        this));
    // Zero columns and two rows stack the status line above the radio button line.
    gridLayout1.setColumns(0);
    gridLayout1.setRows(2);
    gridLayout1.setVgap(0);
    jPanel2.setLayout(flowLayout2);
    jPanel1.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    this.getContentPane().add(panel1);
    panel1.add(centerPanel, BorderLayout.CENTER);
    panel1.add(buttomPanel, BorderLayout.SOUTH);
    buttomPanel.add(refreshButton, null);
    buttomPanel.add(applyButton, null);
    buttomPanel.add(cancelButton, null);
    centerPanel.add(jPanel2, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(statusLabel, null);
    centerPanel.add(jPanel1, null);
    jPanel1.add(enableRadioButton, null);
    jPanel1.add(disableRadioButton, null);
    // The group makes the two radio buttons mutually exclusive.
    buttonGroup1.add(this.enableRadioButton);
    buttonGroup1.add(this.disableRadioButton);
    // The status is read while the dialog is still being built, so an error dialog from it can
    // appear before this dialog is shown.
    refresh();
  }

  void refresh() {
    // Reads the status with the read community and no values.
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY",
                device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "DHCPOP82StatusAction");
    request.put("ACTION_PORT", "0");
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
      if ( ( (String) response.get("SNMP_ERROR")).equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      else {
        String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
        // A null or empty response leaves the label and buttons unchanged. Any text other than
        // exactly "enable" selects disable.
        if (snmpResponse != null && snmpResponse.length > 0) {
          statusLabel.setText(snmpResponse[0]);
          if (snmpResponse[0].equals("enable")) {
            enableRadioButton.setSelected(true);
          }
          else {
            disableRadioButton.setSelected(true);
          }
        }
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
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * refresh Action
   * @param e ActionEvent
   */
  void refreshButton_actionPerformed(ActionEvent e) {
    refresh();
  }

}
