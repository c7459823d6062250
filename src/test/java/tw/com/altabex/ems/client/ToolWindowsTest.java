/*
 * Tests the telnet terminal and the MIB browser opened from the main menu against devices of the
 * running client's network. device finds a device by IP with a depth-first walk of the network
 * tree. screen reads the terminal emulator's private character grid by reflection, so a test can
 * wait for text to appear. type delivers characters as KEY_TYPED events. The MIB browser tests
 * select a symbol in the browser's tree, press Get or Set, and read the result table or the last
 * message, setting back a value they change.
 */
package tw.com.altabex.ems.client;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.*;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.percederberg.mibble.MibValueSymbol;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.telnet.AEmulator;
import tw.com.altabex.framework.menu.MenuFactory;

/** X3 Telnet Device and X4 MIB Browser. */
public class ToolWindowsTest {

  @BeforeClass
  public static void logIn() throws Exception {
    startClient("admin", "admin");
  }

  static Device device(String ip) {
    // Throws rather than returning null, so a missing device fails the test with its address.
    Enumeration e = ElementManager.getInstance().getRootEntity().getDefaultMutableTreeNode().depthFirstEnumeration();
    while (e.hasMoreElements()) {
      Object entity = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
      if (entity instanceof Device && ((Device) entity).getIP().equals(ip)) {
        return (Device) entity;
      }
    }
    throw new AssertionError("no device " + ip);
  }

  /** The terminal's screen, a line a row. */
  static String screen(EMSMainTerminal terminal) throws Exception {
    // screen is a private field of AEmulator, so it is read by reflection. trim strips the spaces
    // and null characters filling unused cells, and each row ends with a newline, so "login:
    // admin\nPassword:\n" can be matched across rows.
    Field field = AEmulator.class.getDeclaredField("screen");
    field.setAccessible(true);
    StringBuffer text = new StringBuffer();
    char[][] rows = (char[][]) field.get(terminal.telnet.getEmulator());
    for (int i = 0; i < rows.length; i++) {
      text.append(new String(rows[i]).trim()).append('\n');
    }
    return text.toString();
  }

  static void type(AEmulator emulator, String text) {
    for (int i = 0; i < text.length(); i++) {
      // Only KEY_TYPED events are sent, with VK_UNDEFINED as the key code as Swing requires for
      // typed events. Each newline in the text is sent as a typed newline character.
      emulator.dispatchEvent(new KeyEvent(emulator, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                                          KeyEvent.VK_UNDEFINED, text.charAt(i)));
    }
  }

  @Test
  public void telnetDeviceShowsTheCliAndSendsWhatIsTyped() throws Throwable {
    GlobalDataManager data = GlobalDataManager.getInstance();
    final Object kept = data.getClientData("CURRENT_DEVICE");
    data.setClientData("CURRENT_DEVICE", device("127.0.0.3"));
    try {
      onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", "TelnetViewAction").actionPerformed(null));
    }
    finally {
      data.setClientData("CURRENT_DEVICE", kept);
    }
    // The terminal window appears after the action runs, so the test waits for it to show.
    final EMSMainTerminal terminal = (EMSMainTerminal) waitForWindow(EMSMainTerminal.class);
    waitUntil("login prompt", () -> screen(terminal).contains("login:"));
    onEdt(() -> type(terminal.telnet.getEmulator(), "admin\nadmin\nget sysName\n"));
    waitUntil("the answer", () -> screen(terminal).contains("sysName.0 = "));
    // the device echoes, the terminal does not; the password is not shown
    assertTrue(screen(terminal), screen(terminal).contains("login: admin\nPassword:\n"));
    assertTrue(terminal.disconnectButton.isEnabled());
    // Disposing the window ends the session, which the test waits for through the connection flag.
    onEdt(() -> terminal.dispose());
    waitUntil("the session to end", () -> !terminal.telnet.isConnected());

    // an address with no telnet: the failure shows and Connect is offered again
    final EMSMainTerminal none = new EMSMainTerminal("127.0.0.9");
    onEdt(() -> none.show());
    waitUntil("the failure", () -> screen(none).contains("Can not connect to 127.0.0.9:23") && none.connectButton.isEnabled());
    onEdt(() -> none.dispose());
  }

