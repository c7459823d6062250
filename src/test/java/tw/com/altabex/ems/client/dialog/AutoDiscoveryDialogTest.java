/*
 * Tests the auto discovery dialog against the devices on the loopback addresses. The menu action
 * is first opened with a device selected to confirm it demands a network. Lab-CPE is then removed
 * from the tree, and a scan of a small address block is run; the rows found are checked and the
 * CPE is added back under Lab. A wider scan is started and cancelled to confirm that Cancel
 * aborts. Helpers select entities in the main tree, open the dialog from a background thread and
 * poll the status label, and the finally block resets the CPE's login on the server and closes the
 * dialog.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.MainTreePanel;
import tw.com.altabex.ems.client.kernal.CPE;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.framework.menu.MenuFactory;

/** D1: auto discovery over the simulated network, Cancel, and Add under the selected network. */
public class AutoDiscoveryDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  /** Selects the entity in the main tree as a click does. */
  static void select(Entity entity) {
    // Sets both the tree's selection path and ElementManager's selected entity, keeping the two in
    // step as a user's click would.
    JTree tree = EMSMainFrame.getInstance().getMainTree();
    tree.setSelectionPath(new TreePath(entity.getDefaultMutableTreeNode().getPath()));
    ElementManager.getInstance().setSelectedEntity(entity);
  }

  /**
   * Looks the entity up by name from the root entity; the test relies on this giving null once
   * Lab-CPE has been deleted.
   */
  static Entity entity(String name) {
    return ElementManager.getInstance().getRootEntity().getEntityByName(name);
  }

  /** Opens the dialog through the menu action with the entity selected. */
  static AutoDiscoveryDialog open(final String selected) throws Exception {
    // The action is fired from a background thread through onEdt, so the test thread is not held
    // up by the dialog and can pick it up with waitForWindow.
    ClientTestSupport.inBackground(new Runnable() {
      public void run() {
        try {
          ClientTestSupport.onEdt(new Runnable() {
            public void run() {
              select(entity(selected));
              MenuFactory.getInstance().getAction("MainMenu", "AutoDiscoveryDialogAction").actionPerformed(null);
            }
          });
        }
        catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    });
    return (AutoDiscoveryDialog) ClientTestSupport.waitForWindow(AutoDiscoveryDialog.class);
  }

  /**
   * Sets the start address and mask, then starts discovery; the scan itself runs on after the
   * click returns.
   */
  static void scan(final AutoDiscoveryDialog dialog, final String ip, final String mask) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.jIPAddressField1.setText(ip);
        dialog.jIPAddressField2.setText(mask);
        dialog.autoDiscoveryButton.doClick();
      }
    });
  }

  static void waitForStatus(final AutoDiscoveryDialog dialog, final String status) throws Exception {
    // Matches the end of the label only, so any text ahead of the status word does not break the
    // wait.
    ClientTestSupport.waitUntil(status, () -> dialog.statusLabel.getText().endsWith(status));
  }

  @Test
  public void discoveryFindsTheSimulatedDevicesCancelStopsAndAddInserts() throws Throwable {
    // the action checks the selection: a device is not a network
    int before = ClientTestSupport.messages.size();
    // Selecting a device instead of a network makes the action show one message and open no
    // dialog.
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        select(entity("Lab-CPE"));
        MenuFactory.getInstance().getAction("MainMenu", "AutoDiscoveryDialogAction").actionPerformed(null);
      }
    });
    assertEquals(before + 1, ClientTestSupport.messages.size());
    assertTrue(ClientTestSupport.lastMessage().contains("must apply to Network"));

    // Lab-CPE leaves the tree, so that discovery can add it again
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        select(entity("Lab-CPE"));
        try {
          // Calls the tree panel's private delete handler by reflection; the panel is found as the
          // Swing ancestor of the main tree, and a null event is passed as the handler's argument.
          Method delete = MainTreePanel.class.getDeclaredMethod("deleteMenuItem_actionPerformed", ActionEvent.class);
          delete.setAccessible(true);
          delete.invoke(SwingUtilities.getAncestorOfClass(MainTreePanel.class, EMSMainFrame.getInstance().getMainTree()),
              new Object[] {null});
        }
        catch (Exception ex) {
          // Wraps the checked reflection exceptions so the failure surfaces through onEdt.
          throw new RuntimeException(ex);
        }
      }
    });
    assertNull(entity("Lab-CPE"));

    final AutoDiscoveryDialog dialog = open("Lab");
    try {
      // 127.0.0.1-7: the simulated devices of known types answer, this host does not
      scan(dialog, "127.0.0.5", "255.255.255.248");
      waitForStatus(dialog, "Auto Discovery Complete");
      // Rows may still arrive after the complete status, so the test waits for at least the four
      // expected answers.
      ClientTestSupport.waitUntil("the last answer", () -> dialog.dataGrid1.getRowCount() >= 4);
      Set found = new HashSet();
      for (int i = 0; i < dialog.dataGrid1.getRowCount(); i++) {
        // Each row is keyed by its address (column 0) and its device type (column 6), so the
        // comparison ignores row order.
        found.add(dialog.dataGrid1.getValueAt(i, 0) + " " + dialog.dataGrid1.getValueAt(i, 6));
      }
      assertEquals(new HashSet(Arrays.asList("127.0.0.2 Master-Slave", "127.0.0.3 Slave-Standalone",
          "127.0.0.4 Altabex 3300 Router", "127.0.0.5 CPE")), found);

      // Add the CPE, named as before
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          for (int i = 0; i < dialog.dataGrid1.getRowCount(); i++) {
            if (dialog.dataGrid1.getValueAt(i, 0).equals("127.0.0.5")) {
              // Column 4 holds the name the device gets when added; it is set to Lab-CPE so that
              // the original name is restored.
              dialog.dataGrid1.setValueAt("Lab-CPE", i, 4);
              dialog.dataGrid1.setSelectedRows(new int[] {i});
            }
          }
          dialog.addButton.setEnabled(true);
          dialog.addButton.doClick();
        }
      });
      assertEquals("Add device Successfully!!", ClientTestSupport.lastMessage());
      Entity added = entity("Lab-CPE");
      assertTrue(added instanceof CPE);
      // The added device's tree node must sit under the Lab network node, the network selected
      // when the dialog was opened.
      assertEquals("Lab", ((Entity) ((DefaultMutableTreeNode) added.getDefaultMutableTreeNode()
          .getParent()).getUserObject()).getName());

      // Cancel stops a long scan
      scan(dialog, "127.0.0.1", "255.255.255.0");
      waitForStatus(dialog, "Processing");
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.cancelButton.doClick();
        }
      });
      // Waits for both the aborted status and a re-enabled discovery button, so the dialog is idle
      // again before it is closed.
      ClientTestSupport.waitUntil("the abort", () -> dialog.statusLabel.getText().equals("Auto Discovery Aborted")
          && dialog.autoDiscoveryButton.isEnabled());
    }
    finally {
      // the device's telnet login, which discovery does not know
      HashMap request = new HashMap();
      // The account and password are written back with a raw SQL UPDATE, sent through the server's
      // DataDeleteViewAction.
      request.put("STR_SQL", "UPDATE device SET account='admin', password='admin' WHERE name='Lab-CPE'");
      ClientTestSupport.startServer().execute("DataDeleteViewAction", request, "admin", null);
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          dialog.closeButton.doClick();
        }
      });
    }
  }
}
