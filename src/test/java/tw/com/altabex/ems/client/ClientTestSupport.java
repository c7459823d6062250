package tw.com.altabex.ems.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.dialog.LoginDialog;
import tw.com.altabex.ems.client.dialog.LoginDialogTest;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.server.EMSServerStub;
import tw.com.altabex.server.ServerMain;

/**
 * Starts the server stand-in in this JVM and answers the option panes the
 * client shows, keeping their messages.
 */
public class ClientTestSupport {
  static EMSServerStub server;
  /** Messages of the option panes answered so far. */
  public static final List messages = new CopyOnWriteArrayList();
  /** The value given to the next option panes (YES_OPTION answers OK too). */
  public static volatile int answer = JOptionPane.YES_OPTION;
  /** Answers for the panes whose message starts with the key (String to Integer); the others get answer. */
  public static final java.util.Map replies = new java.util.concurrent.ConcurrentHashMap();
  static Thread watcher;
  static boolean clientStarted;

  public static synchronized EMSServerStub startServer() throws Exception {
    if (server == null) {
      // The stub starts once per JVM on port 8080 and is shared by every test class.
      server = ServerMain.startAll(8080);
    }
    ClientConstants.SERVER = "127.0.0.1";
    answerOptionPanes();
    return server;
  }

  /**
   * Starts the client once as a user does: EMSMainFrame.main, the login
   * dialog filled in with the given user, then the main window.
   */
  public static synchronized void startClient(String user, String password) throws Exception {
    startServer();
    // Only the first login happens, so later user and password arguments have no effect.
    if (clientStarted) {
      return;
    }
    // main blocks in the modal login dialog, so it runs off this thread while this thread fills
    // the dialog in.
    Thread main = inBackground(new Runnable() {
      public void run() {
        try {
          EMSMainFrame.main(new String[0]);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    final LoginDialog dialog = (LoginDialog) waitForWindow(LoginDialog.class);
    logIn(dialog, user, password);
    // Waits up to 60 s for main to return after the login, before tests use the main window.
    main.join(60000);
    clientStarted = true;
  }

  /** Fills the showing login dialog in on the event thread. */
  public static void logIn(final LoginDialog dialog, final String user, final String password) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        LoginDialogTest.fill(dialog, user, password);
      }
    });
  }

