/*
 * Builds a Swing tab that shows the state of one port on the current device and lets the user act
 * on that port. Every device query goes through the shared action servlet. The request is a map of
 * keys such as IP, community, SNMP port, action name and port, and results come back in a response
 * map. Choosing a port or pressing Refresh runs refreshPortStatus on a worker thread, which writes
 * the reply into the two grids loaded by initGUI. Enable, Disable and DELT first ask
 * checkPortDisabled for the port's state, to decide whether the action applies. jbInit must run
 * before initGUI, because the combo box listener that starts refreshes is attached there.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.ProgressDialog;
import tw.com.altabex.ems.client.dialog.V3600.BinMapDialog;
import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.ui.DefaultStandardDialog;
import tw.com.altabex.framework.util.StringUtil;

public class PortStatusPanel
    extends JPanel implements TabbedActivePanel {
  /**
   * Shared client-to-server gateway taken from the global data manager; every remote call in this
   * panel goes through its execute method.
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * Defaults to the device stored under "CURRENT_DEVICE" in global client data; the Device-taking
   * constructor overwrites it before any request is built.
   */
  Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Holds basicDataGrid on the left and dataGrid1 on the right; jbInit sets the divider.
   */
  JSplitPane centerPanel = new JSplitPane();
  JPanel eastPanel = new JPanel();
  JButton binMapButton = new JButton();
  JButton refreshButton = new JButton();
  /**
   * Single-selection port chooser whose selected item is sent as ACTION_PORT by the single-port
   * actions and by refreshPortStatus.
   */
  protected EMSPortChooserComboBox portComboBox = new EMSPortChooserComboBox(EMSPortChooserComboBox.SINGLE);
  JLabel jLabel1 = new JLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Detail grid; refreshPortStatus writes two values into each of its rows, in columns 1 and 2.
   */
  DataGrid dataGrid1 = new DataGrid();
  TextDataProvider textDataProvider1 = new TextDataProvider();
  TextDataProvider basicTextDataProvider = new TextDataProvider();
  BorderLayout borderLayout3 = new BorderLayout();
  JButton enableButton = new JButton();
  JButton disableButton = new JButton();
  JButton DELTButton = new JButton();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Summary grid; refreshPortStatus writes one value into column 1 of each row, before dataGrid1
   * is filled.
   */
  DataGrid basicDataGrid = new DataGrid();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  /**
   * Uses the given device instead of the global one. Any exception during setup is printed and
   * swallowed, so the panel can come back only partly built.
   */
  public PortStatusPanel(Device aDevice) {
    try {
      device = aDevice;
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Keeps the device taken from global client data at field initialisation.
   */
  public PortStatusPanel() {
    try {
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Opens the DELT test only when the selected port reads as disabled. A result of -1 means the
   * server could not be reached, and 1 means the port is still enabled, so the user is told to
   * disable it first.
   */
  void DELTButton_actionPerformed(ActionEvent e) {
    int checkstatus = checkPortDisabled();
    if (checkstatus == -1) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                    toString(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (checkstatus == 1) {
      JOptionPane.showMessageDialog(this,
                                    "Please disable the port first!\n",
                                    "Warning", JOptionPane.WARNING_MESSAGE);

      return;
    }
    // A fresh hidden frame carrying the main window's icon serves as the dialog owner, so the
    // dialog shows the application icon.
    JFrame frame = new JFrame();
    frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
    // Modal, 900 by 550 dialog wrapping a DELTTestPanel for the device and the selected port
    // string.
    final DefaultStandardDialog dialog = new DefaultStandardDialog(new DELTTestPanel(device,
        (String) portComboBox.getSelectedItem()), 900, 550,
        frame, "DELT Test", true);
    dialog.setResizable(true);

    // Closing the window hides the dialog and then clicks its CLOSE button, so the dialog's own
    // close handling runs just as if the user had pressed it.
    dialog.addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent evt) {
        DefaultStandardDialog aDialog = (DefaultStandardDialog) evt.getWindow();
        aDialog.setVisible(false);
        ( (JButton) aDialog.getButtonPanel().getButtonByName("CLOSE")).
            doClick();
      }
    });
    ( (JButton) dialog.getButtonPanel().getButtonByName("OK")).setText("Start");
    ( (JButton) dialog.getButtonPanel().getButtonByName("CANCEL")).setText(
        "Stop");

    // The dialog is modal, so this call blocks until it is closed.
    dialog.setVisible(true);

  }

  /**
   * The BinMapDialog reports through isLink whether it could use the port. It is shown only in
   * that case; otherwise it is disposed without ever appearing.
   */
  void binMapButton_actionPerformed(ActionEvent e) {
    JFrame frame = new JFrame();
    frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
    BinMapDialog dialog = new BinMapDialog(frame, "Bin Map Chart", true, device,
                                           (String) portComboBox.getSelectedItem());
    if (dialog.isLink) {
      dialog.show();
    } else {
      dialog.dispose();
    }
  }

  /**
   * Port-number variant used by the bulk loops. It returns true only when the first SNMP_RESPONSE
   * element equals "0". On a RemoteException it returns false, which makes the caller treat the
   * port as enabled.
   */
  boolean checkPortDisabled(String port) {
    boolean portDisabled = false;
    HashMap request = new HashMap();
    HashMap response = null;
    String[] snmpResponse = null;
    // Read-only query, so the read community is sent; the state-changing requests below send the
    // write community instead.
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "PortLedAction");
    request.put("ACTION_PORT", port);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSimpleRequestAction",
          request);
      snmpResponse = (String[]) response.get("SNMP_RESPONSE");
      if (snmpResponse[0].equals("0")) {
        portDisabled = true;
      }
    } catch (RemoteException ex) {

    }
    return portDisabled;
  }

  /**
   * -1:connect fail,0:disable,1:enable
   * @return int
   */
  int checkPortDisabled() {
    HashMap request = new HashMap();
    HashMap response = null;
    String[] snmpResponse = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "PortLedAction");
    request.put("ACTION_PORT", portComboBox.getSelectedItem());
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSimpleRequestAction",
          request);
      snmpResponse = (String[]) response.get("SNMP_RESPONSE");
      if (!snmpResponse[0].equals("0"))
        return 1;
      else
        return 0;
    } catch (RemoteException ex) {
      return -1;
    }
  }

  /**
   * Disables ports 1 to 24 in turn on a background thread while a progress dialog with maximum 24
   * tracks them. Ports whose LED query already reads "0" are skipped but still counted, so the bar
   * always advances by one per port.
   */
  void disableAllButton_actionPerformed(ActionEvent e) {
    final ProgressDialog disableDialog = new ProgressDialog(EMSMainFrame.
        getInstance(), "Processing Disable All Ports");
    disableDialog.setMaxValue(24);
    Thread thread = new Thread(new Runnable() {
      public void run() {
        HashMap request = new HashMap();
        HashMap response = null;
        // The disable paths send "2" as the action value; the enable paths send "1".
        final String[] values = {
            "2"};
        // For a slave device, the master's display name is sent as DEVICE_NAME, while DEVICE_INDEX
        // is the slave's own index.
        if (device.isSlave()) {
          request.put("DEVICE_NAME",
                      ( (SlaveDevice) device).getMasterDevice().getDisplayName());
        } else {
          request.put("DEVICE_NAME", device.getDisplayName());
        }
        request.put("DEVICE_INDEX",
                    new StringBuffer().append("").append(device.getIndex()).
                    toString());
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "PortAdminStatusChangeAction");
        request.put("ACTION_VALUES", values);
        // One request map is reused for every port; only ACTION_PORT changes between iterations.
        for (int i = 0; i < 24; i++) {
          // The stop flag is checked once per port before any request. Stopping disposes the
          // dialog and returns without calling finish.
          if (disableDialog.getIsStop()) {
            disableDialog.dispose();
            return;
          }
          if (!checkPortDisabled(String.valueOf(i + 1))) {
            request.put("ACTION_PORT", String.valueOf(i + 1));
            try {
              response = actionServlet.execute(
                  "tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction",
                  request);
              String errorStatus = (String) response.get(
                  "SNMP_SET_ERROR_STATUS");
              String errorStatusText = (String) response.get(
                  "SNMP_SET_ERROR_STATUS_TEXT");
              // SNMP_ERROR is checked here before the error status is acted on. A timeout or a
              // RemoteException ends the loop early, and finish is still reached below.
              if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
              }
              // A positive SNMP set error status means this port failed; a warning is shown, and
              // the loop moves on to the next port.
              if (StringUtil.parseInt(errorStatus) > 0) {
                JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                                              new StringBuffer().append(
                    "This port ").
                                              append(i + 1).append(
                    " disable unsuccessfully!\n").
                                              append("Error Status :").
                                              append(errorStatusText).
                                              toString(),
                                              "Warning", JOptionPane.WARNING_MESSAGE);
              }
            } catch (RemoteException ex1) {
              break;
            } catch (SnmpTimeOutException ex) {
              JOptionPane.showMessageDialog(null,
                                            new StringBuffer().append(
                  "Fail to get Data!\nError Status : ").
                                            append(ex.getMessage()).
                                            toString(), "Error", JOptionPane.ERROR_MESSAGE);
              break;
            }

            disableDialog.setMessage(new StringBuffer().append(i + 1).append("/").
                                     append(24).toString());

            disableDialog.setValue(i + 1);
          } else {
            disableDialog.setMessage(new StringBuffer().append(i + 1).append("/").
                                     append(24).toString());
            disableDialog.setValue(i + 1);

          }
        }
        disableDialog.finish();
      }
    });
    thread.start();
    disableDialog.setVisible(true);
  }

  /**
   * Disables the selected port after confirming it is reachable and not already disabled. It then
   * sends PortAdminStatusChangeAction with value "2" and reports success, an SNMP set error or a
   * connection failure in a dialog.
   */
  void disableButton_actionPerformed(ActionEvent e) {
    int checkstatus = checkPortDisabled();
    if (checkstatus == -1) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                    toString(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (checkstatus == 0) {
      JOptionPane.showMessageDialog(this,
                                    "This port have already disabled!\n",
                                    "Warning", JOptionPane.WARNING_MESSAGE);

      return;
    }
    HashMap request = new HashMap();
    HashMap response = null;
    final String[] values = {
        "2"};
    if (device.isSlave()) {
      request.put("DEVICE_NAME",
                  ( (SlaveDevice) device).getMasterDevice().getDisplayName());
    } else {
      request.put("DEVICE_NAME", device.getDisplayName());
    }
    request.put("DEVICE_INDEX",
                new StringBuffer().append("").append(device.getIndex()).toString());
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "PortAdminStatusChangeAction");
    request.put("ACTION_PORT", portComboBox.getSelectedItem());
    request.put("ACTION_VALUES", values);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction",
          request);
      // An SNMP_ERROR flag of "TRUE" is turned into SnmpTimeOutException so it reaches the same
      // error dialog as a timeout.
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
      String errorStatusText = (String) response.get(
          "SNMP_SET_ERROR_STATUS_TEXT");
      // A status above zero is treated as failure and its text is shown; zero or below is reported
      // as success.
      if (StringUtil.parseInt(errorStatus) > 0) {
        JOptionPane.showMessageDialog(null,
                                      new StringBuffer().append(
            "This port disable unsuccessfully!\n").
                                      append("Error Status :").append(errorStatusText).
                                      toString(),
                                      "Warning", JOptionPane.WARNING_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(null, "This port disable successfully!",
                                      "Information", JOptionPane.INFORMATION_MESSAGE);
      }
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                    toString(), JOptionPane.WARNING_MESSAGE);
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(this,
                                    new StringBuffer().append("Fail to get Data!\nError Status : ").append(ex.
          getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Enables ports 1 to 24 in turn on a background thread, sending "1" only to ports whose LED
   * query reads "0". Unlike the disable loop, it does not check SNMP_ERROR, and a RemoteException
   * is swallowed so the loop goes on to the next port.
   */
  void enableAllButton_actionPerformed(ActionEvent e) {
    final ProgressDialog enableDialog = new ProgressDialog(EMSMainFrame.
        getInstance(), "Processing Enable All Ports");
    enableDialog.setMaxValue(24);
    Thread thread = new Thread(new Runnable() {
      public void run() {
        HashMap request = new HashMap();
        HashMap response = null;
        final String[] values = {
            "1"};
        if (device.isSlave()) {
          request.put("DEVICE_NAME",
                      ( (SlaveDevice) device).getMasterDevice().getDisplayName());
        } else {
          request.put("DEVICE_NAME", device.getDisplayName());
        }
        request.put("DEVICE_INDEX",
                    new StringBuffer().append("").append(device.getIndex()).
                    toString());
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "PortAdminStatusChangeAction");
        request.put("ACTION_VALUES", values);
        for (int i = 0; i < 24; i++) {
          // Checked once per port; stopping disposes the dialog without calling finish.
          if (enableDialog.getIsStop()) {
            enableDialog.dispose();
            return;
          }
          // Only ports reported as disabled get a request; the rest just advance the progress
          // count.
          if (checkPortDisabled(String.valueOf(i + 1))) {
            request.put("ACTION_PORT", String.valueOf(i + 1));
            try {
              response = actionServlet.execute(
                  "tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction",
                  request);
              String errorStatus = (String) response.get(
                  "SNMP_SET_ERROR_STATUS");
              String errorStatusText = (String) response.get(
                  "SNMP_SET_ERROR_STATUS_TEXT");
              if (StringUtil.parseInt(errorStatus) > 0) {
                JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                                              new StringBuffer().append(
                    "This port ").
                                              append(i + 1).append(
                    " enable unsuccessfully!\n").
                                              append("Error Status :").
                                              append(errorStatusText).
                                              toString(),
                                              "Warning", JOptionPane.WARNING_MESSAGE);
              }
            } catch (RemoteException ex1) {}
            enableDialog.setMessage(new StringBuffer().append(i + 1).append("/").
                                    append(24).toString());
            enableDialog.setValue(i + 1);
          } else {
            enableDialog.setMessage(new StringBuffer().append(i + 1).append("/").
                                    append(24).toString());
            enableDialog.setValue(i + 1);
          }
        }
        enableDialog.finish();
      }
    });
    thread.start();
    enableDialog.setVisible(true);
  }

  /**
   * Mirror of disableButton_actionPerformed. It refuses when the server is unreachable or the port
   * already reads as enabled, then sends value "1" for the selected port.
   */
  void enableButton_actionPerformed(ActionEvent e) {
    int checkstatus = checkPortDisabled();
    if (checkstatus == -1) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                    toString(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (checkstatus == 1) {
      JOptionPane.showMessageDialog(this,
                                    "This port have already enabled!\n",
                                    "Warning", JOptionPane.WARNING_MESSAGE);

      return;
    }
    HashMap request = new HashMap();
    HashMap response = null;
    final String[] values = {
        "1"};
    if (device.isSlave()) {
      request.put("DEVICE_NAME",
                  ( (SlaveDevice) device).getMasterDevice().getDisplayName());
    } else {
      request.put("DEVICE_NAME", device.getDisplayName());
    }
    request.put("DEVICE_INDEX",
                new StringBuffer().append("").append(device.getIndex()).toString());
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "PortAdminStatusChangeAction");
    request.put("ACTION_PORT", portComboBox.getSelectedItem());
    request.put("ACTION_VALUES", values);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction",
          request);
      // SNMP_ERROR is checked before the set status is read, so an SNMP-level failure shows the
      // error dialog rather than a success message.
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
      String errorStatusText = (String) response.get(
          "SNMP_SET_ERROR_STATUS_TEXT");
      if (StringUtil.parseInt(errorStatus) > 0) {
        JOptionPane.showMessageDialog(null,
                                      new StringBuffer().append(
            "This port enable unsuccessfully!\n").
                                      append("Error Status :").append(errorStatusText).
                                      toString(),
                                      "Warning", JOptionPane.WARNING_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(null, "This port enable successfully!",
                                      "Information", JOptionPane.INFORMATION_MESSAGE);
      }
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                    toString(), JOptionPane.WARNING_MESSAGE);
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(this,
                                    new StringBuffer().append("Fail to get Data!\nError Status : ").append(ex.
          getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The grids must be loaded before setSelectedItem("1"), because the refresh it starts writes
   * into existing rows by index; with no rows loaded, nothing would be filled. Each grid is built
   * from a data file paired with an XML definition.
   */
  void initGUI() {
    dataGrid1.retrieveData("conf/V3600/PortStatus_Data.txt",
                           "conf/V3600/PortStatus.xml");
    basicDataGrid.retrieveData("conf/V3600/PortBasicStatus_Data.txt",
                               "conf/V3600/PortBasicStatus.xml");
    setSelectedItem("1");
    // The refresh fills rows purely by position, so the row order from the data files must match
    // the order of values in the SNMP reply.
    dataGrid1.setSortColumnOnClick(false);
    basicDataGrid.setSortColumnOnClick(false);
  }

  /**
   * Always false.
   */
  public boolean isRefresh() {
    return false;
  }

  /**
   * Builds the layout. The east column holds the port label, chooser and five buttons. The split
   * pane puts basicDataGrid on the left and dataGrid1 on the right.
   */
  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    this.setLayout(borderLayout1);
    // This listener is what turns a port selection into refreshPortStatus; without it, choosing a
    // port would not update the grids.
    portComboBox.addItemListener(new
                                 PortStatusPanel_portComboBox_itemAdapter(this));
    binMapButton.setText("Bin Map");
    binMapButton.addActionListener(new PortStatusPanel_binMapButton_actionAdapter(this));
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new
                                    PortStatusPanel_refreshButton_actionAdapter(this));
    jLabel1.setText("Port Number :");
    eastPanel.setLayout(verticalFlowLayout1);
    eastPanel.setBorder(titledBorder1);
    eastPanel.setMinimumSize(new Dimension(60, 213));
    eastPanel.setPreferredSize(new Dimension(100, 216));
    centerPanel.setBorder(titledBorder2);
    jPanel.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout4);
    dataGrid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
        null, null), "Info2", 4, 2,
                                         new Font("sansserif.plain", 0, 11),
                                         new Color(0, 0, 0)));
    dataGrid1.setSearchPanelVisible(false);
    jPanel2.setMinimumSize(new Dimension(185, 300));
    jPanel2.setPreferredSize(new Dimension(185, 203));
    enableButton.setText("Enable");
    enableButton.addActionListener(new PortStatusPanel_enableButton_actionAdapter(this));
    disableButton.setText("Disable");
    disableButton.addActionListener(new PortStatusPanel_disableButton_actionAdapter(this));
    DELTButton.setText("DELT");
    DELTButton.addActionListener(new PortStatusPanel_DELTButton_actionAdapter(this));
    basicDataGrid.setSearchPanelVisible(false);
    basicDataGrid.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
        null, null), "Info1", 4, 2,
                                             new Font("sansserif.plain", 0, 11),
                                             new Color(0, 0, 0)));
    this.add(centerPanel, BorderLayout.CENTER);
    this.add(eastPanel, BorderLayout.EAST);
    eastPanel.add(jLabel1, null);
    eastPanel.add(portComboBox, null);
    eastPanel.add(refreshButton, null);
    eastPanel.add(binMapButton, null);
    eastPanel.add(DELTButton, null);
    eastPanel.add(enableButton, null);
    eastPanel.add(disableButton, null);

    // A 1-pixel divider set at 190 pixels matches the left panel's preferred width of 185.
    centerPanel.setDividerSize(1);
    centerPanel.setDividerLocation(190);
    centerPanel.setRightComponent(jPanel);
    centerPanel.setLeftComponent(jPanel2);

    jPanel2.add(basicDataGrid, BorderLayout.CENTER);
    jPanel.add(dataGrid1, BorderLayout.CENTER);
    // Hands the five action buttons to the security manager under this panel's name, after they
    // are built and added.
    EMSSecurityManager.getInstance().functionSecurityCheck("PortStatusPanel",
        new AbstractButton[] {
        enableButton, disableButton, binMapButton, refreshButton, DELTButton},
        "");
  }

  /**
   * Refreshes only on SELECTED events, so the DESELECTED event that comes with each change does
   * not start a second request.
   */
  void portComboBox_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      refreshPortStatus();
    }
  }

  /**
   * If no port is selected, port 1 is selected first, so the request always carries a port. That
   * selection can itself fire the item listener, so a refresh may run twice.
   */
  public void refresh() {
    if (portComboBox.getSelectedItem() == null) {
      portComboBox.setSelectedEMSPortChooser(new int[] {1});
    }
    refreshPortStatus();
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    refreshPortStatus();
  }

  /**
   * Runs on a new thread so the remote call does not block the caller. Refresh and Bin Map are
   * disabled while it runs and re-enabled after the reply or after either caught error.
   */
  void refreshPortStatus() {
    new Thread(new Runnable() {
      public void run() {
        refreshButton.setEnabled(false);
        binMapButton.setEnabled(false);
        // A single cursor walks SNMP_RESPONSE across both grids. For example, 3 summary rows and 4
        // detail rows use elements 0 to 2, then 3 to 10, so the reply must hold at least
        // rows(basic) + 2 × rows(detail) values.
        int i = 0;
        HashMap request = new HashMap();
        HashMap response = null;
        String[] snmpResponse = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "PortStatusAction");
        // The port is read from the combo box when the thread runs, not when the refresh was
        // requested.
        request.put("ACTION_PORT", portComboBox.getSelectedItem());
        try {
          response = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
              request);
          // An SNMP_ERROR flag of "TRUE" is raised as SnmpTimeOutException before any cell is
          // touched, so on failure the grids keep their previous values.
          if (response.get("SNMP_ERROR").equals("TRUE")) {
            throw new SnmpTimeOutException();
          }
          snmpResponse = (String[]) response.get("SNMP_RESPONSE");

          DataGridTableModel basicModel = (DataGridTableModel) basicDataGrid.
              getModel();
          for (int j = 0; j < basicModel.getRowCount(); j++) {
            // Summary values go into column 1, one per row, in response order.
            basicModel.setValueAt(snmpResponse[i++], j, 1);
          }

          DataGridTableModel model = (DataGridTableModel) dataGrid1.getModel();
          for (int j = 0; j < model.getRowCount(); j++) {
            // Each detail row takes two consecutive values, for columns 1 and 2.
            model.setValueAt(snmpResponse[i++], j, 1);
            model.setValueAt(snmpResponse[i++], j, 2);
          }

        } catch (RemoteException ex) {
          JOptionPane.showMessageDialog(centerPanel,
                                        "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                        new StringBuffer().append("CMS Client ").append(ClientConstants.VERSION).
                                        toString(), JOptionPane.WARNING_MESSAGE);
        } catch (SnmpTimeOutException ex) {
          JOptionPane.showMessageDialog(null,
                                        new StringBuffer().append("Fail to get Data!\nError Status : ").append(ex.
              getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        refreshButton.setEnabled(true);
        binMapButton.setEnabled(true);

      }
    }).start();
  }

  /**
   * If the port is already selected, the combo box would not report a change, so the refresh is
   * called directly. Otherwise, changing the selection fires itemStateChanged, which starts the
   * refresh.
   */
  public void setSelectedItem(String portNumber) {
    if (portNumber.equals(portComboBox.getSelectedItem())) {
      refreshPortStatus();
    } else {
      portComboBox.setSelectedItem(portNumber);
    }
  }
}
