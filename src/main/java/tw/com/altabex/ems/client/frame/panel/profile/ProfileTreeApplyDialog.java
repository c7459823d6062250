/*
 * Builds a property table over the whole network tree, starting at the element manager's root
 * entity, with a YES/NO combo editor, plus a multiple-port chooser. Apply walks the tree
 * recursively to collect YES devices, splits the comma-separated port string and reads the
 * profile's values once. After confirmation, it starts a worker thread that calls setProfile for
 * each device–port pair; each call is one SNMP set request through the ActionServlet. Progress and
 * log lines reach Swing through log. isStop, set by dispose, ends the loop after the current port.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Deploys a profile: YES/NO per DSL card of the network tree and a choice of ports; Apply writes
 * the profile's values to each chosen port of each chosen card with &lt;type&gt;DataAction, one
 * card and port after the other, and logs the result of each.
 */
public class ProfileTreeApplyDialog extends JDialog {
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * The listener is created before jbInit and passed to initDialog.
   */
  WindowsCloseListener closeListener = null;
  String type;
  PropertyTable profile;
  PropertyTable deviceTable;
  EntityDefaultProperty rootProperty;
  /**
   * In MULTIPLE mode the selected item is read as a comma-separated port string.
   */
  EMSPortChooserComboBox portComboBox = new EMSPortChooserComboBox(EMSPortChooserComboBox.MULTIPLE);
  JProgressBar progressBar = new JProgressBar();
  JTextArea logArea = new JTextArea(6, 40);
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  /**
   * Set on the event thread by dispose and read by the worker thread, so it is volatile.
   */
  volatile boolean isStop = false;

