/*
 * Abstract Swing panel that shows one device port's settings in a multi-column property table and
 * reads or writes them through the action servlet as SNMP requests. Subclasses supply the table
 * key, action name, panel name, message title and port check, and may add buttons in
 * actionCustomizer. Construction runs jbInit (layout, buttons, listeners) and then initGUI (table,
 * combo listener, customization, security check). Choosing a port, Reset and refresh() call
 * resetStatus, which fills columns 1 and 2 of each row. Refresh fills only column 1, and Apply
 * sends every column 2 value as a set request and then refreshes.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.MultiDefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.util.StringUtil;

public abstract class DevicePropertyPanel
    extends JPanel implements TabbedActivePanel{

  /**
   * Built in initGUI from getTableName. Its rows, taken from getOriginalProperty, are matched by
   * position to the entries of each SNMP response array.
   */
  protected PropertyTable table = null;

  /**
   * Fetched once per panel from the global singleton. Every read, set and port lookup goes through
   * its execute method.
   */
  protected ActionServlet actionServlet = GlobalDataManager.getInstance().
      getActionServlet();

  private BorderLayout mainBorderLayout = new BorderLayout();
  protected JPanel actionPanel = new JPanel();
  private TitledBorder actionTitledBorder;
  private VerticalFlowLayout actionVerticalFlowLayout = new
      VerticalFlowLayout();
  protected JButton applyButton;
  protected JButton resetButton;
  protected JButton refreshButton;
  private JLabel portLabel = new JLabel();
  /**
   * Its selected item is sent as ACTION_PORT in every request, so the table always shows the data
   * of the chosen port.
   */
  protected EMSPortChooserComboBox portComboBox = new
      EMSPortChooserComboBox(EMSPortChooserComboBox.SINGLE);
  /**
   * Stays null when the no-arg constructor is used. The request methods read IP, communities and
   * SNMP port from it.
   */
  protected Device device = null;
  /**
   * Holds Apply, Reset, Refresh and any buttons added with addAction. Every button here is
   * disabled while a request runs and is passed to the security check.
   */
  protected ArrayList buttonList = new ArrayList();

  /**
   * Only read in setData. When it is false, the port-state checks are skipped and the set request
   * is always sent.
   */
  protected boolean isCheckPort = true;


  /**
   * The buttons are created before jbInit because jbInit sets their text and listeners. An
   * exception during setup is only printed, which leaves a partly built panel.
   */
  public DevicePropertyPanel(Device dev) {

    applyButton = new JButton();
    resetButton = new JButton();
    refreshButton = new JButton();

    try {
      device = dev;
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }
  
  /**
   * this(dev) has already run jbInit and initGUI before the flag is assigned. That is harmless
   * because only setData reads the flag.
   */
  public DevicePropertyPanel(Device dev,boolean isCheckPort){
	  this(dev);
	  this.isCheckPort = isCheckPort;
  }

  public DevicePropertyPanel() {

    applyButton = new JButton();
    resetButton = new JButton();
    refreshButton = new JButton();
    try {
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * When this returns true, setData refuses to send unless checkPortDisabled reports that the port
   * is disabled.
   */
  abstract public boolean checkPortStatus();

  /**
   * Key passed to PropertyTableFactory to build the table.
   */
  abstract public String getTableName();

  /**
   * Called in initGUI after the table exists and before the security check, so buttons added here
   * with addAction are covered by that check.
   */
  abstract public void actionCustomizer();

  /**
   * Text inserted into the error, success and failure dialogs.
   */
  abstract public String getMessageTile();

  /**
   * Sent as ACTION_NAME in both read and set requests.
   */
  abstract public String getActionName();

  /**
   * Key used by the function security check on the panel's buttons.
   */
  abstract public String getPanelName();

  /**
   * New buttons appear after Refresh in the action panel. They are also disabled during requests
   * and, when added inside actionCustomizer, are security-checked.
   */
  protected void addAction(JButton jbutton) {

    buttonList.add(jbutton);
    actionPanel.add(jbutton, null);

  }

  public void initGUI() {
	  
    table = PropertyTableFactory.getInstance().getMultiPropertyTable(this.
        getTableName());
    
    ToolTipManager.sharedInstance().unregisterComponent(table);
    
    List itemList = PropertyTableFactory.getInstance().
        getOriginalProperty(table);
    
    Property property = null;
    for (int i = 0; i < itemList.size(); i++) {
      property = (Property) itemList.get(i);
      // Gives each row a fresh three-slot array that starts out all null. The reads later write
      // slots 1 and 2, setData reads slot 2, and isRefresh treats a null slot 1 as not yet loaded.
      property.setValue(new Object[3]);
    }

    PropertyPane propertyPane = new PropertyPane(table);
    // With auto-resize off, the columns keep their widths. setRecursively walks the pane's
    // components, and each scroll pane gets a horizontal scroll bar when the table is wider than
    // the view.
    if (table.getAutoResizeMode() == PropertyTable.AUTO_RESIZE_OFF) {
      JideSwingUtilities.setRecursively(propertyPane, new JideSwingUtilities.
                                        Handler() {
        public boolean condition(java.awt.Component c) {
          return c instanceof javax.swing.JScrollPane;
        }

        public void action(java.awt.Component c) {
          JScrollPane pane = (JScrollPane) c;
          pane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.
                                            HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }

        public void postAction(java.awt.Component c) {

        }
      });
    }
    add(propertyPane, BorderLayout.CENTER);
    // Port "1" is selected before the item listener is attached, so building the panel does not
    // send a request.
    portComboBox.setSelectedItem("1");

    portComboBox.addItemListener(new
                                 DevicePropertyPanel_portComboBox_itemAdapter(this));

    actionCustomizer();

    EMSSecurityManager.getInstance().functionSecurityCheck(this.getPanelName(), (AbstractButton[]) buttonList.
        toArray(new AbstractButton[0]), "");
  }

  /**
   * Returns false only when the first row's slot 1 holds a non-empty value. For example, "10"
   * gives false, while null or "" gives true.
   */
  public boolean isRefresh() {
    List itemList = PropertyTableFactory.getInstance().
        getOriginalProperty(table);
    Property property = (Property) itemList.get(0);

    if (property != null && property.getValue() != null && ( (Object[])
        property.getValue())
        [1] != null && !( (Object[]) property.getValue())[1].equals("")) {
      return false;
    }

    return true;
  }

  /**
   * Lays out the action panel top to bottom: label, port combo, Apply, Reset, Refresh. The three
   * buttons are put into buttonList in the same order.
   */
  void jbInit()throws Exception {
    this.setLayout(mainBorderLayout);
    actionTitledBorder = new TitledBorder("");
    actionPanel.setBorder(actionTitledBorder);
    actionPanel.setLayout(actionVerticalFlowLayout);

    portLabel.setText("Port Number :");

    applyButton.setText("Apply");
    applyButton.addActionListener(new
                                  DevicePropertyPanel_applyButton_actionAdapter(this));

    resetButton.setText("Reset");
    resetButton.addActionListener(new
                                  DevicePropertyPanel_resetButton_actionAdapter(this));
    
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new
                                  DevicePropertyPanel_refreshButton_actionAdapter(this));

    buttonList.add(applyButton);
    buttonList.add(resetButton);
    buttonList.add(refreshButton);

    this.add(actionPanel, BorderLayout.EAST);

    actionPanel.add(portLabel, null);
    actionPanel.add(portComboBox, null);
    actionPanel.add(applyButton, null);
    actionPanel.add(resetButton, null);
    actionPanel.add(refreshButton, null);

    // The width of 100 fixes the EAST column, and BorderLayout stretches the panel to full height
    // regardless of the 0.
    actionPanel.setPreferredSize(new Dimension(100, 0));

  }

  void applyButton_actionPerformed(ActionEvent e) {
    setData();
  }

  void resetButton_actionPerformed(ActionEvent e) {

    resetStatus();
  }
  
  void refreshButton_actionPerformed(ActionEvent e) {

    refreshStatus();
  }

  /**
   * A selection change fires DESELECTED for the old item and SELECTED for the new one. Reacting
   * only to SELECTED sends one read per change.
   */
  void portComboBox_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      resetStatus();
    }
  }

  /**
   * Choosing the item that is already selected fires no item event, so the data is re-read here
   * directly, and only into column 1. For example, with "3" selected, "3" calls refreshStatus,
   * while "5" fires SELECTED and the listener runs resetStatus.
   */
  public void setSelectedItem(String s) {

    if (s.equals(this.portComboBox.getSelectedItem())) {

      refreshStatus();
    }
    else {
      this.portComboBox.setSelectedItem(s);
    }
  }

  /**
   * Makes sure a port is selected before reloading both columns.
   */
  public void refresh() {
    if (portComboBox.getSelectedItem() == null) {
      portComboBox.setSelectedItem("1");
    }
    resetStatus();
  }

  /**
   * Sends a read request with the read community and writes response entry i into column 1 of row
   * i. Column 2, the user's edit column, is left untouched. The response must hold at least as
   * many entries as the table has rows.
   */
  protected void refreshStatus() {

    for (int i = 0; i < this.buttonList.size(); i++) {
      AbstractButton ab = (AbstractButton) buttonList.get(i);
      ab.setEnabled(false);
    }

    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", this.getActionName());
    request.put("ACTION_PORT",this.portComboBox.getSelectedItem());

    try {

      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
      String[] contentSnmp = (String[]) response.get("SNMP_RESPONSE");

      // The servlet reports SNMP failure as the string "TRUE". It is turned into
      // SnmpTimeOutException so that the shared error dialog handles it.
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      List itemList = PropertyTableFactory.getInstance().
          getOriginalProperty(table);
      MultiDefaultProperty property = null;

      for (int i = 0; i < itemList.size(); i++) {
        property = (MultiDefaultProperty) itemList.get(i);
        property.setConverterValueAt(contentSnmp[i], 1);
      }
      ( (PropertyTableModel) table.getModel()).fireTableDataChanged();
    }
    catch (RemoteException ex) {
      // Here a server connection failure is only printed. resetStatus and setData show a dialog
      // instead.
      ex.printStackTrace();
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get " + this.getMessageTile() +
                                    " Data!\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    // Buttons are re-enabled after either catch, so a handled failure does not leave them locked.
    for (int i = 0; i < this.buttonList.size(); i++) {
      AbstractButton ab = (AbstractButton) buttonList.get(i);
      ab.setEnabled(true);
    }
  }

  /**
   * Stops any active cell edit first so that a half-typed value does not land on top of the
   * reloaded data. Unlike refreshStatus, each response entry goes into both columns, so pending
   * edits are discarded. For example, if row 0 reads "100", columns 1 and 2 both become "100".
   */
  protected void resetStatus() {

    table.editingStopped(null);
    for (int i = 0; i < this.buttonList.size(); i++) {
      AbstractButton ab = (AbstractButton) buttonList.get(i);
      ab.setEnabled(false);
    }

    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", this.getActionName());
    request.put("ACTION_PORT",this.portComboBox.getSelectedItem());

    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
          request);
      String[] contentSnmp = (String[]) response.get("SNMP_RESPONSE");
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }

      List itemList = PropertyTableFactory.getInstance().
          getOriginalProperty(table);
      MultiDefaultProperty property = null;

      for (int i = 0; i < itemList.size(); i++) {
        property = (MultiDefaultProperty) itemList.get(i);
        property.setConverterValueAt(contentSnmp[i], 1);
        property.setConverterValueAt(contentSnmp[i], 2);
      }
      ( (PropertyTableModel) table.getModel()).fireTableDataChanged();
    }
    catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\n" +
                                    "Please check CMS Server status!!\n" +
                                    "Or contact with System Administrator!!\n",
                                    "CMS Client " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);

    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get " + this.getMessageTile() +
                                    " Data!\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    for (int i = 0; i < this.buttonList.size(); i++) {
      AbstractButton ab = (AbstractButton) buttonList.get(i);
      ab.setEnabled(true);
    }

  }

  /**
   * Sends every row's column 2 value as one set request for the selected port. When it succeeds,
   * only column 1 is re-read.
   */
  protected void setData() {

    boolean isOK = true;
    boolean isPortDisable = true;
    if(isCheckPort){
    	isOK = checkPortStatus();
    	isPortDisable = checkPortDisabled();
    }else{
    	// Forcing isOK false means the disabled-port warning can never block the send.
    	isOK = false;
    }
    // Blocks the send only when the subclass requires a disabled port and the port is not reported
    // as disabled.
    if(isOK && !isPortDisable){
    	  JOptionPane.showMessageDialog(null, "You have to disable the port first!\n",
                  "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }

    HashMap request = new HashMap();
    HashMap response = null;

    // Commits the cell being edited so that its value is in column 2 before the values are
    // collected.
    table.editingStopped(null);
    List itemList = PropertyTableFactory.getInstance().
        getOriginalProperty(table);
    String[] itemVec = new String[itemList.size()];
    MultiDefaultProperty property = null;

    for (int i = 0; i < itemList.size(); i++) {
      property = (MultiDefaultProperty) itemList.get(i);
      // Values go out in row order, matching the order the read requests fill them.
      itemVec[i] = property.getStringValueAt(2);
    }

    request.put("IP", device.getIP());
    // Set requests use the write community, while reads use the read community.
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", this.getActionName());
    request.put("ACTION_PORT",this.portComboBox.getSelectedItem());
    request.put("ACTION_VALUES", itemVec);

    try {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);

      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      String SnmpSetErrorStatus = (String)
          response.get("SNMP_SET_ERROR_STATUS");
      String SnmpSetErrorStatusText = (String)
          response.get("SNMP_SET_ERROR_STATUS_TEXT");

      // A status above 0 means the set failed. The dialog shows the servlet's status text and
      // returns without refreshing.
      if (StringUtil.parseInt(SnmpSetErrorStatus) > 0) {
        JOptionPane.showMessageDialog(null,
            "This " + this.getMessageTile() + " set unsuccessfully!\n" +
            "Error Status :" + SnmpSetErrorStatusText,
            "Warning",
            JOptionPane.WARNING_MESSAGE);
        return;
      } else {
        JOptionPane.showMessageDialog(null,
                                      "This " + this.getMessageTile() +
                                      " set successfully!",
                                      "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
      // Re-reads column 1 only, so column 2 keeps the values just sent while column 1 shows what
      // the device now reports.
      refreshStatus();
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\n" +
                                    "Please check CMS Server status!!\n" +
                                    "Or contact with System Administrator!!\n",
                                    "CMS Client " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get " + this.getMessageTile() +
                                    " Data!\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   * Reads one value for the selected port with the fixed action "PortLedAction". It returns true
   * only when the first response entry is "0". A connection failure is ignored silently and a
   * timeout shows a dialog, and both return false.
   */
  protected boolean checkPortDisabled()
  {
	  boolean isPortDisabled = false;
	  HashMap request = new HashMap();
	    HashMap response = null;

	    request.put("IP", device.getIP());
	    request.put("READ_COMMUNITY", device.getReadCommunity());
	    request.put("SNMP_PORT", device.getSnmpPort());
	    request.put("ACTION_NAME", "PortLedAction");
	    request.put("ACTION_PORT",this.portComboBox.getSelectedItem());
	    
	    try {
		      response = actionServlet.execute(
		          "tw.com.altabex.server.servlet.actions.SnmpSendSimpleRequestAction",
		          request);
		      String[] content = (String[]) response.get("SNMP_RESPONSE");
		      if (response.get("SNMP_ERROR").equals("TRUE")) {
		          throw new SnmpTimeOutException();
		      } else {
		        if (content[0].equals("0")) {
		        	isPortDisabled = true;
		        }
		      }
		    }
		    catch (RemoteException ex) {
		    }
		    catch (SnmpTimeOutException ex) {
		      JOptionPane.showMessageDialog(null,
		                                    "Fail to get Data!\n" +
		                                    "Error Status : " + ex.getMessage(),
		                                    "Error",
		                                    JOptionPane.ERROR_MESSAGE);
		    }
	    
	    return isPortDisabled;
  }

  /**
   * Returns null for an index past the last row, so callers must check for null.
   */
  public Property getProperty(int index) {
	  Property property=null;
	  List itemList = PropertyTableFactory.getInstance().
        getOriginalProperty(table);
	    if(index < itemList.size()){
	    
	    property = (Property)itemList.get(index);
	  }
	    return property;
  }
}
