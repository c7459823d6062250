package tw.com.altabex.ems.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
  static Thread watcher;

  public static synchronized EMSServerStub startServer() throws Exception {
    if (server == null) {
      server = ServerMain.startAll(8080);
    }
    ClientConstants.SERVER = "127.0.0.1";
    answerOptionPanes();
    return server;
  }

  public static synchronized void answerOptionPanes() {
    if (watcher != null) {
      return;
    }
    watcher = new Thread() {
      public void run() {
        while (true) {
          try {
            SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                  JOptionPane pane = windows[i] instanceof JDialog && windows[i].isShowing()
                      ? find((JDialog) windows[i]) : null;
                  if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    messages.add(String.valueOf(pane.getMessage()));
                    pane.setValue(Integer.valueOf(answer));
                  }
                }
              }
            });
            Thread.sleep(100);
          }
          catch (Exception ex) {
            return;
          }
        }
      }
    };
    watcher.setDaemon(true);
    watcher.start();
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

  /** The last option pane message, or null. */
  public static String lastMessage() {
    return messages.isEmpty() ? null : (String) messages.get(messages.size() - 1);
  }
}
