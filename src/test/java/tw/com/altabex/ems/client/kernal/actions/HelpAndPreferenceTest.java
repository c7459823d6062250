/*
 * Runs the help viewer and three preference dialogs from the main menu, logged in once as admin.
 * The help test opens the page of each top-level table-of-contents entry. Each preference test
 * fills a PropertyTableDialog through edit and checks the stored value. Client values are read
 * back through ClientConstants and server values through startServer().execute. Every preference
 * test restores the earlier values in finally, so the tests leave the settings as they found them.
 */
package tw.com.altabex.ems.client.kernal.actions;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.*;

import java.util.HashMap;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.TOCItem;
import javax.help.TOCView;
import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import com.jidesoft.grid.PropertyTable;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.javabean.JavaHelpViewer;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;

/** H1 Help, H3 Preference, H4 Local and H5 System preference. */
public class HelpAndPreferenceTest {

  @BeforeClass
  public static void logIn() throws Exception {
    startClient("admin", "admin");
  }

  static void menu(String action) throws Throwable {
    // Fires the action with a null event on the event thread, so each action used here must accept
    // a null ActionEvent.
    onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null));
  }

  @Test
  public void helpShowsTheUserManualWithAPageForEveryEntry() throws Throwable {
    menu("EMSHelpAction");
    final JavaHelpViewer viewer = (JavaHelpViewer) waitForWindow(JavaHelpViewer.class);
    JHelp help = (JHelp) find(viewer.getContentPane(), JHelp.class, null);
    assertNotNull("no help set shown", help);
    HelpSet set = help.getModel().getHelpSet();
    assertEquals("User Manual", set.getTitle());
    DefaultMutableTreeNode contents = ((TOCView) set.getNavigatorView("TOC")).getDataAsTree();
    // Requiring more than five entries keeps a nearly empty table of contents from passing the
    // loop below.
    assertTrue(contents.getChildCount() > 5);
    for (int i = 0; i < contents.getChildCount(); i++) {
      TOCItem item = (TOCItem) ((DefaultMutableTreeNode) contents.getChildAt(i)).getUserObject();
      // Opening and closing the stream fails the test with an exception when an entry's page
      // cannot be read. Only top-level entries are checked.
      set.getCombinedMap().getURLFromID(item.getID()).openStream().close();
    }
    onEdt(() -> viewer.setVisible(false));
  }

  /** Runs the action, enters the values (row name, value, ...) in its dialog and presses OK. */
  static PropertyTableDialog edit(String action, final String[] values) throws Throwable {
    final PropertyTableDialog dialog = (PropertyTableDialog) openDialog(action, PropertyTableDialog.class);
    onEdt(() -> {
      PropertyTable table = (PropertyTable) find(dialog.getContentPane(), PropertyTable.class, null);
      // values holds pairs: a property's display name at an even index and its new value right
      // after it.
      for (int v = 0; v < values.length; v += 2) {
        for (int row = 0; row < table.getRowCount(); row++) {
          if (table.getPropertyTableModel().getPropertyAt(row).getName().equals(values[v])) {
            // Column 1 is the value column. Every row with a matching name is set, and a name that
            // matches no row is passed over without an error.
            table.setValueAt(values[v + 1], row, 1);
          }
        }
      }
      ((JButton) find(dialog.getContentPane(), JButton.class, "OK")).doClick();
    });
    // The dialog is returned so that a caller can check it stays open after a value is rejected.
    return dialog;
  }

  @Test
  public void preferenceChecksAndKeepsTheAlarmSoundSettings() throws Throwable {
    // Both values are read before the change so that finally can put them back.
    String interval = ClientConstants.getProperty("Preference.Alarm_Repeat_Interval_(sec)");
    String normal = ClientConstants.getProperty("Preference.Normal_Alarm_Audio");
    try {
      final PropertyTableDialog dialog = edit("PreferenceDialogAction", new String[] {"Alarm Repeat Interval (sec)", "0"});
      // 0 is below the minimum of 1, so OK shows this message and leaves the dialog open, and the
      // dialog then has to be disposed by hand.
      assertEquals("Alarm Repeat Interval (sec) must not be smaller than 1!", lastMessage());
      assertTrue(dialog.isShowing());
      onEdt(() -> dialog.dispose());
      edit("PreferenceDialogAction", new String[] {"Alarm Repeat Interval (sec)", "30", "Normal Alarm Audio", "normal.wav"});
      assertEquals("30", ClientConstants.getProperty("Preference.Alarm_Repeat_Interval_(sec)"));
      assertEquals("normal.wav", ClientConstants.getProperty("Preference.Normal_Alarm_Audio"));
    }
    finally {
      // an empty setting is the same as none
      ClientConstants.setProperty("Preference.Alarm_Repeat_Interval_(sec)", interval == null ? "" : interval);
      ClientConstants.setProperty("Preference.Normal_Alarm_Audio", normal == null ? "" : normal);
    }
  }

  @Test
  public void localPreferenceSetsTheFtpMode() throws Throwable {
    String mode = ClientConstants.getProperty("Preference.FTP_Mode");
    try {
      edit("LocalPreferenceDialogAction", new String[] {"FTP Mode", "PORT"});
      assertEquals("PORT", ClientConstants.getProperty("Preference.FTP_Mode"));
      // A new Ftp built after the change must be in active socket mode, which ties the PORT
      // setting to active mode.
      assertTrue(new Ftp().getContext().isActiveSocketMode());
    }
    finally {
      ClientConstants.setProperty("Preference.FTP_Mode", mode == null ? "" : mode);
    }
  }

  @Test
  public void systemPreferenceSavesOnTheServer() throws Throwable {
    // The server's SYSTEM_VALUES are saved before the dialog changes them, and finally sends them
    // back through SystemUpdAction.
    String[] kept = (String[]) startServer().execute("SystemQryAction", new HashMap(), "admin", null).get("SYSTEM_VALUES");
    HashMap request = new HashMap();
    request.put("PROPERTY_NAME", "tftp.address");
    try {
      edit("SystemPreferenceDialogAction", new String[] {"TFTP Server Address", "127.0.0.1"});
      // Reading tftp.address back from the server shows that the dialog's "TFTP Server Address"
      // row is saved under that property.
      assertEquals("127.0.0.1", startServer().execute("ServerPropertyQryAction", request, "admin", null).get("PROPERTY_VALUE"));
    }
    finally {
      // The same request map is reused, so the update also carries the PROPERTY_NAME entry.
      request.put("SYSTEM_VALUES", kept);
      startServer().execute("SystemUpdAction", request, "admin", null);
    }
  }
}
