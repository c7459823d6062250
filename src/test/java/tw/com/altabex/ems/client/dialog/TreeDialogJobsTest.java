/*
 * Tests the tree dialogs for adding a network, adding a device and updating a device. Helpers
 * select a node by simulated click, open the dialog through its menu action, fill it and wait for
 * the node to appear. They are public where other tests reuse them. Each test first checks the
 * dialog's refusals of bad input, then performs the real change and verifies both the tree and the
 * server's device rows. It removes what it created through the tree popup in a finally block.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.MainTreeJobsTest;
import tw.com.altabex.ems.client.kernal.CPE;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.DeviceType;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;

/** Adding a network (T2), adding a device (T3) and updating a device (T4) through their dialogs. */
public class TreeDialogJobsTest {

  @BeforeClass
  public static void logIn() throws Throwable {
    ClientTestSupport.startClient("admin", "admin");
  }

  /** Selects the tree node (the parent the dialogs add to) with a click. */
  static void select(final String name) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // A single left click, which selects the node the dialogs then add to.
        MainTreeJobsTest.click(name, MouseEvent.BUTTON1, 1);
      }
    });
  }

  static void waitForNode(final String name) throws Throwable {
    // Polls until MainTreeJobsTest finds a node with the name, since the tree is updated after the
    // dialog's OK returns.
    ClientTestSupport.waitUntil(name + " in the tree", new Callable() {
      public Object call() {
        return Boolean.valueOf(MainTreeJobsTest.node(name) != null);
      }
    });
  }

  /** Adds a network under the parent through "New Network", as a user does. */
  public static void addNetwork(final String name, String parent) throws Throwable {
    select(parent);
    // The dialog adds under the node selected just before it is opened.
    final NetWorkInsDialog dialog = (NetWorkInsDialog) ClientTestSupport.openDialog("NetworkDialogAction",
        NetWorkInsDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.networkNameTextField.setText(name);
        dialog.okButton.doClick();
      }
    });
    waitForNode(name);
  }

  /** Fills "New Device" in for a device of the type in the network Lab; the OK is the caller's. */
  static DeviceInsDialog newDevice(final String name, final String ip, final String type) throws Throwable {
    select("Lab");
    final DeviceInsDialog dialog = (DeviceInsDialog) ClientTestSupport.openDialog("DeviceDialogAction",
        DeviceInsDialog.class);
    // Fills the name and address and picks the type by name; OK is left to the caller so that it
    // can test refusals first.
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.deviceNameTextField.setText(name);
        dialog.deviceIPTextField.setText(ip);
        for (int i = 0; i < dialog.deviceTypeComboBox.getItemCount(); i++) {
          if (((DeviceType) dialog.deviceTypeComboBox.getItemAt(i)).getName().equals(type)) {
            dialog.deviceTypeComboBox.setSelectedIndex(i);
          }
        }
      }
    });
    return dialog;
  }

  /** Adds a device of the type to the network Lab through "New Device", as a user does. */
  public static void addDevice(String name, String ip, String type) throws Throwable {
    final DeviceInsDialog dialog = newDevice(name, ip, type);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.okButton.doClick();
      }
    });
    waitForNode(name);
  }

  /** Deletes the device or network through the tree's popup. */
  static void delete(final String name, final String item) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        MainTreeJobsTest.popupItem(name, item).doClick();
      }
    });
  }

  static String[] deviceRow(String name) throws Throwable {
    // Reads every device row from the server's entity query; a row's first field is the name, and
    // null is returned when no row matches.
    String[][] rows = (String[][]) ClientTestSupport.startServer().execute("EntityQryAction", new HashMap(), "admin",
        "127.0.0.1").get("TOTAL_DEVICE");
    for (int i = 0; i < rows.length; i++) {
      if (rows[i][0].equals(name)) {
        return rows[i];
      }
    }
    return null;
  }

  @Test
  public void newNetworkGoesUnderTheSelectedNetworkUnlessItsNameIsEmptyOrTaken() throws Throwable {
    final NetWorkInsDialog dialog = (NetWorkInsDialog) ClientTestSupport.openDialog("NetworkDialogAction",
        NetWorkInsDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The first OK has an empty name; the second uses Lab, which already exists, and the
        // dialog must stay showing.
        dialog.okButton.doClick();
        assertEquals("Please input the network name!!", ClientTestSupport.lastMessage());
        dialog.networkNameTextField.setText("Lab");
        dialog.okButton.doClick();
        assertEquals("The network is existed!!", ClientTestSupport.lastMessage());
        assertTrue(dialog.isShowing());
        dialog.dispose();
      }
    });
    addNetwork("T2-Net", "Lab");
    try {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          Entity lab = ElementManager.getInstance().getRootEntity().getEntityByName("Lab");
          // The new node must hang under Lab's own tree node and carry the same entity that Lab
          // holds as its child.
          assertSame(lab.getDefaultMutableTreeNode(), MainTreeJobsTest.node("T2-Net").getParent());
          assertSame(MainTreeJobsTest.node("T2-Net").getUserObject(), lab.getEntityByName("T2-Net"));
          // The network must also be known to the total root entity, not only to the visible tree.
          assertNotNull(ElementManager.getInstance().getTotalRootEntity().getEntityByName("T2-Net"));
          // the new network is selected, so a network added now goes under it
          assertSame(MainTreeJobsTest.node("T2-Net"),
              tw.com.altabex.ems.client.EMSMainFrame.getInstance().getMainTree().getLeadSelectionPath().getLastPathComponent());
        }
      });
    }
    finally {
      // Removes the network even when an assertion fails, so that later tests see the usual tree.
      delete("T2-Net", "Delete Network");
    }
  }

  @Test
  public void newDeviceTakesATypeAValidAddressAndAFreeName() throws Throwable {
    final DeviceInsDialog dialog = newDevice("", "127.0.0.36", "CPE");
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // The type list must offer exactly six device types.
        assertEquals(6, dialog.deviceTypeComboBox.getItemCount());
        dialog.okButton.doClick();
        assertEquals("Please input the device name!!", ClientTestSupport.lastMessage());
        dialog.deviceNameTextField.setText("T3-CPE");
        // 999 is not a valid octet, so the address is refused.
        dialog.deviceIPTextField.setText("999.0.0.1");
        dialog.okButton.doClick();
        assertEquals("Please input valid ip or domain name!!", ClientTestSupport.lastMessage());
        dialog.deviceIPTextField.setText("127.0.0.3");
        dialog.okButton.doClick();
        assertEquals("The device name and ip is existed!!", ClientTestSupport.lastMessage());
        // A free address that lets the add go through.
        dialog.deviceIPTextField.setText("127.0.0.36");
        dialog.okButton.doClick();
      }
    });
    waitForNode("T3-CPE");
    try {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          Entity device = (Entity) MainTreeJobsTest.node("T3-CPE").getUserObject();
          assertSame(CPE.class, device.getClass());
          assertEquals("Lab", MainTreeJobsTest.node("T3-CPE").getParent().toString());
          // The client data keyed by the device name must be the tree's entity object itself.
          assertSame(device, GlobalDataManager.getInstance().getClientData("T3-CPE"));
          assertFalse(dialog.isDisplayable());
        }
      });
      // The server's row stores the address in its second field.
      assertEquals("127.0.0.36", deviceRow("T3-CPE")[1]);
    }
    finally {
      delete("T3-CPE", "Delete Device");
    }
  }

  @Test
  public void updateDeviceRecreatesItWithTheNewSettings() throws Throwable {
    addDevice("T4-V3300", "127.0.0.37", "V3300");
    // Keeps the device id (field 11) to prove that the update preserves it.
    final String id = deviceRow("T4-V3300")[11];
    // Tracks the device's current name so that the finally block deletes it whether or not the
    // rename took place.
    String name = "T4-V3300";
    try {
      // The popup item is clicked on a background thread so that the update dialog can open
      // without holding up the test thread, which finds it with waitForWindow.
      ClientTestSupport.inBackground(new Runnable() {
        public void run() {
          try {
            ClientTestSupport.onEdt(new Runnable() {
              public void run() {
                MainTreeJobsTest.popupItem("T4-V3300", "Update Device").doClick();
              }
            });
          }
          catch (Throwable ex) {
            ex.printStackTrace();
          }
        }
      });
      final DeviceUpdDialog dialog = (DeviceUpdDialog) ClientTestSupport.waitForWindow(DeviceUpdDialog.class);
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          // The update dialog opens with the device's current address and type already filled in.
          assertEquals("127.0.0.37", dialog.deviceIPTextField.getText());
          assertEquals("V3300", ((DeviceType) dialog.deviceTypeComboBox.getSelectedItem()).getName());
          // a new name that another device has is refused
          dialog.deviceNameTextField.setText("Lab-V3300");
          dialog.okButton.doClick();
          assertEquals("The device name and ip is existed!!", ClientTestSupport.lastMessage());
          dialog.deviceNameTextField.setText("T4-Router");
          dialog.deviceSnmpReadCommunityTextField.setText("router");
          dialog.okButton.doClick();
        }
      });
      waitForNode("T4-Router");
      name = "T4-Router";
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          // The old node is gone and the new one carries the changed community but the same id.
          assertNull(MainTreeJobsTest.node("T4-V3300"));
          Device device = (Device) MainTreeJobsTest.node("T4-Router").getUserObject();
          assertEquals("router", device.getReadCommunity());
          assertEquals(id, device.getId());
        }
      });
      assertNull(deviceRow("T4-V3300"));
      // The server row stores the read community in its fourth field.
      assertEquals("router", deviceRow("T4-Router")[3]);
    }
    finally {
      // Deletes by the name the device has now, set once the rename was seen in the tree.
      delete(name, "Delete Device");
    }
  }
}
