/*
 * Works the Management pages of the Lab-V3300 view, reached through the right-click popup of its
 * front panel. Each page is checked against SNMP reads made straight through the server stub at
 * the device's address. openView runs once and leaves the Management tab selected. item, page and
 * value navigate the GUI, while device, scalar and rows read the device. The tests check the
 * following: the popup holds every item of its XML file, status pages are read-only, and a scalar
 * set shows on the device. They also check that failed sets leave values alone, that a table row
 * can be inserted and deleted, and that VoIP restart waits for confirmation. The write community
 * is changed only inside try with restore in finally.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.NodeList;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.frame.panel.device.type.V3300StatusPanel;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.server.EMSServerStub;

/** The router's pages of the front-panel popup (V40-V43) against the simulated V3300. */
public class V3300PagesTest {
  /**
   * Set once in openView and shared by every test of the class.
   */
  static EMSServerStub server;
  static V3300DeviceStatusPanel view;

  @BeforeClass
  public static void openView() throws Throwable {
    server = ClientTestSupport.startServer();
    view = (V3300DeviceStatusPanel) DeviceTestSupport.open("Lab-V3300");
    final JTabbedPane tabs = (JTabbedPane) DeviceTestSupport.find(view, JTabbedPane.class, 0);
    // Pages opened later through the popup appear as documents of this tab.
    ClientTestSupport.onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab("Management")));
  }

  /** Right-clicks the front panel and returns the popup item with the text, or null. */
  static JMenuItem item(final String text) throws Throwable {
    final V3300StatusPanel front = (V3300StatusPanel) DeviceTestSupport.find(view, V3300StatusPanel.class, 0);
    final JMenuItem[] item = new JMenuItem[1];
    ClientTestSupport.onEdt(() -> {
      // A press with the popup-trigger flag set at (10, 10) shows the front panel's popup menu.
      front.dispatchEvent(new MouseEvent(front, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10, 1, true));
      // The first element of the selected path is the popup itself, searched for the item.
      item[0] = find(MenuSelectionManager.defaultManager().getSelectedPath()[0], text);
      // Closing the popup here makes the next call open a fresh one.
      MenuSelectionManager.defaultManager().clearSelectedPath();
    });
    return item[0];
  }

  /**
   * Depth first over the sub-elements: an element that is not the match is searched in turn, so
   * items inside submenus are found; null when nothing matches.
   */
  static JMenuItem find(MenuElement menu, String text) {
    MenuElement[] items = menu.getSubElements();
    for (int i = 0; i < items.length; i++) {
      JMenuItem found = items[i] instanceof JMenuItem && text.equals(((JMenuItem) items[i]).getText())
          ? (JMenuItem) items[i] : find(items[i], text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Chooses the popup item and returns the page it opened in the Management tab. */
  static Container page(String text) throws Throwable {
    DeviceTestSupport.click(item(text));
    // The opened page is the Management document named by the item text.
    return (Container) view.getManagePane().getDocument(text).getComponent();
  }

  /** The value column of a scalar page row, once the device has answered. */
  static String value(final Container page, final String name) throws Throwable {
    final JTable table = (JTable) DeviceTestSupport.find(page, JTable.class, 0);
    final String[] value = new String[1];
    // Rescans the table on each poll until the row exists; column 1 is the shown value, while the
    // tests write new values into column 2.
    DeviceTestSupport.waitUntil(name, () -> {
      for (int row = 0; row < table.getRowCount(); row++) {
        if (name.equals(table.getValueAt(row, 0))) {
          value[0] = (String) table.getValueAt(row, 1);
        }
      }
      return value[0] != null;
    });
    return value[0];
  }

  /**
   * Builds an SNMP request at the lab router's address, community, port and MIB, so device values
   * are read without the GUI.
   */
  static HashMap device(String action, String key, Object names) throws Exception {
    HashMap request = new HashMap();
    request.put("IP", "127.0.0.4");
    request.put("READ_COMMUNITY", "public");
    request.put("SNMP_PORT", "161");
    request.put("MIB_NAME", "ALTABEX-V3300-MIB");
    request.put(key, names);
    return server.execute(action, request, "admin", null);
  }

  static String scalar(String name) throws Exception {
    // The first response belongs to the only name asked for.
    return ((String[]) device("SnmpScalarGetRequestAction", "SCALAR_NAME", new String[] {name}).get("SNMP_RESPONSE"))[0];
  }

  static String[][] rows(String column) throws Exception {
    return (String[][]) device("SnmpTableGetRequestAction", "COLUMN_NAME", new String[] {column}).get("SNMP_RESPONSE");
  }

  @Test
  public void popupHoldsThePagesOfItsFileAndStatusPagesOnlyRead() throws Throwable {
    NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File("conf/default/V3300MainPopupMenu.xml")).getElementsByTagName("item");
    for (int i = 0; i < items.getLength(); i++) {
      String text = ((org.w3c.dom.Element) items.item(i)).getAttribute("text");
      // The item text doubles as the failure message, naming any item the popup lacks.
      assertNotNull(text, item(text));
    }
    // V40: the view opens on System Status, the basicStatus and lanStatus groups without the "r1"
    Container status = (Container) view.getManagePane().getDocument("System Status").getComponent();
    assertEquals("Lab-V3300", value(status, "Host Name"));
    assertEquals(scalar("r1lanIpAddress"), value(status, "Lan Ip Address"));
    // A hidden Apply button marks the page as read-only.
    assertFalse(DeviceTestSupport.button(status, "Apply").isVisible());
    // V42
    Container wan = page("WAN Status");
    assertEquals(scalar("r1pppSessionStatus"), value(wan, "Ppp Session Status"));
    assertFalse(DeviceTestSupport.button(wan, "Apply").isVisible());
    final Container clients = page("DHCP Clients");
    final int leases = rows("dhcpClientHostName").length;
    // Waits until the grid holds as many rows as the device reports; the next assert keeps the
    // check from passing on two empty tables.
    DeviceTestSupport.waitUntil("the leases", () -> ((JTable) DeviceTestSupport.find(clients, JTable.class, 0)).getRowCount() == leases);
    assertTrue(leases > 0);
    for (String button : new String[] {"Insert", "Update", "Delete"}) {
      assertFalse(button, DeviceTestSupport.button(clients, button).isVisible());
    }
  }

  @Test
  public void scalarSetByApplyIsReadBackAndAFailedSetChangesNothing() throws Throwable {
    final Container lan = page("LAN");
    // Waits for the page to load before its row is edited.
    value(lan, "Lan Domain Name");
    final JTable table = (JTable) DeviceTestSupport.find(lan, JTable.class, 0);
    final int row = rowOf(table, "Lan Domain Name");
    ClientTestSupport.onEdt(() -> {
      // The new value goes in the edit column, and Apply writes it to the device.
      table.setValueAt("test.lan", row, 2);
      DeviceTestSupport.button(lan, "Apply").doClick();
    });
    assertEquals("This lanSetting set successfully!", ClientTestSupport.lastMessage());
    assertEquals("test.lan", scalar("lanDomainName"));
    // After the set the page refreshes its shown value from the device.
    DeviceTestSupport.waitUntil("the refresh", () -> "test.lan".equals(table.getValueAt(row, 1)));
    // a device that does not answer the write community
    view.getDevice().setWriteCommunity("wrong");
    try {
      ClientTestSupport.onEdt(() -> {
        table.setValueAt("other.lan", row, 2);
        DeviceTestSupport.button(lan, "Apply").doClick();
      });
    }
    finally {
      view.getDevice().setWriteCommunity("private");
    }
    assertTrue(ClientTestSupport.lastMessage().startsWith("Fail to set lanSetting Data!"));
    // The failed set changed neither the device nor the shown value.
    assertEquals("test.lan", scalar("lanDomainName"));
    assertEquals("test.lan", table.getValueAt(row, 1));
    // the device refuses an address that is none
    final String address = scalar("lanIpAddress");
    final int ip = rowOf(table, "Lan Ip Address");
    ClientTestSupport.onEdt(() -> {
      // 300 is above 255, so this is not a valid IPv4 address.
      table.setValueAt("300.1.2.3", ip, 2);
      DeviceTestSupport.button(lan, "Apply").doClick();
      // Puts the old address back into the edit column so a later Apply does not resend the
      // refused one.
      table.setValueAt(address, ip, 2);
    });
    assertTrue(ClientTestSupport.lastMessage().startsWith("This lanSetting set unsuccessfully!"));
    assertEquals(address, scalar("lanIpAddress"));
  }

  /**
   * Index of the first row whose first column equals the value, or -1 when none does.
   */
  static int rowOf(JTable table, Object first) {
    for (int row = 0; row < table.getRowCount(); row++) {
      if (first.equals(table.getValueAt(row, 0))) {
        return row;
      }
    }
    return -1;
  }

  @Test
  public void tableRowInsertedThenDeleted() throws Throwable {
    final Container routes = page("Static Route");
    final JTable table = (JTable) DeviceTestSupport.find(routes, JTable.class, 0);
    // Waits until the page shows every route the device holds before inserting.
    DeviceTestSupport.waitUntil("the routes", () -> table.getRowCount() == rows("staticRouteDestination").length);
    // The insert dialog is modal and blocks the event thread, so the click runs from a background
    // thread while this thread waits for the window.
    final Window dialog = DeviceTestSupport.modal(() -> DeviceTestSupport.button(routes, "Insert").doClick(), PropertyTableDialog.class);
    ClientTestSupport.onEdt(() -> {
      JTable fields = (JTable) DeviceTestSupport.find(dialog, JTable.class, 0);
      // Row 0 takes the route index 9 and row 1 its destination 10.9.0.0.
      fields.setValueAt("9", 0, 1);
      fields.setValueAt("10.9.0.0", 1, 1);
      DeviceTestSupport.button(dialog, "OK").doClick();
    });
    DeviceTestSupport.waitUntil("the new row", () -> rowOf(table, "9") >= 0);
    assertEquals("Are you sure to add this static route?", ClientTestSupport.lastMessage());
    String[][] added = rows("staticRouteDestination");
    // The new route is the last row the device reports.
    assertEquals("[9, 10.9.0.0]", java.util.Arrays.toString(added[added.length - 1]));
    ClientTestSupport.onEdt(() -> {
      table.setRowSelectionInterval(rowOf(table, "9"), rowOf(table, "9"));
      DeviceTestSupport.button(routes, "Delete").doClick();
    });
    // Checked right after the click, with no wait, so the delete must have updated the table
    // already.
    assertEquals(-1, rowOf(table, "9"));
    for (String[] route : rows("staticRouteDestination")) {
      assertNotEquals("9", route[0]);
    }
  }

  @Test
  public void voipRestartOnlyWhenConfirmed() throws Throwable {
    final JMenuItem restart = item("VoIP Restart");
    // Answers the confirmation with NO; the reply is removed in finally so later prompts are not
    // answered by it.
    ClientTestSupport.replies.put("Are you sure to Restart VoIP", Integer.valueOf(JOptionPane.NO_OPTION));
    try {
      DeviceTestSupport.click(restart);
    }
    finally {
      ClientTestSupport.replies.remove("Are you sure to Restart VoIP");
    }
    assertEquals("Are you sure to Restart VoIP", ClientTestSupport.lastMessage());
    // The refused restart left the device value unchanged.
    assertEquals("0", scalar("applyVoipEnable"));
    // With the NO reply removed, the same prompt no longer refuses and the restart goes ahead.
    DeviceTestSupport.click(restart);
    assertEquals("VoIP Restart successfully!", ClientTestSupport.lastMessage());
    assertEquals("1", scalar("applyVoipEnable"));
  }
}