  public static synchronized void answerOptionPanes() {
    // At most one watcher thread runs.
    if (watcher != null) {
      return;
    }
    watcher = new Thread() {
      public void run() {
        while (true) {
          try {
            // Panes are read and answered on the event thread. A modal pane's own event loop keeps
            // that thread dispatching, so these calls still run.
            SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                  JOptionPane pane = windows[i] instanceof JDialog && windows[i].isShowing()
                      ? find((JDialog) windows[i]) : null;
                  // After setValue the value is no longer UNINITIALIZED_VALUE. A pane still
                  // showing on the next pass is therefore neither recorded nor answered twice.
                  if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    messages.add(String.valueOf(pane.getMessage()));
                    pane.setValue(answerFor(String.valueOf(pane.getMessage())));
                  }
                }
              }
            });
            Thread.sleep(100);
          }
          catch (Exception ex) {
            // An interrupt or error ends the watcher for good, because watcher stays set and the
            // thread is never started again.
            return;
          }
        }
      }
    };
    // Daemon, so the watcher does not keep the JVM alive after the tests.
    watcher.setDaemon(true);
    watcher.start();
  }

  static Integer answerFor(String message) {
    // The first matching prefix wins. With overlapping keys, the map's iteration order decides,
    // and that order is not defined.
    for (java.util.Iterator keys = replies.keySet().iterator(); keys.hasNext(); ) {
      String key = (String) keys.next();
      if (message.startsWith(key)) {
        return (Integer) replies.get(key);
      }
    }
    return Integer.valueOf(answer);
  }

  static JOptionPane find(Container container) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      if (children[i] instanceof JOptionPane) {
        return (JOptionPane) children[i];
      }
      if (children[i] instanceof Container) {
        JOptionPane pane = find((Container) children[i]);
        if (pane != null) {
          return pane;
        }
      }
    }
    return null;
  }

  /** Waits up to 10 s for a showing window of the given class. */
  public static Window waitForWindow(Class type) throws InterruptedException {
    // 100 tries × 100 ms gives 10 s.
    for (int tries = 0; tries < 100; tries++) {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++) {
        if (type.isInstance(windows[i]) && windows[i].isShowing()) {
          return windows[i];
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no " + type.getName() + " shown");
  }

  /** Runs the code on the event thread, as the program's own handlers run, and rethrows. */
  public static void onEdt(Runnable code) throws Throwable {
    try {
      SwingUtilities.invokeAndWait(code);
    }
    catch (java.lang.reflect.InvocationTargetException ex) {
      // Rethrows the code's own exception, so an assertion failing inside it fails the test as
      // itself.
      throw ex.getCause();
    }
  }

  /** Runs the action in a thread of its own, as a modal dialog blocks its caller. */
  public static Thread inBackground(Runnable action) {
    Thread thread = new Thread(action);
    thread.start();
    return thread;
  }

  /** Waits up to 30 s until the condition, checked on the event thread, holds. */
  public static void waitUntil(String what, final java.util.concurrent.Callable condition) throws Exception {
    final boolean[] holds = new boolean[1];
    // 300 tries × 100 ms gives 30 s. The sleep comes before the first check.
    for (int tries = 0; tries < 300 && !holds[0]; tries++) {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          try {
            // Only Boolean.TRUE counts; null or any other value means not yet.
            holds[0] = Boolean.TRUE.equals(condition.call());
          }
          catch (Exception ex) {
            // An exception from the condition comes out of invokeAndWait and ends the wait at
            // once.
            throw new RuntimeException(ex);
          }
        }
      });
    }
    if (!holds[0]) {
      throw new AssertionError("timed out waiting for " + what);
    }
  }

  /** The first component of the type (and, for buttons, whose text starts with the given text) in the container. */
  public static Component find(Container container, Class type, String text) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      // A non-null text needs a button type, because each match is cast to AbstractButton.
      if (type.isInstance(children[i]) && (text == null || ((javax.swing.AbstractButton) children[i]).getText().startsWith(text))) {
        return children[i];
      }
      Component found = children[i] instanceof Container ? find((Container) children[i], type, text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Runs the "MainMenu" action on the event thread in a thread of its own and waits for the dialog it shows. */
  public static Window openDialog(final String action, Class type) throws InterruptedException {
    // The action may show a modal dialog, which would block an event-thread call until the dialog
    // closes. It is therefore started in the background, and this thread waits for the window.
    inBackground(new Runnable() {
      public void run() {
        try {
          onEdt(new Runnable() {
            public void run() {
              tw.com.altabex.framework.menu.MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null);
            }
          });
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
    return waitForWindow(type);
  }

  /** Waits for a showing file chooser and approves the file in it. */
  public static void chooseFile(final java.io.File file) throws Exception {
    waitUntil("a file chooser", new java.util.concurrent.Callable() {
      public Object call() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
          javax.swing.JFileChooser chooser = windows[i].isShowing()
              ? (javax.swing.JFileChooser) find(windows[i], javax.swing.JFileChooser.class, null) : null;
          if (chooser != null) {
            // Runs on the event thread through waitUntil. approveSelection closes the chooser with
            // this file.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return Boolean.TRUE;
          }
        }
        return Boolean.FALSE;
      }
    });
  }

  /** Runs an action of the server stand-in directly, as the admin. */
  public static HashMap execute(String action, Object... keysAndValues) throws Exception {
    HashMap request = new HashMap();
    // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      request.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return server.execute(action, request, "admin", "127.0.0.1");
  }

  /** The rows of a query on the stand-in's database. */
  public static String[][] rows(String sql) throws Exception {
    // RESULT_SET is an Object array of String rows, copied here into String[][].
    return (String[][]) java.util.Arrays.asList((Object[]) execute("DataMaintainViewAction", "STR_SQL", sql)
        .get("RESULT_SET")).toArray(new String[0][]);
  }

  /** The last option pane message, or null. */
  public static String lastMessage() {
    // messages only grows, so this is the latest pane answered in any test so far.
    return messages.isEmpty() ? null : (String) messages.get(messages.size() - 1);
  }
}
