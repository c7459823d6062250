/*
 * Tests the telnet provisioning dialog. A one-shot trigger is made with
 * ProvisionDialogTest.triggerSoon, and loading a missing file is shown to warn. A real two-line
 * script is then loaded and scheduled on device Lab-V3300. After registration the test waits for
 * the job run through ProvisionDialogTest.runs, then reads the per-device detail log to check the
 * device name and the captured output. Finally it removes the temp file and the trigger row.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanelTest.call;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;

/** X7: a CLI script scheduled on a chosen device; the stand-in runs it over the device's telnet at its trigger time. */
public class TelnetProvisionDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /**
   * Presses the load button on a background thread so the chooser it opens does not block the test
   * thread, which then picks the file with chooseFile.
   */
  static void load(final TelnetProvisionDialog dialog, File script) throws Exception {
    ClientTestSupport.inBackground(new Runnable() {
      public void run() {
        try {
          ClientTestSupport.onEdt(new Runnable() {
            public void run() {
              dialog.jButton1.doClick();
            }
          });
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
    ClientTestSupport.chooseFile(script);
  }

  @Test
  public void scriptRunsOnTheChosenDeviceAtItsTrigger() throws Throwable {
    final String[] trigger = ProvisionDialogTest.triggerSoon("Soon Telnet");
    File script = File.createTempFile("provision", ".txt");
    Files.write(script.toPath(), "show system\nshow interface\n".getBytes());
    final TelnetProvisionDialog dialog = (TelnetProvisionDialog) ClientTestSupport.openDialog("TelnetProvisionDialogAction",
        TelnetProvisionDialog.class);
    // a file that is not there
    load(dialog, new File(script.getPath() + ".missing"));
    ClientTestSupport.waitUntil("the warning", () -> "No Such file!!".equals(ClientTestSupport.lastMessage()));
    load(dialog, script);
    // The text area fills only after the chooser returns, so the test polls for the exact script.
    ClientTestSupport.waitUntil("the script", () -> dialog.jTextArea1.getText().equals("show system\nshow interface\n"));
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.scheduleField.setText("Show Lab Router");
        // Chooses the trigger and marks the single device Lab-V3300 in the dialog's property
        // table.
        ProvisionDialogTest.choose(dialog.trigerComboBox, "Soon Telnet", PropertyTableFactory.getProperty(dialog._table),
            "Lab-V3300");
        dialog.applyButton.doClick();
      }
    });
    assertTrue(ClientTestSupport.lastMessage().startsWith("The Schedule is registering Successful!!"));
    assertTrue(ProvisionDialogTest.scheduled("Telnet", "Show Lab Router"));

    // Waits until the run has ended; its first field is the run id that the detail query filters
    // on.
    String[] run = (String[]) ProvisionDialogTest.runs("Show Lab Router")[0];
    assertEquals("Success", run[7]);
    Object[] details = (Object[]) call("DataMaintainAction", "TABLE_NAME", "QRTZ_JOB_LOG_DETAIL", "FUNCTION_TYPE", "Filter",
        "ROW_DATA", new String[] {"%", run[0]}).get("RESULT_SET");
    // One detail row is expected, because only one device was marked.
    assertEquals(1, details.length);
    String[] detail = (String[]) details[0];
    assertEquals("Lab-V3300", detail[2]);
    // The output field (index 7) must contain text from both commands' replies, "sysName" and
    // "octets".
    assertTrue(detail[7], detail[7].contains("sysName") && detail[7].contains("octets"));
    script.delete();
    call("DataMaintainAction", "TABLE_NAME", "trigermanager", "FUNCTION_TYPE", "Delete", "ROW_DATA", trigger);
  }
}
