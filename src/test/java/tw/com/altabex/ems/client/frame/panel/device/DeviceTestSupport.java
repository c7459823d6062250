package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Entity;

/** Opens device views as the network tree does and finds their parts. */
public class DeviceTestSupport {

  /**
   * Double clicks the device in the network tree and returns the status panel of the view the
   * Device tab then shows (the first card of its DeviceMainPanel).
   */
  public static JPanel open(final String name) throws Throwable {
    // Makes sure the client runs, logged in as admin.
    ClientTestSupport.startClient("admin", "admin");
    final JPanel[] status = new JPanel[1];
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        JTree tree = EMSMainFrame.getInstance().getMainTree();
        // Breadth first, so the shallowest node with the name wins.
        Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
          if (node.getUserObject() instanceof Entity && ((Entity) node.getUserObject()).getName().equals(name)) {
            TreePath path = new TreePath(node.getPath());
            // The parent is expanded so the row is visible; getPathBounds gives null for a hidden
            // row.
            tree.expandPath(path.getParentPath());
            Rectangle row = tree.getPathBounds(path);
            // A release with a click count of 2, five pixels inside the row, is what the tree
            // takes as a double click.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                row.x + 5, row.y + 5, 2, false));
            // The view is read right after the event, on the same event-thread call.
            DeviceMainPanel main = (DeviceMainPanel) EMSMainFrame.getInstance().getMainPanel()
                .getDeviceDocumentPane1().getActiveDocument().getComponent();
            status[0] = (JPanel) main.getComponent(0);
            return;
          }
        }
        throw new AssertionError("no " + name + " in the tree");
      }
    });
    return status[0];
  }

  /**
   * Clicks the toolbar button of a chassis view (0 the controller, 1-6 the cards) and returns the
   * status panel of the unit's inner window.
   */
  public static JPanel unit(final JPanel chassis, final int index) throws Throwable {
    // chassis must be a V3600ADeviceStatusPanel, otherwise the cast throws.
    final V3600ADeviceStatusPanel panel = (V3600ADeviceStatusPanel) chassis;
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        panel.buttons[index].doClick();
      }
    });
    return (JPanel) find(panel.innerFrames[index], DeviceStatusPanel.class, 0);
  }

  /** Selects the tabs that lead to the panel, outermost first, as a user does. */
  public static void show(final Component panel) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        java.util.LinkedList path = new java.util.LinkedList();
        // Keeps each component that sits directly in a tabbed pane. addFirst puts the outermost
        // first, so outer tabs are selected before inner ones.
        for (Component c = panel; c.getParent() != null; c = c.getParent()) {
          if (c.getParent() instanceof javax.swing.JTabbedPane) {
            path.addFirst(c);
          }
        }
        for (int i = 0; i < path.size(); i++) {
          Component c = (Component) path.get(i);
          ((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);
        }
      }
    });
  }

  /** The n-th (from 0) component of the type inside the container, depth first. */
  public static Component find(Container container, Class type, int n) {
    // The count is shared through the recursion and drops by one at each match.
    int[] count = {n};
    Component found = find(container, type, count);
    if (found == null) {
      throw new AssertionError("no " + type.getName() + " #" + n);
    }
    return found;
  }

  static Component find(Container container, Class type, int[] count) {
    // Only the content pane of an inner frame is searched, so buttons on its title bar are never
    // counted.
    Component[] children = container instanceof JInternalFrame
        ? new Component[] {((JInternalFrame) container).getContentPane()} : container.getComponents();
    for (int i = 0; i < children.length; i++) {
      // Post-decrement: n = 2 returns the third match. A component is counted before its own
      // children.
      if (type.isInstance(children[i]) && count[0]-- == 0) {
        return children[i];
      }
      if (children[i] instanceof Container) {
        Component found = find((Container) children[i], type, count);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first button with the text inside the container. */
  public static AbstractButton button(Container container, String text) {
    // There is no bound; when no button is left, find ends the loop with an AssertionError.
    for (int i = 0; ; i++) {
      AbstractButton button = (AbstractButton) find(container, AbstractButton.class, i);
      if (text.equals(button.getText())) {
        return button;
      }
    }
  }

  /** Waits up to 30 s until the condition, checked on the event thread, holds. */
  public static void waitUntil(String what, final Callable condition) throws Throwable {
    final boolean[] met = new boolean[1];
    // 300 tries with 100 ms between them gives about 30 s, plus the time the checks take.
    for (int tries = 0; tries < 300; tries++) {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          try {
            met[0] = Boolean.TRUE.equals(condition.call());
          }
          catch (Exception ex) {
            // A check that throws counts as not met yet.
            met[0] = false;
          }
        }
      });
      if (met[0]) {
        return;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  /** Runs the handler on the event thread from a thread of its own, as a modal window blocks it. */
  public static Thread inBackgroundOnEdt(final Runnable handler) {
    // Errors are only printed, because nothing joins this thread to see them.
    return ClientTestSupport.inBackground(new Runnable() {
      public void run() {
        try {
          ClientTestSupport.onEdt(handler);
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
  }

  /** Runs the handler as inBackgroundOnEdt and returns the window of the type it shows. */
  public static Window modal(Runnable handler, Class type) throws InterruptedException {
    inBackgroundOnEdt(handler);
    return ClientTestSupport.waitForWindow(type);
  }

  /** Clicks the button on the event thread. */
  public static void click(final AbstractButton button) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
  }
}
