/*
 * Shows an MRTG throughput chart for one device. The constructor builds the toolbar and chart,
 * then loadInterfaces fetches the device's RouterInfo on a worker thread and fills the interface
 * box on the event thread. Adding the first interface selects it, and that selection, a period
 * change or the Refresh button all run refreshChart. refreshChart reads the samples for the chosen
 * window off the event thread and hands a new chart back through invokeLater. Every chart is
 * rebuilt by createChart, and a failure is shown as the chart title rather than as a dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.XYSeries;
import org.jfree.data.XYSeriesCollection;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.mrtg.LinkInfo;
import tw.com.altabex.ems.client.mrtg.MrtgData;
import tw.com.altabex.ems.client.mrtg.RouterInfo;

/**
 * Throughput of the device's interfaces as the MRTG service samples them: receive and transmit
 * rate (bits per second) of the chosen interface over the chosen period.
 */
public class DevicePerformancePanel extends JPanel {
  static final String[] PERIODS = {"Last Hour", "Last Day", "Last Week", "Last Month"};
  /**
   * Window lengths in milliseconds, matched to PERIODS by position; for example, Last Week is 7 *
   * 86400000 = 604800000. A month counts as 30 days, and the long literals matter because 30 *
   * 86400000 = 2592000000 is larger than the int maximum.
   */
  static final long[] PERIOD_MILLIS = {3600000L, 86400000L, 7 * 86400000L, 30 * 86400000L};

  Device device;
  JPanel toolPanel = new JPanel();
  JComboBox interfaceComboBox = new JComboBox();
  JComboBox periodComboBox = new JComboBox(PERIODS);
  JButton refreshButton = new JButton();
  ChartPanel chartPanel = new ChartPanel(createChart("", null));

  /**
   * For the device of "CURRENT_DEVICE".
   */
  public DevicePerformancePanel() {
    // Uses whatever the client data store holds under CURRENT_DEVICE; if that is null,
    // loadInterfaces returns at once and the chart stays empty.
    this((Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE"));
  }

  public DevicePerformancePanel(Device device) {
    this.device = device;
    try {
      jbInit();
      loadInterfaces();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fills the interface list from the service, then draws the first interface.
   */
  void loadInterfaces() {
    if (device == null) {
      return;
    }
    showChart("Loading ...", null);
    new Thread(new Runnable() {
      public void run() {
        RouterInfo router = null;
        String message = "No throughput data for " + device.getIP();
        try {
          router = MrtgData.getInstance().getRouterInfo(device.getIP());
        } catch (Exception ex) {
          message = "Can not get throughput data: " + ex.getMessage();
        }
        // A missing router, whether not found or failed, becomes an empty array, so the
        // event-thread step below has only one path.
        final LinkInfo[] links = router == null ? new LinkInfo[0] : router.getLinkInfo();
        final String text = message;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            interfaceComboBox.removeAllItems();
            // the first item added is selected, which draws it
            for (int i = 0; i < links.length; i++) {
              interfaceComboBox.addItem(links[i]);
            }
            // The message is shown only when no interface came back; otherwise the selection
            // listener replaces the loading chart.
            if (links.length == 0) {
              showChart(text, null);
            }
          }
        });
      }
    }).start();
  }

  /**
   * Reads the samples of the chosen interface and period and draws them.
   */
  void refreshChart() {
    final LinkInfo link = (LinkInfo) interfaceComboBox.getSelectedItem();
    // An empty interface box, because the first load failed or has not finished yet, triggers a
    // reload instead of a chart.
    if (link == null) {
      loadInterfaces();
      return;
    }
    final long end = System.currentTimeMillis();
    // The selected period index picks the window; for example, Last Day chosen at noon gives a
    // window from noon the previous day up to now.
    final long start = end - PERIOD_MILLIS[periodComboBox.getSelectedIndex()];
    new Thread(new Runnable() {
      public void run() {
        XYSeriesCollection dataset = null;
        String title = device.getDisplayName() + " " + link.getIfDescr();
        try {
          // The router is read again on each refresh to get its host for the sample query; any
          // failure here, including a null router, ends in the catch below.
          RouterInfo router = MrtgData.getInstance().getRouterInfo(device.getIP());
          double[][] samples = MrtgData.getInstance().getSamples(router.getHost(), link.getIfDescr(), start, end);
          XYSeries in = new XYSeries("In (bits/sec)");
          XYSeries out = new XYSeries("Out (bits/sec)");
          // Each sample row is read as {time, in, out}: column 0 is the x value on the time axis,
          // and columns 1 and 2 are the two rates.
          for (int i = 0; i < samples.length; i++) {
            in.add(samples[i][0], samples[i][1]);
            out.add(samples[i][0], samples[i][2]);
          }
          dataset = new XYSeriesCollection(in);
          dataset.addSeries(out);
        } catch (Exception ex) {
          // On failure the dataset stays null, so showChart draws an empty chart under the error
          // title.
          title = "Can not get throughput data: " + ex.getMessage();
        }
        final String chartTitle = title;
        final XYSeriesCollection chartData = dataset;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            showChart(chartTitle, chartData);
          }
        });
      }
    }).start();
  }

  void showChart(String title, XYSeriesCollection dataset) {
    chartPanel.setChart(createChart(title, dataset));
  }

  static JFreeChart createChart(String title, XYSeriesCollection dataset) {
    // Builds a time-series chart with legend and tooltips; a null dataset is replaced by an empty
    // collection, so JFreeChart always gets data.
    return ChartFactory.createTimeSeriesChart(title, "Time", "bits/sec",
        dataset == null ? new XYSeriesCollection() : dataset, true, true, false);
  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refreshChart();
      }
    });
    ItemListener redraw = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // A combo box change fires DESELECTED and then SELECTED, so reacting only to SELECTED
        // gives one refresh per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          refreshChart();
        }
      }
    };
    interfaceComboBox.addItemListener(redraw);
    periodComboBox.addItemListener(redraw);
    toolPanel.add(new JLabel("Interface : "), null);
    toolPanel.add(interfaceComboBox, null);
    toolPanel.add(new JLabel("Period : "), null);
    toolPanel.add(periodComboBox, null);
    toolPanel.add(refreshButton, null);
    this.add(toolPanel, BorderLayout.NORTH);
    this.add(chartPanel, BorderLayout.CENTER);
  }
}
