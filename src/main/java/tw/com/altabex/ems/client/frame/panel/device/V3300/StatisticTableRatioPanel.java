/*
 * Base for live-rate panels: subclasses supply the action, instances, grid files and labels, and
 * this class does the polling and the arithmetic. Start launches a thread that calls getSample
 * once per interval and posts each reading to update through invokeLater. update turns two
 * consecutive readings into per-second rates in the grid and appends them to per-row XYSeries kept
 * in series. Stop clears isRegister and interrupts the thread. lastSample, lastTime, startTime and
 * series are reset by Start, advanced by update and read by the Graph button.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.XYSeries;
import org.jfree.data.XYSeriesCollection;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Instant rates of a device's counters. Start reads the counters every few seconds (ACTION_NAME
 * getActionName(), instances getIndex(): one GET for a scalar group, else one row per index)
 * and shows for each row the increase since the previous reading per second; Stop ends the
 * reading; Graph draws the rates of the selected row since Start. The grid is
 * &lt;getDefineDir()&gt;&lt;getSnmpTable()&gt;.xml and _Data.txt: the label columns, then one
 * column per counter; getFileNames() names the counters in the graph, getType() their unit.
 */
public abstract class StatisticTableRatioPanel extends JPanel {
  /**
   * True while polling is wanted; the loop checks it on each pass, and Start uses it to ignore a
   * second press.
   */
  public boolean isRegister = false;
  protected Device device;
  protected ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  protected DataGrid dataGrid1 = new DataGrid();
  JPanel toolPanel = new JPanel();
  JButton startButton = new JButton();
  JButton stopButton = new JButton();
  JButton graphButton = new JButton();
  /**
   * Polling intervals in seconds; Start multiplies the chosen one by 1000, so "30" becomes a 30000
   * ms sleep.
   */
  JComboBox intervalComboBox = new JComboBox(new String[] {"5", "10", "30", "60"});
  /**
   * The running poll thread, or null when stopped; Stop interrupts it so that a sleeping loop
   * exits at once.
   */
  Thread pollThread = null;
  /**
   * The previous reading and its time; the first reading after Start only fills these, so rates
   * appear from the second reading on.
   */
  String[][] lastSample = null;
  long lastTime;
  /**
   * Time of Start, used as zero on the graph's x axis in seconds.
   */
  long startTime;
  /** Row label to the rate series of its counters. */
  HashMap series = new HashMap();

