/*
 * Tests the provisioning dialog by scheduling a backup for network Lab. A one-shot trigger is
 * inserted six seconds ahead, the dialog's validation messages are checked, and then the TFTP file
 * name, the trigger and the Lab entity are chosen. Apply must register a job in the Backup group.
 * The test polls the scheduler's job log until the run finishes and checks its result, the backup
 * file in the FTP area, and that the job is no longer scheduled. The helpers triggerSoon, choose,
 * runs and scheduled are reused by TelnetProvisionDialogTest.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanelTest.call;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import com.jidesoft.grid.Property;

/** X6: a backup scheduled on a network through the FTP area; the stand-in runs it at its trigger time. */
public class ProvisionDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /** A trigger firing once a few seconds from now, as the trigger manager stores it. */
  static String[] triggerSoon(String name) throws Exception {
    // The fire time is now plus 6000 ms, six seconds ahead, written in the "yyyy/MM/dd HH:mm:ss"
    // pattern after "Once,"; the row holds the name, that schedule, an empty field and the owner
    // admin.
    String[] row = {name, "Once," + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 6000)),
        "", "admin"};
    // The same row array is returned so that the caller can delete this exact row afterwards.
    call("DataMaintainAction", "TABLE_NAME", "trigermanager", "FUNCTION_TYPE", "Insert", "ROW_DATA", row);
    return row;
  }

  /** Chooses the trigger and sets the entity's YES/NO in the device tree table. */
  static void choose(javax.swing.JComboBox triggers, String trigger, java.util.List properties, String entity) {
    // The trigger is matched on its toString text.
    for (int i = 0; i < triggers.getItemCount(); i++) {
      if (triggers.getItemAt(i).toString().equals(trigger)) {
        triggers.setSelectedIndex(i);
      }
    }
    // Walks the whole property tree depth first and sets YES on each property whose name matches
    // the entity, at any depth; the trigger selection is repeated on each call.
    for (Iterator it = properties.iterator(); it.hasNext(); ) {
      Property property = (Property) it.next();
      if (property.getName().equals(entity)) {
        property.setValue("YES");
      }
      choose(triggers, trigger, property.getChildren(), entity);
    }
  }

  /** The runs of the job in the scheduler's log {..., STATUS, MESSAGE}, once none is running. */
  static Object[] runs(String job) throws Exception {
    // Polls the qrtz_job_log filter for the job until its first row exists and that row's status
    // (index 7) is no longer "Running".
    ClientTestSupport.waitUntil("the run of " + job, () -> {
      Object[] rows = (Object[]) call("DataMaintainAction", "TABLE_NAME", "qrtz_job_log", "FUNCTION_TYPE", "Filter",
          "ROW_DATA", new String[] {"%", job}).get("RESULT_SET");
      return rows.length > 0 && !((String[]) rows[0])[7].equals("Running");
    });
    // The log is read again after the wait so that the caller gets the complete final rows.
    return (Object[]) call("DataMaintainAction", "TABLE_NAME", "qrtz_job_log", "FUNCTION_TYPE", "Filter", "ROW_DATA",
        new String[] {"%", job}).get("RESULT_SET");
  }

  static boolean scheduled(String group, String job) throws Exception {
    // Each TRIGGERLIST row starts with the group and then the job name; the method returns true on
    // the first row matching both.
    Object[] jobs = (Object[]) call("ScheduleJobQryAction").get("TRIGGERLIST");
    for (int i = 0; i < jobs.length; i++) {
      if (((String[]) jobs[i])[0].equals(group) && ((String[]) jobs[i])[1].equals(job)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void backupOfTheNetworksRoutersRunsAtItsTrigger() throws Throwable {
    final String[] trigger = triggerSoon("Soon Backup");
    // The backup path follows the ems.ftp.home property, falling back to target/ftp-home; deleting
    // the file first means that isFile later proves this run wrote it.
    File backup = new File(System.getProperty("ems.ftp.home", "target/ftp-home"), "tftp/lab-v3300-test.cfg");
    backup.delete();
    final ProvisionDialog dialog = (ProvisionDialog) ClientTestSupport.openDialog("ProvisionDialogAction", ProvisionDialog.class);
    // the dialog lists the TFTP directory of the server's FTP area
    ClientTestSupport.waitUntil("the TFTP directory", () -> dialog.directoryComboBox.getSelectedDir() != null
        && dialog.directoryComboBox.getSelectedDir().getAbsolutePath().equals("/tftp"));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // the dialog's checks: a schedule name, a file to upgrade with, a job for the protocol
        dialog.applyButton.doClick();
        dialog.scheduleFiled.setText("Backup Lab Routers");
        dialog.applyButton.doClick();
        dialog.backupRadioButton.setSelected(true);
        dialog.typeComboBox.setSelectedItem("HTTP");
        dialog.applyButton.doClick();
        // Switches to SNMP so that the final Apply passes the protocol check.
        dialog.typeComboBox.setSelectedItem("SNMP");
      }
    });
    int last = ClientTestSupport.messages.size();
    // The three newest messages must be the three refusals, in the order of the clicks.
    assertEquals(Arrays.asList("Please set the Schedule name!!", "Please select a file to upgrade firmware!!",
        "The Backup Schedule for V3300 device does not supprt HTTP"), ClientTestSupport.messages.subList(last - 3, last));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.backupFileTextField.setText("lab-v3300-test.cfg");
        // The trigger and the Lab network are chosen through the dialog's property table.
        choose(dialog.trigerComboBox, "Soon Backup", PropertyTableFactory.getProperty(dialog._table), "Lab");
        dialog.applyButton.doClick();
      }
    });
    assertTrue(ClientTestSupport.lastMessage().startsWith("The Schedule is registering Successful!!"));
    assertFalse(dialog.isDisplayable());
    assertTrue(scheduled("Backup", "Backup Lab Routers"));

    // Blocks until the one-shot trigger has fired and the run has ended.
    Object[] runs = runs("Backup Lab Routers");
    assertEquals(1, runs.length);
    assertEquals("Success", ((String[]) runs[0])[7]);
    // The run's message (index 8) counts the devices covered and the failures.
    assertEquals("1 devices, 0 failed", ((String[]) runs[0])[8]);
    assertTrue(backup.isFile());
    // After its single firing the once trigger's job is no longer listed as scheduled.
    assertFalse(scheduled("Backup", "Backup Lab Routers"));
    backup.delete();
    // Removes the inserted trigger row so that the trigger list is left as it was.
    call("DataMaintainAction", "TABLE_NAME", "trigermanager", "FUNCTION_TYPE", "Delete", "ROW_DATA", trigger);
  }
}