  public ProfileTreeApplyDialog(Frame frame, String title, String type, PropertyTable profile) {
    super(frame, title, true);
    this.type = type;
    this.profile = profile;
    // The JIDE default converters, editors and renderers are registered before jbInit builds the
    // property table that uses them.
    ObjectConverterManager.initDefaultConverter();
    CellEditorManager.initDefaultEditor();
    CellRendererManager.initDefaultRenderer();
    try {
      closeListener = new WindowsCloseListener(this);
      jbInit();
      pack();
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 512, 560, closeListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The network tree with a YES/NO choice on every DSL card.
   */
  PropertyTable createTable() {
    // The root property is kept in a field, so Apply can walk the same tree the user edited.
    rootProperty = ElementManager.getInstance().getRootEntity().getDetailProperty();
    rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] {"YES", "NO"}), null);
    rootProperty.setEditable(false, null);
    rootProperty.setEditable(true, SlaveDevice.class);
    ArrayList list = new ArrayList();
    list.add(rootProperty);
    PropertyTable table = new PropertyTable(new PropertyTableModel(list));
    // All rows are expanded, so every card is visible without opening nodes.
    table.expandAll();
    return table;
  }

  /**
   * The cards set to YES under property.
   */
  void getSelectedDevices(EntityDefaultProperty property, List devices) {
    // The walk is depth-first and visits a parent before its children, so devices are collected in
    // tree order. A row counts only if its value is "YES" and its entity is a Device.
    if ("YES".equals(property.getValue()) && property.getEntity() instanceof Device) {
      devices.add(property.getEntity());
    }
    List children = property.getChildren();
    for (int i = 0; i < children.size(); i++) {
      getSelectedDevices((EntityDefaultProperty) children.get(i), devices);
    }
  }

  void applyButton_actionPerformed(ActionEvent e) {
    // Stopping the table's editing commits a cell that is still being edited. Without this, a YES
    // just picked in the combo would not count.
    deviceTable.editingStopped(null);
    final List devices = new ArrayList();
    getSelectedDevices(rootProperty, devices);
    String ports = (String) portComboBox.getSelectedItem();
    // With no devices or no ports, nothing is sent and the dialog stays open.
    if (devices.isEmpty() || ports == null || ports.length() == 0) {
      JOptionPane.showMessageDialog(this, "Please select the devices and the ports!", "Warning",
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    // For example, "1,2,5" gives three ports, so with 2 devices the progress maximum is 6.
    final String[] portList = StringUtil.split(ports, ",");
    // The values are read once, before the thread starts, so every port receives the same snapshot
    // even if the table changes.
    final String[] values = PropertyTableFactory.getStringValue(profile);
    int ret = JOptionPane.showConfirmDialog(this, "\nAre you sure you want to apply this " + type + " to "
        + devices.size() + " device(s), port " + ports + "?\n\n", "Confirmation", JOptionPane.YES_NO_OPTION);
    if (ret != JOptionPane.YES_OPTION) {
      return;
    }
    progressBar.setMaximum(devices.size() * portList.length);
    progressBar.setValue(0);
    logArea.setText("");
    // Apply is disabled for the run. Close stays usable and stops the run through dispose.
    applyButton.setEnabled(false);
    isStop = false;
    new Thread(new Runnable() {
      public void run() {
        int done = 0;
        for (int i = 0; i < devices.size() && !isStop; i++) {
          Device device = (Device) devices.get(i);
          for (int j = 0; j < portList.length && !isStop; j++) {
            String result = setProfile(device, portList[j], values);
            // done counts every attempt, successful or not, so an uncancelled run ends at the
            // maximum.
            log(device.getDisplayName() + " port " + portList[j] + " : " + (result == null ? "OK" : result), ++done);
          }
        }
        log(isStop ? "Cancelled." : "Finished.", done);
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            applyButton.setEnabled(true);
          }
        });
      }
    }).start();
  }

  /**
   * Both the text and the bar are updated on the event thread, in the order the worker posted
   * them.
   */
  void log(final String line, final int done) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        logArea.append(line + "\n");
        progressBar.setValue(done);
      }
    });
  }

  /**
   * Writes the values to one port; null when the device took them, else the reason.
   */
  String setProfile(Device device, String port, String[] values) {
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    // The action name is built from type. For example, type "LineProfile" gives
    // "LineProfileDataAction".
    request.put("ACTION_NAME", type + "DataAction");
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);
    try {
      // A "TRUE" SNMP_ERROR becomes a timeout exception and then a message for the log.
      HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      // An error status above zero means the device refused the set; zero counts as success.
      if (StringUtil.parseInt((String) response.get("SNMP_SET_ERROR_STATUS")) > 0) {
        return "set unsuccessfully, Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT");
      }
      return null;
    } catch (RemoteException ex) {
      // Failures are returned as text rather than thrown, so the loop goes on with the next port.
      return "Can not connect to CMS Server!";
    } catch (SnmpTimeOutException ex) {
      return "Error Status : " + ex.getMessage();
    }
  }

  /**
   * The Close button only disposes; the dispose override takes care of stopping a running worker.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * A run still going stops after the port in progress.
   */
  public void dispose() {
    isStop = true;
    super.dispose();
  }

  void jbInit() throws Exception {
    this.getContentPane().setLayout(new BorderLayout());
    // The table is built first, because Apply relies on both deviceTable and rootProperty.
    deviceTable = createTable();
    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
                                        "Device Group Selection"));
    topPanel.add(new PropertyPane(deviceTable), BorderLayout.CENTER);
    JPanel portPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    portPanel.add(new JLabel("Port : "), null);
    portPanel.add(portComboBox, null);
    topPanel.add(portPanel, BorderLayout.SOUTH);
    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    applyButton.setText("Apply");
    applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        applyButton_actionPerformed(e);
      }
    });
    cancelButton.setText("Close");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    btnPanel.add(applyButton, null);
    btnPanel.add(cancelButton, null);
    logArea.setEditable(false);
    JPanel southPanel = new JPanel(new BorderLayout());
    southPanel.add(progressBar, BorderLayout.NORTH);
    southPanel.add(new JScrollPane(logArea), BorderLayout.CENTER);
    southPanel.add(btnPanel, BorderLayout.SOUTH);
    this.getContentPane().add(topPanel, BorderLayout.CENTER);
    this.getContentPane().add(southPanel, BorderLayout.SOUTH);
  }
}
