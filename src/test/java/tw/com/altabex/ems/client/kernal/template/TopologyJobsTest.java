/*
 * Drives the main frame's topology panel through double clicks on named entries and through the
 * graph pad's toolbar. The first test opens "Network View" and then "Lab". It checks which names
 * the panel's index holds and that each icon is taken from EMSTopologyPanel.ICON by alarm level:
 * row 0 for the network Lab and row 1 for the device Lab-CPE. A Major trap raises Lab-CPE for that
 * check, and a Clear trap is sent afterwards. The second test drags a device, saves, reopens Lab
 * to check the saved bounds, and then sets a background image through a file chooser. Both tests
 * undo their changes in finally, and they share the topology field set in logIn.
 */
package tw.com.altabex.ems.client.kernal.template;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.pad.GPGraph;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.MainTreeJobsTest;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;

/** The topology map: opening a network (T8), saving its layout and background (T9). */
public class TopologyJobsTest {
  /**
   * Set once in logIn and read by both tests and their helpers.
   */
  static EMSTopologyPanel topology;

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
    topology = EMSMainFrame.getInstance().getMainPanel().getTopologyPane1();
  }

  static DefaultGraphCell cell(String name) {
    // A null result means the name is not on the map now shown, which the assertNull checks rely
    // on.
    return (DefaultGraphCell) topology.index.get(name);
  }

  static void doubleClick(final String name) throws Throwable {
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        MainTreeJobsTest.click(name, MouseEvent.BUTTON1, 2);
      }
    });
  }

  /**
   * The Major trap and the Clear trap sent in finally differ only in SEVERITY.
   */
  static HashMap trap(String severity) {
    HashMap trap = new HashMap();
    trap.put("IP", "127.0.0.5");
    trap.put("COMMUNITY", "public");
    trap.put("SEVERITY", severity);
    trap.put("TYPE", "coldStart");
    trap.put("TEXT", "topology test");
    return trap;
  }

  @Test
  public void doubleClickingANetworkMapsItsNetworksAndDevicesByAlarmLevel() throws Throwable {
    doubleClick("Network View");
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        assertEquals("Network View", GlobalDataManager.getInstance().getClientData("CURRENT_NETWORK").toString());
        int level = ElementManager.getInstance().getRootEntity().getEntityByName("Lab").getAlarmInfo().getHighestLevel();
        // The icon for Lab comes from row 0 of ICON, at the column of Lab's highest alarm level.
        assertSame(EMSTopologyPanel.ICON[0][level], GraphConstants.getIcon(cell("Lab").getAttributes()));
        // Devices are not on the Network View map and appear only after Lab is opened.
        assertNull(cell("Lab-CPE"));
      }
    });
    ClientTestSupport.startServer().trap(trap("Major"));
    try {
      ClientTestSupport.waitUntil("a major Lab-CPE", new Callable() {
        public Object call() {
          // Level 1 is the level this test expects after the Major trap.
          return Boolean.valueOf(AlarmManager.getInstance().getDeviceAlarmInfo("Lab-CPE").getHighestLevel() == 1);
        }
      });
      doubleClick("Lab");
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          String[] devices = {"Lab-V3600A", "Lab-V3600", "Lab-V3300", "Lab-V2500", "Lab-V2600"};
          for (int i = 0; i < devices.length; i++) {
            assertNotNull(devices[i], cell(devices[i]));
          }
          // Row 1 is used for a device, and column 1 is the level raised by the Major trap.
          assertSame(EMSTopologyPanel.ICON[1][1], GraphConstants.getIcon(cell("Lab-CPE").getAttributes()));
          // After Lab is opened, its own cell is not on the new map.
          assertNull(cell("Lab"));
        }
      });
    }
    finally {
      ClientTestSupport.startServer().trap(trap("Clear"));
    }
  }

  @Test
  public void theToolBarSavesTheLayoutAndTheBackground() throws Throwable {
    doubleClick("Lab");
    final GPGraph graph = topology.graphPad.getCurrentGraph();
    // The bounds are copied into a new Rectangle so that the starting place stays available for
    // the check and for the restore in finally.
    final Rectangle from = new Rectangle(GraphConstants.getBounds(cell("Lab-V3300").getAttributes()));
    File picture = File.createTempFile("map", ".png");
    // The background is expected to be copied under images/topology, relative to the working
    // directory, with the temp file's name.
    File copy = new File("images/topology/" + picture.getName());
    final JButton save = (JButton) ClientTestSupport.find(topology.graphPad, JButton.class, "Save");
    try {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          // drag the router 100 to the right and 50 down, then save
          drag(graph, from.x + 5, from.y + 5, from.x + 105, from.y + 55);
          save.doClick();
          // Lab is reopened so that the bounds checked are the ones the map gives after the save.
          doubleClickLab();
          assertEquals(new Rectangle(from.x + 100, from.y + 50, from.width, from.height),
              GraphConstants.getBounds(cell("Lab-V3300").getAttributes()));
        }
      });
      // The image is a blank 300 by 200 PNG, and only its name matters to the checks.
      ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
      final JButton background = (JButton) ClientTestSupport.find(topology.graphPad, JButton.class, "Background");
      // The click runs from a background thread because the file chooser it opens would hold onEdt
      // until it is answered, and chooseFile then answers it with picture.
      ClientTestSupport.inBackground(new Runnable() {
        public void run() {
          try {
            ClientTestSupport.onEdt(new Runnable() {
              public void run() {
                background.doClick();
              }
            });
          }
          catch (Throwable ex) {
            // An error here is only printed, so it shows up as the wait for the new background not
            // being met.
            ex.printStackTrace();
          }
        }
      });
      ClientTestSupport.chooseFile(picture);
      ClientTestSupport.waitUntil("the new background", new Callable() {
        public Object call() {
          // topology.image holds just the file name, not a path.
          return Boolean.valueOf(picture.getName().equals(topology.image));
        }
      });
      assertTrue(copy.exists());
      assertEquals(picture.getName(), topology().get("BACKGROUNDIMAGE"));
    }
    finally {
      ClientTestSupport.onEdt(new Runnable() {
        public void run() {
          // Puts back the starting bounds and clears the background, and the save stores both on
          // the server.
          GraphConstants.setBounds(cell("Lab-V3300").getAttributes(), from);
          topology.setImage("");
          topology.save();
        }
      });
      copy.delete();
      // the folder goes too when the tool made it
      copy.getParentFile().delete();
      // The images folder is removed only when it is left empty, because File.delete does not
      // remove a folder that still has files in it.
      copy.getParentFile().getParentFile().delete();
      picture.delete();
    }
  }

  /**
   * This is called from code already running in onEdt, so it calls click directly instead of going
   * through doubleClick, which would wrap the call in onEdt again.
   */
  static void doubleClickLab() {
    MainTreeJobsTest.click("Lab", MouseEvent.BUTTON1, 2);
  }

  static HashMap topology() throws Exception {
    HashMap request = new HashMap();
    request.put("MAPNAME", "Lab");
    // Returns the server's stored record for the Lab map, which includes BACKGROUNDIMAGE.
    return ClientTestSupport.startServer().execute("TopologyQryAction", request, "admin", "127.0.0.1");
  }

  /** Drags with the mouse on the graph from one point to another. */
  static void drag(GPGraph graph, int x1, int y1, int x2, int y2) {
    // Button 1 is held down for the press and the single drag event, so the cell moves straight to
    // the target in one step.
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x1, y1, 1,
        false, MouseEvent.BUTTON1));
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x2, y2, 1,
        false, MouseEvent.BUTTON1));
    // The release carries no modifiers, which ends the drag.
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
  }
}
