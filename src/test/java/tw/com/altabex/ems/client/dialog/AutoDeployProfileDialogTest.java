/*
 * Drives the auto-deploy profile dialog from start to finish on a logged-in client. It writes a
 * two-line script to a temp file, loads it through the dialog's file chooser and saves it as a
 * profile for the V3300 device type. It then checks that deleting an unknown name only warns, and
 * that choosing the profile again restores its type and commands before Delete removes it. The
 * server's profile query confirms each change apart from the dialog's widgets. Swing work runs
 * through ClientTestSupport.onEdt, while the chooser button is pressed from a background thread so
 * the test thread stays free to answer the chooser.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.kernal.DeviceType;

/** D3: auto-deploy profiles loaded from a local script, applied and deleted. */
public class AutoDeployProfileDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    // Logs in once for the whole class, since the dialog is opened through a menu action that
    // needs a connected client.
    ClientTestSupport.startClient("admin", "admin");
  }

  /**
   * Asks the server directly, as admin, for the PROFILEDATA entry of the named profile; the test
   * expects null here once the profile has been deleted.
   */
  static String[] profile(String name) throws Exception {
    HashMap request = new HashMap();
    request.put("PROFILENAME", name);
    return (String[]) ClientTestSupport.startServer().execute("AutoDeployProfileQryAction", request, "admin", null)
        .get("PROFILEDATA");
  }

  @Test
  public void profileIsLoadedFromAFileAppliedAndDeleted() throws Throwable {
    // A real file on disk is needed because the dialog reads the script through its file chooser.
    File script = File.createTempFile("deploy", ".txt");
    Files.write(script.toPath(), "show system\nshow port\n".getBytes());
    final AutoDeployProfileDialog dialog = (AutoDeployProfileDialog) ClientTestSupport.openDialog("AutoDeployProfileAction",
        AutoDeployProfileDialog.class);
    try {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.jComboBox2.setSelectedItem("Show V3300");
          // Picks the device type by its name rather than by index, so the test does not depend on
          // the order of types in the combo box.
          for (int i = 0; i < dialog.jComboBox1.getItemCount(); i++) {
            if (((DeviceType) dialog.jComboBox1.getItemAt(i)).getName().equals("V3300")) {
              dialog.jComboBox1.setSelectedIndex(i);
            }
          }
        }
      });
      // The button opens a chooser that blocks until a file is picked, so it is pressed on a
      // background thread while this thread answers the chooser through chooseFile.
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
      // The text area is filled only after the chooser returns, so the test polls for the exact
      // script text instead of reading it once.
      ClientTestSupport.waitUntil("the script", () -> dialog.jTextArea1.getText().equals("show system\nshow port\n"));
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.applyButton.doClick();
        }
      });
      assertEquals("Profile Show V3300 is saved.", ClientTestSupport.lastMessage());
      // The saved profile comes back as {name, device type, command text}, with the commands
      // stored exactly as the file held them, newlines included.
      assertArrayEquals(new String[] {"Show V3300", "V3300", "show system\nshow port\n"}, profile("Show V3300"));

      // a name that is no profile is not deleted
      int before = ClientTestSupport.messages.size();
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.jComboBox2.setSelectedItem("No Such Profile");
          dialog.delButton.doClick();
        }
      });
      // Exactly one new message proves that Delete only warned and did not also report a deletion.
      assertEquals(before + 1, ClientTestSupport.messages.size());
      assertEquals("Profile does not exit. You can not delete it!!", ClientTestSupport.lastMessage());

      // choosing the profile again shows its type and commands; Delete removes it
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          // Clearing the text and resetting the type to the first entry makes the next assertions
          // prove that selecting the profile reloads both from the saved data.
          dialog.jTextArea1.setText("");
          dialog.jComboBox1.setSelectedIndex(0);
          dialog.jComboBox2.setSelectedItem("Show V3300");
          assertEquals("V3300", ((DeviceType) dialog.jComboBox1.getSelectedItem()).getName());
          assertEquals("show system\nshow port\n", dialog.jTextArea1.getText());
          dialog.delButton.doClick();
          // After Delete the profile name must not remain among the choices.
          for (int i = 0; i < dialog.jComboBox2.getItemCount(); i++) {
            assertFalse(dialog.jComboBox2.getItemAt(i).equals("Show V3300"));
          }
        }
      });
      assertEquals("Profile Show V3300 is deleted.", ClientTestSupport.lastMessage());
      assertNull(profile("Show V3300"));
    }
    finally {
      // Runs even when an assertion fails, so the temp file and the dialog never outlive the test.
      script.delete();
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.dispose();
        }
      });
    }
  }
}
