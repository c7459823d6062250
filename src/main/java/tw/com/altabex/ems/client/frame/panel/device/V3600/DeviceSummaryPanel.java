/*
 * Shows a per-port status table for a device and refreshes it from SNMP replies fetched through
 * the action servlet. Start launches a worker thread that calls updateSummary either once or on a
 * polling interval. Stop interrupts that thread and raises a shared flag, which both the port loop
 * and the polling loop test. Each row update is posted to the event thread with invokeLater. Both
 * constructors build the components in jbInit and only then load the grid's layout and first data
 * in initGUI.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.table.JFlexGrid;

public class DeviceSummaryPanel extends JPanel {
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * Taken from the global client data when the panel is built; the one-argument constructor then
   * replaces it with the given device.
   */
  Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel topPanel;
  JButton startButton = new JButton();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JButton stopButton = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  DataGrid dataGrid1;
  JCheckBox jCheckBox1 = new JCheckBox();
  TextDataProvider textDataProvider1;
  TitledBorder titledBorder1;
  /**
   * Holds the most recently started worker, or null before the first Start; Start and Stop use it
   * to tell whether a worker is still alive.
   */
  Thread summaryRead = null;
  /**
   * Set by Stop and cleared by Start; the worker thread reads it to end the port loop and the
   * polling loop.
   */
  boolean summaryReadStop = false;
  JLabel statusLabel;

  {
    topPanel = new JPanel();
    dataGrid1 = new DataGrid();
    statusLabel = new JLabel();
    textDataProvider1 = new TextDataProvider();
  }

  public DeviceSummaryPanel() {
    try {
      jbInit();

      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Contructor.
   *
   * @param device
   */
  public DeviceSummaryPanel(Device device) {
    try {
      this.device = device;
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void initGUI() {
    // Initial Dataviewer
    JFlexGrid.setLicenseKey(dataGrid1, textDataProvider1);
    JFlexGrid.setDefaultProperties(dataGrid1);
    // Fills the grid from the port summary data and layout files through the text data provider;
    // updateSummary later writes rows 0 to 23 and columns 0 to 8 of this grid's model by index.
    JFlexGrid.retrieveData(dataGrid1, textDataProvider1,
                           "conf/V3600/PortSummary_Data.txt",
                           "conf/V3600/PortSummary.xml");
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    topPanel.setLayout(flowLayout1);
    jCheckBox1.setText("Poll every : ");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    stopButton.setText("Stop");
    stopButton.addActionListener(new
                                 DeviceSummaryPanel_stopButton_actionAdapter(this));
    stopButton.setPreferredSize(new Dimension(75, 25));
    // Default polling interval in seconds; the worker reads it once, when it starts.
    jTextField1.setText("30");
    jTextField1.setToolTipText("");
    jTextField1.setPreferredSize(new Dimension(75, 23));
    jLabel1.setText("  seconds");
    jLabel1.setPreferredSize(new Dimension(75, 25));
    jLabel1.setOpaque(false);
    startButton.setText("Start");
    startButton.addActionListener(new
                                  DeviceSummaryPanel_startButton_actionAdapter(this));
    startButton.setPreferredSize(new Dimension(75, 25));

    this.setLayout(borderLayout1);
    dataGrid1.setSearchPanelVisible(false);
    statusLabel.setBorder(null);
    statusLabel.setText("No retrive data now!!");
    topPanel.setBorder(titledBorder1);
    topPanel.add(startButton, null);
    topPanel.add(stopButton, null);
    topPanel.add(jCheckBox1, null);
    topPanel.add(jTextField1, null);
    topPanel.add(jLabel1, null);
    this.add(dataGrid1, BorderLayout.CENTER);
    this.add(statusLabel, BorderLayout.SOUTH);
    this.add(topPanel, BorderLayout.NORTH);

    // For Role Security
    EMSSecurityManager.getInstance().functionSecurityCheck("DeviceSummaryPanel",
        new AbstractButton[] {startButton, stopButton},
        "");
  }

  void startButton_actionPerformed(ActionEvent e) {
    // Only one worker runs at a time: a click while a worker is alive does nothing.
    if (summaryRead == null || !summaryRead.isAlive()) {
      summaryRead = new DeviceSummaryPanel_SummaryThread(this);
      // The flag is cleared before start so the new worker does not see the stop from an earlier
      // run.
      summaryReadStop = false;
      statusLabel.setText("Start to retrive port status");
      summaryRead.start();
    }
  }

  void stopButton_actionPerformed(ActionEvent e) {
    // Interrupting wakes a worker sleeping between polls, and the flag is also needed because
    // updateSummary's port loop tests only the flag; with no live worker nothing changes.
    if (summaryRead != null && summaryRead.isAlive()) {
      summaryRead.interrupt();
      summaryReadStop = true;
      statusLabel.setText("Stop to retrive port status");
    }
  }

  public void stopSummary() {
    // The null event is never read by the stop handler.
    stopButton_actionPerformed(null);
  }

  void updateSummary() {
    HashMap request = new HashMap();
    HashMap response = null;
    // Ports 1 to 24 are queried one at a time; for example, port 5 sends ACTION_PORT "5" and fills
    // table row 4. A raised stop flag ends the loop before the next port.
    for (int i = 1; i <= 24 && !summaryReadStop; i++) {
      request.put("IP", device.getIP());
      request.put("READ_COMMUNITY",
                  device.getReadCommunity());
      request.put("SNMP_PORT", device.getSnmpPort());
      request.put("ACTION_NAME", "PortSummaryAction");
      request.put("ACTION_PORT", "" + i);
      try {
        // If this call throws RemoteException, the trace is printed and the loop moves on to the
        // next port, leaving that row unchanged.
        response = actionServlet.execute(
            "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
        final String[] snmpResponse = (String[]) response.get(
            "SNMP_RESPONSE");
        // These final copies let the posted Runnables use this iteration's port, reply and model.
        final int port = i;
        final DefaultJFCTableModel model = (DefaultJFCTableModel) dataGrid1.getModel();
        // The label and the rows are changed on the event thread, in the order they are posted.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            statusLabel.setText("Retrive port#" + port + " status");
            // Blanks all nine columns of this port's row before the new values arrive.
            for (int j = 0; j < 9; j++) {
              model.setValueAt("", port - 1, j);
            }
          }
        });
        try {
          // Pauses 200 ms between the blanking post and the filling post; an interrupt during this
          // pause is caught and the loop goes on.
          Thread.sleep(200);
        }
        catch (InterruptedException ex) {
        }
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            // Column 0 always gets element 0 of the reply. When it equals "data", columns 1 to 8
            // take elements 1 to 8, so that reply must hold at least nine entries; otherwise those
            // columns show dashes.
            model.setValueAt(snmpResponse[0], port - 1, 0);
            if (snmpResponse[0].equals("data")) {
              for (int j = 1; j < 9; j++) {
                model.setValueAt(snmpResponse[j], port - 1, j);
              }
            }
            else {
              for (int j = 1; j < 9; j++) {
                model.setValueAt("-----", port - 1, j);
              }
            }
          }
        });
      }
      catch (RemoteException ex) {
        ex.printStackTrace();
      }
    }
    // Posted after the loop, whether all 24 ports were read or a stop ended it early.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        statusLabel.setText("Finish to retrive port status");
      }
    });
  }

}
