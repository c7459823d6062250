/*
 * Drives the Profile Manager as a user would. Each test opens the manager through its main-menu
 * action, selects a tree node on the event thread and works the buttons of the panel it gets back.
 * It then checks the result through database rows or SNMP reads made with ClientTestSupport. The
 * server and the admin login are set up once for the class, before any test runs. Buttons that
 * open modal dialogs are pressed on a background thread by press, while the test thread waits for
 * the dialog and fills it in. The finally blocks close dialogs, join those threads and remove
 * saved profiles or write back the card's earlier port settings.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.execute;
import static tw.com.altabex.ems.client.ClientTestSupport.rows;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.jidesoft.grid.PropertyTable;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.template.ManagerDocumentPane;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.server.EMSServerStub;

/** Profile Manager (P1-P3) against the server stand-in and a simulated DSL card. */
public class ProfileJobsTest {
  /** A line profile, in the rows of the LineProfile property table. */
  static final String[] LINE = {"fastOnly", "6144000", "32000", "6144000", "32000", "16", "60", "310", "0", "640000",
      "32000", "640000", "32000", "16", "60", "310", "adaptAtStartup", "0", "30", "90", "60", "60", "30", "90",
      "adaptAtStartup", "annexA", "multimode"};
  static EMSServerStub server;

  @BeforeClass
  public static void logIn() throws Exception {
    // Runs once for the whole class, and the server is started before the client logs in. Every
    // test runs as admin, so each one has every right that user holds.
    server = ClientTestSupport.startServer();
    ClientTestSupport.startClient("admin", "admin");
  }

  /** The panel of the Profile Manager's tree node, chosen as a user does. */
  static JPanel show(final String node) throws Throwable {
    // A one-element array lets the lambda, which runs on the event thread, hand its panel back,
    // because a local variable captured by a lambda must be effectively final.
    final JPanel[] shown = new JPanel[1];
    ClientTestSupport.onEdt(() -> {
      // With a null event, the action runs as a menu choice would, and the assert below requires
      // Profile Manager to become the active document.
      MenuFactory.getInstance().getAction("MainMenu", "ProfileManagerAction").actionPerformed(null);
      ManagerDocumentPane documents = EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1();
      assertEquals("Profile Manager", documents.getActiveDocumentName());
      ProfileManagerPanel manager = (ProfileManagerPanel) documents.getActiveDocument().getComponent();
      // Only rows that are visible in the tree are walked. If several rows have the same text, the
      // last match is the one selected and returned.
      for (int row = 0; row < manager.functionTree.getRowCount(); row++) {
        if (manager.functionTree.getPathForRow(row).getLastPathComponent().toString().equals(node)) {
          manager.functionTree.setSelectionRow(row);
          // Selecting the row swaps the content panel, and the component at index 1 is taken as
          // the panel of that node.
          shown[0] = (JPanel) manager.contentPanel.getComponent(1);
        }
      }
    });
    // The node text is the failure message, so a node that was never found names itself.
    assertNotNull(node, shown[0]);
    return shown[0];
  }

  /** Clicks the button in a thread of its own, as the modal dialog it opens blocks. */
  static Thread press(final AbstractButton button) {
    // A modal dialog opened by doClick blocks the thread that clicked until the dialog closes. The
    // click therefore runs off the test thread, and the thread is returned so the caller can join
    // it once the dialog is gone. A Throwable from the click is only printed, not thrown.
    return ClientTestSupport.inBackground(() -> {
      try {
        ClientTestSupport.onEdt(() -> button.doClick());
      }
      catch (Throwable ex) {
        ex.printStackTrace();
      }
    });
  }

  /** Sets the device's property of a deploy dialog's device table to YES. */
  static void choose(PropertyTable devices, String device) {
    // Rows with no entity are skipped. Every row whose entity has the name is set to YES, not only
    // the first one.
    List properties = PropertyTableFactory.getProperty(devices);
    for (int i = 0; i < properties.size(); i++) {
      EntityDefaultProperty property = (EntityDefaultProperty) properties.get(i);
      if (property.getEntity() != null && device.equals(property.getEntity().getName())) {
        property.setValue("YES");
      }
    }
  }

  static String[] lineProfile(String port) throws Exception {
    return (String[]) execute("SnmpSendRequestAction", "IP", "127.0.0.3", "READ_COMMUNITY", "public", "SNMP_PORT", "161",
        "ACTION_NAME", "LineProfileDataAction", "ACTION_PORT", port).get("SNMP_RESPONSE");
  }

