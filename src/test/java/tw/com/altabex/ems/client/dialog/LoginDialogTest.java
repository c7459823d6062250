/*
 * Tests the login dialog against a started server: a correct login, a wrong password, an empty
 * user name and an unreachable port. Each test builds a fresh LoginDialog, fills it with fill and
 * calls its doPassword handler directly. It then checks the connection flag, the dialog's state or
 * the last message.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;

/** L1: the login dialog against the server stand-in. */
public class LoginDialogTest {

  @BeforeClass
  public static void startServer() throws Exception {
    // Only starts the server; each test performs its own login.
    ClientTestSupport.startServer();
  }

  /**
   * Constructs the dialog and submits it straight away, returning it so the caller can check
   * whether it closed.
   */
  public static LoginDialog login(String user, String password) {
    LoginDialog dialog = new LoginDialog();
    fill(dialog, user, password);
    return dialog;
  }

  /** Types into the dialog's fields and presses Connect's handler. */
  public static void fill(LoginDialog dialog, String user, String password) {
    dialog.jTextField1.setText("127.0.0.1");
    dialog.jTextField2.setText(user);
    dialog.jPasswordField1.setText(password);
    // Calls the Connect handler directly instead of clicking a button, so the login runs on the
    // calling thread.
    dialog.doPassword();
  }

  @Test
  public void rightPasswordLogsIn() {
    LoginDialog dialog = login("admin", "admin");
    // A successful login sets the ISCONNECTED client flag, closes the dialog, records a positive
    // LOGIN_TIME and grants the "New Network" menu right.
    assertEquals(Boolean.TRUE, GlobalDataManager.getInstance().getClientData("ISCONNECTED"));
    assertFalse(dialog.isDisplayable());
    assertTrue(ClientConstants.LOGIN_TIME > 0);
    assertTrue(EMSSecurityManager.getInstance().checkMenu("New Network"));
  }

  @Test
  public void wrongPasswordStaysInTheDialog() {
    LoginDialog dialog = login("admin", "wrong");
    assertTrue(ClientTestSupport.lastMessage().startsWith("User or Password is not correct"));
    assertEquals(Boolean.FALSE, GlobalDataManager.getInstance().getClientData("ISCONNECTED"));
    assertTrue(dialog.isDisplayable());
    dialog.dispose();
  }

  @Test
  public void emptyFieldIsWarned() {
    login("", "admin").dispose();
    assertEquals("User name is missing!", ClientTestSupport.lastMessage());
  }

  @Test
  public void stoppedServerCanNotConnect() {
    // Clears the cached action servlet so the next login builds its connection from the changed
    // port.
    GlobalDataManager.getInstance().clearActionServlet();
    ClientConstants.SERVER_PORT = "1";
    try {
      login("admin", "admin").dispose();
    }
    finally {
      // Puts the port back to 8080 even when the login throws, so later tests can still reach the
      // server.
      ClientConstants.SERVER_PORT = "8080";
    }
    assertTrue(ClientTestSupport.lastMessage().startsWith("Can not connect to CMS Server!!"));
  }
}