  static void select(EMSMainMibBrowser browser, String name) {
    // Selects the first node, depth first, holding a MibValueSymbol of that name. The selection
    // fills the detail area and decides whether Set is enabled.
    Enumeration e = browser.rootNode.depthFirstEnumeration();
    while (e.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
      if (node.getUserObject() instanceof MibValueSymbol && ((MibValueSymbol) node.getUserObject()).getName().equals(name)) {
        browser.mibTree.setSelectionPath(new TreePath(node.getPath()));
        return;
      }
    }
    throw new AssertionError("no " + name);
  }

  static EMSMainMibBrowser openBrowser() throws Throwable {
    // Get and Set address the device chosen in the combo box, here 127.0.0.4.
    onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", "MibBrowserViewAction").actionPerformed(null));
    final EMSMainMibBrowser browser = (EMSMainMibBrowser) waitForWindow(EMSMainMibBrowser.class);
    onEdt(() -> browser.deviceComboBox.setSelectedItem(device("127.0.0.4")));
    return browser;
  }

  @Test
  public void mibBrowserGetsAndSetsAnObjectOfTheChosenDevice() throws Throwable {
    final EMSMainMibBrowser browser = openBrowser();
    onEdt(() -> {
      select(browser, "lanDomainName");
      // The detail text shows the symbol's OID.
      assertTrue(browser.detailArea.getText().contains("1.3.6.1.4.1.9999.2.2.10.3"));
      browser.getButton.doClick();
      assertEquals(1, browser.resultModel.getRowCount());
      // Column 2 of the result row holds the value. It is kept so the device's original value can
      // be set back at the end.
      String kept = (String) browser.resultModel.getValueAt(0, 2);
      browser.valueField.setText("lab.test");
      browser.setButton.doClick();
      assertEquals("lanDomainName set successfully!", lastMessage());
      browser.getButton.doClick();
      assertEquals("lab.test", browser.resultModel.getValueAt(0, 2));
      browser.valueField.setText(kept);
      browser.setButton.doClick();
      browser.dispose();
    });
  }

  @Test
  public void mibBrowserReadsGroupsAndTablesAndRefusesWhatTheDeviceRefuses() throws Throwable {
    final EMSMainMibBrowser browser = openBrowser();
    onEdt(() -> {
      // a group gives its scalars, a table its columns row by row
      select(browser, "lanSetting");
      browser.getButton.doClick();
      // The lanSetting group yields four rows, the first being lanIpAddress.
      assertEquals(4, browser.resultModel.getRowCount());
      assertEquals("lanIpAddress", browser.resultModel.getValueAt(0, 0));
      select(browser, "voipLineTable");
      browser.getButton.doClick();
      assertTrue(browser.resultModel.getRowCount() > 0);
      // For a table, the first row is the index column of its first entry, whose columns 1 and 2
      // both read 1.
      assertEquals("voipLineIndex", browser.resultModel.getValueAt(0, 0));
      assertEquals("1", browser.resultModel.getValueAt(0, 1));
      assertEquals("1", browser.resultModel.getValueAt(0, 2));
      // read-only objects cannot be set; a column needs an instance; a bad value is refused
      select(browser, "r1cpuUsage");
      assertFalse(browser.setButton.isEnabled());
      select(browser, "voipLineDisplayName");
      // With an empty instance field, Set on a table column answers with a prompt for the row
      // index.
      browser.instanceField.setText("");
      browser.setButton.doClick();
      assertEquals("Please key in the instance (row index)!", lastMessage());
      select(browser, "wanConnectionType");
      browser.valueField.setText("bogus");
      browser.setButton.doClick();
      assertTrue(lastMessage(), lastMessage().startsWith("wanConnectionType set unsuccessfully!"));
      browser.dispose();
    });
  }
}
