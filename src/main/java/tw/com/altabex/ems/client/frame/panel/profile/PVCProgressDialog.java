/*
 * Runs the PVC creation on a background thread so the modal dialog stays responsive. Start walks
 * the first count entries of deviceNames and, for each, every row of table1, calling createPvc for
 * each device–row pair. createPvc reads the target VLAN and VLAN 1 over SNMP through the
 * ActionServlet, sets the PVC's bridge port in their bitmaps and sends one create request. Every
 * outcome goes through log, which posts the log line and the progress to the Swing event thread.
 * The volatile isStop flag, set by Cancel or dispose, is read before each device and each PVC.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.jidesoft.grid.ContextSensitiveTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTableEntry;
import tw.com.altabex.framework.net.snmp.V3600.table.VLANTableEntry;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Creates the PVCs of a PVC profile on each chosen DSL card, one card after the other. table1
 * holds the PVCs in the columns of the PVC dialog (port, PVC, VPI, VCI, encapsulation, channel,
 * VLAN, leave mode, priority, traffic class name), table2 the traffic classes (name, then the
 * eight levels). Each PVC's bridge port joins its VLAN and stays in the default VLAN 1. Start
 * runs, Cancel stops after the PVC in progress, Close closes.
 */
public class PVCProgressDialog extends JDialog {
  /**
   * The servlet is fetched once, when the dialog is built, and used for every SNMP request.
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  String[] deviceNames;
  /**
   * Only deviceNames[0] to deviceNames[count-1] are processed. Each of these names must be a key
   * of nameToProperty whose EntityDefaultProperty wraps a Device.
   */
  int count;
  /**
   * Used only in the final log line, for example "<type> finished.".
   */
  String type;
  ContextSensitiveTable table1;
  ContextSensitiveTable table2;
  HashMap nameToProperty;
  JProgressBar progressBar = new JProgressBar();
  JLabel messageLabel = new JLabel();
  JTextArea logArea = new JTextArea(10, 40);
  JButton startButton = new JButton();
  JButton cancelButton = new JButton();
  JButton closeButton = new JButton();
  /**
   * Written on the event thread by Cancel or dispose and read by the worker thread. It is volatile
   * so the worker sees the change.
   */
  volatile boolean isStop = false;

