/*
 * Stacks a top panel over a bottom panel in a vertical split pane. The panels are either supplied,
 * or built as a DefaultScalarGroupPanel above a DefaultTablePanel for one MIB name. Each
 * constructor runs jbInit and then initGUI, printing any exception instead of throwing it. Setting
 * methods look for whichever of the two panels is a DefaultTablePanel and pass the value to it.
 * actionCustomizer refreshes both panels by their type.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;

public class DefaulteScalarGroupTablePanel extends JPanel {
  protected Device           device       = null;
  /**
   * Taken from the GlobalDataManager singleton when each instance is created.
   */
  protected ActionServlet    actionServlet = GlobalDataManager.getInstance().getActionServlet();
  BorderLayout  mainBorderLayout = new BorderLayout();
  JSplitPane jSplitPane1   = new JSplitPane();
  Border              mainPanelBorder;
  protected PropertyTable    table = null;
  String                     mibName      = null;
  String                     scaleGroupName = null;
  String                     tableName    = null;
  String                     message      = null;
  protected ArrayList        buttonList   = new ArrayList();
  JPanel topPanel                         = null;
  JPanel bottomPanel                      = null;

  /**
   * The caller's two panels are placed as they are; their types decide which forwarding methods
   * have any effect.
   */
  public DefaulteScalarGroupTablePanel(Device device, JPanel top, JPanel bottom) {
    this.device = device;
    this.topPanel = top;
    this.bottomPanel = bottom;
    try {
      jbInit();
      initGUI();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public DefaulteScalarGroupTablePanel(Device device, String mibName, String scaleGroupName, String tableName,
      String message) {
    this.device = device;
    // The scalar group takes the top, and the table named by tableName takes the bottom, both
    // reading the same MIB.
    this.topPanel = new DefaultScalarGroupPanel(device, mibName, scaleGroupName);
    this.bottomPanel = new DefaultTablePanel(device, mibName, tableName, message);
    try {
      jbInit();
      initGUI();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * topPanel and bottomPanel stay null here, so the split pane is built without components.
   */
  public DefaulteScalarGroupTablePanel() {
    try {
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void actionCustomizer() {
    // Scalar group panels are reset with resetStatus and table panels with refreshStatus; a panel
    // of any other type is left alone.
    if (topPanel instanceof DefaultScalarGroupPanel)
      ((DefaultScalarGroupPanel) topPanel).resetStatus();
    else if (topPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) topPanel).refreshStatus();
    if (bottomPanel instanceof DefaultScalarGroupPanel)
      ((DefaultScalarGroupPanel) bottomPanel).resetStatus();
    else if (bottomPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) bottomPanel).refreshStatus();
  }

  protected void addAction(JButton button) {

  }

  /**
   * Returns the simple class name. Example: "a.b.FooPanel" gives "FooPanel"; with no dot,
   * lastIndexOf returns -1, so the whole name is kept.
   */
  public String getPanelName() {
    String className = this.getClass().getName();
    return className.substring(className.lastIndexOf(".") + 1);
  }

  public void initGUI() {
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    // The top panel starts 125 pixels tall, and the table below gets the rest.
    jSplitPane1.setDividerLocation(125);
    jSplitPane1.setTopComponent(topPanel);
    jSplitPane1.setBottomComponent(bottomPanel);
    // Added at CENTER of the BorderLayout set in jbInit, so the split pane fills this panel.
    add(jSplitPane1, BorderLayout.CENTER);
  }

  public void initStatus() {

  }

  /**
   * Must run before initGUI, because it installs the BorderLayout that the CENTER constraint in
   * initGUI relies on.
   */
  void jbInit() throws Exception {
    mainPanelBorder = BorderFactory.createLineBorder(SystemColor.controlText, 1);
    this.setLayout(mainBorderLayout);
  }

  public void setCheckProperty(boolean value) {
    // The top panel is checked first; if both were tables, only the top one would get the value.
    // If neither is a table, nothing happens.
    if (topPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) topPanel).setCheckProperty(value);
    else if (bottomPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) bottomPanel).setCheckProperty(value);
  }

  public void setHidingName(String name) {
    // Whichever panel is not the table is cast to ScalarGroupPanel without a check, so that panel
    // must be a ScalarGroupPanel.
    if (topPanel instanceof DefaultTablePanel) {
      ((DefaultTablePanel) topPanel).setHidingName(name);
      ((ScalarGroupPanel) bottomPanel).setHidingName(name);
    }
    else if (bottomPanel instanceof DefaultTablePanel) {
      ((DefaultTablePanel) bottomPanel).setHidingName(name);
      ((ScalarGroupPanel) topPanel).setHidingName(name);
    }
  }

  public void setIndexProcessor(TableIndexProcessor indexProcessor) {
    if (topPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) topPanel).setIndexProcessor(indexProcessor);
    else if (bottomPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) bottomPanel).setIndexProcessor(indexProcessor);
  }

  public void setInitValues(Object[] value) {
    if (topPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) topPanel).setInitValues(value);
    else if (bottomPanel instanceof DefaultTablePanel)
      ((DefaultTablePanel) bottomPanel).setInitValues(value);
  }

}
