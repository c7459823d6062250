package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.*;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.menu.MenuFactory;

/** X1 Ping and X2 Trace Route: the local commands against 127.0.0.1, their output in the dialog. */
public class PingTraceRouteTest {
  /**
   * Holds CURRENT_DEVICE while the tests run, so restore can put it back for other test classes.
   */
  static Object kept;

  @BeforeClass
  public static void logIn() throws Exception {
    startClient("admin", "admin");
    // no current device: the dialogs open empty
    kept = GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    GlobalDataManager.getInstance().removeClientData("CURRENT_DEVICE");
  }

  @AfterClass
  public static void restore() {
    GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", kept);
  }

  static void menu(String action) throws Throwable {
    // Fires the main menu action on the event thread; the dialog is then found with waitForWindow.
    onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null));
  }

  @Test
  public void pingShowsTheOutputOfPing() throws Throwable {
    menu("PingDialogAction");
    final PingDialog dialog = (PingDialog) waitForWindow(PingDialog.class);
    onEdt(() -> {
      // The address field starts empty because CURRENT_DEVICE was removed before the tests.
      assertEquals("", dialog.jTextField1.getText());
      dialog.jTextField1.setText("127.0.0.1");
      dialog.jButton1.doClick();
    });
    // The command runs in the background, so the test waits for the summary line reporting three
    // packets sent and received.
    waitUntil("ping's summary", () -> dialog.jTextArea1.getText().contains("3 packets transmitted, 3 received"));
    assertTrue(dialog.jTextArea1.getText().startsWith("PING 127.0.0.1"));
    onEdt(() -> dialog.jButton2.doClick());
    assertFalse(dialog.isDisplayable());
  }

  @Test
  public void traceRouteShowsTheHops() throws Throwable {
    menu("TraceRouteDialogAction");
    final TraceRouteDialog dialog = (TraceRouteDialog) waitForWindow(TraceRouteDialog.class);
    onEdt(() -> {
      dialog.jTextField1.setText("127.0.0.1");
      dialog.jButton1.doClick();
    });
    // (?s) lets .* cross line breaks, so the pattern needs the traceroute header and then a line
    // starting with hop 1 that contains 127.0.0.1.
    waitUntil("the first hop", () -> dialog.jTextArea1.getText().matches("(?s)traceroute to 127\\.0\\.0\\.1 .*\n1 .*127\\.0\\.0\\.1.*"));
    onEdt(() -> dialog.jButton2.doClick());
  }

  @Test
  public void emptyAndOptionLikeAddressesAreRefused() throws Throwable {
    // These dialogs are constructed directly and never shown; only their buttons and fields are
    // used.
    final PingDialog ping = new PingDialog();
    final TraceRouteDialog trace = new TraceRouteDialog();
    final int before = messages.size();
    onEdt(() -> {
      // The first click has an empty field and the second has "-f"; these give the first two
      // expected messages in order.
      ping.jButton1.doClick();
      ping.jTextField1.setText("-f");
      ping.jButton1.doClick();
    });
    // Messages may be posted after the clicks return, so the test waits for the count to grow by
    // two.
    waitUntil("the refusal", () -> messages.size() == before + 2);
    onEdt(() -> {
      trace.jTextField1.setText("-I");
      trace.jButton1.doClick();
    });
    waitUntil("the refusal", () -> messages.size() == before + 3);
    assertEquals(Arrays.asList("Please Input the Device IP!!", "Invalid IP address.", "Please Input the Device IP!!"),
                 messages.subList(before, before + 3));
    // Neither text area received output, so no command was started for the refused input.
    assertEquals("", ping.jTextArea1.getText() + trace.jTextArea1.getText());
    onEdt(() -> {
      ping.dispose();
      trace.dispose();
    });
  }
}
