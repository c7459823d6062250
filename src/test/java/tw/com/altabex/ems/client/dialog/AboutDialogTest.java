/*
 * Opens the About dialog from its action and closes it with its Close button, then checks that the
 * action has returned and the dialog is disposed. The action runs from a background thread, so the
 * test thread stays free to find the dialog and press Close while the action is still running.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.kernal.actions.EMSAboutAction;

/** H2: the About dialog and its Close button. */
public class AboutDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  @Test
  public void aboutOpensAndCloseButtonCloses() throws Exception {
    Thread about = ClientTestSupport.inBackground(new Runnable() {
      public void run() {
        try {
          ClientTestSupport.onEdt(new Runnable() {
            public void run() {
              new EMSAboutAction().actionPerformed(null);
            }
          });
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
    final AboutDialog dialog = (AboutDialog) ClientTestSupport.waitForWindow(AboutDialog.class);
    // The click is made on the event thread, and the test waits for it.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        dialog.closeButton.doClick();
      }
    });
    // After Close, the action's thread must finish within five seconds.
    about.join(5000);
    assertFalse(about.isAlive());
    assertFalse(dialog.isDisplayable());
  }
}
