/*
 * Exercises the per-port panels of the standalone device view, which is opened once for the class.
 * Covered are port status with enable, disable, DELT and bin map; current and history performance;
 * line, alarm and ATM traffic profiles; line capability; and the message shown when the device
 * does not answer. Ports are selected on the event dispatch thread. Reads are awaited with cell(),
 * which also waits for the refresh button to be enabled again, so a half-filled grid is not read.
 * apply() runs a whole select, set, Apply and read-back cycle and returns column 1. Most tests
 * that change a port set it back before they end.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.CategoryDataset;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.dialog.V3600.BinMapDialog;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.template.DevicePropertyPanel;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.MultiDefaultProperty;
import tw.com.altabex.framework.ui.DefaultStandardDialog;

/** Per-port jobs of the standalone V3600: V8-V10, V12-V16. */
public class PortJobsTest {
  /**
   * Shared by all tests; every panel is looked up inside it.
   */
  static JPanel view;

  @BeforeClass
  public static void open() throws Throwable {
    view = DeviceTestSupport.open("Lab-V3600");
  }

  /** True once the cell shows the value and the refresh that filled it has enabled the button again. */
  static Callable cell(final DataGrid grid, final int row, final int column, final String value,
      final AbstractButton button) {
    // The row count check keeps getValueAt from being asked for a row that is not there yet, and
    // String.valueOf turns a null cell into "null" instead of throwing.
    return new Callable() {
      public Object call() {
        return button.isEnabled() && grid.getRowCount() > row && value.equals(String.valueOf(grid.getValueAt(row, column)));
      }
    };
  }

