/*
 * Tests long-term PM settings stored on the server, both through the popup menu of a port LED and
 * through the viewer opened from the main menu. settings() reads the stored rows back with
 * DSLPmQryAction, so the tests check the server and not only the dialogs. The viewer test first
 * inserts a setting whose start lies three hours back. It then selects that row, queries its data
 * and disables it through the Update dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.elegantj.data.dataviewer.jfc.table.DataGrid;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.V3600ADeviceStatusPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LongTermPMDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LongTermPMViewPanel;
import tw.com.altabex.framework.javabean.LED;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.server.EMSServerStub;

/** Long-term PM setting of a port (V11) and the long-term PM viewer (R2). */
public class LongTermPMJobsTest {
  /**
   * Started once before the tests; settings() and the insert in the viewer test use it.
   */
  static EMSServerStub server;

  @BeforeClass
  public static void setUp() throws Exception {
    server = ClientTestSupport.startServer();
  }

  /** The stored settings of a port: {id, device, entity, port, start, end flag, end, status} rows. */
  static String[][] settings(String device, String entity, String port) throws Exception {
    // Rows are keyed by device name, entity and port; for a chassis card the device is the chassis
    // and the entity the card.
    HashMap request = new HashMap();
    request.put("DEVICENAME", device);
    request.put("DEVICEENTITY", entity);
    request.put("DEVICEPORT", port);
    return (String[][]) server.execute("DSLPmQryAction", request, "admin", null).get("TABLEVALUES");
  }

  /** Opens the port's popup on its LED and sets the port up in the dialog of "Long Term PM". */
  static void setUpPort(final LED port, final JMenuItem item, String entity, String portNumber) throws Throwable {
    // The press is sent only once the LED is showing, with its popup trigger flag set, so the menu
    // holding the item opens.
    DeviceTestSupport.waitUntil("the port LED", () -> port.isShowing());
    ClientTestSupport.onEdt(() -> port.dispatchEvent(new MouseEvent(port, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), 0, 2, 2, 1, true)));
    final Window dialog = DeviceTestSupport.modal(item::doClick, LongTermPMDialog.class);
    // Text fields 0 and 1 of the dialog hold the entity and the port, checked before Apply.
    assertEquals(entity, ((JTextField) DeviceTestSupport.find(dialog, JTextField.class, 0)).getText());
    assertEquals(portNumber, ((JTextField) DeviceTestSupport.find(dialog, JTextField.class, 1)).getText());
    DeviceTestSupport.click(DeviceTestSupport.button(dialog, "Apply"));
    assertEquals("Setting is successful!!", ClientTestSupport.lastMessage());
    // A successful Apply also closes the dialog.
    assertFalse(dialog.isShowing());
  }

  @Test
  public void portSettingIsStoredForStandaloneAndChassisCards() throws Throwable {
    final V3600StatusPanel front = (V3600StatusPanel) DeviceTestSupport.find(DeviceTestSupport.open("Lab-V3600"), V3600StatusPanel.class, 0);
    setUpPort(front.adslArray[4], front.longTermPMMenuItem, "Lab-V3600", "5");
    // Column 7 of the first stored row is the status, "1" after the setup.
    assertEquals("1", settings("Lab-V3600", "Lab-V3600", "5")[0][7]);
    final V3600ADeviceStatusPanel chassis = (V3600ADeviceStatusPanel) DeviceTestSupport.open("Lab-V3600A");
    // showFrame(0) shows the controller's frame so its status panel can be found.
    ClientTestSupport.onEdt(() -> chassis.showFrame(0));
    V3600MStatusPanel controller = (V3600MStatusPanel) DeviceTestSupport.find(chassis, V3600MStatusPanel.class, 0);
    setUpPort(controller.adslArray[2], controller.longTermPMMenuItem, "Lab-V3600A-Slave00", "3");
    // Exactly one row is stored for port 3 of that card.
    assertEquals(1, settings("Lab-V3600A", "Lab-V3600A-Slave00", "3").length);
  }

  @Test
  public void viewerQueriesTheCollectedDataAndUpdatesASetting() throws Throwable {
    HashMap request = new HashMap();
    request.put("DEVICENAME", "Lab-V3600");
    request.put("DEVICEENTITY", "Lab-V3600");
    request.put("DEVICEPORT", "7");
    // The start lies 3 × 3600000 ms, three hours, back; the end is now.
    request.put("STARTDATE", "" + (System.currentTimeMillis() - 3 * 3600000L));
    request.put("ENABLEENDDATE", "0");
    request.put("ENDDATE", "" + System.currentTimeMillis());
    request.put("STATUS", "1");
    server.execute("DSLPmInsAction", request, "admin", null);
    // Runs in the background so the modal dialog the action opens does not block the test thread.
    DeviceTestSupport.inBackgroundOnEdt(() -> MenuFactory.getInstance().getAction("MainMenu", "LongTermPMAction").actionPerformed(null));
    final Window[] dialog = new Window[1];
    DeviceTestSupport.waitUntil("the Long Term PM dialog", () -> {
      for (Window w : Window.getWindows()) {
        // Scans every window for a showing dialog titled "Long Term PM"; the last match wins and
        // earlier finds are kept.
        dialog[0] = w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().equals("Long Term PM") ? w : dialog[0];
      }
      return dialog[0] != null;
    });
    final LongTermPMViewPanel view = (LongTermPMViewPanel) DeviceTestSupport.find(dialog[0], LongTermPMViewPanel.class, 0);
    final DataGrid entries = (DataGrid) DeviceTestSupport.find(view, DataGrid.class, 0);
    final DataGrid data = (DataGrid) DeviceTestSupport.find(view, DataGrid.class, 1);
    // The Chart button stays hidden until data has been queried.
    assertFalse(DeviceTestSupport.button(view, "Chart").isVisible());
    final int[] row = {-1};
    ClientTestSupport.onEdt(() -> {
      for (int i = 0; i < entries.getRowCount(); i++) {
        // Keeps the last row whose device column 2 and port column 3 match; with no match it stays
        // -1 and the selection call fails.
        row[0] = "Lab-V3600".equals(entries.getValueAt(i, 2)) && "7".equals(entries.getValueAt(i, 3)) ? i : row[0];
      }
      entries.getTable().setRowSelectionInterval(row[0], row[0]);
      DeviceTestSupport.button(view, "Query Data").doClick();
    });
    // the 15-minute intervals of the last three hours
    assertTrue(data.getRowCount() >= 11 && data.getRowCount() <= 13);
    Window setting = DeviceTestSupport.modal(() -> DeviceTestSupport.button(view, "Update").doClick(), LongTermPMDialog.class);
    DeviceTestSupport.click(DeviceTestSupport.button(setting, "disable"));
    DeviceTestSupport.click(DeviceTestSupport.button(setting, "Apply"));
    // After the update the viewer row shows "disable" and the server status reads "0".
    assertEquals("disable", entries.getValueAt(row[0], 7));
    assertEquals("0", settings("Lab-V3600", "Lab-V3600", "7")[0][7]);
    dialog[0].dispose();
  }
}
