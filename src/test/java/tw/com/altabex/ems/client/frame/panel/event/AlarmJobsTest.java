/*
 * Runs the alarm and trap jobs against a client logged in as admin, with alarms raised by toggling
 * ports of the simulated devices through the server's action servlet. Alarm rows in the client's
 * cache are Vectors: column 0 is a Generic whose text is the device name and whose hidden value is
 * the alarm id, column 4 is the entity and column 5 is the severity. key turns that id into a
 * number so raise can tell new alarms from older ones. Views are opened through main menu actions
 * or a callback event and are driven on the event dispatch thread with onEdt, while waitUntil
 * polls for changes the client's polling brings. The tests share one client and the same devices,
 * and the class teardown enables every port they disable.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.plot.PiePlot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jidesoft.document.DocumentPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.MainAlarmPanel;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.tablemodel.column.Generic;

/**
 * Alarm and trap jobs A1-A8, and the actions that open the Alarm Detail frame (L4, W5, W6, S13,
 * D2). Alarms come from the simulated devices: a disabled port raises linkDown (Major).
 */
public class AlarmJobsTest {
  /**
   * Prefix that turns an action name into the fully qualified class name the servlet executes.
   */
  static final String ACTIONS = "tw.com.altabex.server.servlet.actions.";
  static final String V3600 = "Lab-V3600";

  @BeforeClass
  public static void logIn() throws Exception {
    startClient("admin", "admin");
  }

  @AfterClass
  public static void enablePorts() throws Exception {
    // back to the ports' first state (23 and 24 start disabled)
    int[] ports = {18, 19, 21, 22};
    // Ports 23 and 24 are left alone, so they stay disabled as they start.
    for (int i = 0; i < ports.length; i++) {
      setPort("127.0.0.3", "private", ports[i], true);
    }
    // Port 22 of the chassis is the one the filter test toggles.
    setPort("127.0.0.2", "private_00", 22, true);
  }

  static HashMap execute(String action, HashMap request) throws Exception {
    // The servlet is called inside the test's process; the returned map carries results such as
    // RESULT_SET.
    return GlobalDataManager.getInstance().getActionServlet().execute(ACTIONS + action, request);
  }

  /** Enables or disables a port of a simulated device, as the port panels ask. */
  static void setPort(String ip, String community, int port, boolean up) throws Exception {
    HashMap request = new HashMap();
    request.put("IP", ip);
    request.put("WRITE_COMMUNITY", community);
    request.put("SNMP_PORT", "161");
    request.put("ACTION_NAME", "PortAdminStatusChangeAction");
    request.put("ACTION_PORT", "" + port);
    // The new admin status goes as a one-element String array: "1" for up, "2" for down, as in
    // SNMP ifAdminStatus.
    request.put("ACTION_VALUES", new String[] {up ? "1" : "2"});
    execute("PortAdminStatusChangeAction", request);
  }

  /** Raises a new alarm on each port of Lab-V3600 and waits until the polling brings them in. */
  static void raise(final int... ports) throws Exception {
    // The id of the first cached row is taken as the newest id and used as a mark; 0 when the
    // cache is empty.
    final long after = key(AlarmManager.getInstance().getAlarmData().isEmpty() ? null
        : (Vector) AlarmManager.getInstance().getAlarmData().firstElement());
    for (int i = 0; i < ports.length; i++) {
      // Enabling before disabling makes each port go down again even if it was already down, so it
      // raises a new alarm with a higher id.
      setPort("127.0.0.3", "private", ports[i], true);
      setPort("127.0.0.3", "private", ports[i], false);
    }
    waitUntil("the alarms of the ports", () -> {
      for (int i = 0; i < ports.length; i++) {
        // A port passes only when its cached alarm has an id above the mark, and a missing alarm
        // counts as 0. Example: with mark 40, a port 21 alarm with id 41 passes, while an older
        // alarm with id 38 keeps the wait going.
        if (key(alarm(V3600, "port-" + ports[i])) <= after) {
          return false;
        }
      }
      return true;
    });
  }

