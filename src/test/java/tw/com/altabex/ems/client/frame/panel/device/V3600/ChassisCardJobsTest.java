/*
 * Drives two panels inside the units of the chassis view, which is opened once before the tests.
 * The first is the interfaces table of unit 0, whose counter is reset and watched falling. The
 * second is the port summary of unit 3, whose ports are all disabled and then all enabled. Each
 * check waits on a polled condition instead of reading the grid once. The port summary test sets
 * ports 23 and 24 back through a server action in a finally block, so the shared chassis keeps its
 * starting state.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.dialog.ProgressDialog;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;

/** Jobs in the units of the V3600A chassis: V6 controller interfaces, V17 a card's port summary. */
public class ChassisCardJobsTest {
  /**
   * Shared by both tests; open() sets it once per class, so every test works on the same chassis
   * and sees what earlier tests left.
   */
  static JPanel chassis;

  @BeforeClass
  public static void open() throws Throwable {
    chassis = DeviceTestSupport.open("Lab-V3600A");
  }

  @Test
  public void controllerInterfacesAreListedAndReset() throws Throwable {
    final InterfacesTableViewPanel panel = (InterfacesTableViewPanel) DeviceTestSupport.find(
        DeviceTestSupport.unit(chassis, 0), InterfacesTableViewPanel.class, 0);
    DeviceTestSupport.show(panel);
    // The condition needs 9 rows and an enabled reset button, so the grid is filled and the
    // refresh is over before column 7 is read.
    DeviceJobsTest.refresh(panel, panel.dataGrid1, new Callable() {
      public Object call() {
        return panel.dataGrid1.getRowCount() == 9 && panel.resetButton.isEnabled();
      }
    });
    // Column 7 of row 0 is the counter compared after the reset; it must be above 0, or the later
    // "less than" check could not show a reset.
    final long before = Long.parseLong(panel.dataGrid1.getValueAt(0, 7).toString());
    assertTrue(before > 0);
    DeviceJobsTest.select(panel.dataGrid1, 0);
    DeviceTestSupport.click(panel.resetButton);
    assertEquals("Succeed to reset select items!\n", ClientTestSupport.lastMessage());
    // The grid is reread after the reset, so this polls; it passes once row 0's counter drops
    // below the value read before, for example 1500 then 0.
    DeviceTestSupport.waitUntil("the reset counter", new Callable() {
      public Object call() {
        return panel.resetButton.isEnabled() && panel.dataGrid1.getRowCount() == 9
            && Long.parseLong(panel.dataGrid1.getValueAt(0, 7).toString()) < before;
      }
    });
  }

  /** Presses Enable All or Disable All and waits for its progress to end. */
  static void all(final javax.swing.JButton button) throws Throwable {
    // modal clicks the button and returns the ProgressDialog window that the click opens.
    Window progress = DeviceTestSupport.modal(new Runnable() {
      public void run() {
        button.doClick();
      }
    }, ProgressDialog.class);
    // Polls every 100 ms at most 300 times, so the progress has about 30 seconds to close before
    // the assertion fails.
    for (int tries = 0; progress.isShowing() && tries < 300; tries++) {
      Thread.sleep(100);
    }
    assertFalse(progress.isShowing());
  }

  /**
   * The condition holds once the grid has all 24 port rows and rows 0 and 23 show the given states
   * in column 0.
   */
  static Callable lineStates(final DeviceSummaryTableViewPanel panel, final String first, final String last) {
    return new Callable() {
      public Object call() {
        return panel.dataGrid1.getRowCount() == 24 && first.equals(panel.dataGrid1.getValueAt(0, 0))
            && last.equals(panel.dataGrid1.getValueAt(23, 0));
      }
    };
  }

  @Test
  public void cardSummaryAndAllPortsDisabledAndEnabled() throws Throwable {
    final DeviceSummaryTableViewPanel panel = (DeviceSummaryTableViewPanel) DeviceTestSupport.find(
        DeviceTestSupport.unit(chassis, 3), DeviceSummaryTableViewPanel.class, 0);
    // At the start port 1 carries data and port 24 is disabled.
    DeviceJobsTest.refresh(panel, panel.dataGrid1, lineStates(panel, "data", "disabled"));
    assertEquals("adsl2Plus", panel.dataGrid1.getValueAt(0, 1));
    // Row 17 is idle and shows dashes instead of a line type.
    assertEquals("idle", panel.dataGrid1.getValueAt(17, 0));
    assertEquals("-----", panel.dataGrid1.getValueAt(17, 1));
    // The finally block runs even when a step fails, so the two ports are always sent back.
    try {
      all(panel.disableAllButton);
      DeviceJobsTest.refresh(panel, panel.dataGrid1, lineStates(panel, "disabled", "disabled"));
      all(panel.enableAllButton);
      DeviceJobsTest.refresh(panel, panel.dataGrid1, lineStates(panel, "data", "data"));
    }
    finally {
      // ports 23 and 24 of the card start disabled
      for (int port = 23; port <= 24; port++) {
        HashMap request = new HashMap();
        request.put("IP", "127.0.0.2");
        request.put("WRITE_COMMUNITY", "private_03");
        // The port number is passed as a string, hence the concatenation with an empty string.
        request.put("ACTION_PORT", "" + port);
        request.put("ACTION_VALUES", new String[] {"2"});
        ClientTestSupport.startServer().execute("PortAdminStatusChangeAction", request, "admin", null);
      }
    }
  }
}
