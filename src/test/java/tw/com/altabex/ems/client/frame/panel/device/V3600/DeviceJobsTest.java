package tw.com.altabex.ems.client.frame.panel.device.V3600;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.ScrollTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.TableScrollPane;

/** Per-device jobs of the standalone V3600: V18-V30 (V17 in ChassisCardJobsTest). */
public class DeviceJobsTest {
  /**
   * Shared by every test; set once in open before any test runs.
   */
  static JPanel view;

  @BeforeClass
  public static void open() throws Throwable {
    view = DeviceTestSupport.open("Lab-V3600");
  }

  /** The model row whose column shows the text, -1 if none. */
  static int row(DataGrid grid, int column, String text) {
    // Compares via String.valueOf so that Integer cells match "1" and null cells match only
    // "null". The first matching row wins.
    for (int i = 0; i < grid.getRowCount(); i++) {
      if (text.equals(String.valueOf(grid.getValueAt(i, column)))) {
        return i;
      }
    }
    return -1;
  }

  /** Presses the panel's Refresh and waits until the grid is reloaded and the condition holds. */
  static void refresh(final JPanel panel, final DataGrid grid, final Callable condition) throws Throwable {
    final AbstractButton refresh = DeviceTestSupport.button(panel, "Refresh");
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The grid is emptied first, so a condition cannot pass on rows left over from before the
        // reload.
        grid.setRowCount(0);
        refresh.doClick();
      }
    });
    DeviceTestSupport.waitUntil("a refreshed " + panel.getClass().getName(), new Callable() {
      public Object call() throws Exception {
        // Requires Refresh to be enabled again as well as the condition, so a grid that is still
        // filling does not count.
        return refresh.isEnabled() && Boolean.TRUE.equals(condition.call());
      }
    });
  }

  /** Whether the stand-in's Lab-V3600 lists a row whose first column is the text. */
  static boolean held(String action, String actionName, String first) throws Exception {
    // Asks the server ClientTestSupport starts for the rows directly, as user admin, bypassing the
    // panels. actionName may be null, as in the profile query.
    HashMap request = new HashMap();
    request.put("IP", "127.0.0.3");
    request.put("READ_COMMUNITY", "public");
    request.put("SNMP_PORT", "161");
    request.put("ACTION_NAME", actionName);
    String[][] rows = (String[][]) ClientTestSupport.startServer().execute(action, request, "admin", null).get("SNMP_RESPONSE");
    for (int i = 0; i < rows.length; i++) {
      if (rows[i][0].equals(first)) {
        return true;
      }
    }
    return false;
  }

  /** True once the panel's reload is done and its grid shows the text in the column. */
  static Callable shows(final TableViewPanel panel, final int column, final String text) {
    return new Callable() {
      public Object call() {
        // Refresh is checked first, so a half-loaded grid does not count.
        return panel.refreshButton.isEnabled() && row(panel.dataGrid1, column, text) >= 0;
      }
    };
  }

  static void select(final DataGrid grid, final int row) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Selection changes go through the event thread like every other Swing change here.
        grid.setSelectedRows(new int[] {row});
      }
    });
  }

  @Test
  public void pvcStatisticsListEveryPvc() throws Throwable {
    final PvcStatisticTableViewPanel panel = (PvcStatisticTableViewPanel) DeviceTestSupport.find(view,
        PvcStatisticTableViewPanel.class, 0);
    refresh(panel, panel.dataGrid1, new Callable() {
      public Object call() {
        // The condition waits for at least 28 rows before any row is looked up.
        return panel.dataGrid1.getRowCount() >= 28;
      }
    });
    // In the row whose column 0 is "2", columns 1 and 2 must read "8" and "35".
    int row = row(panel.dataGrid1, 0, "2");
    assertEquals("8", panel.dataGrid1.getValueAt(row, 1));
    assertEquals("35", panel.dataGrid1.getValueAt(row, 2));
  }

  @Test
  public void ipStatisticsAreResetForTheSelectedPvc() throws Throwable {
    final IPStatisticTableViewPanel panel = (IPStatisticTableViewPanel) DeviceTestSupport.find(view,
        IPStatisticTableViewPanel.class, 0);
    refresh(panel, panel.dataGrid1, new Callable() {
      public Object call() {
        return panel.dataGrid1.getRowCount() >= 28 && panel.resetButton.isEnabled();
      }
    });
    // port 3, PVC 1
    final int row = row(panel.dataGrid1, 0, "3");
    // Column 1 holds an Integer here, not a String, so the expected value is boxed.
    assertEquals(Integer.valueOf(1), panel.dataGrid1.getValueAt(row, 1));
    // The counter must be above 1000 so that a reset clearly lowers it.
    final long before = Long.parseLong((String) panel.dataGrid1.getValueAt(row, 2));
    assertTrue(before > 1000);
    select(panel.dataGrid1, row);
    DeviceTestSupport.click(panel.resetButton);
    assertEquals("Succeed to reset select items!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the reset counter", new Callable() {
      public Object call() {
        // The row is looked up again on each poll, because the reload may order the rows
        // differently.
        int now = row(panel.dataGrid1, 0, "3");
        return panel.refreshButton.isEnabled() && now >= 0
            && Long.parseLong((String) panel.dataGrid1.getValueAt(now, 2)) < before;
      }
    });
  }

  /** Sets a property of a PropertyTableDialog-like table by its row. */
  static void set(List properties, int row, Object value) {
    ((Property) properties.get(row)).setValue(value);
  }

  @Test
  public void pvcIsAddedUpdatedAndDeleted() throws Throwable {
    final PvcPanel panel = (PvcPanel) DeviceTestSupport.find(view, PvcPanel.class, 0);
    DeviceTestSupport.show(panel);
    DeviceTestSupport.waitUntil("the PVCs", new Callable() {
      public Object call() {
        // A value in column 9 of the last row shows that the late-filled column has been loaded
        // too.
        return panel.refreshButton.isEnabled() && panel.dataGrid1.getRowCount() >= 28
            && panel.dataGrid1.getValueAt(panel.dataGrid1.getRowCount() - 1, 9) != null;
      }
    });
    final int count = panel.dataGrid1.getRowCount();
    final PvcDialog add = (PvcDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.addButton.doClick();
      }
    }, PvcDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Fills properties 0 to 3 and property 6 by index, taking the first entry of the dialog's
        // VLAN table for property 6.
        List properties = PropertyTableFactory.getOriginalProperty(add.dtable);
        set(properties, 0, "5");
        set(properties, 1, "3");
        set(properties, 2, "0");
        set(properties, 3, "40");
        set(properties, 6, add.vlanTable.get(0).toString());
        add.applyButton.doClick();
      }
    });
    assertEquals("Succeed to create this PVC!\n", ClientTestSupport.lastMessage());
    assertFalse(add.isDisplayable());
    // The grid gains the row at once, without a refresh.
    assertEquals(count + 1, panel.dataGrid1.getRowCount());
    final int row = row(panel.dataGrid1, 3, "40");
    assertEquals("5", panel.dataGrid1.getValueAt(row, 0).toString());
    // The new row, found by "40" in column 3, shows "Default" in column 9.
    assertEquals("Default", panel.dataGrid1.getValueAt(row, 9));

    select(panel.dataGrid1, row);
    final PvcDialog update = (PvcDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.updateButton.doClick();
      }
    }, PvcDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        set(PropertyTableFactory.getOriginalProperty(update.dtable), 3, "41");
        update.applyButton.doClick();
      }
    });
    assertEquals("Succeed to update this PVC!\n", ClientTestSupport.lastMessage());
    // The grid is updated in place, so "40" is gone before any reload.
    assertEquals(-1, row(panel.dataGrid1, 3, "40"));
    // the device holds what the grid shows
    refresh(panel, panel.dataGrid1, new Callable() {
      public Object call() {
        return row(panel.dataGrid1, 3, "41") >= 0 && panel.dataGrid1.getRowCount() == count + 1
            && panel.dataGrid1.getValueAt(count, 9) != null;
      }
    });
    // a VLAN that is gone from the device when Apply is pressed: the old PVC is created again
    ClientTestSupport.execute("SnmpSendSetRequestAction", "IP", "127.0.0.3", "WRITE_COMMUNITY", "private", "SNMP_PORT", "161",
        "ACTION_NAME", "VLANCreateAction", "ACTION_PORT", "77", "ACTION_VALUES", new String[] {"Gone", "193", "4"});
    // The dialog reads its VLAN list while opening; the VLAN is removed afterwards, so Apply runs
    // with a stale choice.
    select(panel.dataGrid1, row(panel.dataGrid1, 3, "41"));
    final PvcDialog stale = (PvcDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.updateButton.doClick();
      }
    }, PvcDialog.class);
    ClientTestSupport.execute("SnmpSendSetRequestAction", "IP", "127.0.0.3", "WRITE_COMMUNITY", "private", "SNMP_PORT", "161",
        "ACTION_NAME", "VLANDestroyAction", "ACTION_PORT", "77", "ACTION_VALUES", new String[] {"6"});
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        set(PropertyTableFactory.getOriginalProperty(stale.dtable), 6, "77 (Gone)");
        stale.applyButton.doClick();
      }
    });
    // On a stale VLAN the update is expected to put the old PVC back, and the message reports a
    // restore.
    assertEquals("Succeed to restore this PVC!\n", ClientTestSupport.lastMessage());
    refresh(panel, panel.dataGrid1, new Callable() {
      public Object call() {
        return row(panel.dataGrid1, 3, "41") >= 0 && panel.dataGrid1.getRowCount() == count + 1;
      }
    });
    select(panel.dataGrid1, row(panel.dataGrid1, 3, "41"));
    // Deleting brings the grid back to the row count the test started with.
    DeviceTestSupport.click(panel.deleteButton);
    assertEquals("Succeed to delete this PVC!\n", ClientTestSupport.lastMessage());
    assertEquals(count, panel.dataGrid1.getRowCount());
  }

  @Test
  public void oamLoopbackAndTrafficClassOfAPvc() throws Throwable {
    final PvcPanel panel = (PvcPanel) DeviceTestSupport.find(view, PvcPanel.class, 0);
    DeviceTestSupport.show(panel);
    DeviceTestSupport.waitUntil("the PVCs", new Callable() {
      public Object call() {
        // Waits until a PVC with "7" in column 0 is listed.
        return panel.refreshButton.isEnabled() && row(panel.dataGrid1, 0, "7") >= 0;
      }
    });
    select(panel.dataGrid1, row(panel.dataGrid1, 0, "7"));
    final OamDialog oam = (OamDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.oamButton.doClick();
      }
    }, OamDialog.class);
    // jButton1 starts the loopback, and the result label later shows its outcome; jButton2 closes
    // the dialog.
    DeviceTestSupport.click(oam.jButton1);
    DeviceTestSupport.waitUntil("the loopback result", new Callable() {
      public Object call() {
        return oam.resultLabel.getText().startsWith("endToEndLbSuccess");
      }
    });
    DeviceTestSupport.click(oam.jButton2);
    assertFalse(oam.isDisplayable());

    // the Traffic Class button is hidden; its handler opens the dialog
    final TrafficClassDialog classes = (TrafficClassDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.trafficClassButton.doClick();
      }
    }, TrafficClassDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Row 7 starts at "0 (Low)". It is changed and applied, the cell is blanked, and refresh
        // reloads it from the device to prove the value was stored. The original is then applied
        // back.
        assertEquals("0 (Low)", classes.dataGrid1.getValueAt(7, 1));
        classes.dataGrid1.setValueAt("3 (Highest)", 7, 1);
        classes.applyButton.doClick();
        assertEquals("Succeed to set traffic class!\n", ClientTestSupport.lastMessage());
        classes.dataGrid1.setValueAt("", 7, 1);
        classes.refresh();
        assertEquals("3 (Highest)", classes.dataGrid1.getValueAt(7, 1));
        classes.dataGrid1.setValueAt("0 (Low)", 7, 1);
        classes.applyButton.doClick();
        classes.closeButton.doClick();
      }
    });
  }

  /** Opens the Add dialog of a bridge table, fills VLAN, MAC and the first listed port, applies. */
  static void addBridgeEntry(final TableViewPanel panel, final String mac) throws Throwable {
    final VlanMacBridgeDialog dialog = (VlanMacBridgeDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.addButton.doClick();
      }
    }, VlanMacBridgeDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.vlanTextField.setText("1");
        dialog.macAddressField.setText(mac);
        // Index 2 of the port list is the port that later shows as "3" in column 2.
        dialog.bridgePort1.setSelectedIndex(2);
        dialog.applyButton.doClick();
      }
    });
    assertFalse(dialog.isDisplayable());
  }

  @Test
  public void staticUnicastAndMulticastEntriesAreAddedAndDeleted() throws Throwable {
    final StaticUnicastTableViewPanel unicast = (StaticUnicastTableViewPanel) DeviceTestSupport.find(view,
        StaticUnicastTableViewPanel.class, 0);
    addBridgeEntry(unicast, "00:11:22:33:44:55");
    assertEquals("Succeed to create this Static Unicast!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the new unicast row", shows(unicast, 1, "00:11:22:33:44:55"));
    int row = row(unicast.dataGrid1, 1, "00:11:22:33:44:55");
    assertEquals("3", unicast.dataGrid1.getValueAt(row, 2).toString());
    select(unicast.dataGrid1, row);
    DeviceTestSupport.click(unicast.deleteButton);
    assertEquals("Succeed to delete this Unicast!\n", ClientTestSupport.lastMessage());
    // Confirms through the server that the device no longer holds the entry, not just that the
    // grid dropped it.
    assertFalse(held("SnmpSendTableRequestAction", "StaticUnicastTableAction", "1.0.17.34.51.68.85.0"));

    final StaticMulticastTableViewPanel multicast = (StaticMulticastTableViewPanel) DeviceTestSupport.find(view,
        StaticMulticastTableViewPanel.class, 0);
    addBridgeEntry(multicast, "01:00:5E:00:00:07");
    assertEquals("Succeed to create this Static Multicast!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the new multicast row", shows(multicast, 1, "01:00:5E:00:00:07"));
    select(multicast.dataGrid1, row(multicast.dataGrid1, 1, "01:00:5E:00:00:07"));
    DeviceTestSupport.click(multicast.deleteButton);
    assertEquals("Succeed to delete this Multicast!\n", ClientTestSupport.lastMessage());
    assertEquals(-1, row(multicast.dataGrid1, 1, "01:00:5E:00:00:07"));
  }

  @Test
  public void learnedAddressesAreListed() throws Throwable {
    final DynamicUnicastTableViewPanel unicast = (DynamicUnicastTableViewPanel) DeviceTestSupport.find(view,
        DynamicUnicastTableViewPanel.class, 0);
    refresh(unicast, unicast.dataGrid1, shows(unicast, 1, "00:1D:AA:01:00:02"));
    assertEquals("2", unicast.dataGrid1.getValueAt(row(unicast.dataGrid1, 1, "00:1D:AA:01:00:02"), 2).toString());
    final DynamicMulticastTableViewPanel multicast = (DynamicMulticastTableViewPanel) DeviceTestSupport.find(view,
        DynamicMulticastTableViewPanel.class, 0);
    refresh(multicast, multicast.dataGrid1, shows(multicast, 1, "01:00:5E:01:01:01"));
    // Column 2 of the first row lists several ports joined by commas.
    assertEquals("1,3,5", multicast.dataGrid1.getValueAt(0, 2).toString());
  }

  @Test
  public void vlanIsAddedAndOnlyAnUnusedOneDeleted() throws Throwable {
    final VLANTableViewPanel panel = (VLANTableViewPanel) DeviceTestSupport.find(view, VLANTableViewPanel.class, 0);
    final VLANDialog dialog = (VLANDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        panel.addButton.doClick();
      }
    }, VLANDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // the device creates no VLAN without an ID
        dialog.nameField.setText("video");
        dialog.applyButton.doClick();
        // Apply with a name but no ID leaves the dialog open, so the second Apply can follow.
        assertTrue(ClientTestSupport.lastMessage().startsWith("Fail to create this VLAN!"));
        dialog.idField.setText("300");
        dialog.applyButton.doClick();
      }
    });
    assertEquals("Succeed to create this VLAN!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the new VLAN", shows(panel, 0, "300"));
    assertEquals("video", panel.dataGrid1.getValueAt(row(panel.dataGrid1, 0, "300"), 1));
    // the default VLAN carries the PVCs
    select(panel.dataGrid1, row(panel.dataGrid1, 0, "1"));
    DeviceTestSupport.click(panel.deleteButton);
    // The first line is fixed; the second line starts with a number followed by "'s PVC", and (?s)
    // lets the rest span any further lines.
    assertTrue(ClientTestSupport.lastMessage(), ClientTestSupport.lastMessage().matches("You can not delete this VLAN!\n\\d+'s PVC(?s).*"));
    select(panel.dataGrid1, row(panel.dataGrid1, 0, "300"));
    DeviceTestSupport.click(panel.deleteButton);
    assertEquals("Succeed to delete VLAN!\n", ClientTestSupport.lastMessage());
    assertEquals(-1, row(panel.dataGrid1, 0, "300"));
  }

  @Test
  public void atmSchedulingProfileIsAddedAndDeleted() throws Throwable {
    final AtmSchedulingProfilePanel panel = (AtmSchedulingProfilePanel) DeviceTestSupport.find(view,
        AtmSchedulingProfilePanel.class, 0);
    final PropertyTableDialog dialog = (PropertyTableDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        // Buttons are found by their text because the panel exposes no fields for them.
        DeviceTestSupport.button(panel, "Add").doClick();
      }
    }, PropertyTableDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // the dialog's table is the only PropertyTable it holds
        com.jidesoft.grid.PropertyTable table = (com.jidesoft.grid.PropertyTable) DeviceTestSupport.find(dialog,
            com.jidesoft.grid.PropertyTable.class, 0);
        set(PropertyTableFactory.getOriginalProperty(table), 0, "GOLD");
        DeviceTestSupport.button(dialog, "OK").doClick();
      }
    });
    // The last message recorded is the confirmation prompt, and held then checks that the profile
    // really exists on the device.
    assertEquals("Are you sure to add this schedule profile class?", ClientTestSupport.lastMessage());
    assertTrue(held("ScheduleProfileClassQryAction", null, "GOLD"));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        int row = profileRow(panel, "GOLD");
        // Rows are selected through the row header table of the scroll pane.
        pane(panel).getRowHeaderTable().setRowSelectionInterval(row, row);
        DeviceTestSupport.button(panel, "Delete").doClick();
        assertEquals(-1, profileRow(panel, "GOLD"));
      }
    });
    assertFalse(held("ScheduleProfileClassQryAction", null, "GOLD"));
  }

  static TableScrollPane pane(JPanel panel) {
    return (TableScrollPane) DeviceTestSupport.find(panel, TableScrollPane.class, 0);
  }

  static int profileRow(AtmSchedulingProfilePanel panel, String name) {
    // Reads the name from the first cell of each row in the scroll pane's model and returns the
    // first match, or -1.
    ScrollTableModel model = ((GeneralTableModel) pane(panel).getRowHeaderTable().getModel()).getScrollTableModel();
    for (int i = 0; i < model.getRowCount(); i++) {
      if (name.equals(model.getStringValueAt(i)[0])) {
        return i;
      }
    }
    return -1;
  }

  @Test
  public void aclDenyAndAllowEntriesAreAddedAndDeleted() throws Throwable {
    final ACLDeviceTableViewPanel deny = (ACLDeviceTableViewPanel) DeviceTestSupport.find(view,
        ACLDeviceTableViewPanel.class, 0);
    final ACLDeviceDialog denyDialog = (ACLDeviceDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        deny.addButton.doClick();
      }
    }, ACLDeviceDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        denyDialog.macAddressField.setText("00:AA:BB:CC:DD:01");
        denyDialog.applyButton.doClick();
      }
    });
    assertEquals("Succeed to create this ACL Device!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the deny row", shows(deny, 0, "00:AA:BB:CC:DD:01"));
    // with no row chosen Update does nothing
    ClientTestSupport.onEdt(() -> deny.dataGrid1.setSelectedRows(new int[0]));
    DeviceTestSupport.click(deny.updateButton);
    select(deny.dataGrid1, row(deny.dataGrid1, 0, "00:AA:BB:CC:DD:01"));
    DeviceTestSupport.click(deny.deleteButton);
    assertEquals("Succeed to delete this Multicast!\n", ClientTestSupport.lastMessage());
    assertEquals(-1, row(deny.dataGrid1, 0, "00:AA:BB:CC:DD:01"));

    final ACLPortTableViewPanel allow = (ACLPortTableViewPanel) DeviceTestSupport.find(view,
        ACLPortTableViewPanel.class, 0);
    final ACLPortDialog allowDialog = (ACLPortDialog) DeviceTestSupport.modal(new Runnable() {
      public void run() {
        allow.addButton.doClick();
      }
    }, ACLPortDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        allowDialog.macAddressField.setText("00:AA:BB:CC:DD:02");
        // Index 4 is the port that shows as "5" in column 0 of the allow grid.
        allowDialog.bridgePort1.setSelectedIndex(4);
        allowDialog.applyButton.doClick();
      }
    });
    assertEquals("Succeed to create this ACL Port!\n", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("the allow row", shows(allow, 1, "00:AA:BB:CC:DD:02"));
    int row = row(allow.dataGrid1, 1, "00:AA:BB:CC:DD:02");
    assertEquals("5", allow.dataGrid1.getValueAt(row, 0).toString());
    select(allow.dataGrid1, row);
    DeviceTestSupport.click(allow.deleteButton);
    assertEquals("Succeed to delete ACL Port!\n", ClientTestSupport.lastMessage());
    assertEquals(-1, row(allow.dataGrid1, 1, "00:AA:BB:CC:DD:02"));
  }
}
