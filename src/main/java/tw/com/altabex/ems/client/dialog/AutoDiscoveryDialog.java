/*
 * A modal dialog that scans an IPv4 range for SNMP devices and lets the user register the ones it
 * finds. ipmask2list expands the address and mask fields into a list of address strings. A
 * background loop then starts one probe thread per address, spaced 500 ms apart. Each probe sends
 * a system-group request through the action servlet and adds a grid row when the first reply value
 * has a known device description. The loop and its probes share index, ipList and isStop, and
 * Cancel or Close stop the scan through isStop. The Add button sends each selected row to
 * doAddDevice, which checks for a duplicate before it inserts the device.
 */
package tw.com.altabex.ems.client.dialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.field.JIPAddressField;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDiscoveryDialog extends JDialog {
  private ActionServlet actionServlet;
  JButton addButton;
  JButton autoDiscoveryButton;
  BorderLayout borderLayout1;
  JButton cancelButton;
  JButton closeButton;
  WindowsCloseListener closeListener = null;
  JLabel communityLabel;
  JTextField communityTextField;
  DataGrid dataGrid1;
  DataGridTableModel dataModel1;
  /**
   * Scan position in ipList. Each probe thread copies it when it starts, and the progress bar
   * value is derived from it.
   */
  int index;
  /**
   * Addresses for the current scan. It is replaced on every Auto Discovery click.
   */
  String[] ipList;
  /**
   * Set by cancel and read by the scan loop before each address. The loop resets it to false after
   * an abort so the next scan can run.
   */
  boolean isStop;
  JIPAddressField jIPAddressField1;
  JIPAddressField jIPAddressField2;
  JLabel jLabel1;
  JLabel jLabel2;
  JPanel jPanel1 = new JPanel();
  JProgressBar jProgressBar1;
  LabelStatusBarItem networkLabel;
  StatusBar statusBar;
  LabelStatusBarItem statusLabel;
  Xmltablecolumns tableColumns;
  Xmltablerows tableFilterRows;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  XYLayout xYLayout1;

  public AutoDiscoveryDialog() {
    // The parent is the main frame, and the third argument makes the dialog modal.
    super(EMSMainFrame.getInstance(), "Auto Discovery", true);
    this.borderLayout1 = new BorderLayout();

    this.jLabel1 = new JLabel();
    this.jLabel2 = new JLabel();
    this.dataGrid1 = new DataGrid();
    this.dataModel1 = this.dataGrid1.getModel();
    this.tableColumns = null;
    this.tableFilterRows = null;

    this.xYLayout1 = new XYLayout();
    this.jIPAddressField1 = new JIPAddressField();
    this.jIPAddressField2 = new JIPAddressField();
    this.autoDiscoveryButton = new JButton();
    this.networkLabel = new LabelStatusBarItem("Network");
    this.jProgressBar1 = new JProgressBar();
    this.statusLabel = new LabelStatusBarItem("Status");
    this.addButton = new JButton();
    this.communityLabel = new JLabel();
    this.communityTextField = new JTextField();
    this.actionServlet = GlobalDataManager.getInstance().getActionServlet();
    this.cancelButton = new JButton();
    this.isStop = false;
    this.closeButton = new JButton();
    this.statusBar = new StatusBar();
    try
    {
      // The listener is created before layout because initDialog needs it.
      this.closeListener = new WindowsCloseListener(this);
      jbInit();
      pack();
      // The value 2 is WindowConstants.DISPOSE_ON_CLOSE.
      setDefaultCloseOperation(2);
      EMSClientUtil.initDialog(this, 770, 540, this.closeListener);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds a String array of every column for each selected row, in column order, and passes it to
   * doAddDevice. A success message is shown for each device added, and failures are reported
   * inside doAddDevice.
   */
  void addButton_actionPerformed(ActionEvent e)
  {
    boolean hasBadValue = false;
    int[] selectedRows = this.dataGrid1.getSelectedRows();
    // Commits any cell still being edited, so values the user typed into the grid are the ones
    // read.
    this.dataGrid1.getTable().editingStopped(null);
    int columnCount = this.dataGrid1.getColumnCount();
    for (int row = 0; row < selectedRows.length; row++) {
      String[] rowData = new String[columnCount];
      for (int column = 0; column < columnCount; column++)
        rowData[column] = ((String)this.dataGrid1.getValueAt(selectedRows[row], column));
      if (doAddDevice(rowData))
      {
        JOptionPane.showMessageDialog(null, "Add device Successfully!!", "Information", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  void autoDiscoveryButton_actionPerformed(ActionEvent e)
  {
    // One blank row is kept as a placeholder until the first device is found.
    this.dataGrid1.setRowCount(1);
    this.dataGrid1.getTable().getSelectionModel().clearSelection();
    this.autoDiscoveryButton.setEnabled(false);
    this.addButton.setEnabled(false);
    String ipAddress = this.jIPAddressField1.getText();
    String subnetMask = this.jIPAddressField2.getText();
    this.ipList = ipmask2list(ipAddress, subnetMask);
    // A /24 mask gives 256 addresses, so the bar runs from 0 to 256.
    this.jProgressBar1.setMaximum(this.ipList.length);
    this.cancelButton.setEnabled(true);
    Thread discoveryThread = new Thread(new Runnable() {
      // Belongs to the outer runnable, so every probe of one scan shares it and the placeholder
      // row is cleared only once.
      boolean isFirst = true;

      public void run()
      {
        AutoDiscoveryDialog.this.index = 0;
        // Ends at the end of the list or when Cancel sets isStop.
        while ((AutoDiscoveryDialog.this.index < AutoDiscoveryDialog.this.ipList.length) && (!AutoDiscoveryDialog.this.isStop)) {
          if (!AutoDiscoveryDialog.this.ipList[AutoDiscoveryDialog.this.index].endsWith(".0"))
          {
            Thread probeThread = new Thread(new Runnable()
            {
              public void run() {
                // Copies the shared index as it stands when this thread runs.
                int i = AutoDiscoveryDialog.this.index;
                AutoDiscoveryDialog.this.statusLabel.setText(AutoDiscoveryDialog.this.ipList[i] + " Processing");
                HashMap request = new HashMap();
                HashMap response = new HashMap();
                request.put("IP", AutoDiscoveryDialog.this.ipList[i]);
                request.put("READ_COMMUNITY", AutoDiscoveryDialog.this.communityTextField.getText());
                request.put("SNMP_PORT", "161");
                request.put("ACTION_NAME", "SystemGroupAction");
                request.put("ACTION_PORT", "0");
                try
                {
                  response = AutoDiscoveryDialog.this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
                  String[] snmpResponse = (String[])response.get("SNMP_RESPONSE");
                  AutoDiscoveryDialog.this.jProgressBar1.setValue(AutoDiscoveryDialog.this.index + 1);
                  // A reported SNMP error is turned into SnmpTimeOutException. The empty catch
                  // below then ends this probe quietly, so a silent host adds no row.
                  if (response.get("SNMP_ERROR").equals("TRUE")) {
                    throw new SnmpTimeOutException();
                  }

                  // Row layout: IP, port, read community, write community, name (set to the IP),
                  // SNMP version and description. doAddDevice reads these positions.
                  Object[] data = new Object[AutoDiscoveryDialog.this.dataGrid1.getColumnCount()];
                  data[0] = AutoDiscoveryDialog.this.ipList[i];
                  data[1] = "161";
                  data[2] = AutoDiscoveryDialog.this.communityTextField.getText();
                  data[3] = "private";
                  data[4] = AutoDiscoveryDialog.this.ipList[i];
                  data[5] = "V2";
                  // Only the first reply value is looked up. A value with no description leaves
                  // data[6] null.
                  data[6] = ClientConstants.DEVICE_DESCRIPTION_HASH.get(snmpResponse[0]);
                  // only devices with a known description are listed
                  if (data[6] != null) {
                    if (isFirst) {
                      // Removes the blank placeholder row before the first real result is added.
                      AutoDiscoveryDialog.this.dataGrid1.setRowCount(0);
                      isFirst = false;
                    }

                    AutoDiscoveryDialog.this.dataModel1.addRow(data);
                  }
                } catch (RemoteException ex) {
                  ex.printStackTrace();
                } catch (SnmpTimeOutException ex) {
                }
              }
            });
            // Probes run concurrently, and the loop waits 500 ms between starts. The 255 probes of
            // a /24 keep the loop running for about 128 seconds.
            probeThread.start();
            try {
              Thread.sleep(500L);
            }
            catch (InterruptedException ex) {
            }
          }
          // Advanced for skipped addresses too, so it always matches the loop position.
          AutoDiscoveryDialog.this.index += 1;
        }
        // Probe threads are not joined, so probes still running can add rows after the final
        // status is set.
        if (AutoDiscoveryDialog.this.isStop) {
          AutoDiscoveryDialog.this.jProgressBar1.setValue(0);
          AutoDiscoveryDialog.this.statusLabel.setText("Auto Discovery Aborted");
          AutoDiscoveryDialog.this.isStop = false;
        } else {
          AutoDiscoveryDialog.this.statusLabel.setText("Auto Discovery Complete");
        }
        // Add stays disabled here. Only the row selection listener enables it again.
        AutoDiscoveryDialog.this.autoDiscoveryButton.setEnabled(true);
        AutoDiscoveryDialog.this.cancelButton.setEnabled(false);
      }
    });
    discoveryThread.start();
  }

  /**
   * Only raises the flag. Probes already started still finish.
   */
  void cancelButton_actionPerformed(ActionEvent e)
  {
    this.isStop = true;
  }

  /**
   * Stops any running scan, then closes the dialog.
   */
  void closeButton_actionPerformed(ActionEvent e)
  {
    cancelButton_actionPerformed(null);
    dispose();
  }

  /**
   * Sends NAME and IP to DeviceChkAction and refuses the device if DEVICE_COUNT is not "0".
   * Otherwise it fills in the remaining fields and sends them to DeviceInsAction. It returns true
   * only when the insert reports no ERROR, after firing a "New Device" callback. A RemoteException
   * is printed and returns false.
   */
  public boolean doAddDevice(String[] rowData)
  {
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    JTree tree = EMSMainFrame.getInstance().getMainTree();
    JPasswordField devicePasswordField = new JPasswordField();
    String loginPassword = new String(devicePasswordField.getPassword()).trim();
    HashMap response = null;
    try {
      HashMap request = new HashMap();
      request.put("NAME", rowData[4]);
      request.put("IP", rowData[0]);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceChkAction", request);
      if (!response.get("DEVICE_COUNT").equals("0")) {
        JOptionPane.showMessageDialog(null, "The device name and ip is existed!!", "New Device", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      // The check request map is reused, so NAME and IP go with the insert as well.
      request.put("EDITION", ClientConstants.EDITION);
      request.put("PORT", rowData[1]);
      request.put("READCOMMUNITY", rowData[2]);
      request.put("WRITECOMMUNITY", rowData[3]);
      request.put("SNMPVERSION", rowData[5]);
      // Maps the description in column 6 to a device type.
      String deviceType = 
        (String)ClientConstants.DEVICE_TYPE_HASH.get(rowData[6]);
      request.put("DEVICETYPE", deviceType);
      JTextField deviceUserTextField = new JTextField();
      request.put("LOGINUSER", deviceUserTextField.getText());
      request.put("LOGINPASSWORD", loginPassword);
      // A selected Network becomes the parent with its id. Any other selected entity sends its
      // type with an empty id. No tree selection sends both as empty.
      if (tree.getLeadSelectionPath() != null) {
        Entity node = ElementManager.getInstance().getSelectedEntity();
        if (node.getType().equals("Network")) {
          request.put("PARENTTYPE", node.getType());
          request.put("PARENTID", node.getId());
        } else {
          request.put("PARENTTYPE", node.getType());
          request.put("PARENTID", "");
        }
      } else {
        request.put("PARENTTYPE", "");
        request.put("PARENTID", "");
      }
      request.put("TYPE", "Device");
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceInsAction", request);
      Object error = response.get("ERROR");
      // Any non-null ERROR value shows three warnings and aborts the add.
      if (error != null) {
        JOptionPane.showMessageDialog(null, "Create Device error!!", "Warning", JOptionPane.WARNING_MESSAGE);

        JOptionPane.showMessageDialog(null, "The error is " + error, "Warning", JOptionPane.WARNING_MESSAGE);

        JOptionPane.showMessageDialog(null, "Please contact with the system admin", "Warning", JOptionPane.WARNING_MESSAGE);

        return false;
      }
      // Passes the server response to listeners registered with ElementManager.
      CallBackEvent event = new CallBackEvent(this, "New Device");
      event.setParameters(response);
      ElementManager.getInstance().fireCallBackChanged(event);
      return true;
    } catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return false;
  }

  public String[] ipmask2list(String sIPAddress, String subnetMask)
  {
    InetAddress ipAddress = null;
    InetAddress maskAddress = null;
    try {
      ipAddress = InetAddress.getByName(sIPAddress);
      maskAddress = InetAddress.getByName(subnetMask);
    } catch (UnknownHostException ex) {
      // An unresolvable address returns an empty list, so a scan ends at once with the progress
      // maximum set to 0.
      JOptionPane.showMessageDialog(null, "Invalid IP address or subnet mask!", "Error", JOptionPane.ERROR_MESSAGE);
      return new String[0];
    }
    // hashCode() of an IPv4 InetAddress is the address as an int
    int mask = maskAddress.hashCode();
    int subnet = ipAddress.hashCode() & mask;
    // Two's-complement negation of the mask gives the count of addresses covered by the host bits.
    int size = ~mask + 1;
    int a1 = subnet >> 24 & 0xFF;
    int a2 = subnet >> 16 & 0xFF;
    int a3 = subnet >> 8 & 0xFF;
    int a4 = subnet & 0xFF;
    String[] ipList = new String[size];
    for (int i = 0; i < size; i++) {
      ipList[i] = (a1 + "." + (a2 + i / 65536 % 256) + "." + (a3 + i / 256 % 256) + "." + (a4 + i % 256));
    }

    return ipList;
  }

  /**
   * Loads the grid columns and data from the two conf files, makes every column editable and
   * leaves one blank row. It then builds the layout. If no Network is selected, an error is shown
   * but the dialog still opens.
   */
  private void jbInit() throws Exception
  {
    this.dataGrid1.retrieveData("conf/system/discoverydevice_data.txt", "conf/system/discoverydevice.xml");
    for (int i = 0; i < this.dataGrid1.getColumnCount(); i++) {
      this.dataGrid1.setColumnEditable(true, i);
    }
    this.dataGrid1.setRowCount(1);
    this.dataGrid1.getTable().getSelectionModel().clearSelection();
    // Read again after the grid is loaded, because probe threads add their rows through this
    // reference.
    this.dataModel1 = this.dataGrid1.getModel();
    if ((ElementManager.getInstance().getSelectedEntity() instanceof Network))
      this.networkLabel.setText(ElementManager.getInstance().getSelectedEntity().getName());
    else
      JOptionPane.showMessageDialog(null, "Auto discovery can only apply to network! Please Select a network!", "Error", JOptionPane.ERROR_MESSAGE);


    // Enables Add only for selection events that are still adjusting, such as a mouse press or
    // drag. A selection made while the flag is false does not enable it.
    this.dataGrid1.addRowSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        DefaultListSelectionModel model = (DefaultListSelectionModel)e.getSource();
        if (model.getValueIsAdjusting())
          AutoDiscoveryDialog.this.addButton.setEnabled(true);
      }
    });
    this.statusLabel.setText("                         ");
    this.networkLabel.setPreferredSize(new Dimension(120, 25));
    this.jProgressBar1.setPreferredSize(new Dimension(160, 15));
    this.statusLabel.setPreferredSize(new Dimension(150, 25));
    this.titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Auto Discovery Setting and Function");

    this.titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "");
    getContentPane().setLayout(this.borderLayout1);
    // The value 0 is SwingConstants.CENTER.
    this.jLabel1.setHorizontalAlignment(0);
    this.jLabel1.setText("IP Address");
    this.jLabel2.setHorizontalAlignment(0);
    this.jLabel2.setText("Subnet Mask");
    this.jPanel1.setLayout(this.xYLayout1);
    this.jPanel1.setBorder(this.titledBorder1);
    this.jPanel1.setPreferredSize(new Dimension(199, 100));
    this.autoDiscoveryButton.setText("Auto Discovery");
    this.autoDiscoveryButton.addActionListener(new AutoDiscoveryDialog_autoDiscoveryButton_actionAdapter(this));

    this.addButton.setEnabled(false);
    this.addButton.setText("Add");
    this.addButton.addActionListener(new AutoDiscoveryDialog_addButton_actionAdapter(this));

    this.statusLabel.setBorder(this.titledBorder2);
    this.statusLabel.setText("");
    this.dataGrid1.setPopupVisible(false);
    // The arguments set a lowered etched border, a title justification of LEADING, a title
    // position of TOP and a plain font.
    this.dataGrid1.setBorder(new TitledBorder(new EtchedBorder(1, null, null), "Auto Discovery Result", 4, 2, new Font("sansserif.plain", 0, 11), new Color(0, 0, 0)));
    this.communityLabel.setHorizontalAlignment(0);
    this.communityLabel.setText("Community");
    // The default community is sent as the read community on every probe and stored in column 2.
    this.communityTextField.setText("public");
    this.cancelButton.setEnabled(false);
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new AutoDiscoveryDialog_cancelButton_actionAdapter(this));

    this.networkLabel.setBorder(this.titledBorder2);
    this.jProgressBar1.setBorder(this.titledBorder2);
    this.closeButton.setText("Close");
    this.closeButton.addActionListener(new AutoDiscoveryDialog_closeButton_actionAdapter(this));

    // XYConstraints take x, y, width and height in pixels inside jPanel1.
    this.jPanel1.add(this.jIPAddressField1, new XYConstraints(120, 0, 198, 21));
    this.jPanel1.add(this.communityTextField, new XYConstraints(120, 51, 198, 21));
    this.jPanel1.add(this.jIPAddressField2, new XYConstraints(120, 26, 198, 21));
    this.jPanel1.add(this.jLabel1, new XYConstraints(21, 0, 83, 24));
    this.jPanel1.add(this.communityLabel, new XYConstraints(24, 50, 77, 25));
    this.jPanel1.add(this.jLabel2, new XYConstraints(11, 26, 100, 22));
    this.jPanel1.add(this.cancelButton, new XYConstraints(367, 37, 108, 35));

    this.jPanel1.add(this.autoDiscoveryButton, new XYConstraints(367, 0, 108, 35));
    this.jPanel1.add(this.addButton, new XYConstraints(514, 0, 108, 35));
    this.jPanel1.add(this.closeButton, new XYConstraints(514, 37, 108, 35));
    this.statusBar.add(this.networkLabel, "fix");
    this.statusBar.add(this.jProgressBar1, "fix");
    this.statusBar.add(this.statusLabel, "fix");
    this.statusLabel.setAlignment(0);
    this.networkLabel.setAlignment(0);
    getContentPane().add(this.dataGrid1, "Center");
    getContentPane().add(this.statusBar, "South");
    getContentPane().add(this.jPanel1, "North");
    // By default the scan covers the local host's /24. getLocalHost can throw, which ends jbInit
    // through the constructor's catch.
    this.jIPAddressField1.setText(InetAddress.getLocalHost().getHostAddress());
    this.jIPAddressField2.setText("255.255.255.0");
  }
}