  @Test
  public void portStatusShowsAndSwitchesThePort() throws Throwable {
    final PortStatusPanel panel = (PortStatusPanel) DeviceTestSupport.find(view, PortStatusPanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Selecting a port starts its read; the values arrive later, hence the wait below.
        panel.setSelectedItem("17");
      }
    });
    // Row 2 column 1 showing "idle" marks that port 17 has been read.
    DeviceTestSupport.waitUntil("port 17 read", cell(panel.basicDataGrid, 2, 1, "idle", panel.refreshButton));
    assertEquals("up", panel.basicDataGrid.getValueAt(0, 1));
    assertEquals("CO01", panel.dataGrid1.getValueAt(7, 1));
    // The first click disables the port; the second gets the already-disabled message, so the
    // panel checks the state before it writes.
    DeviceTestSupport.click(panel.disableButton);
    assertEquals("This port disable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.click(panel.disableButton);
    assertEquals("This port have already disabled!\n", ClientTestSupport.lastMessage());
    // The grid only shows the new state after an explicit refresh.
    DeviceTestSupport.click(panel.refreshButton);
    DeviceTestSupport.waitUntil("port 17 down", cell(panel.basicDataGrid, 0, 1, "down", panel.refreshButton));
    DeviceTestSupport.click(panel.enableButton);
    assertEquals("This port enable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.click(panel.refreshButton);
    DeviceTestSupport.waitUntil("port 17 up", cell(panel.basicDataGrid, 0, 1, "up", panel.refreshButton));
  }

  @Test
  public void currentPerformanceOfBothLineEnds() throws Throwable {
    final PerformancePanel panel = (PerformancePanel) DeviceTestSupport.find(view, PerformancePanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.setSelectedItem("2");
      }
    });
    // Port 2's near-end counters count as read once row 0 column 1 shows dashes.
    DeviceTestSupport.waitUntil("ATU-C counters", cell(panel.dataGrid1, 0, 1, "-----", panel.refreshButton));
    assertNotNull(panel.dataGrid1.getValueAt(14, 4));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The second radio button switches the grid to the other line end and rereads it.
        panel.jRadioButton2.doClick();
      }
    });
    // ATU-R has no LOLS and inits rows
    DeviceTestSupport.waitUntil("ATU-R counters", cell(panel.dataGrid1, 6, 1, "-----", panel.refreshButton));
    assertEquals("-----", panel.dataGrid1.getValueAt(3, 2));
    // Row 4 still holds a value on this side, so not every row turns to dashes.
    assertFalse("-----".equals(panel.dataGrid1.getValueAt(4, 1)));
  }

  @Test
  public void historyListsTheQuarterHoursNewestFirst() throws Throwable {
    final HistoryPerformancePanel panel = (HistoryPerformancePanel) DeviceTestSupport.find(view,
        HistoryPerformancePanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.setSelectedItem("3");
      }
    });
    // 96 rows are the quarter hours of one day: 96 × 15 minutes = 24 hours.
    DeviceTestSupport.waitUntil("96 intervals", new Callable() {
      public Object call() {
        return panel.refreshButton.isEnabled() && panel.dataGrid1.getRowCount() == 96;
      }
    });
    String first = (String) panel.dataGrid1.getValueAt(0, 0), second = (String) panel.dataGrid1.getValueAt(1, 0);
    // A positive compareTo means row 0's string sorts after row 1's, which the test takes as
    // newest first.
    assertTrue(first + " then " + second, first.compareTo(second) > 0);
    assertNotNull(panel.dataGrid1.getValueAt(95, 1));
  }

  /** Sets column 2 of a row and applies; returns what the panel reads back into column 1. */
  static Object apply(final DevicePropertyPanel panel, final String port, final int row, final String value)
      throws Throwable {
    // A one-element array lets the event-thread task hand the read value back to the calling
    // thread.
    final Object[] read = new Object[1];
    DeviceTestSupport.show(panel);
    // Select, edit, Apply and read run in order inside one event-thread task.
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.setSelectedItem(port);
        ((MultiDefaultProperty) panel.getProperty(row)).setValueAt(value, 2);
        DeviceTestSupport.button(panel, "Apply").doClick();
        read[0] = ((MultiDefaultProperty) panel.getProperty(row)).getValueAt(1);
      }
    });
    return read[0];
  }

  @Test
  public void lineProfileIsSetOnADisabledPortOnly() throws Throwable {
    LinePanel panel = (LinePanel) DeviceTestSupport.find(view, LinePanel.class, 0);
    // Port 1 is enabled, so the write is refused and the read-back keeps 24000000.
    assertEquals("24000000", apply(panel, "1", 1, "100000"));
    assertEquals("You have to disable the port first!\n", ClientTestSupport.lastMessage());
    // rates are rounded down to multiples of 32000
    assertEquals("96000", apply(panel, "23", 1, "100000"));
    assertEquals("This line profile set successfully!", ClientTestSupport.lastMessage());
    assertEquals("interleavedOnly", ((MultiDefaultProperty) panel.getProperty(0)).getValueAt(1));
    // Puts port 23's rate back to its starting value.
    assertEquals("24000000", apply(panel, "23", 1, "24000000"));
  }

  @Test
  public void capabilityOfALineIsChosen() throws Throwable {
    final LinePanel panel = (LinePanel) DeviceTestSupport.find(view, LinePanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.setSelectedItem("9");
      }
    });
    // the Capability button is hidden; its handler opens the dialog for the chosen port
    final CapabilityDialog dialog = (CapabilityDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        DeviceTestSupport.button(panel, "Capability").doClick();
      }
    }, CapabilityDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The list holds six transmit modes, four of them selected at the start.
        assertEquals(6, dialog.cTxList.getModel().getSize());
        assertEquals("adsl2Plus", dialog.aTxTextField.getText());
        assertEquals(4, dialog.cTxList.getSelectedIndices().length);
        // Indices 3 and 4 are adsl2 and adsl2Plus, as the check after Apply shows.
        dialog.cTxList.setSelectedIndices(new int[] {3, 4});
        dialog.applyButton.doClick();
        assertEquals("This Tx Capability Configuration successfully!", ClientTestSupport.lastMessage());
        assertArrayEquals(new Object[] {"adsl2", "adsl2Plus"}, dialog.cTxList.getSelectedValues());
        // Selects the four starting modes again before the dialog is closed.
        dialog.cTxList.setSelectedIndices(new int[] {0, 2, 3, 4});
        dialog.applyButton.doClick();
        dialog.cancelButton.doClick();
      }
    });
  }

  @Test
  public void alarmAndAtmTrafficProfilesAreSetAndReadBack() throws Throwable {
    AlarmPanel alarm = (AlarmPanel) DeviceTestSupport.find(view, AlarmPanel.class, 0);
    // Row 0 of the alarm panel holds a threshold and row 9 an enable/disable setting.
    assertEquals("30", apply(alarm, "23", 0, "30"));
    assertEquals("This Alarm profile set successfully!", ClientTestSupport.lastMessage());
    assertEquals("enable", apply(alarm, "23", 9, "enable"));
    // the device refuses a threshold that is no number
    assertEquals("30", apply(alarm, "23", 0, "abc"));
    assertTrue(ClientTestSupport.lastMessage().startsWith("This Alarm profile set unsuccessfully!"));
    // Rows 0 and 9 are set back to 0 and disable for later runs.
    assertEquals("0", apply(alarm, "23", 0, "0"));
    assertEquals("disable", apply(alarm, "23", 9, "disable"));
    // an enabled port takes a traffic profile too
    AtmTrafficProfilePanel atm = (AtmTrafficProfilePanel) DeviceTestSupport.find(view, AtmTrafficProfilePanel.class, 0);
    // Row 2 takes a rate; row 1 shows the profile name the device reports.
    assertEquals("50000", apply(atm, "4", 2, "50000"));
    assertEquals("This Atm Traffic profile set successfully!", ClientTestSupport.lastMessage());
    assertEquals("SPPROFILE", ((MultiDefaultProperty) atm.getProperty(1)).getValueAt(1));
    // Puts the rate back to 60000.
    assertEquals("60000", apply(atm, "4", 2, "60000"));
  }

  @Test
  public void deviceThatDoesNotAnswerShowsTheTimeout() throws Throwable {
    final AlarmPanel alarm = (AlarmPanel) DeviceTestSupport.find(view, AlarmPanel.class, 0);
    // every panel of the view shares the device
    final Device device = ((PortStatusPanel) DeviceTestSupport.find(view, PortStatusPanel.class, 0)).device;
    // The read community is kept so the finally block puts it back even if the click throws.
    final String community = device.getReadCommunity();
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // With a read community the device does not know, the refresh gets no answer and the
        // timeout message follows.
        device.setReadCommunity("nobody");
        try {
          DeviceTestSupport.button(alarm, "Refresh").doClick();
        }
        finally {
          device.setReadCommunity(community);
        }
      }
    });
    // The message is checked right after the task, without any wait.
    assertEquals("Fail to get Alarm profile Data!\nError Status : SNMP request timed out or the device did not answer",
        ClientTestSupport.lastMessage());
  }

  @Test
  public void deltRunsOnADisabledPortAndDrawsItsCharts() throws Throwable {
    final PortStatusPanel panel = (PortStatusPanel) DeviceTestSupport.find(view, PortStatusPanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Port 1 is enabled, so DELT is refused with a message and no dialog opens.
        panel.portComboBox.setSelectedItem("1");
        panel.DELTButton.doClick();
      }
    });
    assertEquals("Please disable the port first!\n", ClientTestSupport.lastMessage());
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.portComboBox.setSelectedItem("24");
      }
    });
    // Port 24 starts disabled, so the DELT dialog opens.
    final DefaultStandardDialog dialog = (DefaultStandardDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.DELTButton.doClick();
      }
    }, DefaultStandardDialog.class);
    final DELTTestPanel delt = (DELTTestPanel) DeviceTestSupport.find(dialog, DELTTestPanel.class, 0);
    DeviceTestSupport.click((JButton) dialog.getButtonPanel().getButtonByName("OK"));
    assertTrue(ClientTestSupport.lastMessage().startsWith("Set DELT Testing start successfully!"));
    // Polls until hLOGPanel holds exactly one component and that component is a ChartPanel.
    DeviceTestSupport.waitUntil("the DELT charts", new Callable() {
      public Object call() {
        return delt.hLOGPanel.getComponentCount() == 1 && delt.hLOGPanel.getComponent(0) instanceof ChartPanel;
      }
    });
    assertEquals("delt", delt.portStatusTable.getValueAt(0, 1));
    DeviceTestSupport.click((JButton) dialog.getButtonPanel().getButtonByName("CLOSE"));
    // Close disposes the dialog; merely hiding it would leave it displayable.
    assertFalse(dialog.isDisplayable());
    // the port is left disabled again
    assertEquals(0, panel.checkPortDisabled());
  }

  @Test
  public void binMapChartsTheBitsPerTone() throws Throwable {
    final PortStatusPanel panel = (PortStatusPanel) DeviceTestSupport.find(view, PortStatusPanel.class, 0);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.portComboBox.setSelectedItem("6");
      }
    });
    // Waits for row 2 to show "data" and for the bin map button to be enabled.
    DeviceTestSupport.waitUntil("port 6 read", cell(panel.basicDataGrid, 2, 1, "data", panel.binMapButton));
    BinMapDialog dialog = (BinMapDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.binMapButton.doClick();
      }
    }, BinMapDialog.class);
    CategoryDataset data = ((ChartPanel) DeviceTestSupport.find(dialog, ChartPanel.class, 0)).getChart().getCategoryPlot().getDataset();
    // 512 columns, one per bin, and two rows, one of them the downstream series.
    assertEquals(512, data.getColumnCount());
    assertEquals(2, data.getRowCount());
    assertTrue(data.getValue("downstream", "bin#100").intValue() > 0);
    // The dialog is disposed directly instead of through one of its buttons.
    dialog.dispose();
  }
}
