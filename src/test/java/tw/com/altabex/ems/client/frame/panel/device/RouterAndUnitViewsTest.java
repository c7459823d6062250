/*
 * JUnit checks that drive device views through Swing: the V3300 Device Manager card and its
 * function tree, a CPE's web page and the external browser hand-off for V2500, the V2500/V2600
 * front panels, and the main menu's device actions. DeviceTestSupport.open opens a named device's
 * view, and ClientTestSupport.onEdt runs blocks on the event thread.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

import com.Ostermiller.util.Browser;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.network.LANPanel;
import tw.com.altabex.ems.client.frame.panel.network.WANPanel;
import tw.com.altabex.ems.client.frame.panel.voip.PhonePanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.javabean.V25LED;
import tw.com.altabex.framework.javabean.V26LED;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.table.JFlexGrid;

/** Device Manager pages (V4), the device's web page (V39), the small units (V44), the menu's device actions. */
public class RouterAndUnitViewsTest {

  @Test
  public void deviceManagerCardLoadsTheTypesTreeAndGoesBack() throws Throwable {
    final JPanel status = DeviceTestSupport.open("Lab-V3300");
    final DeviceMainPanel main = (DeviceMainPanel) status.getParent();
    final EMSDocumentComponent document = (EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(main);
    // The tree definition file is parsed separately so that the built tree can be checked node for
    // node against it.
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File("conf/V3300/DeviceManagerTree.xml")).getElementsByTagName("node");
    // the event the (hidden) Device Manager button of a view embedded in the Device tab sends
    ClientTestSupport.onEdt(() -> document.fireCallBackChanged(new CallBackEvent(status, "DeviceManagerPanel")));
    assertTrue(main.manager.isVisible() && !status.isVisible());
    // Index 1 of the content panel holds the current page; the card opens on the LAN page.
    assertTrue(main.manager.contentPanel.getComponent(1) instanceof LANPanel);
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) main.manager.functionTree.getModel().getRoot();
    assertEquals("Device Manager", root.toString());
    DefaultMutableTreeNode phone = null;
    DefaultMutableTreeNode wan = null;
    DefaultMutableTreeNode feature = null;
    int count = 0;
    // A depth-first enumeration visits every node including the root, and the loop update counts
    // each one. If a label repeats, its last match is kept.
    for (Enumeration all = root.depthFirstEnumeration(); all.hasMoreElements(); count++) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) all.nextElement();
      phone = node.toString().equals("Phone") ? node : phone;
      feature = node.toString().equals("Call Feature") ? node : feature;
      wan = node.toString().equals("WAN") ? node : wan;
    }
    // One tree node for each XML "node" element, plus the "Device Manager" root.
    assertEquals(nodes.getLength() + 1, count);
    // WAN: after DHCP, Static opens its fields again
    final TreePath wanPath = new TreePath(wan.getPath());
    ClientTestSupport.onEdt(() -> {
      main.manager.functionTree.setSelectionPath(wanPath);
      WANPanel page = (WANPanel) main.manager.contentPanel.getComponent(1);
      ((JRadioButton) ClientTestSupport.find(page, JRadioButton.class, "DHCP")).doClick();
      ((JRadioButton) ClientTestSupport.find(page, JRadioButton.class, "Static")).doClick();
      // Text field 0 of the WAN page is enabled again once Static is chosen after DHCP.
      assertTrue(DeviceTestSupport.find(page, JTextField.class, 0).isEnabled());
    });
    // Call Feature shows the call feature settings of each port
    final TreePath featurePath = new TreePath(feature.getPath());
    ClientTestSupport.onEdt(() -> {
      main.manager.functionTree.setSelectionPath(featurePath);
      JFlexGrid grid = (JFlexGrid) ClientTestSupport.find(main.manager.contentPanel, JFlexGrid.class, null);
      assertEquals("Call Waiting", grid.getModel().getColumnName(1));
    });
    final TreePath path = new TreePath(phone.getPath());
    ClientTestSupport.onEdt(() -> main.manager.functionTree.setSelectionPath(path));
    assertTrue(main.manager.contentPanel.getComponent(1) instanceof PhonePanel);
    assertEquals("Phone numbers and speed dial", main.manager.jLabel1.getText());
    DeviceTestSupport.click(main.manager.statusButton);
    assertTrue(status.isVisible() && !main.manager.isVisible());
    // shown again, the tree keeps its page
    ClientTestSupport.onEdt(() -> document.fireCallBackChanged(new CallBackEvent(status, "DeviceManagerPanel")));
    assertTrue(main.manager.contentPanel.getComponent(1) instanceof PhonePanel);
    DeviceTestSupport.click(main.manager.statusButton);
  }

  @Test
  public void webPageOfTheDeviceInTheBrowserTabOrAnExternalBrowser() throws Throwable {
    final JEditorPane page = (JEditorPane) DeviceTestSupport.find(DeviceTestSupport.open("Lab-CPE"), JEditorPane.class, 0);
    DeviceTestSupport.waitUntil("the CPE's page", () -> page.getText().contains("Lab-CPE"));
    // V2500/V2600: the Device Manager button hands the address to the external browser
    JPanel unit = DeviceTestSupport.open("Lab-V2500");
    // Installs a fresh empty array and keeps a reference to it. The button is expected to assign a
    // different array, which assertNotSame detects by identity.
    String[] commands = Browser.exec = new String[0];
    DeviceTestSupport.click(DeviceTestSupport.button(unit, "Device Manager"));
    assertNotSame("the browser's commands set up again", commands, Browser.exec);
  }

  @Test
  public void smallUnitsShowTheirFrontPanelAndSettings() throws Throwable {
    // Each row holds a device name, its LED class and the expected LED count; asking find for
    // index count minus one (8 for V2500) reaches the last expected LED.
    Object[][] units = {{"Lab-V2500", V25LED.class, 9}, {"Lab-V2600", V26LED.class, 11}};
    for (int i = 0; i < units.length; i++) {
      JPanel view = DeviceTestSupport.open((String) units[i][0]);
      Device device = (Device) GlobalDataManager.getInstance().getClientData((String) units[i][0]);
      DeviceTestSupport.find(view, (Class) units[i][1], (Integer) units[i][2] - 1);
      String fields = texts(view);
      // The commas around the IP and the name force whole-field matches, so an IP that only
      // contains another IP does not pass.
      assertTrue(fields, fields.contains("," + device.getIP() + ",") && fields.contains("," + device.getDisplayName() + ","));
    }
  }

  /**
   * Joins the text of every JTextField below the container in depth-first order, with a comma
   * before and after each one. The nested result's leading comma is cut so that commas are not
   * doubled: fields "a" and "b" give ",a,b,". JTextField is tested before Container, so a text
   * field's own children are never searched.
   */
  static String texts(Container container) {
    String texts = ",";
    for (int i = 0; i < container.getComponentCount(); i++) {
      Component c = container.getComponent(i);
      texts += c instanceof JTextField ? ((JTextField) c).getText() + "," : c instanceof Container ? texts((Container) c).substring(1) : "";
    }
    return texts;
  }

  @Test
  public void mainMenuDeviceActionsOpenTheCurrentDevicesViewOnTheirCard() throws Throwable {
    // Both devices are opened, and V3300 is opened last. Setting CURRENT_DEVICE to V3600 checks
    // that the menu follows that setting rather than the most recent view.
    final JPanel status = DeviceTestSupport.open("Lab-V3600");
    final DeviceMainPanel main = (DeviceMainPanel) status.getParent();
    DeviceTestSupport.open("Lab-V3300");
    ClientTestSupport.onEdt(() -> {
      GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", GlobalDataManager.getInstance().getClientData("Lab-V3600"));
      menu("DeviceManagerAction");
      assertSame(main, EMSMainFrame.getInstance().getMainPanel().getDeviceDocumentPane1().getActiveDocument().getComponent());
      assertTrue(main.manager.isVisible() && !status.isVisible());
      menu("DeviceStatusAction");
      assertTrue(status.isVisible());
      menu("DevicePerformanceAction");
      assertTrue(DeviceTestSupport.find(main, DevicePerformancePanel.class, 0).isShowing());
      menu("DeviceSettingAction");
      assertTrue(DeviceTestSupport.find(main, StatusPanel.class, 0).isShowing());
    });
  }

  /**
   * Calls the MainMenu action directly with a null event, without going through a menu item.
   */
  static void menu(String action) {
    MenuFactory.getInstance().getAction("MainMenu", action).actionPerformed(null);
  }

}
