/*
 * Checks the throughput charts and instant-rate grids of the lab device views. The first test
 * waits until each kind of view lists more than one interface and draws a two-series chart. It
 * then switches the CPE to its second interface and builds a panel for an address with no samples.
 * The second test starts polling on four rate panels, waits for non-zero counters and stops each
 * one. It then opens the graph and makes the CPE fail with a wrong read community. The shared
 * Device object is restored in finally.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JDialog;

import org.jfree.chart.ChartPanel;
import org.jfree.data.XYDataset;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.V3300.StatisticTableRatioPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.propertytable.DataGrid;

/** Throughput graphs (V37) and instant rates (V38). */
public class PerformanceJobsTest {

  /** Samples drawn (in and out), -1 before the chart of an interface is drawn. */
  static int points(DevicePerformancePanel panel) {
    // Two series mean the in and out samples are drawn; item count of the first series is the
    // sample count, and any other series count gives -1.
    XYDataset data = panel.chartPanel.getChart().getXYPlot().getDataset();
    return data.getSeriesCount() == 2 ? data.getItemCount(0) : -1;
  }

  /**
   * showFrame(0) brings up the controller's inner window, so the first V3600MDeviceStatusPanel
   * found depth first is the controller's.
   */
  static V3600MDeviceStatusPanel controller() throws Throwable {
    final V3600ADeviceStatusPanel chassis = (V3600ADeviceStatusPanel) DeviceTestSupport.open("Lab-V3600A");
    ClientTestSupport.onEdt(() -> chassis.showFrame(0));
    return (V3600MDeviceStatusPanel) DeviceTestSupport.find(chassis, V3600MDeviceStatusPanel.class, 0);
  }

  @Test
  public void throughputOfEachKindOfDevice() throws Throwable {
    // The V2600 view holds its throughput panel as jPanel4.
    DevicePerformancePanel[] panels = {((V3600DeviceStatusPanel) DeviceTestSupport.open("Lab-V3600")).throughPutPanel,
        controller().masterThroughPutPanel, ((V3300DeviceStatusPanel) DeviceTestSupport.open("Lab-V3300")).throughPutPanel,
        ((CPEDeviceStatusPanel) DeviceTestSupport.open("Lab-CPE")).throughPutPanel,
        ((V2600DeviceStatusPanel) DeviceTestSupport.open("Lab-V2600")).jPanel4};
    for (final DevicePerformancePanel panel : panels) {
      // Exceptions inside the condition count as not met, so a chart that is not built yet is
      // simply retried.
      DeviceTestSupport.waitUntil("the throughput of " + panel.device.getDisplayName(),
          () -> panel.interfaceComboBox.getItemCount() > 1 && points(panel) >= 0);
    }
    // the last hour of the CPE's second interface: a sample every 5 minutes
    final DevicePerformancePanel panel = panels[3];
    // Index 1 is the CPE's second interface.
    ClientTestSupport.onEdt(() -> panel.interfaceComboBox.setSelectedIndex(1));
    // One hour at one sample every 5 minutes is 60 / 5 = 12 points; the range 11 to 13 allows one
    // either way at the window's edges.
    DeviceTestSupport.waitUntil("the second interface", () -> panel.chartPanel.getChart().getTitle().getText()
        .endsWith(" " + panel.interfaceComboBox.getItemAt(1)) && points(panel) >= 11 && points(panel) <= 13);
    // a device the MRTG service does not sample
    final Device other = (Device) panel.device.clone();
    other.setIP("127.0.0.99");
    final DevicePerformancePanel[] unknown = new DevicePerformancePanel[1];
    // Built on the event thread; the wait below reads its chart title once loading gives up.
    ClientTestSupport.onEdt(() -> unknown[0] = new DevicePerformancePanel(other));
    DeviceTestSupport.waitUntil("the message", () -> unknown[0].chartPanel.getChart().getTitle().getText()
        .equals("No throughput data for 127.0.0.99"));
  }

  /**
   * The first DataGrid found depth first inside the panel.
   */
  static DataGrid grid(StatisticTableRatioPanel panel) {
    return (DataGrid) DeviceTestSupport.find(panel, DataGrid.class, 0);
  }

  @Test
  public void instantRatesOfEachKindOfDevice() throws Throwable {
    V3300DeviceStatusPanel router = (V3300DeviceStatusPanel) DeviceTestSupport.open("Lab-V3300");
    // The router view is opened once because both its WAN and LAN rate panels are used.
    final StatisticTableRatioPanel[] panels = {((V3600DeviceStatusPanel) DeviceTestSupport.open("Lab-V3600")).iPStatisticTableRatioPanel,
        router.wanInstantRatePanel, router.lanInstantRatePanel, ((CPEDeviceStatusPanel) DeviceTestSupport.open("Lab-CPE")).cpeInstantRatePanel};
    for (int i = 0; i < panels.length; i++) {
      for (String name : new String[] {"Start", "Stop", "Graph"}) {
        assertTrue(DeviceTestSupport.button(panels[i], name).isVisible());
      }
      // All four are started before any wait, so they poll at the same time.
      DeviceTestSupport.click(DeviceTestSupport.button(panels[i], "Start"));
    }
    for (final StatisticTableRatioPanel panel : panels) {
      // rates show from the second reading on (the first transmit counter of the first row)
      DeviceTestSupport.waitUntil("the rates of " + panel.getPanelNames(), () -> grid(panel).getRowCount() > 0
          && Long.parseLong((String) grid(panel).getValueAt(0, grid(panel).getColumnCount() > 3 ? 3 : 1)) > 0);
      DeviceTestSupport.click(DeviceTestSupport.button(panel, "Stop"));
    }
    // Read after Stop, so the WAN grid no longer changes under the asserts.
    assertEquals(4, grid(panels[1]).getRowCount());
    assertEquals("0", grid(panels[1]).getValueAt(3, 1));
    DeviceTestSupport.click(DeviceTestSupport.button(panels[1], "Graph"));
    Window graph = null;
    // Keeps the last showing dialog titled "InstantRate 1"; graph stays null if none is showing.
    for (Window w : Window.getWindows()) {
      graph = w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().equals("InstantRate 1") ? w : graph;
    }
    XYDataset rates = ((ChartPanel) DeviceTestSupport.find(graph, ChartPanel.class, 0)).getChart().getXYPlot().getDataset();
    assertEquals(2, rates.getSeriesCount());
    assertTrue(rates.getItemCount(0) > 0);
    graph.dispose();
    // a device that does not answer: reading stops
    final StatisticTableRatioPanel cpe = panels[3];
    Device device = (Device) GlobalDataManager.getInstance().getClientData("Lab-CPE");
    String community = device.getReadCommunity();
    // With a read community the device does not accept, the next reading fails.
    device.setReadCommunity("nobody");
    try {
      DeviceTestSupport.click(DeviceTestSupport.button(cpe, "Start"));
      // String.valueOf turns a null last message into "null" rather than throwing; Start enabled
      // again shows reading has stopped.
      DeviceTestSupport.waitUntil("the error", () -> String.valueOf(ClientTestSupport.lastMessage())
          .startsWith("Fail to get CPEInstantRate Data!") && DeviceTestSupport.button(cpe, "Start").isEnabled());
    }
    finally {
      device.setReadCommunity(community);
    }
  }
}
