/*
 * Checks the trigger manager panel against the stored trigger table. It logs in as admin once,
 * then drives the panel on the event thread inside its setup dialog. The panel first saves with no
 * name, then saves a once trigger and a scheduled trigger, and saves the scheduled one again under
 * the same name. After that it refreshes, loads and deletes through the panel's buttons. stored
 * reads the table through DataMaintainAction after each phase. The scheduled row is then deleted
 * straight through that action so the table is left without the test rows.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanelTest.call;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.dialog.TrigerSetupDialog;

/** D6: triggers once or scheduled, now or at a time; Save, Delete and Refresh. */
public class TrigerManagerPanelTest {

  @BeforeClass
  public static void logIn() throws Exception {
    // Runs once before all tests of the class, so every test shares one logged-in client.
    ClientTestSupport.startClient("admin", "admin");
  }

  /** The stored rows of the trigger {name, content, time, user}. */
  static Object[] stored(String name) throws Exception {
    // RESULT_SET is an array of String[] rows indexed as name, content, time, user, as the asserts
    // below read them; an empty array means no trigger of that name.
    return (Object[]) call("DataMaintainAction", "TABLE_NAME", "trigermanager", "FUNCTION_TYPE", "Filter", "ROW_DATA",
        new String[] {name, "%", "%", "%"}).get("RESULT_SET");
  }

  /**
   * Types the name into the editor component of the editable combo box rather than selecting an
   * item, then clicks jButton1 to save; callers must be on the event thread.
   */
  static void save(TrigerManagerPanel panel, String name) {
    ((JTextComponent) panel.jComboBox2.getEditor().getEditorComponent()).setText(name);
    panel.jButton1.doClick();
  }

  @Test
  public void triggersAreSavedReplacedLoadedAndDeleted() throws Throwable {
    final TrigerSetupDialog dialog = (TrigerSetupDialog) ClientTestSupport.openDialog("TrigerManagerAction",
        TrigerSetupDialog.class);
    final TrigerManagerPanel panel = (TrigerManagerPanel) ClientTestSupport.find(dialog.getContentPane(),
        TrigerManagerPanel.class, null);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // a trigger needs a name
        save(panel, "");
        // Radio buttons 1 and 5 with dateTime give the stored content "Once,2030/01/02 10:00:00"
        // asserted below.
        panel.jRadioButton1.setSelected(true);
        panel.jRadioButton5.setSelected(true);
        panel.dateTime.setSelectedItem("2030/01/02 10:00:00");
        save(panel, "Test Once");
        // Radio button 2 with start date, time and weekday gives content
        // "Schedule,2030/01/01,08:30:00,Monday"; the end date does not appear in the content
        // asserted after the second save.
        panel.jRadioButton2.setSelected(true);
        panel.jDatePicker1.setSelectedItem("2030/01/01");
        panel.jTextField7.setText("08:30:00");
        panel.jComboBox1.setSelectedItem("Monday");
        panel.jCheckBox3.setSelected(true);
        panel.jDatePicker2.setSelectedItem("2030/12/31");
        save(panel, "Test Weekly");
        // the same name with other content replaces the trigger
        panel.jCheckBox3.setSelected(false);
        save(panel, "Test Weekly");
      }
    });
    // The message must match exactly, including the leading newline and the two trailing ones.
    assertTrue(ClientTestSupport.messages.contains("\nPlease key in the filename!\n\n"));
    assertEquals("Once,2030/01/02 10:00:00", ((String[]) stored("Test Once")[0])[1]);
    Object[] weekly = stored("Test Weekly");
    // One row, not two, shows that the second save under the same name replaced the first.
    assertEquals(1, weekly.length);
    assertEquals("Schedule,2030/01/01,08:30:00,Monday", ((String[]) weekly[0])[1]);
    // The user column holds the logged-in account.
    assertEquals("admin", ((String[]) weekly[0])[3]);

    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // jButton3 reloads the name list so the saved triggers can be picked by their text.
        panel.jButton3.doClick();
        for (int i = 0; i < panel.jComboBox2.getItemCount(); i++) {
          if (panel.jComboBox2.getItemAt(i).toString().equals("Test Once")) {
            panel.jComboBox2.setSelectedIndex(i);
          }
        }
        // Selecting a name loads the stored fields back into the controls.
        assertTrue(panel.jRadioButton1.isSelected() && panel.jRadioButton5.isSelected());
        assertEquals("2030/01/02 10:00:00", panel.dateTime.getSelectedItem());
        // jButton2 deletes the selected trigger and drops it from the list.
        panel.jButton2.doClick();
        for (int i = 0; i < panel.jComboBox2.getItemCount(); i++) {
          assertFalse(panel.jComboBox2.getItemAt(i).toString().equals("Test Once"));
        }
      }
    });
    assertEquals(0, stored("Test Once").length);
    // weekly[0] is the whole row as read, passed back as ROW_DATA to remove the scheduled trigger.
    call("DataMaintainAction", "TABLE_NAME", "trigermanager", "FUNCTION_TYPE", "Delete", "ROW_DATA", weekly[0]);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.dispose();
      }
    });
  }
}
