/*
 * Runs the maintenance menu jobs on three kinds of unit: the standalone V3600 front panel, the
 * controller of the V3600A chassis, and the V3300 router reached through its front panel popup.
 * The files for the transfers live in the tftp folder under the FTP home; they are created before
 * the tests and deleted after them. The reboot question is answered No through
 * ClientTestSupport.replies. Results are checked both in the messages the client shows and by
 * reading the units back through server actions: get for SNMP values, up for unit status. Helpers
 * open the views, find menu items, end the progress card and drive a transfer dialog to its close.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceMainPanel;
import tw.com.altabex.ems.client.frame.panel.device.DeviceProcessPanel;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.V3300.V3300FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3300.V3300RebootProgressDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FirmwareVersionDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600ADeviceStatusPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600M.MasterFileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600M.MasterFirmwareVersionDialog;
import tw.com.altabex.ems.client.ftp.swing.JCoFileTable;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.server.EMSServerStub;

/** Commit (V32), version (V33), reset (V34), firmware upgrade (V35) and backup/restore (V36). */
public class MaintenanceJobsTest {
  /**
   * The system property ems.ftp.home overrides the default target/ftp-home.
   */
  static final File TFTP = new File(System.getProperty("ems.ftp.home", "target/ftp-home"), "tftp");
  static final String REBOOT_NOW = "Do you want to reboot device right now?";
  static EMSServerStub server;

  @BeforeClass
  public static void setUp() throws Exception {
    server = ClientTestSupport.startServer();
    // Every reboot question gets No until tearDown removes the reply.
    ClientTestSupport.replies.put(REBOOT_NOW, Integer.valueOf(JOptionPane.NO_OPTION));
    TFTP.mkdirs();
    // A 3000-byte file of zeros serves as the firmware image, and a text file that is no
    // configuration serves for the failed restore.
    Files.write(new File(TFTP, "test-fw-3.6.1.bin").toPath(), new byte[3000]);
    Files.write(new File(TFTP, "test-not-a-config.txt").toPath(), "hello".getBytes());
  }

  @AfterClass
  public static void tearDown() {
    ClientTestSupport.replies.remove(REBOOT_NOW);
    // Removes the backups written by the tests as well as the two files made in setUp; delete just
    // returns false for a file that is absent.
    for (String name : new String[] {"test-fw-3.6.1.bin", "test-not-a-config.txt", "test-v3600.cfg", "test-controller.cfg",
        "test-v3300.cfg"}) {
      new File(TFTP, name).delete();
    }
  }

  static V3600StatusPanel v3600() throws Throwable {
    return (V3600StatusPanel) DeviceTestSupport.find(DeviceTestSupport.open("Lab-V3600"), V3600StatusPanel.class, 0);
  }

  static V3600MStatusPanel controller() throws Throwable {
    final V3600ADeviceStatusPanel chassis = (V3600ADeviceStatusPanel) DeviceTestSupport.open("Lab-V3600A");
    // showFrame(0) brings the controller's frame up before its panel is looked up.
    ClientTestSupport.onEdt(() -> chassis.showFrame(0));
    return (V3600MStatusPanel) DeviceTestSupport.find(chassis, V3600MStatusPanel.class, 0);
  }

  /** Opens the V3300 front panel's popup and returns its item with the text. */
  static JMenuItem v3300Item(final String text) throws Throwable {
    JPanel view = DeviceTestSupport.open("Lab-V3300");
    final V3300StatusPanel front = (V3300StatusPanel) DeviceTestSupport.find(view, V3300StatusPanel.class, 0);
    final JTabbedPane tabs = (JTabbedPane) DeviceTestSupport.find(view, JTabbedPane.class, 0);
    final JMenuItem[] item = new JMenuItem[1];
    ClientTestSupport.onEdt(() -> {
      // The popup opens on the Management tab, from a press at (10,10) with its popup trigger flag
      // set.
      tabs.setSelectedIndex(tabs.indexOfTab("Management"));
      front.dispatchEvent(new MouseEvent(front, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10, 1, true));
      // The first element of the selected menu path is the popup just opened; item() searches it.
      item[0] = item(MenuSelectionManager.defaultManager().getSelectedPath()[0], text);
    });
    return item[0];
  }

