/*
 * Checks the deploy log viewer after a real run. A profile and a one-shot schedule for it are
 * created straight through server actions. The test polls until the run has written a log, then
 * opens the log frame through the main menu. There it checks the summary fields and the per-device
 * grid, deletes the log with the panel's button, and removes the profile. The static call helper
 * is also imported by TrigerManagerPanelTest.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.AutoDeployLogFrame;
import tw.com.altabex.framework.menu.MenuFactory;

/** D5: the deploy logs by name and time, their detail, and Delete. */
public class LogViewPanelTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /**
   * Pairs the arguments as key, value into the request: call("A", "K1", "v1", "K2", "v2") sends
   * {K1=v1, K2=v2}. An odd count fails on the last key. The request goes to the server stub as
   * admin, bypassing the client GUI.
   */
  public static HashMap call(String action, Object... keysAndValues) throws Exception {
    HashMap request = new HashMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      request.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return ClientTestSupport.startServer().execute(action, request, "admin", null);
  }

  /** The summary of the latest run of the deploy, null before the first. */
  public static String[] lastLog(String name) throws Exception {
    // STARTTIMES lists the run start times of the deploy; times[0] is taken as the latest and its
    // LOG array is returned.
    String[] times = (String[]) call("AutoDeployLogtimesQryAction", "DEPLOYNAME", name).get("STARTTIMES");
    return times.length == 0 ? null : (String[]) call("AutoDeployLogQryAction", "DEPLOYNAME", name, "STARTTIME", times[0]).get("LOG");
  }

  @Test
  public void logOfARunShowsItsDetailAndIsDeleted() throws Throwable {
    // a run of a profile on every CPE of the whole tree
    call("AutoDeployProfileUpdAction", "PROFILENAME", "CPE Ports", "PROFILEDEVICETYPE", "CPE", "PROFILETEXTCOMMAND", "show port");
    // STARTTIME is the current time in milliseconds as a string and LOOPCOUNT is 1, so a single
    // run starts at once.
    call("AutoDeployScheduleUpdAction", "SCHEDULENAME", "CPE Check", "NETWORKNAME", "Network View", "PROFILENAME", "CPE Ports",
        "SCHEDULE", "ON", "STARTTIME", "" + System.currentTimeMillis(), "LOOPCOUNT", "1", "LOOPINTERVAL", "1");
    // Waits until a log exists and its sixth field is no longer empty.
    ClientTestSupport.waitUntil("the run", () -> lastLog("CPE Check") != null && !lastLog("CPE Check")[5].equals(""));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        MenuFactory.getInstance().getAction("MainMenu", "AutoDeployLogAction").actionPerformed(null);
        LogViewPanel panel = (LogViewPanel) ClientTestSupport.find(AutoDeployLogFrame.getInstance().getContentPane(),
            LogViewPanel.class, null);
        // After jButton1, choosing the deploy name fills the text fields with the schedule,
        // network, profile and result of the run.
        panel.jButton1.doClick();
        panel.jComboBox1.setSelectedItem("CPE Check");
        assertEquals("CPE Check", panel.jTextField1.getText());
        assertEquals("Network View", panel.jTextField2.getText());
        assertEquals("CPE Ports", panel.jTextField3.getText());
        assertEquals("Success", panel.jTextField4.getText());
        // The start time field follows the time selected in jComboBox2.
        assertEquals(panel.jComboBox2.getSelectedItem(), panel.jTextField5.getText());
        // One grid row per device the run reached; its fourth column holds the device output,
        // which contains the device prompt.
        assertEquals(1, panel.dataGrid1.getRowCount());
        assertEquals("Lab-CPE", panel.dataGrid1.getValueAt(0, 0));
        assertTrue(panel.dataGrid1.getValueAt(0, 3).toString().contains("Lab-CPE# "));

        // jButton2 deletes the log, so the name leaves the list.
        panel.jButton2.doClick();
        for (int i = 0; i < panel.jComboBox1.getItemCount(); i++) {
          assertFalse(panel.jComboBox1.getItemAt(i).equals("CPE Check"));
        }
        AutoDeployLogFrame.getInstance().doDefaultCloseAction();
      }
    });
    // Read after the event-thread block so the delete message has been recorded.
    assertEquals("The log is deleted.", ClientTestSupport.lastMessage());
    call("AutoDeployProfileDelAction", "PROFILENAME", "CPE Ports");
  }
}
