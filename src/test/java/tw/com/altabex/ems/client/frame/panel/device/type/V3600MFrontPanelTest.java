/*
 * Drives the controller front panel of the "Lab-V3600A" chassis. Its master port popup disables,
 * enables and sets the mode of slot LEDs, and the tests check the LEDs after polling and whether
 * the chassis' slave buttons are enabled. The setup opens the chassis view once and finds the
 * first V3600MStatusPanel in unit 0 of it; both are kept in static fields that all tests share.
 * popup returns a Runnable instead of running it, so the same menu action can go to onEdt or to
 * DeviceTestSupport.modal. Each test puts back the slot state it changes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.panel.device.DeviceTestSupport;
import tw.com.altabex.framework.javabean.LED;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;

import com.jidesoft.grid.PropertyTable;

/** V7: the controller's slot and uplink LEDs of a V3600A chassis, their Enable, Disable and Mode. */
public class V3600MFrontPanelTest {
  /**
   * The whole chassis view, kept so slave buttons can be found by name.
   */
  static JPanel chassis;
  static V3600MStatusPanel front;

  @BeforeClass
  public static void open() throws Throwable {
    chassis = DeviceTestSupport.open("Lab-V3600A");
    // The status panel is looked up inside unit 0 of the chassis, not in the chassis view as a
    // whole.
    front = (V3600MStatusPanel) DeviceTestSupport.find(DeviceTestSupport.unit(chassis, 0), V3600MStatusPanel.class, 0);
  }

  static Runnable popup(final LED led, final JMenuItem item) {
    return new Runnable() {
      public void run() {
        // The LED becomes the menu's invoker before the item is clicked, the state a right click
        // leaves; the caller decides which thread runs this.
        front.masterPortPopupMenu.show(led, 2, 2);
        item.doClick();
        front.masterPortPopupMenu.setVisible(false);
      }
    };
  }

  /**
   * The LED is read on each call, because waitUntil calls the condition repeatedly.
   */
  static Callable light(final LED led, final int light) {
    return new Callable() {
      public Object call() {
        return led.getLightIndex() == light;
      }
    };
  }

  @Test
  public void slotIsDisabledAndEnabledAgain() throws Throwable {
    // The slot must first show up, so that disabling it is not confused with the first poll.
    DeviceTestSupport.waitUntil("slot 5 up", light(front.s51, LED.COLOR_NORMAL));
    ClientTestSupport.onEdt(popup(front.s51, front.masterPortDisableMenuItem));
    assertEquals("This uplink disable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("slot 5 shown disabled", light(front.s51, LED.COLOR_DISABLE));
    // The slave5 button must already be off once the LED shows disabled; its return after enabling
    // is waited for instead.
    assertFalse(DeviceTestSupport.button(chassis, "slave5").isEnabled());
    ClientTestSupport.onEdt(popup(front.s51, front.masterPortEnableMenuItem));
    assertEquals("This uplink enable successfully!", ClientTestSupport.lastMessage());
    DeviceTestSupport.waitUntil("slot 5 up again", light(front.s51, LED.COLOR_NORMAL));
    DeviceTestSupport.waitUntil("slave5 offered again", new Callable() {
      public Object call() {
        return DeviceTestSupport.button(chassis, "slave5").isEnabled();
      }
    });
  }

  /** Opens the Mode dialog of slot 1 and returns the mode it shows, after setting it if not null. */
  static Object mode(final String set) throws Throwable {
    // The popup runnable is handed to modal, which runs it and returns the PropertyTableDialog it
    // opens.
    final PropertyTableDialog dialog = (PropertyTableDialog) DeviceTestSupport.modal(
        popup(front.s11, front.masterPortModeMenuItem), PropertyTableDialog.class);
    // A one-element array carries the value out of the anonymous Runnable, whose captured locals
    // must be final.
    final Object[] shown = new Object[1];
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        PropertyTable table = (PropertyTable) DeviceTestSupport.find(dialog, PropertyTable.class, 0);
        // The first property holds the mode and is read before any change, so the returned value
        // is the mode from before this call.
        shown[0] = PropertyTableFactory.getProperty(table, 0).getValue();
        if (set == null) {
          DeviceTestSupport.button(dialog, "Cancel").doClick();
        }
        else {
          PropertyTableFactory.getProperty(table, 0).setValue(set);
          DeviceTestSupport.button(dialog, "OK").doClick();
        }
      }
    });
    return shown[0];
  }

  @Test
  public void slotModeIsReadAndChanged() throws Throwable {
    // The dialog shows "subtend" and the call sets "up", so slot 1 is changed for the rest of the
    // try block.
    assertEquals("subtend", mode("up"));
    assertEquals("This interface is changed successfully!", ClientTestSupport.lastMessage());
    // The finally block sets the mode back to subtend even when a check inside fails, so later
    // tests find slot 1 as it started.
    try {
      assertEquals("up", mode(null));
      // an uplink slot holds no card the chassis can open
      DeviceTestSupport.waitUntil("slave1 no longer offered", new Callable() {
        public Object call() {
          return !DeviceTestSupport.button(chassis, "slave1").isEnabled();
        }
      });
    }
    finally {
      mode("subtend");
    }
    // A dialog opened only to read the mode confirms that the restore took effect.
    assertEquals("subtend", mode(null));
  }
}