  @Test
  public void lineProfileIsSavedChangedReloadedAndDeleted() throws Throwable {
    // The tree file is read from a path relative to the working directory. The action attribute of
    // each node names the panel class that the node must show.
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File("conf/profile/ProfileManagerTree.xml")).getElementsByTagName("node");
    for (int i = 0; i < nodes.getLength(); i++) {
      Element node = (Element) nodes.item(i);
      assertEquals(node.getAttribute("action"), show(node.getAttribute("text")).getClass().getName());
    }
    final LineProfilePanel panel = (LineProfilePanel) show("Line Profile");
    try {
      ClientTestSupport.onEdt(() -> {
        // The three saves run in order on one event-thread turn. The first has an empty file name
        // and is refused. The second has every parameter empty and is refused. The third has LINE
        // filled in and is stored.
        panel.jComboBox1.getEditor().setItem("");
        panel.SaveButton.doClick();
        assertEquals("\nPlease key in the filename!\n\n", ClientTestSupport.lastMessage());
        panel.jComboBox1.getEditor().setItem("P2-Line");
        // new String[LINE.length] gives 27 nulls, one for each row, so every parameter is empty.
        PropertyTableFactory.setOriginalProperty(panel.profileTable, new String[LINE.length]);
        panel.SaveButton.doClick();
        assertTrue(ClientTestSupport.lastMessage().contains("Please check all parameter be filled"));
        PropertyTableFactory.setOriginalProperty(panel.profileTable, LINE);
        panel.SaveButton.doClick();
      });
      String[][] saved = rows("SELECT content, createuser FROM profile WHERE groupname='LineProfile' AND name='P2-Line'");
      // The content is stored as one "label,value" line per row, so the first two lines hold
      // LINE[0] and LINE[1].
      assertTrue(saved[0][0].startsWith("Line Type,fastOnly\nATU-C Fast Max Tx Rate (bps),6144000\n"));
      assertEquals("admin", saved[0][1]);
      // saved again under its name while another profile is chosen, the profile is replaced and
      // the chosen one stays listed
      ClientTestSupport.onEdt(() -> {
        // P3-Line is saved first with the same values, so that another profile is listed when
        // P2-Line is saved again.
        panel.jComboBox1.getEditor().setItem("P3-Line");
        panel.SaveButton.doClick();
        panel.jComboBox1.getEditor().setItem("P2-Line");
        // Row 5 holds 16 in LINE and is changed to 32. The query below finds that value under the
        // label ATU-C Max Interleave Delay (ms).
        PropertyTableFactory.getProperty(panel.profileTable, 5).setValue("32");
        panel.SaveButton.doClick();
        boolean listed = false;
        for (int i = 0; i < panel.jComboBox1.getItemCount(); i++) {
          listed |= panel.jComboBox1.getItemAt(i).toString().equals("P3-Line");
        }
        assertTrue(listed);
      });
      saved = rows("SELECT content FROM profile WHERE groupname='LineProfile' AND name='P2-Line'");
      // There is still exactly one row, so saving under an existing name replaces the row instead
      // of adding a second one.
      assertEquals(1, saved.length);
      assertTrue(saved[0][0].contains("\nATU-C Max Interleave Delay (ms),32\n"));
      // Refresh reads the profiles again and shows the chosen one
      ClientTestSupport.onEdt(() -> {
        // The table is emptied first, so the 32 read after Refresh can only come from reloading
        // the stored profile.
        PropertyTableFactory.setOriginalProperty(panel.profileTable, new String[LINE.length]);
        panel.refresh.doClick();
        assertEquals("P2-Line", panel.jComboBox1.getSelectedItem().toString());
        assertEquals("32", PropertyTableFactory.getProperty(panel.profileTable, 5).getValue());
        panel.deleteButton.doClick();
      });
      assertEquals(0, rows("SELECT name FROM profile WHERE name='P2-Line'").length);
      // The deleted name must be gone from the combo list as well as from the database.
      for (int i = 0; i < panel.jComboBox1.getItemCount(); i++) {
        assertFalse(panel.jComboBox1.getItemAt(i).toString().equals("P2-Line"));
      }
    }
    finally {
      // Runs even when a check fails. It removes both names, including P3-Line, which the panel
      // never deletes.
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM profile WHERE name IN ('P2-Line', 'P3-Line')");
    }
  }

  @Test
  public void lineProfileIsDeployedToTheChosenPortsOfTheChosenCard() throws Throwable {
    // Takes a snapshot of ports 3 and 4 before the deploy, so that the finally block can write
    // their earlier values back.
    String[][] before = {lineProfile("3"), lineProfile("4")};
    final LineProfilePanel panel = (LineProfilePanel) show("Line Profile");
    // LINE is loaded into the panel, so the deploy sends exactly those 27 values.
    ClientTestSupport.onEdt(() -> PropertyTableFactory.setOriginalProperty(panel.profileTable, LINE));
    Thread deploy = press(panel.deployButton);
    // Waits on the test thread until the modal dialog, opened by the background click, appears.
    final ProfileTreeApplyDialog dialog = (ProfileTreeApplyDialog) ClientTestSupport.waitForWindow(ProfileTreeApplyDialog.class);
    try {
      ClientTestSupport.onEdt(() -> {
        choose(dialog.deviceTable, "Lab-V3600");
        // "3,4" picks both ports, and the log check below expects one OK line for each port, in
        // that order.
        dialog.portComboBox.setSelectedItem("3,4");
        dialog.applyButton.doClick();
      });
      // The log is polled until it reports Finished., and only then are the per-port lines read.
      ClientTestSupport.waitUntil("the deploy", () -> dialog.logArea.getText().contains("Finished."));
      assertTrue(dialog.logArea.getText().contains("Lab-V3600 port 3 : OK\nLab-V3600 port 4 : OK\n"));
      // Each port must now report exactly LINE, in the same order.
      assertEquals(Arrays.asList(LINE), Arrays.asList(lineProfile("3")));
      assertEquals(Arrays.asList(LINE), Arrays.asList(lineProfile("4")));
    }
    finally {
      // Disposing the dialog ends its modal show, so the deploy thread can finish. The join is
      // capped at 10 seconds.
      ClientTestSupport.onEdt(() -> dialog.dispose());
      deploy.join(10000);
      for (int i = 0; i < before.length; i++) {
        // Writes each snapshot back with the write community. The port is built as 3+i, which
        // gives "3" and then "4", and the read that follows checks that the restore took effect.
        execute("SnmpSendSetRequestAction", "IP", "127.0.0.3", "WRITE_COMMUNITY", "private", "SNMP_PORT", "161",
            "ACTION_NAME", "LineProfileDataAction", "ACTION_PORT", "" + (3 + i), "ACTION_VALUES", before[i]);
        assertEquals(Arrays.asList(before[i]), Arrays.asList(lineProfile("" + (3 + i))));
      }
    }
  }

  @Test
  public void pvcProfileCreatesItsPvcsOnTheChosenCard() throws Throwable {
    final PvcProfilePanel panel = (PvcProfilePanel) show("PVC Profile");
    // The ten values go into the ten columns of the new first row, in column order. The last
    // value, Voice, is the traffic class checked below.
    final String[] pvc = {"20", "8", "0", "88", "llcMux", "Interleaved", "1", "fastNormal", "0", "Voice"};
    try {
      ClientTestSupport.onEdt(() -> {
        assertEquals("Voice", panel.trafficClassGrid.getValueAt(1, 0));
        panel.addButton.doClick();
        for (int i = 0; i < pvc.length; i++) {
          panel.pvcGrid.setValueAt(pvc[i], 0, i);
        }
        panel.jComboBox1.getEditor().setItem("P3-Pvc");
        panel.SaveButton.doClick();
      });
      // The stored content is the row joined with commas, for example "20,8,0,88,llcMux,…,Voice".
      assertEquals(String.join(",", pvc), rows("SELECT content FROM profile WHERE groupname='PvcProfile' AND name='P3-Pvc'")[0][0]);
      // There are two modal dialogs: deploy opens the apply dialog, and its Apply opens the
      // progress dialog. Each button is pressed on a thread of its own, so the test thread stays
      // free to wait for the next window.
      Thread deploy = press(panel.deployButton);
      PVCProfileTreeApplyDialog dialog = (PVCProfileTreeApplyDialog) ClientTestSupport.waitForWindow(PVCProfileTreeApplyDialog.class);
      // The device table is found by its type, because the dialog offers no field for it.
      choose((PropertyTable) ClientTestSupport.find(dialog, PropertyTable.class, null), "Lab-V3600");
      Thread apply = press(dialog.ApplyButton);
      final PVCProgressDialog progress = (PVCProgressDialog) ClientTestSupport.waitForWindow(PVCProgressDialog.class);
      ClientTestSupport.onEdt(() -> progress.startButton.doClick());
      ClientTestSupport.waitUntil("the PVCs", () -> progress.logArea.getText().contains("PvcProfile finished."));
      // Port 20 and PVC 8 are the first two values of the row.
      assertTrue(progress.logArea.getText().startsWith("Lab-V3600 port 20 PVC 8 : OK\n"));
      ClientTestSupport.onEdt(() -> {
        // The progress dialog is closed before the apply dialog is cancelled, so that the apply
        // thread and then the deploy thread can return. Both joins are capped at 10 seconds.
        progress.closeButton.doClick();
        dialog.CancelButton.doClick();
      });
      apply.join(10000);
      deploy.join(10000);
    }
    finally {
      // Destroys PVC 8 on port 20 and deletes the profile. The error status is checked last, so
      // the profile row is removed even when the destroy failed.
      HashMap destroyed = execute("SnmpSendPvcTableDestroyAction", "IP", "127.0.0.3", "WRITE_COMMUNITY", "private",
          "SNMP_PORT", "161", "ACTION_PORT", "20", "PVC", "8");
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM profile WHERE name='P3-Pvc'");
      assertEquals("0", destroyed.get("SNMP_SET_ERROR_STATUS"));
    }
  }
}