  public StatisticTableRatioPanel() {
    this((Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE"));
  }

  public StatisticTableRatioPanel(Device device) {
    this.device = device;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public abstract String getActionName();

  public abstract String[] getFileNames();

  public abstract String[] getIndex();

  public abstract String getPanelNames();

  public abstract String getSnmpTable();

  public abstract String getType();

  public abstract boolean isScalar();

  /**
   * Folder of the grid definition.
   */
  protected String getDefineDir() {
    return "conf/V3300/";
  }

  /**
   * Number of leading columns that name a row; the counters follow.
   */
  protected int getLabelCount() {
    return 1;
  }

  /**
   * The device and object list of a reading.
   */
  protected HashMap getRequest() {
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", getActionName());
    return request;
  }

  /**
   * One reading of the counters: a row per instance, the labels first.
   */
  protected String[][] getSample() throws RemoteException, SnmpTimeOutException {
    HashMap request = getRequest();
    String[] index = getIndex();
    HashMap response;
    if (isScalar()) {
      // Scalar case: only the first index is sent, as ACTION_PORT, and a single row comes back.
      request.put("ACTION_PORT", index[0]);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
    } else {
      // Table case: the whole index array is sent, and row i of the reply is labelled with
      // index[i] below, so the rows must come back in index order.
      request.put("ACTION_INDEX", index);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
    }
    if (response.get("SNMP_ERROR").equals("TRUE")) {
      throw new SnmpTimeOutException();
    }
    // A scalar reply is a flat String[]; wrapping it gives both cases the same two-dimensional
    // shape.
    String[][] rows = isScalar() ? new String[][] {(String[]) response.get("SNMP_RESPONSE")}
        : (String[][]) response.get("SNMP_RESPONSE");
    String[][] sample = new String[rows.length][];
    for (int i = 0; i < rows.length; i++) {
      // Each row grows by one cell to put the instance in front; for example, index "3" with
      // counters {"10","20"} becomes {"3","10","20"}.
      sample[i] = new String[rows[i].length + 1];
      sample[i][0] = index[i];
      System.arraycopy(rows[i], 0, sample[i], 1, rows[i].length);
    }
    return sample;
  }

  /**
   * Shows the rates between the previous reading and this one.
   */
  void update(String[][] sample, long time) {
    int labels = getLabelCount();
    // A rate needs two readings of the same shape; if the row count changed, this reading only
    // becomes the new baseline.
    if (lastSample != null && lastSample.length == sample.length) {
      // Elapsed time is measured, not assumed: a 5 s interval that really took 5.2 s divides by
      // 5.2.
      double seconds = (time - lastTime) / 1000.0;
      String[] names = getFileNames();
      dataGrid1.setRowCount(sample.length);
      for (int i = 0; i < sample.length; i++) {
        String label = "";
        for (int j = 0; j < labels; j++) {
          dataGrid1.setValueAt(sample[i][j], i, j);
          // Row key, for example "3/2" for label cells 3 and 2; graphButton must build the same
          // string from the grid to find the series.
          label += (j > 0 ? "/" : "") + sample[i][j];
        }
        XYSeries[] rowSeries = (XYSeries[]) series.get(label);
        // A row's series are created the first time its label is seen and reused afterwards, so
        // the graph keeps every point since Start.
        if (rowSeries == null) {
          rowSeries = new XYSeries[sample[i].length - labels];
          for (int j = 0; j < rowSeries.length; j++) {
            rowSeries[j] = new XYSeries(j < names.length ? names[j] : dataGrid1.getModel().getColumnName(j + labels));
          }
          series.put(label, rowSeries);
        }
        for (int j = labels; j < sample[i].length && j < dataGrid1.getColumnCount(); j++) {
          // a counter that went back (wrapped or reset) gives no rate for this period
          long diff = StringUtil.parseLong(sample[i][j]) - StringUtil.parseLong(lastSample[i][j]);
          // Rounds the per-second increase: 1500 more over 5.0 s shows 300. The 0 of a counter
          // that went back is still written to the grid and plotted.
          long rate = diff < 0 ? 0 : Math.round(diff / seconds);
          dataGrid1.setValueAt(String.valueOf(rate), i, j);
          // The x value is seconds since Start; a reading taken 25 s after Start is plotted at
          // 25.0.
          rowSeries[j - labels].add((time - startTime) / 1000.0, rate);
        }
      }
    }
    // Stored after every reading, matched or not, so the next rate always compares against the
    // latest values.
    lastSample = sample;
    lastTime = time;
  }

  public void startButton_actionPerformed(ActionEvent e) {
    if (isRegister) {
      return;
    }
    isRegister = true;
    // Everything from an earlier run is dropped, so rates and graphs start again from this press.
    lastSample = null;
    series.clear();
    startTime = System.currentTimeMillis();
    dataGrid1.setRowCount(0);
    startButton.setEnabled(false);
    stopButton.setEnabled(true);
    // The interval is fixed when Start is pressed; changing the box later has no effect until the
    // next Start.
    final long interval = Long.parseLong((String) intervalComboBox.getSelectedItem()) * 1000L;
    pollThread = new Thread(new Runnable() {
      public void run() {
        while (isRegister) {
          try {
            final String[][] sample = getSample();
            final long time = System.currentTimeMillis();
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                update(sample, time);
              }
            });
            // Sleeps after posting the reading; an interrupt from Stop lands here and ends the
            // thread quietly through the catch below.
            Thread.sleep(interval);
          } catch (InterruptedException ex) {
            return;
          } catch (Exception ex) {
            final String message = ex instanceof RemoteException ? "Can not connect to CMS Server!!"
                : "Fail to get " + getSnmpTable() + " Data!\nError Status : " + ex.getMessage();
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                // Stop runs first to reset the flag and buttons, then the error is shown; passing
                // null works because that method never reads its event.
                stopButton_actionPerformed(null);
                JOptionPane.showMessageDialog(StatisticTableRatioPanel.this, message, "Error",
                                              JOptionPane.ERROR_MESSAGE);
              }
            });
            return;
          }
        }
      }
    });
    pollThread.start();
  }

  public void stopButton_actionPerformed(ActionEvent e) {
    isRegister = false;
    if (pollThread != null) {
      // The interrupt wakes a sleeping loop; a reading already in progress still finishes, and its
      // update can still reach the grid.
      pollThread.interrupt();
      pollThread = null;
    }
    startButton.setEnabled(true);
    stopButton.setEnabled(false);
  }

  /**
   * Rates of the selected row (else the first) since Start; the graph grows while reading goes
   * on.
   */
  public void graphButton_actionPerformed(ActionEvent e) {
    // With no row selected, getSelectedRow gives -1, which becomes row 0.
    int row = Math.max(dataGrid1.getSelectedRow(), 0);
    // An empty grid, before any rate has been shown, has no row 0 to graph.
    if (row >= dataGrid1.getRowCount()) {
      JOptionPane.showMessageDialog(this, "Please start first!", "Graph", JOptionPane.WARNING_MESSAGE);
      return;
    }
    String label = "";
    for (int j = 0; j < getLabelCount(); j++) {
      label += (j > 0 ? "/" : "") + dataGrid1.getValueAt(row, j);
    }
    XYSeries[] rowSeries = (XYSeries[]) series.get(label);
    XYSeriesCollection dataset = new XYSeriesCollection();
    for (int j = 0; rowSeries != null && j < rowSeries.length; j++) {
      dataset.addSeries(rowSeries[j]);
    }
    // The dialog is non-modal, so polling and the grid stay usable while graphs are open.
    JDialog dialog = new JDialog(EMSMainFrame.getInstance(), getSnmpTable() + " " + label, false);
    dialog.getContentPane().add(new ChartPanel(ChartFactory.createXYLineChart(getSnmpTable() + " " + label,
        "Time (sec)", getType() + "/sec", dataset, PlotOrientation.VERTICAL, true, true, false)));
    dialog.setSize(640, 420);
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    // This runs inside the base constructor, so subclass methods called here (getDefineDir,
    // getSnmpTable, getPanelNames) must not depend on subclass fields, which are not yet set.
    dataGrid1.retrieveData(getDefineDir() + getSnmpTable() + "_Data.txt", getDefineDir() + getSnmpTable() + ".xml");
    dataGrid1.setSearchPanelVisible(false);
    dataGrid1.setPopupVisible(false);
    startButton.setText("Start");
    startButton.addActionListener(new StatisticTableRatioPanel_startButton_actionAdapter(this));
    stopButton.setText("Stop");
    stopButton.setEnabled(false);
    stopButton.addActionListener(new StatisticTableRatioPanel_stopButton_actionAdapter(this));
    graphButton.setText("Graph");
    graphButton.addActionListener(new StatisticTableRatioPanel_graphButton_actionAdapter(this));
    toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    toolPanel.add(new JLabel("Interval (sec) : "), null);
    toolPanel.add(intervalComboBox, null);
    toolPanel.add(startButton, null);
    toolPanel.add(stopButton, null);
    toolPanel.add(graphButton, null);
    this.add(toolPanel, BorderLayout.NORTH);
    this.add(dataGrid1, BorderLayout.CENTER);
    EMSSecurityManager.getInstance().functionSecurityCheck(getPanelNames(),
        new AbstractButton[] {startButton, stopButton, graphButton}, "");
  }
}
