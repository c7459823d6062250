/*
 * Drives the logged-in client's main window through its menu actions and checks four things: the
 * Windows menu, the tab an action or menu item selects, logging out and back in, and exiting. One
 * client is started for the whole class by logIn, and the Swing work runs inside onEdt blocks. The
 * menu helper looks up an action of the MainMenu group and fires it with a null event. The Windows
 * menu helpers find items by their exact title text. logoutTime asks the server for the login log
 * row of a session, to show that a logout was recorded.
 */
package tw.com.altabex.ems.client;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.infonode.tabbedpanel.titledtab.TitledTab;

import com.jidesoft.document.DocumentPane;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.dialog.LoginDialog;
import tw.com.altabex.ems.client.frame.AutoDeployLogFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.actions.ExitAction;
import tw.com.altabex.ems.client.kernal.actions.LogOutAction;
import tw.com.altabex.framework.menu.MenuFactory;

/** The main window, its Windows menu (W1-W4), log out (L2) and exit (L3). */
public class EMSMainFrameTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  static void menu(String action) {
    // Fires the action with a null event, the way a click on its menu item would reach it.
    MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null);
  }

  static void openTwoWindows() {
    // Opens the alarm detail window directly and then the auto-deploy log window through its
    // action, so the log window is opened second and, as the test checks, ends up selected.
    EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
    menu("AutoDeployLogAction");
  }

  static boolean inWindowsMenu(JInternalFrame window) {
    return inWindowsMenu(window.getTitle());
  }

  static boolean inWindowsMenu(String title) {
    return windowsMenuItem(title) != null;
  }

  static JMenuItem windowsMenuItem(String title) {
    // Scans the Windows menu in order and returns the first item whose text equals the title
    // exactly. Separators come back from getItem as null and are skipped. With no match it returns
    // null, which inWindowsMenu turns into false.
    JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
    for (int i = 0; i < menu.getItemCount(); i++) {
      if (menu.getItem(i) != null && menu.getItem(i).getText().equals(title)) {
        return menu.getItem(i);
      }
    }
    return null;
  }

  static String selectedTab() {
    // The cast assumes every tab of the main panel's tabbed panel is a TitledTab.
    return ((TitledTab) EMSMainFrame.getInstance().getMainPanel().tabbedPanel.getSelectedTab()).getText();
  }

  @Test
  public void windowsMenuSwitchesCascadesAndCloses() throws Throwable {
    final JInternalFrame alarms = EventDetailInternalFrame.getInstance();
    final JInternalFrame log = AutoDeployLogFrame.getInstance();
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        openTwoWindows();
        assertTrue(inWindowsMenu(alarms) && inWindowsMenu(log));
        // The window opened last is the active one before any Windows menu item is used.
        assertSame(log, EMSMainFrame.getInstance().getDesktopPane().getSelectedFrame());
        // W1: the radio item of a window brings it to the front
        EventDetailInternalFrame.getInstance().getMenuItem().doClick();
        assertSame(alarms, EMSMainFrame.getInstance().getDesktopPane().getSelectedFrame());
        // W2
        menu("WindowCascadeAction");
        // Cascading gives each window its own position, so the two locations differ.
        assertFalse(alarms.getLocation().equals(log.getLocation()));
        // W3: the active window is hidden and leaves the menu
        menu("WindowCloseAction");
        assertFalse(alarms.isVisible());
        assertFalse(inWindowsMenu(alarms));
        assertTrue(log.isVisible());
        // W4, after the closed window is opened again
        openTwoWindows();
        assertTrue(inWindowsMenu(alarms) && inWindowsMenu(log));
        menu("WindowCloseAllAction");
        assertFalse(alarms.isVisible() || log.isVisible());
        assertFalse(inWindowsMenu(alarms) || inWindowsMenu(log));
      }
    });
  }

  @Test
  public void documentsAreInTheWindowsMenuWhileOpen() throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        menu("AlarmViewAction");
        DocumentPane views = EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1();
        String title = views.getActiveDocument().getTitle();
        assertTrue(inWindowsMenu(title));
        views.closeDocument(views.getActiveDocumentName());
        assertFalse(inWindowsMenu(title));
        // a document's item shows the tab whose pane holds it
        windowsMenuItem("Trap View").doClick();
        assertEquals("Trap View", selectedTab());
        windowsMenuItem("System Manager").doClick();
        assertEquals("Manager", selectedTab());
      }
    });
  }

  @Test
  public void mainPanelHasTheTabsTheActionsSelect() throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        EMSMainFrame frame = EMSMainFrame.getInstance();
        assertEquals(ClientConstants.TITLE + " " + ClientConstants.VERSION, frame.getTitle());
        menu("TrapViewAction");
        assertEquals("Trap View", selectedTab());
      }
    });
  }

  @Test
  public void logOutAndLogInAgainBuildsANewFrame() throws Exception {
    // Captured before logging out, because after a new login getInstance must return a different
    // frame and a different alarm window.
    final EMSMainFrame before = EMSMainFrame.getInstance();
    final JInternalFrame alarms = EventDetailInternalFrame.getInstance();
    // The login time identifies this session's row in the login log once it has been logged out.
    final long loginTime = ClientConstants.LOGIN_TIME;
    // The log-out runs off the test thread, so the test thread stays free to find and fill in the
    // login dialog that appears while the action is still running.
    Thread logOut = ClientTestSupport.inBackground(new Runnable() {
      public void run() {
        try {
          ClientTestSupport.onEdt(new Runnable() {
            public void run() {
              new LogOutAction().actionPerformed(null);
            }
          });
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
    ClientTestSupport.logIn((LoginDialog) ClientTestSupport.waitForWindow(LoginDialog.class), "admin", "admin");
    // Waits up to 30 seconds for the log-out action to return after the new login.
    logOut.join(30000);
    assertNotNull(logoutTime(loginTime));
    assertNotSame(before, EMSMainFrame.getInstance());
    assertTrue(EMSMainFrame.getInstance().isShowing());
    // The old frame was disposed, not only hidden.
    assertFalse(before.isDisplayable());
    assertNotSame(alarms, EventDetailInternalFrame.getInstance());
  }

  @Test
  public void exitLogsOutAndSavesThePreferences() throws Throwable {
    // Preferences are saved into initial.properties. Its bytes are kept so the file can be written
    // back whatever the exit does.
    File file = new File("initial.properties");
    byte[] kept = Files.readAllBytes(file.toPath());
    long loginTime = ClientConstants.LOGIN_TIME;
    ClientConstants.setProperty("Preference.Alarm_Repeat_Interval_(sec)", "7");
    // Grants every permission but turns System.exit into a SecurityException carrying the status.
    // The exit action's call to exit then lands in the catch below instead of stopping the JVM.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission permission) {
      }
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          new ExitAction().actionPerformed(null);
        }
      });
      // Reached only if the action returns without calling exit.
      fail("no exit");
    }
    catch (SecurityException ex) {
      assertEquals("exit 0", ex.getMessage());
    }
    finally {
      // The security manager is removed and the file restored before the assertion, so a failing
      // check still leaves the file as it was.
      System.setSecurityManager(null);
      Properties saved = new Properties();
      saved.load(new FileInputStream(file));
      Files.write(file.toPath(), kept);
      assertEquals("7", saved.getProperty("Preference.Alarm_Repeat_Interval_(sec)"));
    }
    assertNotNull(logoutTime(loginTime));
  }

  static String logoutTime(long loginTime) throws Exception {
    // Fetches loginms and logouttime for every row through the server's DataMaintainViewAction. It
    // returns the logout time of the first row whose loginms equals the login time, or null if
    // none does. Each row is a String array: column 0 is loginms, column 1 the logout time.
    HashMap request = new HashMap();
    request.put("STR_SQL", "SELECT loginms, logouttime FROM userloginoutlog");
    Object[] rows = (Object[]) ClientTestSupport.server.execute("DataMaintainViewAction", request, "admin", null).get("RESULT_SET");
    for (int i = 0; i < rows.length; i++) {
      if (((String[]) rows[i])[0].equals(String.valueOf(loginTime))) {
        return ((String[]) rows[i])[1];
      }
    }
    return null;
  }
}
