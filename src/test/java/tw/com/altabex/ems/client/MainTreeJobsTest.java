/*
 * Exercises the network tree of the main window: its structure and popups, the alarm state shown
 * in its tooltips, deleting devices and networks, and opening a device's view by double click.
 * node finds a tree node by entity name with a breadth-first walk. click sends a press and a
 * release to that node's row. items collects the visible entries of any popup showing under the
 * frame's layered pane. Together these let popupItem right-click a node and pick an entry by its
 * text. The tests rely on a network named Lab holding known devices, and on TreeDialogJobsTest to
 * add the device and network they delete.
 */
package tw.com.altabex.ems.client;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.dialog.TreeDialogJobsTest;
import tw.com.altabex.ems.client.frame.DeviceInternalFrame;
import tw.com.altabex.ems.client.kernal.CPE;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GenericDevice;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.MasterDevice;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.ems.client.kernal.V3300;
import tw.com.altabex.ems.client.kernal.template.DeviceDocumentPane;

/** The network tree and its popups (T1), deleting devices and networks (T5, T6), opening a device (T10). */
public class MainTreeJobsTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /** The tree node of the entity with this name, or null. */
  public static DefaultMutableTreeNode node(String name) {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) EMSMainFrame.getInstance().getMainTree().getModel().getRoot();
    for (java.util.Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements(); ) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
      // Every node, the root included, must hold an Entity. If names repeat, the first match in
      // breadth-first order is returned.
      if (((Entity) node.getUserObject()).getName().equals(name)) {
        return node;
      }
    }
    return null;
  }

  /** Clicks the entity's row in the network tree as the mouse does (on the event thread). */
  public static void click(String name, int button, int count) {
    javax.swing.JTree tree = EMSMainFrame.getInstance().getMainTree();
    // The entity must exist: for an unknown name node returns null and this line throws a
    // NullPointerException.
    TreePath path = new TreePath(node(name).getPath());
    // The parent is expanded so the row is laid out; getPathBounds gives null for a row that is
    // not visible.
    tree.expandPath(path.getParentPath());
    Rectangle row = tree.getPathBounds(path);
    // the press closes a popup that is open, as it does for the user
    for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
      tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), 0, row.x + 5, row.y + 5, count, false,
          button));
    }
  }

  /** Right-clicks the entity in the tree and returns the item of the popup that shows. */
  public static JMenuItem popupItem(String name, String text) {
    click(name, MouseEvent.BUTTON3, 1);
    // Searches everything under the layered pane for the showing popup and returns the first
    // visible item with exactly that text.
    List items = items(EMSMainFrame.getInstance().getLayeredPane());
    for (int i = 0; i < items.size(); i++) {
      if (((JMenuItem) items.get(i)).getText().equals(text)) {
        return (JMenuItem) items.get(i);
      }
    }
    throw new AssertionError("no " + text + " in the popup of " + name);
  }

  /** The visible items of the popup menu showing in the container. */
  static List items(Container container) {
    // Walks the components depth first. A showing popup contributes its visible menu items and is
    // not searched deeper; any other container is recursed into. Hidden items are left out, so the
    // list matches what the user sees.
    List items = new ArrayList();
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      if (children[i] instanceof JPopupMenu && children[i].isShowing()) {
        Component[] entries = ((JPopupMenu) children[i]).getComponents();
        for (int j = 0; j < entries.length; j++) {
          if (entries[j] instanceof JMenuItem && entries[j].isVisible()) {
            items.add(entries[j]);
          }
        }
      }
      else if (children[i] instanceof Container) {
        items.addAll(items((Container) children[i]));
      }
    }
    return items;
  }

  static List texts(List items) {
    List texts = new ArrayList();
    for (int i = 0; i < items.size(); i++) {
      texts.add(((JMenuItem) items.get(i)).getText());
    }
    return texts;
  }

  static String rendered(String name) {
    javax.swing.JTree tree = EMSMainFrame.getInstance().getMainTree();
    // Asks the renderer for the node's component as an unselected, expanded, non-leaf row 0
    // without focus. The tooltip carries the name and the alarm state, for example "Lab-V3300 :
    // Critical".
    return ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node(name), false, true, false, 0,
        false)).getToolTipText();
  }

  static HashMap trap(String severity) {
    HashMap trap = new HashMap();
    trap.put("IP", "127.0.0.4");
    trap.put("COMMUNITY", "public");
    trap.put("PORT", "3");
    trap.put("SEVERITY", severity);
    trap.put("TYPE", "linkDown");
    trap.put("TEXT", "tree colour test");
    return trap;
  }

  static String selectedTab() {
    return ((net.infonode.tabbedpanel.titledtab.TitledTab) EMSMainFrame.getInstance().getMainPanel().tabbedPanel
        .getSelectedTab()).getText();
  }

  @Test
  public void treeHoldsNetworksAndDevicesWithTheirPopups() throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) EMSMainFrame.getInstance().getMainTree().getModel().getRoot();
        assertEquals("Network View", root.toString());
        assertSame(root, node("Lab").getParent());
        // kinds and names are parallel arrays: each named device must be a direct child of Lab and
        // be exactly the class at the same index.
        Class[] kinds = {MasterDevice.class, SlaveDevice.class, V3300.class, CPE.class, GenericDevice.class};
        String[] names = {"Lab-V3600A", "Lab-V3600", "Lab-V3300", "Lab-CPE", "Lab-V2600"};
        for (int i = 0; i < names.length; i++) {
          assertSame(node("Lab"), node(names[i]).getParent());
          assertSame(kinds[i], node(names[i]).getUserObject().getClass());
        }
        // a right click makes the node current and opens the popup of its kind
        popupItem("Lab", "Add a network");
        assertSame(node("Lab").getUserObject(), GlobalDataManager.getInstance().getClientData("CURRENT_ENTITY"));
        assertEquals("[Add a network, Add a Device, Delete Network, Auto Discovery, Provision, Telnet Provision, "
            + "Alarm View, Alarm History]", texts(items(EMSMainFrame.getInstance().getLayeredPane())).toString());
        // no provisioning on a chassis or a standalone DSLAM, but on a router
        popupItem("Lab-V3600A", "Delete Device");
        assertEquals("[Delete Device, Update Device, Alarm View, Alarm History]",
            texts(items(EMSMainFrame.getInstance().getLayeredPane())).toString());
        assertTrue(popupItem("Lab-V3300", "Provision").isEnabled());
        // Closes the popup left open by the last right click.
        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
      }
    });
  }

  @Test
  public void alarmsColourTheTree() throws Throwable {
    // read on the event thread, which shares the renderer and the networks' totals
    final String[] was = new String[2];
    ClientTestSupport.onEdt(() -> {
      was[0] = rendered("Lab-CPE");
      was[1] = rendered("Lab-V3300");
    });
    // The tooltips before the trap: the CPE's normal state and the V3300's starting state, both
    // compared again later.
    final String normal = was[0];
    final String before = was[1];
    // A critical trap must mark the V3300 and its network Lab, while the CPE in the same network
    // keeps its normal tooltip.
    ClientTestSupport.server.trap(trap("Critical"));
    try {
      ClientTestSupport.waitUntil("a critical Lab-V3300", new Callable() {
        public Object call() {
          return Boolean.valueOf(rendered("Lab-V3300").equals("Lab-V3300 : Critical")
              && rendered("Lab").equals("Lab : Critical") && rendered("Lab-CPE").equals(normal));
        }
      });
    }
    finally {
      // The clear is sent even if the wait fails, so Lab does not stay critical for the other
      // tests.
      ClientTestSupport.server.trap(trap("Clear"));
    }
    // Only the V3300 is checked for its return to the starting tooltip.
    ClientTestSupport.waitUntil("the alarm cleared", new Callable() {
      public Object call() {
        return Boolean.valueOf(rendered("Lab-V3300").equals(before));
      }
    });
  }

  @Test
  public void deletingADeviceClosesItsWindow() throws Throwable {
    // Adds a device used only by this test, so the Lab devices the other tests need survive.
    TreeDialogJobsTest.addDevice("T5-V2600", "127.0.0.35", "V2600");
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        Device device = (Device) node("T5-V2600").getUserObject();
        // the device's window, opened as the PVC lookup opens it
        GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", device);
        JInternalFrame frame = new DeviceInternalFrame(device);
        EMSMainFrame.getInstance().getDesktopPane().add(frame);
        EMSMainFrame.getInstance().initialInternalFrame(frame);
        // Deleting asks for confirmation, whose text lastMessage returns. Afterwards the node, the
        // entity and the device's window must all be gone.
        popupItem("T5-V2600", "Delete Device").doClick();
        assertEquals("Are you sure to delete the T5-V2600 of the Device", ClientTestSupport.lastMessage());
        assertNull(node("T5-V2600"));
        assertNull(ElementManager.getInstance().getTotalRootEntity().getEntityByName("T5-V2600"));
        assertNull(EMSMainFrame.getInstance().getInternalFrame("T5-V2600"));
        assertFalse(frame.isDisplayable());
      }
    });
    // The server agrees: a name check for T5-V2600 counts zero devices.
    assertEquals("0", ClientTestSupport.server.execute("DeviceChkAction", map("NAME", "T5-V2600", "IP", ""),
        "admin", "127.0.0.1").get("DEVICE_COUNT"));
  }

  @Test
  public void deletingNetworksKeepsTheRootAndWhatTheServerRefuses() throws Throwable {
    TreeDialogJobsTest.addNetwork("T6-Net", "Lab");
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The root Network View is refused with a message and stays.
        popupItem("Network View", "Delete Network").doClick();
        assertEquals("You can not delete Network View!!", ClientTestSupport.lastMessage());
        // the server refuses a network that still holds devices; its text is shown
        popupItem("Lab", "Delete Network").doClick();
        assertTrue(ClientTestSupport.lastMessage().contains("still holds"));
        assertNotNull(node("Lab"));
        // The empty network added above is deleted after the confirmation.
        popupItem("T6-Net", "Delete Network").doClick();
        assertEquals("Are you sure to delete the T6-Net of the Network", ClientTestSupport.lastMessage());
        assertNull(node("T6-Net"));
        assertNull(ElementManager.getInstance().getRootEntity().getEntityByName("T6-Net"));
      }
    });
    // The server's name check counts zero networks called T6-Net.
    assertEquals("0", ClientTestSupport.server.execute("NetworkChkAction", map("NAME", "T6-Net"),
        "admin", "127.0.0.1").get("NETWORK_COUNT"));
  }

  @Test
  public void doubleClickingADeviceOpensItsViewInTheDeviceTab() throws Throwable {
    // Each name is the 4-character "Lab-" prefix plus a model, so substring(4) turns Lab-V3300
    // into V3300, and its view must start with a V3300DeviceStatusPanel.
    final String[] names = {"Lab-V3600A", "Lab-V3600", "Lab-V3300", "Lab-CPE", "Lab-V2500", "Lab-V2600"};
    final DeviceDocumentPane pane = EMSMainFrame.getInstance().getMainPanel().getDeviceDocumentPane1();
    // the views stay open, as a user leaves them
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        for (int i = 0; i < names.length; i++) {
          click(names[i], MouseEvent.BUTTON1, 2);
          assertEquals("Device", selectedTab());
          assertEquals(names[i], pane.getActiveDocumentName());
          assertSame(node(names[i]).getUserObject(), GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE"));
          Container main = (Container) pane.getActiveDocument().getComponent();
          assertEquals(names[i].substring(4) + "DeviceStatusPanel", main.getComponent(0).getClass().getSimpleName());
        }
        // a second double click comes back to the open view
        int open = pane.getDocumentCount();
        click("Lab-V3300", MouseEvent.BUTTON1, 2);
        assertEquals("Lab-V3300", pane.getActiveDocumentName());
        assertEquals(open, pane.getDocumentCount());
      }
    });
  }

  static HashMap map(Object... pairs) {
    // Builds a map from alternating keys and values: map("NAME", "T6-Net") gives {NAME=T6-Net}. An
    // odd number of arguments throws ArrayIndexOutOfBoundsException on the last key.
    HashMap map = new HashMap();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put(pairs[i], pairs[i + 1]);
    }
    return map;
  }
}
