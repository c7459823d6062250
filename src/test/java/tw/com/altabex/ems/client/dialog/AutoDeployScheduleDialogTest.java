/*
 * Tests the auto-deploy schedule dialog against a running client. First, with the profile list
 * emptied, Apply is refused and the dialog stays open. A profile is then created through the
 * server actions, a schedule without a name is rejected, and a named schedule on network Lab is
 * saved. The test waits for the run to appear in the auto-deploy log. It then reads the log header
 * and the per-device detail through LogViewPanelTest.call, and removes the profile again at the
 * end.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import static tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanelTest.call;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanelTest;

/** D4: an auto-deploy run scheduled on a network; the stand-in runs the profile over telnet. */
public class AutoDeployScheduleDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /**
   * Opens the dialog through its menu action, fills the name, network Lab and profile "Show V3300
   * Deploy", ticks the check box and presses Apply; both callers then expect the dialog to be
   * closed.
   */
  static void apply(final String name) throws Throwable {
    final AutoDeployScheduleDialog dialog = (AutoDeployScheduleDialog) ClientTestSupport.openDialog(
        "AutoDeployScheduleAction", AutoDeployScheduleDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.jTextField1.setText(name);
        dialog.jComboBox1.setSelectedItem("Lab");
        dialog.jComboBox2.setSelectedItem("Show V3300 Deploy");
        dialog.jCheckBox1.setSelected(true);
        dialog.applyButton.doClick();
      }
    });
    assertFalse(dialog.isDisplayable());
  }

  @Test
  public void scheduledDeployRunsTheProfileOnTheNetworksDevices() throws Throwable {
    // with no profile to choose from, Apply asks for one and the dialog stays
    final AutoDeployScheduleDialog empty = (AutoDeployScheduleDialog) ClientTestSupport.openDialog(
        "AutoDeployScheduleAction", AutoDeployScheduleDialog.class);
    ClientTestSupport.onEdt(() -> {
      empty.jTextField1.setText("Nightly V3300");
      // Removing every profile choice gives Apply nothing to select, which triggers the "No
      // profile selected." check.
      empty.jComboBox2.removeAllItems();
      empty.applyButton.doClick();
      assertTrue(empty.isDisplayable());
      empty.dispose();
    });
    assertEquals("No profile selected.", ClientTestSupport.lastMessage());
    // The profile is created directly on the server, so the dialog's profile list has it when
    // apply opens a fresh dialog.
    call("AutoDeployProfileUpdAction", "PROFILENAME", "Show V3300 Deploy", "PROFILEDEVICETYPE", "V3300",
        "PROFILETEXTCOMMAND", "show system\n");
    // a schedule needs a name
    apply("");
    assertEquals("Please give the schedule a name.", ClientTestSupport.lastMessage());

    apply("Nightly V3300");
    assertTrue(ClientTestSupport.lastMessage().startsWith("Schedule Nightly V3300 is saved"));
    // Polls because the deploy runs after saving; the wait ends once a log entry for the schedule
    // exists and its field at index 5 is no longer empty.
    ClientTestSupport.waitUntil("the deploy", () -> LogViewPanelTest.lastLog("Nightly V3300") != null
        && !LogViewPanelTest.lastLog("Nightly V3300")[5].equals(""));
    // Takes the first recorded start time of the schedule, which identifies the run whose log is
    // read next.
    String time = ((String[]) call("AutoDeployLogtimesQryAction", "DEPLOYNAME", "Nightly V3300").get("STARTTIMES"))[0];
    HashMap log = call("AutoDeployLogQryAction", "DEPLOYNAME", "Nightly V3300", "STARTTIME", time);
    // Only the first four log fields are compared: schedule name, network, profile and result.
    assertArrayEquals(new String[] {"Nightly V3300", "Lab", "Show V3300 Deploy", "Success"},
        java.util.Arrays.copyOf((String[]) log.get("LOG"), 4));
    String[][] detail = (String[][]) log.get("LOGDETAIL");
    assertEquals(1, detail.length);
    // The single detail row names the device, its address and its result; its fourth field holds
    // the captured session output.
    assertArrayEquals(new String[] {"Lab-V3300", "127.0.0.4", "Success"}, java.util.Arrays.copyOf(detail[0], 3));
    assertTrue(detail[0][3], detail[0][3].contains("Lab-V3300# sysDescr"));
    // Deletes the profile so that later tests see the profile list as it was.
    call("AutoDeployProfileDelAction", "PROFILENAME", "Show V3300 Deploy");
  }
}