  /**
   * Depth-first search through the sub elements; returns the first item whose text matches, or
   * null when none does.
   */
  static JMenuItem item(MenuElement menu, String text) {
    MenuElement[] items = menu.getSubElements();
    for (int i = 0; i < items.length; i++) {
      if (items[i] instanceof JMenuItem && text.equals(((JMenuItem) items[i]).getText())) {
        return (JMenuItem) items[i];
      }
      // Elements that do not match are searched too, so items inside submenus are found.
      JMenuItem found = item(items[i], text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static String[] get(String ip, String community, String action) throws Exception {
    HashMap request = new HashMap();
    request.put("IP", ip);
    request.put("READ_COMMUNITY", community);
    request.put("ACTION_NAME", action);
    // Returns the SNMP_RESPONSE array that the server's action gives for this unit and read
    // community.
    return (String[]) server.execute("SnmpSendRequestAction", request, "admin", null).get("SNMP_RESPONSE");
  }

  /** Whether a unit answers: 0 the device (a chassis controller), 1 + n card n of a chassis. */
  static boolean up(String name, int unit) throws Exception {
    HashMap request = new HashMap();
    request.put("DEVICE_NAME", name);
    Object status = server.execute("DeviceStatusAction", request, "admin", null).get("DEVICE_STATUS");
    // A chassis answers with a table that has one row per unit, a standalone device with one row;
    // for example up("Lab-V3600A", 7) reads row 7, which is card 6.
    return (status instanceof String[][] ? ((String[][]) status)[unit] : (String[]) status)[0].equals("up");
  }

  /**
   * The progress card of the front panel's view shows; its bar is taken to the end (as it gets
   * there by itself after a while), after which the view shows the front panel again.
   */
  static void endProgressCard(final StatusPanel front) throws Throwable {
    // The card is looked up in the DeviceMainPanel that holds the front panel.
    final DeviceProcessPanel card = (DeviceProcessPanel) DeviceTestSupport.find(
        SwingUtilities.getAncestorOfClass(DeviceMainPanel.class, front), DeviceProcessPanel.class, 0);
    assertTrue(card.isShowing() && !front.isShowing());
    ClientTestSupport.onEdt(() -> {
      // Runs on the event thread because it changes a Swing component.
      JProgressBar bar = (JProgressBar) DeviceTestSupport.find(card, JProgressBar.class, 0);
      bar.setValue(bar.getMaximum());
    });
    DeviceTestSupport.waitUntil("the front panel again", () -> front.isShowing());
  }

  /** Whether a label of the window shows the text. */
  static boolean shows(Window window, String text) {
    // Tries labels 0, 1, 2 and so on; once find runs out and throws AssertionError, the search
    // ends with false.
    for (int i = 0; ; i++) {
      try {
        if (text.equals(((JLabel) DeviceTestSupport.find(window, JLabel.class, i)).getText())) {
          return true;
        }
      }
      catch (AssertionError none) {
        return false;
      }
    }
  }

  /**
   * In the transfer dialog the item opens: chooses the file in the /tftp listing (or types the
   * name of a backup), applies and waits until the transfer is over and the dialog closed.
   */
  static void transfer(JMenuItem item, Class type, final String backup, final String file) throws Throwable {
    // The window is cast to FileTransferDialog, so the class passed must be that class or a
    // subclass of it.
    final FileTransferDialog dialog = (FileTransferDialog) DeviceTestSupport.modal(item::doClick, type);
    final JCoFileTable table = (JCoFileTable) DeviceTestSupport.find(dialog, JCoFileTable.class, 0);
    final int[] row = {-1};
    // Waits until the listing is filled and, when a file is named, until it appears; row keeps the
    // last matching index.
    DeviceTestSupport.waitUntil("the /tftp listing", () -> {
      for (int i = 0; i < table.getRowCount(); i++) {
        row[0] = table.getElementAt(i).getName().equals(file) ? i : row[0];
      }
      return table.getRowCount() > 0 && (file == null || row[0] >= 0);
    });
    ClientTestSupport.onEdt(() -> {
      // A backup presses Backup first and then types the name into text field 0; a restore or
      // upgrade selects the file's row instead.
      if (backup != null) {
        DeviceTestSupport.button(dialog, "Backup").doClick();
        ((JTextField) DeviceTestSupport.find(dialog, JTextField.class, 0)).setText(backup);
      }
      else {
        table.setRowSelectionInterval(row[0], row[0]);
      }
    });
    // At least two new messages must arrive during the transfer.
    int before = ClientTestSupport.messages.size();
    // Apply runs in the background so the wait below can poll while the transfer runs.
    DeviceTestSupport.inBackgroundOnEdt(() -> DeviceTestSupport.button(dialog, "Apply").doClick());
    DeviceTestSupport.waitUntil("the end of the transfer", () -> !dialog.isShowing());
    assertTrue(ClientTestSupport.messages.size() > before + 1);
  }

  @Test
  public void commitOnV3600AndController() throws Throwable {
    final V3600StatusPanel front = v3600();
    ClientTestSupport.onEdt(() -> front.commitMenuItem.doClick());
    assertEquals("This configuration commit successfully!", ClientTestSupport.lastMessage());
    endProgressCard(front);
    // a device that does not take the write community
    String community = front.device.getWriteCommunity();
    // The device does not take this write community, so the commit fails; the finally block puts
    // the real one back.
    front.device.setWriteCommunity("nobody");
    try {
      ClientTestSupport.onEdt(() -> front.commitMenuItem.doClick());
      assertTrue(ClientTestSupport.lastMessage().startsWith("Fail to get Data!"));
    }
    finally {
      front.device.setWriteCommunity(community);
    }
    final V3600MStatusPanel chassis = controller();
    ClientTestSupport.onEdt(() -> chassis.masterCommitMenuItem.doClick());
    assertEquals("This master commit successfully!", ClientTestSupport.lastMessage());
  }

  @Test
  public void versionDialogsShowWhatTheUnitsHold() throws Throwable {
    final V3600StatusPanel front = v3600();
    Window dialog = DeviceTestSupport.modal(() -> front.firmwareVersionMenuItem.doClick(), FirmwareVersionDialog.class);
    // Versions are read straight from the unit; elements 0 and 2 must both show as labels of the
    // dialog.
    String[] versions = get("127.0.0.3", "public", "FirmwareVersionAction");
    assertTrue(shows(dialog, versions[0]) && shows(dialog, versions[2]));
    dialog.dispose();
    final V3600MStatusPanel chassis = controller();
    dialog = DeviceTestSupport.modal(() -> chassis.masterFirmwareVersionMenuItem.doClick(), MasterFirmwareVersionDialog.class);
    assertTrue(shows(dialog, get("127.0.0.2", "public", "MasterFirmwareVersionAction")[1]));
    // Read with community public_00, the card's own version must also show in the controller's
    // dialog.
    assertTrue(shows(dialog, get("127.0.0.2", "public_00", "FirmwareVersionAction")[1]));
    dialog.dispose();
  }

  @Test
  public void resetRebootsEachKindOfUnit() throws Throwable {
    // card 6 of the chassis (V3600 view of a card), then the chassis controller, then the router
    final V3600ADeviceStatusPanel chassis = (V3600ADeviceStatusPanel) DeviceTestSupport.open("Lab-V3600A");
    ClientTestSupport.onEdt(() -> chassis.showFrame(6));
    // After showFrame(6) the desktop's selected frame is card 6, and its panel is searched there.
    final V3600StatusPanel card = (V3600StatusPanel) DeviceTestSupport.find(
        ((JDesktopPane) DeviceTestSupport.find(chassis, JDesktopPane.class, 0)).getSelectedFrame(), V3600StatusPanel.class, 0);
    Window options = DeviceTestSupport.modal(() -> card.rebootMenuItem.doClick(), PropertyTableDialog.class);
    DeviceTestSupport.click(DeviceTestSupport.button(options, "OK"));
    // Right after OK the chassis itself still answers while unit 7, card 6, does not.
    assertTrue(up("Lab-V3600A", 0) && !up("Lab-V3600A", 7));
    endProgressCard(card);
    final V3600MStatusPanel controller = controller();
    options = DeviceTestSupport.modal(() -> controller.masterRebootMenuItem.doClick(), PropertyTableDialog.class);
    DeviceTestSupport.click(DeviceTestSupport.button(options, "OK"));
    assertFalse(up("Lab-V3600A", 0));
    endProgressCard(controller);
    final JMenuItem reboot = v3300Item("Reboot");
    Window progress = DeviceTestSupport.modal(reboot::doClick, V3300RebootProgressDialog.class);
    assertFalse(up("Lab-V3300", 0));
    progress.dispose();
    // Waits until all three rebooted units answer again, so later tests find them up.
    DeviceTestSupport.waitUntil("the units back", () -> up("Lab-V3600A", 0) && up("Lab-V3600A", 7) && up("Lab-V3300", 0));
  }

  @Test
  public void firmwareUpgradeOnEachKindOfUnit() throws Throwable {
    final V3600StatusPanel front = v3600();
    final FileTransferDialog dialog = (FileTransferDialog) DeviceTestSupport.modal(() -> front.firmwareUpgradeMenuItem.doClick(),
        FileTransferDialog.class);
    // Apply with no file chosen is refused with a message and transfers nothing.
    ClientTestSupport.onEdt(() -> DeviceTestSupport.button(dialog, "Apply").doClick());
    assertEquals("Please select a file to upgrade firmware!", ClientTestSupport.lastMessage());
    dialog.dispose();
    transfer(front.firmwareUpgradeMenuItem, FileTransferDialog.class, null, "test-fw-3.6.1.bin");
    assertEquals("This Upgrade successfully!", ClientTestSupport.lastMessage());
    assertEquals("3.6.1", get("127.0.0.3", "public", "FirmwareVersionAction")[2]);
    transfer(controller().masterFirmwareUpgradeMenuItem, MasterFileTransferDialog.class, null, "test-fw-3.6.1.bin");
    // contains is used because other messages may come after this one.
    assertTrue(ClientTestSupport.messages.contains("This Master Firmware upgrade successfully!\n"));
    assertEquals("3.6.1", get("127.0.0.2", "public", "MasterFirmwareVersionAction")[1]);
    transfer(v3300Item("Firmware Upgrade"), V3300FileTransferDialog.class, null, "test-fw-3.6.1.bin");
    assertTrue(ClientTestSupport.messages.contains("This Firmware upgrade successfully!\n"));
  }

  @Test
  public void backupAndRestoreOnEachKindOfUnit() throws Throwable {
    final V3600StatusPanel front = v3600();
    transfer(front.backupRestoreMenuItem, FileTransferDialog.class, "test-v3600.cfg", null);
    assertEquals("This Backup successfully!", ClientTestSupport.lastMessage());
    // The backup is text with tab-separated lines, and one of them starts with sysName and 0.
    assertTrue(new String(Files.readAllBytes(new File(TFTP, "test-v3600.cfg").toPath())).contains("sysName\t0\t"));
    transfer(front.backupRestoreMenuItem, FileTransferDialog.class, null, "test-v3600.cfg");
    assertEquals("This Restore successfully!", ClientTestSupport.lastMessage());
    // A file that is no configuration makes the restore fail.
    transfer(front.backupRestoreMenuItem, FileTransferDialog.class, null, "test-not-a-config.txt");
    assertEquals("This Restore unsuccessfully!\nPlease try again!!", ClientTestSupport.lastMessage());
    final V3600MStatusPanel chassis = controller();
    transfer(chassis.masterBackupRestoreMenuItem, MasterFileTransferDialog.class, "test-controller.cfg", null);
    assertEquals("This Master Backup successfully!", ClientTestSupport.lastMessage());
    // a configuration the router takes (its own location)
    Files.write(new File(TFTP, "test-v3300.cfg").toPath(),
        ("sysLocation\t0\t" + get("127.0.0.4", "public", "SystemGroupAction")[5] + "\n").getBytes("UTF-8"));
    transfer(v3300Item("Backup/Restore"), V3300FileTransferDialog.class, null, "test-v3300.cfg");
    assertTrue(ClientTestSupport.messages.contains("This Restore successfully!"));
    // After the restore the router asks about a reboot, which the reply set in setUp answers No.
    assertEquals(REBOOT_NOW, ClientTestSupport.lastMessage());
    // the FTP area cannot be reached
    Object host = GlobalDataManager.getInstance().getClientData("SERVER_HOST");
    // Port 1 on the loopback address makes the FTP connection fail; the old host is put back in
    // finally.
    GlobalDataManager.getInstance().setClientData("SERVER_HOST", "127.0.0.1:1");
    try {
      Window dialog = DeviceTestSupport.modal(() -> front.backupRestoreMenuItem.doClick(), FileTransferDialog.class);
      DeviceTestSupport.waitUntil("the FTP error", () -> "Ftp connection failed! Please info server administrator!"
          .equals(ClientTestSupport.lastMessage()));
      dialog.dispose();
    }
    finally {
      GlobalDataManager.getInstance().setClientData("SERVER_HOST", host);
    }
  }
}
