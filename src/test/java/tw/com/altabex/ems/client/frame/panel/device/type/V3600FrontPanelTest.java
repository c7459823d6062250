/*
 * Drives the live front panel of the "Lab-V3600" device through its Swing components and checks
 * what the device polling puts on it. The class setup opens the device view once and keeps its
 * V3600StatusPanel in a static field that every test and helper reads, so a change one test makes
 * to the device is seen by the next. light builds a condition that DeviceTestSupport.waitUntil
 * polls. popup replays a right-click menu choice on the event dispatch thread. Each device change
 * is followed by a wait for a later poll rather than an immediate check of the LEDs.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import static org.junit.Assert.*;

import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.V3600.IGMPSnoopDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LinePanel;
import tw.com.altabex.framework.javabean.LED;
import tw.com.altabex.framework.javabean.Port;

/** V1: the live front panel of a V3600, its port popup (V8 Disable and Enable) and device popup (V30). */
public class V3600FrontPanelTest {
  /**
   * The first V3600StatusPanel inside the opened view, set once before any test runs.
   */
  static V3600StatusPanel front;

  @BeforeClass
  public static void open() throws Throwable {
    JPanel view = DeviceTestSupport.open("Lab-V3600");
    // Index 0 picks the first matching component in the view's tree.
    front = (V3600StatusPanel) DeviceTestSupport.find(view, V3600StatusPanel.class, 0);
  }

  /**
   * The port is 1-based, so port 5 reads adslArray[4]. The array is read on each call because
   * waitUntil calls the condition repeatedly while the polling updates the LEDs.
   */
  static Callable light(final int port, final int light) {
    return new Callable() {
      public Object call() {
        return front.adslArray[port - 1].getLightIndex() == light;
      }
    };
  }

  /** Shows the port popup on the port's LED and clicks the item, as a right click does. */
  static void popup(final int port, final JMenuItem item) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Showing the menu on the port's LED makes that LED the menu's invoker, the same state a
        // right click leaves, before the item is chosen; the menu is hidden again so the next show
        // starts from a closed menu.
        front.portPopupMenu.show(front.adslArray[port - 1], 2, 2);
        item.doClick();
        front.portPopupMenu.setVisible(false);
      }
    });
  }

  @Test
  public void pollingLightsThePortsAndFollowsADisabledPort() throws Throwable {
    // ports 1-16 in showtime, 17-22 without a line, 23-24 disabled
    DeviceTestSupport.waitUntil("the first poll", light(1, LED.COLOR_NORMAL));
    // Going by the layout in the comment above, index 16 expects the no-line colour and 23 the
    // disabled one, which fits a 0-based index: 16 is port 17 and 23 is port 24.
    assertEquals(LED.COLOR_DEFAULT, front.getPortStatus(16));
    assertEquals(LED.COLOR_DISABLE, front.getPortStatus(23));
    // These beans are read without a wait because the first poll has already come in.
    assertEquals(LED.ON, front.lED1.getStatus());
    assertEquals(Port.ON, front.port2.getStatus());

    // The confirmation message can be checked at once, but the LED only changes on a later poll,
    // hence the wait that follows.
    popup(5, front.disableMenuItem);
    assertEquals("This port disable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("port 5 shown disabled", light(5, LED.COLOR_DISABLE));
    // the link-down alarm lights the major alarm LED
    DeviceTestSupport.waitUntil("the MJ LED", new Callable() {
      public Object call() {
        return front.lED5.getStatus() == LED.ON;
      }
    });
    // the popup offers only Enable for a disabled port
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // adslArray[4] is port 5; the enabled state of the items is read while the menu is shown
        // on that port.
        front.portPopupMenu.show(front.adslArray[4], 2, 2);
        assertFalse(front.disableMenuItem.isEnabled());
        assertTrue(front.enableMenuItem.isEnabled());
        front.portPopupMenu.setVisible(false);
      }
    });
    // Enabling port 5 again leaves the shared device as this test found it.
    popup(5, front.enableMenuItem);
    assertEquals("This port enable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("port 5 back in showtime", light(5, LED.COLOR_NORMAL));
  }

  /** The titles of the selected main tab and of the tab selected inside it. */
  static String tabs() {
    // The first JTabbedPane in the status area is taken as the main tabs, and the selected main
    // tab must be a JPanel whose first child is the inner JTabbedPane; the result reads like
    // "Port>Line Profile".
    JTabbedPane main = (JTabbedPane) DeviceTestSupport.find(front.deviceStatusPanel, JTabbedPane.class, 0);
    JTabbedPane inner = (JTabbedPane) ((JPanel) main.getSelectedComponent()).getComponent(0);
    return main.getTitleAt(main.getSelectedIndex()) + ">" + inner.getTitleAt(inner.getSelectedIndex());
  }

  @Test
  public void popupItemsOpenTheirTabsForThePort() throws Throwable {
    // Choosing Line Profile on port 3 must select the Port tab, its Line Profile tab, and port 3
    // in the LinePanel.
    popup(3, front.lineProfileMenuItem);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        assertEquals("Port>Line Profile", tabs());
        Container line = (Container) DeviceTestSupport.find(front.deviceStatusPanel, LinePanel.class, 0);
        // The combo box holds port numbers as strings, so the selection is compared with "3", not
        // 3.
        assertEquals("3", ((JComboBox) DeviceTestSupport.find(line, JComboBox.class, 0)).getSelectedItem());
        // The VLAN item is clicked directly, with no popup shown for it.
        front.vlanMenuItem.doClick();
        assertEquals("Bridge>VLAN", tabs());
      }
    });
  }

  @Test
  public void igmpSnoopingIsSwitchedFromTheDevicePopup() throws Throwable {
    // DeviceTestSupport.modal gets the runnable that opens the dialog and returns the
    // IGMPSnoopDialog window, so its buttons can be driven while it is shown.
    final java.awt.Window dialog = DeviceTestSupport.modal(new Runnable() {
      public void run() {
        front.snoopingMenuItem.doClick();
      }
    }, IGMPSnoopDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Global snooping starts enabled; choosing disable and pressing Apply sends the change.
        assertTrue(DeviceTestSupport.button(dialog, "enable").isSelected());
        DeviceTestSupport.button(dialog, "disable").doClick();
        DeviceTestSupport.button(dialog, "Apply").doClick();
        assertEquals("This IGMP Snooping Global setting successfully!", ClientTestSupport.lastMessage());
        // Selecting enable without Apply and then pressing Refresh must bring back disable, the
        // value that was applied, rather than keeping the unapplied local choice.
        DeviceTestSupport.button(dialog, "enable").setSelected(true);
        DeviceTestSupport.button(dialog, "Refresh").doClick();
        assertTrue(DeviceTestSupport.button(dialog, "disable").isSelected());
        // Snooping is applied as enabled again before Close, so the device ends as it began.
        DeviceTestSupport.button(dialog, "enable").doClick();
        DeviceTestSupport.button(dialog, "Apply").doClick();
        DeviceTestSupport.button(dialog, "Close").doClick();
      }
    });
    // Close must dispose the dialog, leaving it no longer displayable.
    assertFalse(dialog.isDisplayable());
  }
}
