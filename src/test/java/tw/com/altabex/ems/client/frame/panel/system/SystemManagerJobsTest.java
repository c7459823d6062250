/*
 * Exercises the System Manager by clicking its tree nodes and working the panels they show. The
 * results are checked in tables through ClientTestSupport.rows and execute, or through
 * server.execute run as another user. click dispatches a real mouse press on a tree row and takes
 * the content panel. edit and filter press a button on a background thread, wait for the modal
 * dialog, fill column 1 of its table on the event thread, apply and join. Setup logs in admin once
 * for the class. The test that logs in as operator logs admin back in within finally, so the later
 * tests keep admin rights.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.execute;
import static tw.com.altabex.ems.client.ClientTestSupport.rows;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.liferay.util.Encryptor;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.LoginDialog;
import tw.com.altabex.ems.client.dialog.UserManagerDialog;
import tw.com.altabex.ems.client.frame.panel.system.entity.UserGroupManagerPanel;
import tw.com.altabex.ems.client.frame.panel.system.entity.UserManagerPanel;
import tw.com.altabex.ems.client.frame.panel.system.view.ActionLogViewPanel;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.actions.LogOutAction;
import tw.com.altabex.ems.client.kernal.template.ManagerDocumentPane;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.ems.client.kernal.template.RelationSplitPane;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.server.EMSServerStub;

/** System Manager (S1-S12) against the server stand-in's tables. */
public class SystemManagerJobsTest {
  static EMSServerStub server;

  @BeforeClass
  public static void logIn() throws Exception {
    server = ClientTestSupport.startServer();
    ClientTestSupport.startClient("admin", "admin");
  }

  /** The System Manager document as the menu action shows it. */
  static SystemManagerPanel systemManager() throws Throwable {
    // A one-element array carries the panel out of the event-thread lambda.
    final SystemManagerPanel[] panel = new SystemManagerPanel[1];
    ClientTestSupport.onEdt(() -> {
      MenuFactory.getInstance().getAction("MainMenu", "SystemManagerAction").actionPerformed(null);
      ManagerDocumentPane documents = EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1();
      assertEquals("System Manager", documents.getActiveDocumentName());
      panel[0] = (SystemManagerPanel) documents.getActiveDocument().getComponent();
    });
    return panel[0];
  }

  /** Presses the mouse on the tree node with the text, as a user does, and gives the panel shown. */
  static JPanel click(final String node) throws Throwable {
    final SystemManagerPanel manager = systemManager();
    final JPanel[] shown = new JPanel[1];
    ClientTestSupport.onEdt(() -> {
      // Only visible rows are searched. A MOUSE_PRESSED event is dispatched instead of a plain
      // selection, so the tree's mouse handling runs as it does for a user. The point 5,5 inside
      // the row's bounds lands on the node.
      for (int row = 0; row < manager.functionTree.getRowCount(); row++) {
        if (manager.functionTree.getPathForRow(row).getLastPathComponent().toString().equals(node)) {
          Rectangle bounds = manager.functionTree.getRowBounds(row);
          manager.functionTree.dispatchEvent(new MouseEvent(manager.functionTree, MouseEvent.MOUSE_PRESSED,
              System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, bounds.x + 5, bounds.y + 5, 1, false, MouseEvent.BUTTON1));
          // Right after the press, component 1 of contentPanel is taken as the panel of the node.
          shown[0] = (JPanel) manager.contentPanel.getComponent(1);
        }
      }
    });
    assertNotNull(node, shown[0]);
    return shown[0];
  }

  /** Clicks the button in a thread of its own, as the modal dialog it opens blocks, and waits for the dialog. */
  static Thread press(final AbstractButton button) {
    return ClientTestSupport.inBackground(() -> {
      try {
        ClientTestSupport.onEdt(() -> button.doClick());
      }
      catch (Throwable ex) {
        ex.printStackTrace();
      }
    });
  }

  /** Insert or Update of an entity grid: the dialog's rows get the values (null keeps one) and Apply. */
  static void edit(AbstractButton button, final String[] values) throws Throwable {
    Thread thread = press(button);
    final ManagerFunctionDialog dialog = (ManagerFunctionDialog) ClientTestSupport.waitForWindow(ManagerFunctionDialog.class);
    ClientTestSupport.onEdt(() -> {
      for (int i = 0; i < values.length; i++) {
        if (values[i] != null) {
          dialog.table.setValueAt(values[i], i, 1);
        }
      }
      dialog.applyButton.doClick();
    });
    // Waits up to 30 seconds for the dialog to close, so the caller checks the result after Apply
    // has finished.
    thread.join(30000);
  }

