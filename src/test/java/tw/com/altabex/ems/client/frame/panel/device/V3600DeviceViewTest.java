/*
 * Checks the Status tab of a standalone device and of a chassis controller, and the chassis
 * toolbar that opens a card's inner frame. The standalone test writes a new write community with
 * the Update button, confirms it on the server through serverWriteCommunity, and puts the old one
 * back in a finally block. The chassis test waits for the toolbar buttons to be enabled, then
 * opens card 2 and waits for its port LEDs. Last, it checks the three frame size buttons.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.swing.JPanel;

import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel;
import tw.com.altabex.framework.javabean.LED;

/** V3 device information, V5 the chassis toolbar with V1 for a card and V2 the size buttons. */
public class V3600DeviceViewTest {

  /**
   * Looks the device up by id on the server; element 4 of the DEVICE array is compared with the
   * write community set in the view.
   */
  static String serverWriteCommunity(String id) throws Exception {
    HashMap request = new HashMap();
    request.put("ID", id);
    return ((String[]) ClientTestSupport.startServer().execute("DeviceQryAction", request, "admin", null).get("DEVICE"))[4];
  }

  @Test
  public void statusTabShowsAndUpdatesTheDevice() throws Throwable {
    final V3600DeviceStatusPanel view = (V3600DeviceStatusPanel) DeviceTestSupport.open("Lab-V3600");
    final StatusPanel status = view.deviceStatusPanel;
    final String id = view.device.getId();
    // Refresh fills the text fields within this same task, before the assertions read them.
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        status.refreshButton.doClick();
        assertEquals("Lab-V3600", status.jTextField1.getText());
        assertEquals("127.0.0.3", status.jTextField3.getText());
        assertEquals("Lab, rack 1", status.jTextField7.getText());
        assertTrue(status.jTextField10.getText(), status.jTextField10.getText().length() > 0);
        // jTextField4 holds the write community, as the server check below confirms.
        status.jTextField4.setText("private2");
        status.updateButton.doClick();
      }
    });
    try {
      assertEquals("private2", serverWriteCommunity(id));
    }
    finally {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          status.jTextField4.setText("private");
          status.updateButton.doClick();
          status.refreshButton.doClick();
          assertEquals("private", status.jTextField4.getText());
        }
      });
    }
    // Checked after the finally block, so a failed restore shows up.
    assertEquals("private", serverWriteCommunity(id));
  }

  @Test
  public void chassisToolbarOpensUnitsWhoseWindowsResize() throws Throwable {
    final V3600ADeviceStatusPanel chassis = (V3600ADeviceStatusPanel) DeviceTestSupport.open("Lab-V3600A");
    // Polls until the slave2 and master buttons are enabled, before any unit is opened.
    DeviceTestSupport.waitUntil("the units enabled", new Callable() {
      public Object call() {
        return chassis.slave2.isEnabled() && chassis.master.isEnabled();
      }
    });
    // Frame 0 shows without any toolbar click.
    assertTrue(chassis.innerFrames[0].isVisible());
    // V3: the controller's Status tab shows the chassis
    final StatusPanel controller = ((V3600MDeviceStatusPanel) DeviceTestSupport.unit(chassis, 0)).deviceStatusPanel;
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        controller.refreshButton.doClick();
        assertEquals("Lab-V3600A", controller.jTextField1.getText());
        assertEquals("public", controller.jTextField8.getText());
        assertTrue(controller.jTextField10.getText().length() > 0);
        // an update that changes nothing leaves the cards' communities as they were
        controller.updateButton.doClick();
      }
    });
    DeviceTestSupport.click(chassis.slave2);
    // Frame index 2 belongs to slave2, matching the "Slave02" title checked below.
    final DefaultInternalFrame frame = chassis.innerFrames[2];
    assertTrue(frame.isVisible() && frame.isSelected());
    assertEquals("Lab-V3600A-Slave02", frame.getTitle());
    final V3600DeviceStatusPanel card = (V3600DeviceStatusPanel) DeviceTestSupport.find(frame, V3600DeviceStatusPanel.class, 0);
    // Each card has its own read community, distinct from the chassis' "public".
    assertEquals("public_02", card.device.getReadCommunity());
    // V1: a card lights its ports from the status its chassis polled
    DeviceTestSupport.waitUntil("card ports lit", new Callable() {
      public Object call() {
        // Port index 0 should be normal and index 23 disabled, matching the starting state that
        // the chassis tests restore.
        return card.getPortStatus(0) == LED.COLOR_NORMAL && card.getPortStatus(23) == LED.COLOR_DISABLE;
      }
    });
    // V2
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        // Full size gives height 530 and front gives 145; user define brings back the height set
        // by hand, here 400. The setSize call must therefore sit between full and front.
        card.fullScreen.doClick();
        assertEquals(530, frame.getHeight());
        frame.setSize(frame.getWidth(), 400);
        card.frontScreen.doClick();
        assertEquals(145, frame.getHeight());
        card.userDefineScreen.doClick();
        assertEquals(400, frame.getHeight());
      }
    });
  }
}