  static long key(Vector alarm) {
    // A null row gives 0, so callers can compare ids without a null check.
    return alarm == null ? 0 : Long.parseLong(((Generic) alarm.get(0)).getHiddenValue());
  }

  /** The active alarm of a device entity in the client's cache, or null. */
  static Vector alarm(String device, String entity) {
    // The loop walks an array copy of the cache, which the polling may change in the meantime; the
    // first match wins.
    Object[] rows = AlarmManager.getInstance().getAlarmData().toArray();
    for (int i = 0; i < rows.length; i++) {
      Vector row = (Vector) rows[i];
      // The device name and the entity must match exactly, so "Lab-V3600" never matches rows of
      // "Lab-V3600A", and "port-2" never matches "port-22".
      if (row.get(0).toString().equals(device) && row.get(4).equals(entity)) {
        return row;
      }
    }
    return null;
  }

  /**
   * Runs raw SQL on the server and returns the columns of the first row as strings; a result with
   * no rows fails here.
   */
  static String[] serverRow(String sql) throws Exception {
    HashMap request = new HashMap();
    request.put("STR_SQL", sql);
    Object[] rows = (Object[]) execute("DataMaintainViewAction", request).get("RESULT_SET");
    return (String[]) rows[0];
  }

  static void menu(String action) {
    // Runs the main menu action directly with a null event instead of clicking its menu item.
    MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null);
  }

  /**
   * Collects every descendant of the type depth first, in component order; charts.get(0) and
   * get(1) below rely on that order.
   */
  static List all(Container container, Class type, List found) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      if (type.isInstance(children[i])) {
        found.add(children[i]);
      }
      if (children[i] instanceof Container) {
        all((Container) children[i], type, found);
      }
    }
    return found;
  }

  /** Opens a view through Alarm View with the entity as the current one. */
  static AlarmViewPanel openAlarmView(Object entity) throws Throwable {
    final AlarmViewPanel[] view = new AlarmViewPanel[1];
    onEdt(() -> {
      // The current entity is swapped only for the menu call and then put back, so the view opens
      // for the given entity without changing what the rest of the client has selected.
      Object current = GlobalDataManager.getInstance().getClientData("CURRENT_ENTITY");
      GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY", entity);
      menu("AlarmViewAction");
      GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY", current);
      view[0] = active(EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1());
    });
    return view[0];
  }

  /** The view the port popup of a front panel opens. */
  static AlarmViewPanel portView(String device, String card, String port) {
    // Fires the ALARMPORTCHANGE callback on the Alarm View pane with device, card entity and port,
    // the same event the port popup of a front panel sends; card is empty for a device without
    // cards.
    CallBackEvent event = new CallBackEvent(device, "ALARMPORTCHANGE");
    event.setParemeter("DEVICENAME", device);
    event.setParemeter("DEVICEENTITY", card);
    event.setParemeter("PORT", port);
    EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1().fireCallBackChanged(event);
    return active(EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1());
  }

  static AlarmViewPanel active(DocumentPane pane) {
    return (AlarmViewPanel) pane.getActiveDocument().getComponent();
  }

  static int majorRows() {
    int count = 0;
    Object[] rows = AlarmManager.getInstance().getAlarmData().toArray();
    for (int i = 0; i < rows.length; i++) {
      count += ((Vector) rows[i]).get(5).equals("Major") ? 1 : 0;
    }
    return count;
  }

  /** Paints the chart as the screen does and clicks a point of the pie section or bar of the key. */
  static void click(ChartPanel chart, String key) {
    // The panel only records chart entities after it has been painted at a size, so it is sized
    // and painted into an off-screen image first.
    chart.setSize(300, 300);
    chart.paint(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
    for (Iterator i = chart.getChartRenderingInfo().getEntityCollection().iterator(); i.hasNext(); ) {
      ChartEntity entity = (ChartEntity) i.next();
      Object name = entity instanceof PieSectionEntity ? ((PieSectionEntity) entity).getSectionKey()
          : entity instanceof CategoryItemEntity ? ((CategoryItemEntity) entity).getCategory() : null;
      // Only the entity whose key matches enters this loop. A 3-pixel grid is scanned for a point
      // that the panel maps back to that entity, and the click goes there.
      for (int x = 0; key.equals(name) && x < 300; x += 3) {
        for (int y = 0; y < 300; y += 3) {
          if (chart.getEntityForPoint(x, y) == entity) {
            chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
            return;
          }
        }
      }
    }
    // Reached only when no entity has the key, or none of the scanned points falls on it.
    fail("no " + key + " in the chart");
  }

  @Test
  public void dashboardCountsTheAlarmsAndItsChartsOpenTheSeverityView() throws Throwable {
    // Ports 21 and 22 give at least two Major alarms to count.
    raise(21, 22);
    Container dashboard = (Container) find(EMSMainFrame.getInstance().getContentPane(), MainAlarmPanel.class, null);
    final List charts = all(dashboard, ChartPanel.class, new ArrayList());
    final PiePlot pie = (PiePlot) ((ChartPanel) charts.get(0)).getChart().getPlot();
    // The pie's Major value must equal the cached Major rows before any click, so the row counts
    // checked later are comparable.
    waitUntil("the dashboard", () -> pie.getDataset().getValue("Major").intValue() == majorRows());
    // The name the frame will give its next view, read before the click opens that view.
    final String frameView = EventDetailInternalFrame.getInstance().getNewAlarmPanelName();
    onEdt(() -> {
      // A1: the pie goes to the Alarm View tab, the bar to the Alarm Detail frame
      click((ChartPanel) charts.get(0), "Major");
      AlarmViewPanel view = active(EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1());
      assertEquals(majorRows(), view.dataGrid1.getRowCount());
      assertEquals("Major", view.severityComboBox.getSelectedItem());
      click((ChartPanel) charts.get(1), "Major");
      assertTrue(EventDetailInternalFrame.getInstance().isShowing());
      DocumentPane frameAlarms = (DocumentPane) find(EventDetailInternalFrame.getInstance(), DocumentPane.class, null);
      assertEquals(frameView, frameAlarms.getActiveDocumentName());
      assertEquals(majorRows(), active(frameAlarms).dataGrid1.getRowCount());
      // The frame is closed so that later tests open it afresh.
      EventDetailInternalFrame.getInstance().doDefaultCloseAction();
    });
  }

  @Test
  public void alarmViewFiltersByDevicePortTypeAndSeverity() throws Throwable {
    raise(21, 22);
    // The chassis alarm is raised the way raise does it: mark the current id, then toggle the
    // port.
    final long after = key(alarm("Lab-V3600A", "port-22,slave-0"));
    setPort("127.0.0.2", "private_00", 22, true);
    setPort("127.0.0.2", "private_00", 22, false);
    waitUntil("the slave alarm", () -> key(alarm("Lab-V3600A", "port-22,slave-0")) > after);
    final AlarmViewPanel all = openAlarmView(null);
    final AlarmViewPanel device = openAlarmView(ElementManager.getInstance().getRootEntity().getEntityByName(V3600));
    // a name that another name begins with
    final AlarmViewPanel chassis = openAlarmView(ElementManager.getInstance().getRootEntity().getEntityByName("Lab-V3600A"));
    onEdt(() -> {
      // The view opened with no current entity holds alarms of both devices.
      assertTrue(all.alarmView.contains(alarm(V3600, "port-21")) && all.alarmView.contains(alarm("Lab-V3600A", "port-22,slave-0")));
      assertTrue(device.alarmView.contains(alarm(V3600, "port-22")));
      assertFalse(device.alarmView.contains(alarm("Lab-V3600A", "port-22,slave-0")));
      assertTrue(chassis.alarmView.contains(alarm("Lab-V3600A", "port-22,slave-0")));
      assertFalse(chassis.alarmView.contains(alarm(V3600, "port-22")));
      // the port popup of a slave card, and of the device on port 2, a port that 21 and 22 begin with
      AlarmViewPanel port = portView("Lab-V3600A", "slave-0", "22");
      assertEquals(1, port.dataGrid1.getRowCount());
      assertSame(alarm("Lab-V3600A", "port-22,slave-0"), port.alarmView.get(0));
      // Port 2 must not match the alarms on ports 21 and 22 of the same device.
      assertEquals(0, portView(V3600, "", "2").dataGrid1.getRowCount());
      // no alarm of another type or severity passes
      device.alarmTypeComboBox.setSelectedItem("coldStart");
      device.searchButton.doClick();
      assertFalse(device.alarmView.contains(alarm(V3600, "port-22")));
      device.alarmTypeComboBox.setSelectedItem("linkDown");
      // With linkDown as the type but Critical as the severity, nothing passes, because these
      // alarms are Major.
      device.severityComboBox.setSelectedItem("Critical");
      device.searchButton.doClick();
      assertEquals(0, device.dataGrid1.getRowCount());
    });
  }

  @Test
  public void ackNeedsASelectionAndMarksTheChosenAlarms() throws Throwable {
    raise(21, 22);
    final AlarmViewPanel view = openAlarmView(null);
    onEdt(() -> {
      // The count from getAlarmCount(1) is taken before the ack so that it can be checked to fall
      // by two.
      int notAcked = AlarmManager.getInstance().getNonAckAlarmInfo().getAlarmCount(1);
      // With no row selected, the only result is the message.
      view.ackButton.doClick();
      assertEquals("Please select one alarm to ACK!!", lastMessage());
      // Rows are picked by the index of the cached row objects in the view's list, since the view
      // holds the same Vector objects as the cache.
      view.dataGrid1.setSelectedRows(new int[] {view.alarmView.indexOf(alarm(V3600, "port-21")),
          view.alarmView.indexOf(alarm(V3600, "port-22"))});
      view.ackButton.doClick();
      // Column 10 shows the ack state and column 11 shows the user who acked.
      assertEquals("Ack", alarm(V3600, "port-21").get(10).toString());
      assertEquals("admin", alarm(V3600, "port-22").get(11));
      assertEquals(notAcked - 2, AlarmManager.getInstance().getNonAckAlarmInfo().getAlarmCount(1));
    });
    // The stored ack value is read from the server using the id that key returns.
    assertEquals("0", serverRow("SELECT ack FROM alarm WHERE id=" + key(alarm(V3600, "port-21")))[0]);
  }

  @Test
  public void clearTakesTheChosenAlarmAndClearAllTheSearchedSeverity() throws Throwable {
    raise(21, 22);
    final AlarmViewPanel view = openAlarmView(null);
    // Both ids are taken before the clear, because the cleared row leaves the cache.
    final long cleared = key(alarm(V3600, "port-21"));
    final long kept = key(alarm(V3600, "port-22"));
    onEdt(() -> {
      view.clearButton.doClick();
      assertEquals("Please select one alarm to clear!!", lastMessage());
      view.dataGrid1.setSelectedRows(new int[] {view.alarmView.indexOf(alarm(V3600, "port-21"))});
      view.clearButton.doClick();
      assertEquals("Alarm clear is successful!!", lastMessage());
      // Clear All takes the severity of the last search: no Critical alarm, nothing to clear
      view.severityComboBox.setSelectedItem("Critical");
      view.searchButton.doClick();
      view.clearAllButton.doClick();
      assertEquals("There is no alarm!!", lastMessage());
    });
    // The row count reaches 0 because the view still has Critical as its search.
    waitUntil("the cleared alarm to leave", () -> alarm(V3600, "port-21") == null && view.dataGrid1.getRowCount() == 0);
    // On the server, only the chosen alarm turns inactive; the other one stays active.
    assertEquals("0", serverRow("SELECT active FROM alarm WHERE id=" + cleared)[0]);
    assertEquals("1", serverRow("SELECT active FROM alarm WHERE id=" + kept)[0]);
    onEdt(() -> {
      view.severityComboBox.setSelectedItem("Major");
      view.searchButton.doClick();
      assertTrue(view.alarmView.contains(alarm(V3600, "port-22")));
      // Clear All with Major searched takes the remaining Major alarms, including port 22's alarm,
      // as the wait below checks.
      view.clearAllButton.doClick();
    });
    waitUntil("the Major alarms to leave", () -> majorRows() == 0 && view.dataGrid1.getRowCount() == 0);
  }

  @Test
  public void alarmHistoryFindsTheRaisedAndClearedAlarmOfTheDevice() throws Throwable {
    // Raising the alarm on port 19 and then enabling the port gives a history entry that was both
    // raised and cleared.
    raise(19);
    setPort("127.0.0.3", "private", 19, true);
    waitUntil("the alarm to clear", () -> alarm(V3600, "port-19") == null);
    onEdt(() -> {
      Object current = GlobalDataManager.getInstance().getClientData("CURRENT_ENTITY");
      GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY", ElementManager.getInstance().getRootEntity().getEntityByName(V3600));
      menu("AlarmHistoryAction");
      GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY", current);
      AlarmHistoryViewPanel history = (AlarmHistoryViewPanel)
          EMSMainFrame.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1().getActiveDocument().getComponent();
      // The last row is taken as the alarm just cleared on port 19.
      int row = history.dataGrid1.getRowCount() - 1;
      for (int i = 0; i <= row; i++) {
        // Every row must belong to the device, since the menu ran with that device as the current
        // entity.
        assertEquals(V3600, history.dataGrid1.getValueAt(i, 0));
      }
      assertEquals("port-19", history.dataGrid1.getValueAt(row, 4));
      assertTrue(history.dataGrid1.getValueAt(row, 2).toString().length() > 0);
      assertTrue(history.dataGrid1.getValueAt(row, 3).toString().length() > 0);
      assertEquals("Major", history.dataGrid1.getValueAt(row, 6));
      history.severityComboBox.setSelectedItem("Critical");
      history.searchButton.doClick();
      assertEquals(0, history.dataGrid1.getRowCount());
      // Alarm History shows the Alarm Detail frame too
      assertTrue(EventDetailInternalFrame.getInstance().isShowing());
      EventDetailInternalFrame.getInstance().doDefaultCloseAction();
    });
  }

  @Test
  public void trapViewShowsNewTrapsAndClearDropsTheChosenOnes() throws Throwable {
    onEdt(() -> menu("TrapViewAction"));
    final TrapViewPanel traps = (TrapViewPanel) find(EMSMainFrame.getInstance().getMainPanel(), TrapViewPanel.class, null);
    // Disabling and then enabling the port gives a linkDown trap followed by a linkUp trap, and
    // the newest trap shows in row 0.
    setPort("127.0.0.3", "private", 19, false);
    setPort("127.0.0.3", "private", 19, true);
    waitUntil("the traps", () -> traps.dataGrid1.getRowCount() > 1 && "linkUp".equals(traps.dataGrid1.getValueAt(0, 4))
        && "linkDown".equals(traps.dataGrid1.getValueAt(1, 4)));
    onEdt(() -> {
      int rows = traps.dataGrid1.getRowCount();
      // Clear with no selection removes nothing.
      traps.clearButton.doClick();
      assertEquals(rows, traps.dataGrid1.getRowCount());
      traps.dataGrid1.setSelectedRows(new int[] {0});
      // Selecting a row fills the text area with that trap's text.
      assertTrue(traps.jTextArea1.getText().startsWith("Port 19 enabled"));
      traps.clearButton.doClick();
      assertEquals(rows - 1, traps.dataGrid1.getRowCount());
      // Once the linkUp row is gone, linkDown moves up to row 0.
      assertEquals("linkDown", traps.dataGrid1.getValueAt(0, 4));
    });
  }

  @Test
  public void trapHistorySearchesAndDeletesTheChosenTraps() throws Throwable {
    setPort("127.0.0.3", "private", 19, false);
    setPort("127.0.0.3", "private", 19, true);
    onEdt(() -> {
      menu("TrapHistoryAction");
      TrapHistoryViewPanel history = (TrapHistoryViewPanel) find(EMSMainFrame.getInstance().getMainPanel(), TrapHistoryViewPanel.class, null);
      history.searchButton.doClick();
      // In the history, the newest trap is the last row.
      int last = history.dataGrid1.getRowCount() - 1;
      assertEquals("linkUp", history.dataGrid1.getValueAt(last, 4));
      history.deleteButton.doClick();
      assertEquals("Please select one row to delete!!", lastMessage());
      history.dataGrid1.setSelectedRows(new int[] {last});
      history.deleteButton.doClick();
      assertEquals("Delete successfully", lastMessage());
      history.searchButton.doClick();
      assertEquals(last, history.dataGrid1.getRowCount());
      assertEquals("linkDown", history.dataGrid1.getValueAt(last - 1, 4));
      // a trap another user deleted meanwhile
      try {
        HashMap request = new HashMap();
        // MAX(id) is the newest remaining trap, the linkDown shown at row last-1; it is deleted
        // through the servlet, so the grid still shows it.
        request.put("DELETE_PRIMARY_KEY", serverRow("SELECT MAX(id) FROM trap"));
        execute("TrapHistoryDetailDelAction", request);
      }
      catch (Exception ex) {
        // Checked exceptions cannot leave the Runnable, so they are rethrown unchecked.
        throw new RuntimeException(ex);
      }
      history.dataGrid1.setSelectedRows(new int[] {last - 1});
      history.deleteButton.doClick();
      // The message names the row index, and the grid drops that row even though its delete
      // failed, going from last rows to last-1.
      assertEquals("Delete unsuccessfully on " + (last - 1) + " row", lastMessage());
      assertEquals(last - 1, history.dataGrid1.getRowCount());
    });
  }

  /** The sound card of the test: notes the sample rate of each clip it is given. */
  public static class SoundCard extends MixerProvider implements InvocationHandler {
    /**
     * The audio thread adds to this list while the test reads it, hence a thread-safe list.
     */
    static final List played = new CopyOnWriteArrayList();
    /**
     * An anonymous subclass is used because the constructor of Mixer.Info is protected.
     */
    final Mixer.Info info = new Mixer.Info("test", "", "", "") {
    };

    public Mixer.Info[] getMixerInfo() {
      return new Mixer.Info[] {info};
    }

    public Mixer getMixer(Mixer.Info info) {
      // Every Mixer is a dynamic proxy with this object as its handler, so each Mixer call ends up
      // in invoke.
      return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Mixer.class}, this);
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
      String name = method.getName();
      // An open call that gets an AudioInputStream records the stream's sample rate; an open call
      // with no arguments is ignored.
      if (name.equals("open") && args != null) {
        played.add(Float.valueOf(((AudioInputStream) args[0]).getFormat().getSampleRate()));
      }
      Class type = method.getReturnType();
      // getLine hands back a Clip proxy handled here as well, isLineSupported answers true, and
      // equals compares by identity. Every other method gets a neutral value by its return type:
      // -1 for int, 0 for long, false for boolean and null otherwise.
      return name.equals("getLine") ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Clip.class}, this)
          : name.equals("getMixerInfo") ? info : name.equals("isLineSupported") ? Boolean.TRUE
          : name.equals("equals") ? Boolean.valueOf(proxy == args[0]) : type == int.class ? (Object) Integer.valueOf(-1)
          : type == long.class ? (Object) Long.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
    }
  }

  static String clip(float rate) throws Exception {
    File clip = File.createTempFile("alarm", ".wav");
    clip.deleteOnExit();
    // Writes 800 zero bytes as an 800-frame WAV, 8-bit mono, signed and little-endian, at the
    // given rate; the rate alone then tells which clip was played.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(rate, 8, 1, true, false), 800),
        AudioFileFormat.Type.WAVE, clip);
    return clip.getPath();
  }

  @Test
  public void pollingBringsAndTakesAlarmsAndTheSoundOfTheHighestSeverityPlays() throws Throwable {
    Thread audio = null;
    for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext(); ) {
      Thread thread = (Thread) i.next();
      // Keeps the last thread named AlarmAudio; if there is none, audio stays null and the test
      // fails when it reads the loader.
      audio = thread.getName().equals("AlarmAudio") ? thread : audio;
    }
    // no sound device here: the audio thread finds the test's card
    Path card = Files.createTempDirectory("card");
    Files.createDirectories(card.resolve("META-INF/services"));
    // A services file that names SoundCard as a MixerProvider lets AudioSystem's provider lookup,
    // made through the thread's context class loader, find the test's card.
    Files.write(card.resolve("META-INF/services/" + MixerProvider.class.getName()), SoundCard.class.getName().getBytes());
    ClassLoader loader = audio.getContextClassLoader();
    // The test's own loader is the parent, so SoundCard and its static played list are the same
    // classes the test reads.
    audio.setContextClassLoader(new URLClassLoader(new URL[] {card.toUri().toURL()}, getClass().getClassLoader()));
    String[] keys = {"Preference.Alarm_Audio", "Preference.Critical_Alarm_Audio", "Preference.Major_Alarm_Audio"};
    // The preferences are saved here so the finally block can put them back.
    String[] kept = new String[keys.length];
    for (int i = 0; i < keys.length; i++) {
      kept[i] = ClientConstants.getProperty(keys[i]);
    }
    ClientConstants.setProperty(keys[0], "enable");
    // Critical and Major get different rates, 11025 and 8000, so the recorded rate shows which
    // severity's clip played.
    ClientConstants.setProperty(keys[1], clip(11025));
    ClientConstants.setProperty(keys[2], clip(8000));
    try {
      // the polling the program's start began brings the alarm in and wakes the sound
      raise(18);
      waitUntil("the Major clip", () -> !SoundCard.played.isEmpty());
      // A Major alarm must play the Major clip and never the Critical one.
      assertFalse(SoundCard.played.contains(Float.valueOf(11025)));
      assertEquals(Float.valueOf(8000), SoundCard.played.get(0));
      setPort("127.0.0.3", "private", 18, true);
      waitUntil("the alarm to leave", () -> alarm(V3600, "port-18") == null);
    }
    finally {
      for (int i = 0; i < keys.length; i++) {
        // A preference that had no value is put back as an empty string.
        ClientConstants.setProperty(keys[i], kept[i] == null ? "" : kept[i]);
      }
      // The audio thread gets its old loader back even when the test fails.
      audio.setContextClassLoader(loader);
    }
  }

  @Test
  public void notImplementedActionsOpenTheAlarmDetailFrameWithANewView() throws Throwable {
    final String[] actions = {"ChangePasswordDialogAction", "RefreshAction", "FindDialogAction", "GroupDialogAction",
        "DiscoveryAction"};
    final EventDetailInternalFrame frame = EventDetailInternalFrame.getInstance();
    onEdt(() -> {
      // Exit in another test disposes every internal frame; the program's start puts this one back
      if (frame.isClosed()) {
        EMSMainFrame.getInstance().getDesktopPane().add(frame);
      }
      for (int i = 0; i < actions.length; i++) {
        // The name the frame will give its next view, read before each action runs.
        String view = frame.getNewAlarmPanelName();
        menu(actions[i]);
        // Each action must bring the frame up and selected with a view of the expected name;
        // closing it readies the next round.
        assertTrue(actions[i], frame.isShowing() && frame.isSelected());
        assertEquals(view, ((DocumentPane) find(frame, DocumentPane.class, null)).getActiveDocumentName());
        frame.doDefaultCloseAction();
      }
    });
  }
}