  static int gridRow(ManagerEntityPanel panel, String name) {
    for (int i = 0; i < panel.dataGrid1.getRowCount(); i++) {
      // Matches column 0 exactly. The method returns -1 when no row matches, which is what a test
      // checks after a delete.
      if (name.equals(panel.dataGrid1.getValueAt(i, 0))) {
        return i;
      }
    }
    return -1;
  }

  static void select(final ManagerEntityPanel panel, final String name) throws Throwable {
    ClientTestSupport.onEdt(() -> panel.dataGrid1.setSelectedRows(new int[] {gridRow(panel, name)}));
  }

  static void logInAs(String user, String password) throws Exception {
    // The log-out runs on its own thread because it leads to the modal LoginDialog. The test
    // thread waits for that dialog, fills it in, and then joins for up to 60 seconds.
    Thread logOut = ClientTestSupport.inBackground(() -> {
      try {
        ClientTestSupport.onEdt(() -> new LogOutAction().actionPerformed(null));
      }
      catch (Throwable ex) {
        ex.printStackTrace();
      }
    });
    ClientTestSupport.logIn((LoginDialog) ClientTestSupport.waitForWindow(LoginDialog.class), user, password);
    logOut.join(60000);
  }

  @Test
  public void everyNodeShowsItsPanelAndAClickReadsItAgain() throws Throwable {
    // Every node listed in the tree file must show a panel. Only nodes with an action attribute
    // also have their panel class checked.
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File("conf/system/SystemManagerTree.xml")).getElementsByTagName("node");
    for (int i = 0; i < nodes.getLength(); i++) {
      Element node = (Element) nodes.item(i);
      String panel = click(node.getAttribute("text")).getClass().getName();
      if (node.hasAttribute("action")) {
        assertEquals(node.getAttribute("action"), panel);
      }
    }
    // a row added elsewhere shows when the node is clicked again
    execute("DataMaintainAction", "TABLE_NAME", "users", "FUNCTION_TYPE", "Insert",
        "ROW_DATA", new String[] {"users_s1", "clicked", "", "", "", "Active"});
    try {
      // The row was inserted without going through the client, so it can only appear if clicking
      // the node again reads the table afresh.
      assertTrue(gridRow((ManagerEntityPanel) click("User"), "clicked") >= 0);
    }
    finally {
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM users WHERE id='users_s1'");
    }
  }

  @Test
  public void userIsAddedUpdatedAndDeletedThroughTheGrid() throws Throwable {
    final UserManagerPanel users = (UserManagerPanel) click("User");
    // The rows are name, password, email, description and status. Status is left null, and the
    // database then shows Active.
    edit(users.insertButton, new String[] {"tester", "secret", "tester@example.com", "Test user", null});
    String[][] row = rows("SELECT password, email, status FROM users WHERE name='tester'");
    // The password is stored as Encryptor.digest("secret"), not as the plain text.
    assertEquals(Arrays.asList(Encryptor.digest("secret"), "tester@example.com", "Active"), Arrays.asList(row[0]));
    assertTrue(gridRow(users, "tester") >= 0);
    // an update keeps the digested password as it is
    select(users, "tester");
    // Only the email row is changed. The stored digest must come back unchanged, not digested a
    // second time.
    edit(users.updateButton, new String[] {null, null, "new@example.com"});
    row = rows("SELECT password, email FROM users WHERE name='tester'");
    assertEquals(Arrays.asList(Encryptor.digest("secret"), "new@example.com"), Arrays.asList(row[0]));
    // the built-in users stay
    select(users, "admin");
    // Deleting admin is refused with a message, while tester is removed and admin's row remains.
    ClientTestSupport.onEdt(() -> users.deleteButton.doClick());
    assertEquals("\nadmin can not be deleted!\n\n", ClientTestSupport.lastMessage());
    select(users, "tester");
    ClientTestSupport.onEdt(() -> users.deleteButton.doClick());
    assertEquals(0, rows("SELECT id FROM users WHERE name='tester'").length);
    assertEquals(1, rows("SELECT id FROM users WHERE name='admin'").length);
    assertEquals(-1, gridRow(users, "tester"));
  }

  @Test
  public void newUserGroupGetsItsTreeRightsAndLosesThemWithItself() throws Throwable {
    final UserGroupManagerPanel groups = (UserGroupManagerPanel) click("User Group");
    edit(groups.insertButton, new String[] {"Testers", "S3"});
    String id = rows("SELECT id FROM usergroups WHERE name='Testers'")[0][0];
    // The new group gets one maintreegroups row for each network and each device, so the expected
    // count is their sum.
    int entities = rows("SELECT id FROM network").length + rows("SELECT id FROM device").length;
    assertEquals(entities, rows("SELECT maintreeid FROM maintreegroups WHERE parentid='" + id + "'").length);
    select(groups, "Testers");
    // Deleting the group must remove its maintreegroups rows as well.
    ClientTestSupport.onEdt(() -> groups.deleteButton.doClick());
    assertEquals(0, rows("SELECT id FROM usergroups WHERE name='Testers'").length);
    assertEquals(0, rows("SELECT maintreeid FROM maintreegroups WHERE parentid='" + id + "'").length);
  }

  /** Moves the detail to Selected for the master and applies. */
  static void give(final ManagerRelationPanel panel, final String master, final String detail) throws Throwable {
    ClientTestSupport.onEdt(() -> {
      // The last matching master is chosen. The detail is then selected in the Available list,
      // jButton2 moves it across, and Apply stores it.
      for (int i = 0; i < panel.masterComboBox.getItemCount(); i++) {
        if (panel.masterComboBox.getItemAt(i).toString().equals(master)) {
          panel.masterComboBox.setSelectedIndex(i);
        }
      }
      for (int i = 0; i < panel.detailAvailableListModel.size(); i++) {
        if (panel.detailAvailableListModel.get(i).toString().equals(detail)) {
          panel.detailAvailableList.setSelectedIndex(i);
        }
      }
      panel.jButton2.doClick();
      panel.applyButton.doClick();
    });
    assertEquals("Apply Successfully!", ClientTestSupport.lastMessage());
  }

  @Test
  public void rightsGivenToAGroupShowAtItsNextLogin() throws Throwable {
    final ManagerRelationPanel menuPanel = (ManagerRelationPanel) click("Menu of User Group");
    give(menuPanel, "Operator", "System Manager");
    // a second Apply adds no second row
    ClientTestSupport.onEdt(() -> menuPanel.applyButton.doClick());
    // Exactly one row exists for the pair after two Applies, so applying again does not duplicate
    // a relation.
    assertEquals(1, rows("SELECT menuid FROM usergroups_menus WHERE usergroupid='3' AND menuid='m29'").length);
    give((ManagerRelationPanel) click("Function Group of User Group"), "Operator", "All Functions");
    // The server's list of the operator's menus must now include System Manager and must still
    // exclude Profile Manager.
    List menus = Arrays.asList((String[]) execute("SecurityQryAction", "USER", "operator").get("USER_MENUS"));
    assertTrue(menus.contains("System Manager"));
    assertFalse(menus.contains("Profile Manager"));
    try {
      // Logging in again makes the client read the operator's rights, which are checked on the
      // menu actions, the documents and the function given through All Functions.
      logInAs("operator", "operator");
      ClientTestSupport.onEdt(() -> {
        ManagerDocumentPane documents = EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1();
        assertTrue(MenuFactory.getInstance().getAction("MainMenu", "SystemManagerAction").isEnabled());
        assertTrue(documents.isDocumentEnabled("System Manager"));
        assertFalse(MenuFactory.getInstance().getAction("MainMenu", "ProfileManagerAction").isEnabled());
        assertFalse(documents.isDocumentEnabled("Profile Manager"));
        assertTrue(EMSSecurityManager.getInstance().checkFunction("PortStatusPanel.Enable."));
      });
    }
    finally {
      // Removes both relation rows, then logs admin back in, so the tests that follow run with
      // admin rights.
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM usergroups_menus WHERE usergroupid='3' AND menuid='m29'");
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM usergroups_functiongroups WHERE usergroupid='3' AND functiongroupid='fg1'");
      logInAs("admin", "admin");
    }
  }

  static boolean named(Object rows, int column, String name) {
    // rows is an Object[] of String[]. A prefix match means "Lab-" matches every device whose name
    // begins with it.
    Object[] list = (Object[]) rows;
    for (int i = 0; i < list.length; i++) {
      if (((String[]) list[i])[column].startsWith(name)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void networkSetToNoLeavesTheTreeOfTheGroupsUsers() throws Throwable {
    final UserGroupMaintreeGroupManagerPanel rights = (UserGroupMaintreeGroupManagerPanel) click("Network Tree of User Group");
    try {
      ClientTestSupport.onEdt(() -> {
        for (int i = 0; i < rights.masterComboBox.getItemCount(); i++) {
          if (rights.masterComboBox.getItemAt(i).toString().equals("Operator")) {
            rights.masterComboBox.setSelectedIndex(i);
          }
        }
        // Row 0 holds a map of values keyed by node name. The map is read, "Lab" is set to NO and
        // the map is set back, and then the apply handler is called directly.
        EntityDefaultProperty root = (EntityDefaultProperty) PropertyTableFactory.getProperty(rights._table).get(0);
        HashMap values = new HashMap();
        root.getValue(values);
        values.put("Lab", "NO");
        root.setValue(values);
        rights.applyButton_actionPerformed(null);
      });
      assertEquals("Apply Successfully!", ClientTestSupport.lastMessage());
      // As operator, the Lab network and its devices leave NETWORK and DEVICE but stay in
      // TOTAL_DEVICE. Admin still sees the devices.
      HashMap operator = server.execute("EntityQryAction", new HashMap(), "operator", "127.0.0.1");
      assertFalse(named(operator.get("NETWORK"), 1, "Lab"));
      assertFalse(named(operator.get("DEVICE"), 0, "Lab-"));
      assertTrue(named(operator.get("TOTAL_DEVICE"), 0, "Lab-"));
      assertTrue(named(execute("EntityQryAction").get("DEVICE"), 0, "Lab-"));
    }
    finally {
      // Removes every maintreegroups row of group 3, which the apply above wrote.
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM maintreegroups WHERE parentid='3'");
    }
  }

  /** Filter or Delete of a log view: the first filter row gets the value and Apply. */
  static void filter(AbstractButton button, final String value) throws Throwable {
    Thread thread = press(button);
    final ManagerViewDialog dialog = (ManagerViewDialog) ClientTestSupport.waitForWindow(ManagerViewDialog.class);
    ClientTestSupport.onEdt(() -> {
      // The value goes to column 1 of the first row of the dialog, and the thread is joined for up
      // to 30 seconds, as in edit.
      dialog.table.setValueAt(value, 0, 1);
      dialog.applyButton.doClick();
    });
    thread.join(30000);
  }

  static int count(TableModel model, int column, String value) {
    int count = 0;
    for (int i = 0; i < model.getRowCount(); i++) {
      // The check is value.equals(cell), so a null cell counts as no match instead of throwing.
      count += value.equals(model.getValueAt(i, column)) ? 1 : 0;
    }
    return count;
  }

  @Test
  public void filterNarrowsTheActionLogAndDeleteRemovesWhatItSelects() throws Throwable {
    // One time stamp fills three numeric columns and the formatted time. The two rows get the ids
    // s9_0 and s9_1.
    long now = System.currentTimeMillis();
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
    for (int i = 0; i < 2; i++) {
      execute("DataMaintainAction", "TABLE_NAME", "actionlog", "FUNCTION_TYPE", "Insert", "ROW_DATA",
          new String[] {"s9_" + i, "filteruser", "127.0.0.9", "S9Action", "Success", "" + now, "" + now, "" + now, time});
    }
    final ManagerViewPanel log = (ManagerViewPanel) click("Action Log");
    assertTrue(log instanceof ActionLogViewPanel);
    ClientTestSupport.onEdt(() -> log.refreshButton.doClick());
    assertEquals(2, count(log.model, 1, "filteruser"));
    // There must be more than two rows before filtering, so that narrowing to exactly two can be
    // seen.
    assertTrue(log.model.getRowCount() > 2);
    filter(log.filterButton, "filteruser");
    assertEquals(2, log.model.getRowCount());
    assertEquals(2, count(log.model, 1, "filteruser"));
    // Deleting with the same filter removes both rows from the table and from the view, while
    // other log rows remain.
    filter(log.deleteButton, "filteruser");
    assertEquals(0, rows("SELECT id FROM actionlog WHERE username='filteruser'").length);
    assertEquals(0, count(log.model, 1, "filteruser"));
    assertTrue(log.model.getRowCount() > 0);
  }

  @Test
  public void scheduledJobIsListedAndDeleted() throws Throwable {
    // The job is set to run once in 2099, so it cannot fire while the test runs.
    execute("TelnetScheduleTrigerAction", "SCHEDULE_NAME", "S10Job", "TRIGGER", "Once,2099-01-01 00:00:00",
        "SESSION_USER", "admin", "CLIENT_TIME", Long.valueOf(System.currentTimeMillis()), "REQUEST_LIST", new HashMap());
    JPanel jobs = click("Schedule Job");
    // The buttons are found by type and by text, and the grid by its type alone.
    final AbstractButton refresh = (AbstractButton) ClientTestSupport.find(jobs, JButton.class, "Refresh");
    final AbstractButton delete = (AbstractButton) ClientTestSupport.find(jobs, JButton.class, "Delete");
    final DataGrid grid = (DataGrid) ClientTestSupport.find(jobs, DataGrid.class, null);
    ClientTestSupport.onEdt(() -> {
      refresh.doClick();
      // Exactly one row lists the job, and its column 0 must read Telnet before the row is
      // selected and deleted.
      assertEquals(1, count(grid.getModel(), 1, "S10Job"));
      for (int i = 0; i < grid.getRowCount(); i++) {
        if ("S10Job".equals(grid.getValueAt(i, 1))) {
          assertEquals("Telnet", grid.getValueAt(i, 0));
          grid.setSelectedRows(new int[] {i});
        }
      }
      delete.doClick();
      assertEquals(0, count(grid.getModel(), 1, "S10Job"));
    });
    assertTrue(ClientTestSupport.lastMessage().contains("schedule job S10Job on Telnet"));
    // The server's trigger list must no longer hold the job in column 1.
    Object[] left = (Object[]) execute("ScheduleJobQryAction").get("TRIGGERLIST");
    for (int i = 0; i < left.length; i++) {
      assertFalse(((String[]) left[i])[1].equals("S10Job"));
    }
  }

  @Test
  public void scheduleLogShowsTheDevicesOfARunAndIsFilteredAndDeleted() throws Throwable {
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    // One run row, with the id s11, and two detail rows that point to it through their second
    // value.
    execute("DataMaintainAction", "TABLE_NAME", "qrtz_job_log", "FUNCTION_TYPE", "Insert", "ROW_DATA",
        new String[] {"s11", "S11Job", "Telnet", "admin", "Once", time, time, "Success", "2 devices, 0 failed"});
    for (int i = 0; i < 2; i++) {
      execute("DataMaintainAction", "TABLE_NAME", "QRTZ_JOB_LOG_DETAIL", "FUNCTION_TYPE", "Insert", "ROW_DATA",
          new String[] {"s11_" + i, "s11", "Lab-V360" + i, "127.0.0.2", time, time, "Success", "ok"});
    }
    try {
      JPanel log = click("Schedule Log");
      final RelationSplitPane split = (RelationSplitPane) ClientTestSupport.find(log, RelationSplitPane.class, null);
      final JTable runs = split.getTopTable();
      ClientTestSupport.onEdt(() -> {
        ((AbstractButton) ClientTestSupport.find(log, JButton.class, "Refresh")).doClick();
        for (int i = 0; i < runs.getRowCount(); i++) {
          // The run is found through the model, selected, and then clicked, so that the bottom
          // table loads the details of the selected run.
          if ("s11".equals(runs.getModel().getValueAt(i, 0))) {
            runs.setRowSelectionInterval(i, i);
            runs.dispatchEvent(new MouseEvent(runs, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
          }
        }
        // Both detail rows are shown, each with the run id in column 1.
        assertEquals(2, split.getBottomTableModel().getRowCount());
        assertEquals(2, count(split.getBottomTableModel(), 1, "s11"));
      });
      filter((AbstractButton) ClientTestSupport.find(log, JButton.class, "Filter"), "S11Job");
      // Filtering by job name leaves only the seeded run.
      assertEquals(1, runs.getRowCount());
      filter((AbstractButton) ClientTestSupport.find(log, JButton.class, "Delete"), "S11Job");
      assertEquals(0, rows("SELECT JOB_LOG_ID FROM qrtz_job_log WHERE JOB_NAME='S11Job'").length);
      assertEquals(0, count(runs.getModel(), 1, "S11Job"));
    }
    finally {
      // The detail rows are removed here, whether or not deleting the run took them with it.
      execute("DataDeleteViewAction", "STR_SQL", "DELETE FROM QRTZ_JOB_LOG_DETAIL WHERE JOB_LOG_ID='s11'");
    }
  }

  @Test
  public void userListShowsEachUserWithGroupAndState() throws Throwable {
    ClientTestSupport.onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", "UserDialogAction").actionPerformed(null));
    UserManagerDialog dialog = (UserManagerDialog) ClientTestSupport.waitForWindow(UserManagerDialog.class);
    try {
      TableModel users = ((JFlexGrid) ClientTestSupport.find(dialog, JFlexGrid.class, null)).getModel();
      for (int i = 0; i < users.getRowCount(); i++) {
        // The admin row shows its group in column 1 and Online in column 4.
        if ("admin".equals(users.getValueAt(i, 0))) {
          assertEquals("System Administrator", users.getValueAt(i, 1));
          assertEquals("Online", users.getValueAt(i, 4));
        }
      }
      // The product is 1 only when admin and operator each appear exactly once.
      assertEquals(1, count(users, 0, "admin") * count(users, 0, "operator"));
    }
    finally {
      dialog.dispose();
    }
  }
}
