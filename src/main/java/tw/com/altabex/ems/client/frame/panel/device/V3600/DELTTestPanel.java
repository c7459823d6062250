/*
 * Runs a DELT test on one device port through remote SNMP actions and shows the results. okAction
 * sets the port admin status, sends the DELT start value through setDELTAction, and then starts a
 * background thread that polls refreshStatus into two property tables. Once the port reports
 * "delt", the thread calls getChartData. getChartData builds three line charts (HLOG, QLN, BinSNR)
 * in tabs, each with an ATUC and an ATUR series. cancelAction and closeAction stop the polling and
 * send the stop value. The isStarted flag is shared by okAction, cancelAction and setDELTAction,
 * and it decides whether setDELTAction reports its result in a dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.XYDataset;
import org.jfree.data.XYSeries;
import org.jfree.data.XYSeriesCollection;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.ui.ContentPanel;
import tw.com.altabex.framework.util.StringUtil;

public class DELTTestPanel extends JPanel implements ContentPanel {

  ActionServlet actionServlet;
  JPanel binSNRPanel;
  BorderLayout borderLayout1;
  BorderLayout borderLayout2;
  BorderLayout borderLayout3;
  BorderLayout borderLayout4;
  BorderLayout borderLayout5;
  JPanel centerPanel;
  Device device;
  PropertyTableFactory factory;
  JPanel hLOGPanel;
  /**
   * Set true by okAction before the DELT start request. It is cleared by cancelAction, or by a
   * RemoteException in setDELTAction. setDELTAction shows its success or warning dialog only while
   * this is true, and okAction starts polling only if it is still true after that request.
   */
  boolean isStarted;
  JSplitPane jSplitPane1;
  JSplitPane jSplitPane2;
  JTabbedPane jTabbedPane1;
  String port;
  JPanel portStatusPanel;
  /**
   * Null until iniGUI assigns it from the factory; refreshStatus then fills it on each poll.
   */
  PropertyTable portStatusTable = null;
  JPanel qLNPanel;
  /**
   * Volatile so that the running loop sees the null written by stopUpdateStatus or the replacement
   * written by startUpdateStatus.
   */
  volatile Thread statusThread;
  /**
   * Set by stopUpdateStatus to end the poll loop, and cleared by startUpdateStatus just before a
   * new thread starts.
   */
  boolean statusThreadStop;
  JPanel streamStatusPanel;
  PropertyTable streamStatusTable = null;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  JPanel topPanel;

  public DELTTestPanel(Device device, String port) {
    statusThread = null;
    statusThreadStop = false;
    this.actionServlet = GlobalDataManager.getInstance().
        getActionServlet();
    this.device = (Device) GlobalDataManager.getInstance().getClientData(
        "CURRENT_DEVICE");
    this.port = null;
    this.factory = PropertyTableFactory.getInstance();
    this.borderLayout1 = new BorderLayout();
    this.topPanel = new JPanel();
    this.centerPanel = new JPanel();
    this.hLOGPanel = new JPanel();
    this.qLNPanel = new JPanel();
    this.borderLayout2 = new BorderLayout();
    this.jSplitPane1 = new JSplitPane();
    this.jSplitPane2 = new JSplitPane();
    this.portStatusPanel = new JPanel();
    this.streamStatusPanel = new JPanel();
    this.borderLayout3 = new BorderLayout();
    this.borderLayout4 = new BorderLayout();
    this.jTabbedPane1 = new JTabbedPane();
    this.borderLayout5 = new BorderLayout();
    this.binSNRPanel = new JPanel();
    this.isStarted = false;
    try {
      // The device and port arguments replace the CURRENT_DEVICE lookup and the null port assigned
      // above. jbInit must run before iniGUI, because iniGUI adds the tables into panels whose
      // BorderLayouts jbInit sets. Any exception here is only printed.
      this.device = device;
      this.port = port;
      jbInit();
      iniGUI();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Cancel DELT Test
   * @param e ActionEvent
   */
  public void cancelAction(ActionEvent e) {
    // Polling stops first, so the thread no longer refreshes the tables while the test is torn
    // down. A result of 0 means an SNMP error or a RemoteException, while both 1 and 2 proceed.
    // isStarted is cleared before the stop value is sent, so setDELTAction shows no success or
    // warning dialog for the cancel.
    stopUpdateStatus();
    if (setAdminStatusAction(new String[] {"2"}) != 0) {
      isStarted = false;
      setDELTAction(new String[] {"0"} );
    }
    else {
      JOptionPane.showMessageDialog(null,
                                    "Fail to change port status!\nPlease try again!\n",
                                    "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void closeAction(ActionEvent e) {
    // Closing the panel cancels the test and stops polling.
    cancelAction(e);
  }

  /**
   * Create Chart
   * @param dataset XYDataset
   * @return JFreeChart
   */
  private JFreeChart createChart(XYDataset dataset) {
    // The title and both axis labels are empty. The flags turn the legend and tooltips on and URLs
    // off, so the legend is what tells the ATUC and ATUR series apart.
    JFreeChart chart = ChartFactory.createXYLineChart(
        "", "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
    return chart;

  }

  /**
   * Create Series
   * @param title String
   * @param response String
   * @param type int
   * @return XYSeries
   */
  private XYSeries createSeries(String title, String response, int type) {
    // The response is a colon-separated list of hexadecimal values, each parsed base 16, and all
    // arithmetic uses integer division that truncates toward zero. A type other than 0, 1 or 2
    // yields an empty series. A value that is not hex throws NumberFormatException out of this
    // method.
    String[] seriesData = StringUtil.split(response, ":");
    XYSeries series = new XYSeries(title);
    for (int i = 0; i < seriesData.length; i++) {
      switch (type) {
        case 0: //HLOG
          // HLOG takes two entries per point, high byte then low byte. seriesData[i++] reads the
          // first and moves i to the second, and the loop's own i++ then moves to the next pair,
          // so x is the pair number i/2. For example, "01","2C" at i=0 gives 1*256+44=300, then
          // 300/10=30, so y=6-30=-24 at x=0. The entry count must be even.
          series.add(i/2, 6 - (Integer.parseInt(seriesData[i++], 16) *
                               256 + Integer.parseInt(seriesData[i], 16)) /
                     10);
          break;
        case 1: //QLN
          // QLN takes one entry per bin: "1E" is 30, 30/2=15, so y=-23-15=-38 at x=i.
          series.add(i, -23 -
                     Integer.parseInt(seriesData[i], 16) / 2);
          break;
        case 2: //BinSNR
          // BinSNR: "64" is 100, 100/10=10, so y=6-10=-4 at x=i.
          series.add(i, 6 - Integer.parseInt(seriesData[i], 16) / 10);
          break;

      }

    }
    return series;
  }

  /**
   * Get Chart Data
   */
  public void getChartData() {
    // Called by the polling thread once the port reports "delt". The response must hold six
    // strings in the order ATUC HLOG, QLN, BinSNR, then ATUR HLOG, QLN, BinSNR. Each chart pairs
    // the ATUC and ATUR series of one kind. An SNMP_ERROR of TRUE is turned into
    // SnmpTimeOutException so that it reaches the error dialog below.
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "DELTChartDataAction");
    request.put("ACTION_PORT", port);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendHexRequestAction",
          request);
      if (((String) response.get("SNMP_ERROR")).equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      else {
        String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
        XYSeriesCollection dataset1 = new XYSeriesCollection();
        XYSeriesCollection dataset2 = new XYSeriesCollection();
        XYSeriesCollection dataset3 = new XYSeriesCollection();
        dataset1.addSeries(createSeries("ATUC HLOG", snmpResponse[0], 0));
        dataset2.addSeries(createSeries("ATUC QLN", snmpResponse[1], 1));
        dataset3.addSeries(createSeries("ATUC BinSNR", snmpResponse[2], 2));
        dataset1.addSeries(createSeries("ATUR HLOG", snmpResponse[3], 0));
        dataset2.addSeries(createSeries("ATUR QLN", snmpResponse[4], 1));
        dataset3.addSeries(createSeries("ATUR BinSNR", snmpResponse[5], 2));
        ChartPanel chartPanel1 = new ChartPanel(createChart(dataset1));
        ChartPanel chartPanel2 = new ChartPanel(createChart(dataset2));
        ChartPanel chartPanel3 = new ChartPanel(createChart(dataset3));

        chartPanel1.setPreferredSize(new Dimension(800, 300));
        chartPanel2.setPreferredSize(new Dimension(800, 300));
        chartPanel3.setPreferredSize(new Dimension(800, 300));
        // Each call replaces the earlier chart in each tab panel.
        hLOGPanel.removeAll();
        qLNPanel.removeAll();
        binSNRPanel.removeAll();
        hLOGPanel.add(chartPanel1, BorderLayout.CENTER);
        qLNPanel.add(chartPanel2, BorderLayout.CENTER);
        binSNRPanel.add(chartPanel3, BorderLayout.CENTER);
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
   * Initialize GUI Components
   */
  private void iniGUI() {
    // Table layouts come from the factory by name, and refreshStatus later fills them in row
    // order. Each table sits in a scroll pane in the CENTER of its bordered panel.
    this.portStatusTable = factory.getPropertyTable("DELTPortStatus");
    this.streamStatusTable = factory.getPropertyTable("DELTStreamStatus");
    portStatusPanel.add(new JScrollPane(portStatusTable),
                        BorderLayout.CENTER);
    streamStatusPanel.add(new JScrollPane(streamStatusTable), BorderLayout.CENTER);
  }

  private void jbInit() throws Exception {
    // A vertical split holds the status area on top and the result area below. The status area is
    // a second split, with port status on the left and CO/CPE stream details on the right. The
    // result area has the HLOG, QLN and BinSNR tabs, whose panels getChartData fills.
    titledBorder1 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Port Status");
    titledBorder2 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "DELT Test Result");
    titledBorder3 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "CO/CPE Detail Infomation");
    this.setLayout(borderLayout1);
    topPanel.setBorder(null);
    topPanel.setPreferredSize(new Dimension(12, 27));
    topPanel.setLayout(borderLayout2);
    centerPanel.setBorder(titledBorder2);
    centerPanel.setLayout(this.borderLayout5);
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setDividerSize(5);
    portStatusPanel.setBorder(titledBorder1);
    portStatusPanel.setDebugGraphicsOptions(0);
    portStatusPanel.setLayout(borderLayout3);
    streamStatusPanel.setBorder(titledBorder3);
    streamStatusPanel.setLayout(borderLayout4);
    // A divider size of 0 leaves no visible bar between the two status tables.
    jSplitPane2.setDividerSize(0);
    centerPanel.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(hLOGPanel, "HLOG");
    jTabbedPane1.add(qLNPanel, "QLN");
    jTabbedPane1.add(binSNRPanel, "BinSNR");
    this.add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.add(topPanel, JSplitPane.TOP);
    jSplitPane1.add(centerPanel, JSplitPane.BOTTOM);
    topPanel.add(jSplitPane2, BorderLayout.CENTER);
    jSplitPane2.add(portStatusPanel, JSplitPane.LEFT);
    jSplitPane2.add(streamStatusPanel, JSplitPane.RIGHT);
    // Divider positions are in pixels: the status area is 175 high, and the port status table is
    // 200 wide. They are set after the children are added.
    jSplitPane1.setDividerLocation(175);
    jSplitPane2.setDividerLocation(200);
  }

  /**
   * Start DELT Test
   * @param e ActionEvent
   */
  public void okAction(ActionEvent e) {
    // Three steps run in order: set admin status "2", send the DELT start value "1", then set
    // admin status "1". The first step only needs a non-zero result, so anything but an SNMP error
    // or RemoteException passes. The last step must return 2, meaning an error status of 0 or
    // below.
    if (setAdminStatusAction(new String[] {"2"}) != 0) {
      isStarted = true;
      setDELTAction(new String[] {"1"});
      if (setAdminStatusAction(new String[] {"1"}) != 2) {
        JOptionPane.showMessageDialog(null,
                                    "Fail to change port status!\nPlease try again!\n",
                                    "Error", JOptionPane.ERROR_MESSAGE);
      }
      else if (isStarted) {
        startUpdateStatus();
      }
    }
    else {
      JOptionPane.showMessageDialog(null,
                                    "Fail to change port status!\nPlease try again!\n",
                                    "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Get Status
   * @return boolean
   */
  public boolean refreshStatus() {
    // Unlike the other requests, this one does not check SNMP_ERROR. The response must hold at
    // least eleven strings. Index 0 is the port status; stream row i takes indices 2i+1 and 2i+2
    // (row 4 takes 9 and 10) after an empty first column.
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "DeltTestStatusAction");
    request.put("ACTION_PORT", port);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
          request);
      String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
      String[] portStatus = new String[] {
          snmpResponse[0]};
      String[][] streamStatus = new String[5][];
      for (int i = 0; i < streamStatus.length; i++) {
        streamStatus[i] = new String[3];
        streamStatus[i][0] = "";
        streamStatus[i][1] = snmpResponse[2 * i + 1];
        streamStatus[i][2] = snmpResponse[2 * i + 2];
      }
      PropertyTableFactory.setProperty(portStatusTable, portStatus);
      PropertyTableFactory.setProperty(streamStatusTable, streamStatus);
      ( (PropertyTableModel) portStatusTable.getModel()). fireTableDataChanged();
      ( (PropertyTableModel) streamStatusTable.getModel()). fireTableDataChanged();
      // Only a port status of exactly "delt" returns true and ends the poll loop. Any other text,
      // or a RemoteException, returns false, and the loop sleeps and retries.
      if (portStatus != null && portStatus.length > 0 &&
          portStatus[0].equals("delt"))
        return true;
      else
        return false;
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Set Admin Status
   * @param values String[]
   * @return int
   */
  public int setAdminStatusAction(String[] values) {
    // Returns 0 when the SNMP call reports an error or throws RemoteException. Returns 1 when the
    // set reports a positive error status, and 2 when the error status parses to 0 or less. For a
    // slave device the master's display name is sent as DEVICE_NAME, while the index, IP and
    // community still come from the device itself.
    HashMap request = new HashMap();
    HashMap response = null;
    if (device.isSlave()) {
      request.put("DEVICE_NAME",
                  ( (SlaveDevice) device).getMasterDevice().getDisplayName());
    }
    else {
      request.put("DEVICE_NAME", device.getDisplayName());
    }
    request.put("DEVICE_INDEX", device.getIndex() + "");
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY",
                device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME",
                "PortAdminStatusChangeAction");
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction",
          request);
      if ( ( (String) response.get("SNMP_ERROR")).equals("TRUE")) {
        return 0;
      }
      else {
        String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
        if (StringUtil.parseInt(errorStatus) <= 0)
          return 2;
        else
          return 1;
      }
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  /**
   * Set DELT Test Action
   * @param values String[]
   */
  public void setDELTAction(String[] values) {
    // Sends the values with the write community. A result dialog appears only while isStarted is
    // true, so a start request reports success or a warning, but a cancel stays silent. A
    // RemoteException clears isStarted and always shows an error, as does an SNMP error.
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY",
                device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "DELTAction");
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);
    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);
      if ( ( (String) response.get("SNMP_ERROR")).equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      else {
        String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
        String errorStatusText = (String) response.get(
            "SNMP_SET_ERROR_STATUS_TEXT");
        if (isStarted) {
          if (StringUtil.parseInt(errorStatus) > 0) {
            JOptionPane.showMessageDialog(null,
                                          "Set DELT Testing unsuccessfully!\nPlease try again!\nError Status :" +
                                          errorStatusText, "Warning",
                                          JOptionPane.WARNING_MESSAGE);
          }
          else {
            JOptionPane.showMessageDialog(null,
                                          "Set DELT Testing start successfully!This action will run about 2 minutes!",
                                          "Information",
                                          JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      isStarted = false;
      JOptionPane.showMessageDialog(null,
                                    "Fail to set DELT Testing!\nPlease try again!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to set DELT Testing!\nPlease try again!\nError Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
  /**
   * Update Status
   */
  public void startUpdateStatus() {
    // At most one poll thread runs; a call while it is alive returns without starting another.
    if (statusThread != null && statusThread.isAlive()) {
      return;
    }
    // The field is assigned before start(), so the new thread finds itself in statusThread and
    // passes the loop condition on its first check.
    statusThread = new Thread(new Runnable() {
      public void run() {
        // The loop polls every 5 seconds until the port reports "delt". It then fetches the charts
        // once and exits. An interrupt, the stop flag or a newer thread taking its place also ends it.
        while (!statusThreadStop && statusThread == Thread.currentThread()) {
          if (refreshStatus()) {
            getChartData();
            updateUI();
            break;
          }
          else {
            try {
              Thread.currentThread().sleep(5000);
            }
            catch (InterruptedException ex) {
              break;
            }
          }
        }
      }
    });
    // The flag must be cleared before start, or a thread made after stopUpdateStatus would end at
    // once.
    statusThreadStop = false;
    statusThread.start();
  }
  public void stopUpdateStatus() {
    // Does nothing once stopped. interrupt wakes the thread from its sleep. Nulling the field
    // fails the loop condition and lets startUpdateStatus create a fresh thread.
    if (statusThread != null && !statusThreadStop) {
      statusThread.interrupt();
      statusThreadStop = true;
      statusThread = null;
    }
  }


}