  public PVCProgressDialog(Frame frame, String title, String[] deviceNames, int count, String type,
                           ContextSensitiveTable table1, ContextSensitiveTable table2, HashMap nameToProperty) {
    super(frame, title, true);
    this.deviceNames = deviceNames;
    this.count = count;
    this.type = type;
    this.table1 = table1;
    this.table2 = table2;
    this.nameToProperty = nameToProperty;
    try {
      jbInit();
      pack();
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      // The close button's adapter is also handed to initDialog along with the 450×360 size.
      EMSClientUtil.initDialog(this, 450, 360, new PVCProgressDialog_closeButton_actionAdapter(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void startButton_actionPerformed(ActionEvent e) {
    final int rows = table1.getRowCount();
    // There is one progress step per device–PVC pair. For example, 3 devices and 4 rows give a
    // maximum of 12.
    progressBar.setMaximum(count * rows);
    progressBar.setValue(0);
    logArea.setText("");
    startButton.setEnabled(false);
    cancelButton.setEnabled(true);
    // The flag is reset because a previous run may have been cancelled.
    isStop = false;
    new Thread(new Runnable() {
      public void run() {
        int done = 0;
        // isStop is tested in both loop conditions, so a cancel takes effect only after the
        // running createPvc returns. The PVC in progress is never cut off.
        for (int i = 0; i < count && !isStop; i++) {
          Device device = (Device) ((EntityDefaultProperty) nameToProperty.get(deviceNames[i])).getEntity();
          for (int r = 0; r < rows && !isStop; r++) {
            String result = createPvc(device, r);
            // done is incremented for failures too, so an uncancelled run always ends at the
            // maximum.
            log(deviceNames[i] + " port " + table1.getModel().getValueAt(r, 0) + " PVC "
                + table1.getModel().getValueAt(r, 1) + " : " + (result == null ? "OK" : result), ++done);
          }
        }
        // The final line repeats done, so a cancelled run shows how many PVCs were attempted, for
        // example 5/12.
        log(isStop ? type + " cancelled." : type + " finished.", done);
        // The worker thread must not touch Swing, so the buttons are re-enabled on the event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            startButton.setEnabled(true);
            cancelButton.setEnabled(false);
          }
        });
      }
    }).start();
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    isStop = true;
  }

  void closeButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  public void dispose() {
    // Closing the window also stops a running worker after its current PVC. Without this, the
    // thread would keep sending requests for a dialog that is gone.
    isStop = true;
    super.dispose();
  }

  /**
   * done is captured as a final copy, so each queued update shows the count at the time it was
   * logged. Updates are applied in the order they were posted.
   */
  void log(final String line, final int done) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        logArea.append(line + "\n");
        progressBar.setValue(done);
        // The label shows the count against the maximum, for example "7/12".
        messageLabel.setText(done + "/" + progressBar.getMaximum());
      }
    });
  }

  /**
   * A null cell becomes "", so name comparisons and request values never carry null.
   */
  String cell(ContextSensitiveTable table, int row, int column) {
    Object value = table.getModel().getValueAt(row, column);
    return value == null ? "" : value.toString();
  }

  /**
   * The eight levels of the traffic class named name, null if table2 has no such class.
   */
  String[] getTrafficClass(String name) {
    // Classes are matched by exact name in column 0. The first matching row wins, and columns 1 to
    // 8 give the levels in order.
    for (int i = 0; i < table2.getRowCount(); i++) {
      if (cell(table2, i, 0).equals(name)) {
        String[] levels = new String[8];
        for (int j = 0; j < 8; j++) {
          levels[j] = cell(table2, i, j + 1);
        }
        return levels;
      }
    }
    // A null result makes createPvc reject the row before any SNMP request is sent.
    return null;
  }

  /**
   * The VLAN with its current member and untagged ports on the device.
   */
  VLANTableEntry getVlan(Device device, String id) throws RemoteException, SnmpTimeOutException {
    // This is a read, so only the read community is sent. ACTION_PORT carries the VLAN id to look
    // up.
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "VLANTableAction");
    request.put("ACTION_PORT", id);
    HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
    // A "TRUE" SNMP_ERROR is turned into a timeout exception, which createPvc turns into a
    // message.
    if (response.get("SNMP_ERROR").equals("TRUE")) {
      throw new SnmpTimeOutException();
    }
    String[] vlan = (String[]) response.get("SNMP_RESPONSE");
    // vlan[1] and vlan[2] are parsed into bridge-port bitmaps, so single bits can be set and
    // serialised back.
    return new VLANTableEntry(id, vlan[0], new V3600BridgePorts(vlan[1]), new V3600BridgePorts(vlan[2]));
  }

  /**
   * Creates the PVC of table1 row on the device; null when done, else the reason.
   */
  String createPvc(Device device, int row) {
    // The traffic class is checked first, so a row with an unknown class costs no SNMP traffic.
    String[] trafficClass = getTrafficClass(cell(table1, row, 9));
    if (trafficClass == null) {
      return "unknown traffic class " + cell(table1, row, 9);
    }
    PvcTableEntry entry = new PvcTableEntry();
    // Port and PVC number come from columns 0 and 1. The entry derives from them the bridge
    // interface index used for the VLAN bits.
    entry.setPortPvc(StringUtil.parseInt(cell(table1, row, 0)), StringUtil.parseInt(cell(table1, row, 1)));
    int bridgePort = Integer.parseInt(entry.getBridgeIfIndex());
    try {
      // Column 6 is passed through VLANTableEntry to get the id, which is then read live from the
      // device.
      VLANTableEntry vlan = getVlan(device, new VLANTableEntry(cell(table1, row, 6)).getId());
      // When the target is VLAN 1, the same entry is reused. This saves a second read, and both
      // sets of bits land in one bitmap.
      VLANTableEntry defaultVlan = vlan.getId().equals("1") ? vlan : getVlan(device, "1");
      // The bridge port is marked as a member and as untagged in both the target VLAN and VLAN 1.
      // For VLAN 1 itself, the same bit is simply set twice.
      vlan.getEgressPorts().setBridgePort(bridgePort, true);
      vlan.getUntagPorts().setBridgePort(bridgePort, true);
      defaultVlan.getEgressPorts().setBridgePort(bridgePort, true);
      defaultVlan.getUntagPorts().setBridgePort(bridgePort, true);
      // One write request carries the PVC parameters, both VLAN bitmaps and the traffic-class
      // levels, so the server applies them together.
      HashMap request = new HashMap();
      request.put("IP", device.getIP());
      request.put("WRITE_COMMUNITY", device.getWriteCommunity());
      request.put("SNMP_PORT", device.getSnmpPort());
      request.put("ACTION_PORT", entry.getPort());
      request.put("PVC", entry.getPvc());
      request.put("VPI", cell(table1, row, 2));
      request.put("VCI", cell(table1, row, 3));
      request.put("ENCAPS_TYPE", cell(table1, row, 4));
      request.put("CHANNEL", cell(table1, row, 5));
      request.put("VLAN", vlan.getId());
      request.put("EGRESSPORTS", vlan.getEgressPorts().getStringVariable());
      request.put("UNTAGPORTS", vlan.getUntagPorts().getStringVariable());
      request.put("DEFAULT_VLAN_EGRESSPORTS", defaultVlan.getEgressPorts().getStringVariable());
      request.put("DEFAULT_VLAN_UNTAGPORTS", defaultVlan.getUntagPorts().getStringVariable());
      request.put("LEAVEMODE", cell(table1, row, 7));
      request.put("PRIORITY", cell(table1, row, 8));
      request.put("TRAFFIC_CLASS", trafficClass);
      HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendPvcTableCreateAction", request);
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      // Any error status above zero is reported with its text. Zero, or a status that parses as
      // zero, counts as success.
      if (StringUtil.parseInt((String) response.get("SNMP_SET_ERROR_STATUS")) > 0) {
        return "create unsuccessfully, Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT");
      }
      return null;
    } catch (RemoteException ex) {
      // Each failure is turned into a message rather than thrown, so the worker loop moves on to
      // the next PVC.
      return "Can not connect to CMS Server!";
    } catch (SnmpTimeOutException ex) {
      return "Error Status : " + ex.getMessage();
    }
  }

  /**
   * Cancel starts disabled and is enabled only while a run is active. The label first shows the
   * planned totals.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(new BorderLayout());
    startButton.setText("Start");
    startButton.addActionListener(new PVCProgressDialog_startButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.setEnabled(false);
    cancelButton.addActionListener(new PVCProgressDialog_cancelButton_actionAdapter(this));
    closeButton.setText("Close");
    closeButton.addActionListener(new PVCProgressDialog_closeButton_actionAdapter(this));
    messageLabel.setText(count + " device(s), " + table1.getRowCount() + " PVC(s) each");
    logArea.setEditable(false);
    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.add(messageLabel, BorderLayout.NORTH);
    northPanel.add(progressBar, BorderLayout.CENTER);
    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    btnPanel.add(startButton, null);
    btnPanel.add(cancelButton, null);
    btnPanel.add(closeButton, null);
    this.getContentPane().add(northPanel, BorderLayout.NORTH);
    this.getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
    this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
  }
}
