/*
 * A modal Swing dialog for scheduling Telnet command runs on managed devices. The user picks a
 * device type, a trigger and a schedule name, loads command lines from a text file into the text
 * area, and marks entities YES, NO or blank in a property table built over the element tree.
 * Building the dialog creates that table, fetches the server's TFTP address and fills the trigger
 * list from the server, so construction makes remote calls. On Apply, blank entities inherit the
 * value of their nearest set ancestor; networks resolve to a list of ids, and devices whose own
 * value contradicts the inherited one go into add and remove lists, which are sent with the
 * commands and trigger content in one request. All selection methods read the shared _table and
 * rootNode fields, so getPropertyTablePane must have run before them.
 */
package tw.com.altabex.ems.client.dialog;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.advance.TrigerData;
import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.ems.client.mrtg.Util;
import tw.com.altabex.ems.client.telnet.AEmulator;
import tw.com.altabex.ems.client.telnet.Telnet;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Build it on the Swing event thread; the constructors lay out the UI and query the server, and
 * any exception there is only printed, so the dialog can still appear half-built.
 */
public class TelnetProvisionDialog extends JDialog {
    /**
     * Property table over the root entity, created in getPropertyTablePane; every selection method
     * and the device-type listener read it, so it must exist before Apply is used.
     */
    PropertyTable _table;
    ActionServlet actionServlet;

    JButton applyButton;

    BorderLayout borderLayout1;

    BorderLayout borderLayout2;
    BorderLayout borderLayout3;
    BorderLayout borderLayout4;
    BorderLayout borderLayout5;
    BorderLayout borderLayout6;
    JButton cancelButton;
    Ftp client;
    Device device;
    /**
     * Its selected text is appended to the kernal package name to load a Device class, so each
     * item must match a class name there; the same text also becomes DEVICE_TYPE in the request.
     */
    JComboBox<String> deviceComboBox;
    JLabel deviceLabel;
    AEmulator emu;
    FlowLayout flowLayout1;
    FlowLayout flowLayout5;
    JPanel functionPanel;
    JButton jButton1;
    JPanel jPanel2;
    JScrollPane jScrollPane1;
    JTextArea jTextArea1;
    JPanel mainPanel;
    /**
     * Top of the element tree that the selection methods walk breadth-first; its user object is
     * the root Entity whose property feeds the table.
     */
    DefaultMutableTreeNode rootNode;
    JTextField scheduleField;
    JLabel scheduleLabel;
    String serverHost;
    JPanel statusPanel;
    Telnet telnet;
    /**
     * Filled by getTFTPAddress during jbInit.
     */
    String tftpAddress = "";
    String title = null;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    JPanel transferDevicePanel;
    /**
     * Filled by initTriger from the server's trigger table; Apply refuses to run without a
     * selection here.
     */
    JComboBox<TrigerData> trigerComboBox;
    JLabel trigerLabel;
    ButtonGroup typeButtonGroup;
    JPanel upgradeFTPPanel;
    JPanel upgradeFunctionPanel;
    JPanel upgradePanel;

    /**
     * Uses the given tree instead of the ElementManager root.
     */
    public TelnetProvisionDialog(DefaultMutableTreeNode rootNode) {
	this(EMSMainFrame.getInstance(), "Telnet Provision", true, null, rootNode);
    }

    /**
     * Uses the ElementManager root tree and no device.
     */
    public TelnetProvisionDialog() {
	this(EMSMainFrame.getInstance(), "Telnet Provision", true, null);
    }

    public TelnetProvisionDialog(Frame frame, String title, boolean modal, Device device,
	    DefaultMutableTreeNode rootNode) {
	super(frame, title, modal);
	mainPanel = new JPanel();
	upgradePanel = new JPanel();
	upgradeFTPPanel = new JPanel();
	upgradeFunctionPanel = new JPanel();
	applyButton = new JButton();
	flowLayout1 = new FlowLayout();
	borderLayout2 = new BorderLayout();
	cancelButton = new JButton();
	client = new Ftp();
	// Default tree, overwritten further down by the rootNode argument before jbInit runs.
	this.rootNode = ElementManager.getInstance().getRootEntity().getDefaultMutableTreeNode();
	serverHost = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
	typeButtonGroup = new ButtonGroup();
	actionServlet = GlobalDataManager.getInstance().getActionServlet();
	this.device = null;
	functionPanel = new JPanel();
	borderLayout4 = new BorderLayout();
	statusPanel = new JPanel();
	borderLayout1 = new BorderLayout();
	transferDevicePanel = new JPanel();
	borderLayout5 = new BorderLayout();
	emu = null;
	telnet = null;
	borderLayout6 = new BorderLayout();
	jPanel2 = new JPanel();
	deviceLabel = new JLabel();
	deviceComboBox = new JComboBox<String>(new String[] { "V3300", "CPE" });
	trigerLabel = new JLabel();
	scheduleLabel = new JLabel();
	trigerComboBox = new JComboBox<TrigerData>();
	flowLayout5 = new FlowLayout();
	scheduleField = new JTextField();
	jButton1 = new JButton();
	jTextArea1 = new JTextArea();
	borderLayout3 = new BorderLayout();
	jScrollPane1 = new JScrollPane();
	try {
	    this.title = title;
	    this.device = device;
	    this.setSize(new Dimension(700, 600));
	    // Must come before jbInit, which builds the property table from rootNode.
	    this.rootNode = rootNode;
	    // Builds the layout and also performs the remote TFTP and trigger queries; if it throws,
	    // the close operation and initDialog call below are skipped.
	    jbInit();

	    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

	    // Passes 720 x 600 and the cancel adapter to the shared dialog setup, after the setSize
	    // call above.
	    EMSClientUtil.initDialog(this, 720, 600, new TelnetProvisionDialog_cancelButton_actionAdapter(this));

	} catch (Exception ex) {
	    // Any failure during setup is only printed, so the dialog may show with parts not built.
	    ex.printStackTrace();
	}
    }

    /**
     * Same setup as the other full constructor, but keeps the ElementManager root tree and passes
     * 700 x 600 to initDialog.
     */
    public TelnetProvisionDialog(Frame frame, String title, boolean modal, Device device) {
	super(frame, title, modal);
	mainPanel = new JPanel();
	upgradePanel = new JPanel();
	upgradeFTPPanel = new JPanel();
	upgradeFunctionPanel = new JPanel();
	applyButton = new JButton();
	flowLayout1 = new FlowLayout();
	borderLayout2 = new BorderLayout();
	cancelButton = new JButton();
	client = new Ftp();
	rootNode = ElementManager.getInstance().getRootEntity().getDefaultMutableTreeNode();
	serverHost = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
	typeButtonGroup = new ButtonGroup();
	actionServlet = GlobalDataManager.getInstance().getActionServlet();
	this.device = null;
	functionPanel = new JPanel();
	borderLayout4 = new BorderLayout();
	statusPanel = new JPanel();
	borderLayout1 = new BorderLayout();
	transferDevicePanel = new JPanel();
	borderLayout5 = new BorderLayout();
	emu = null;
	telnet = null;
	borderLayout6 = new BorderLayout();
	jPanel2 = new JPanel();
	deviceLabel = new JLabel();
	deviceComboBox = new JComboBox<String>(new String[] { "V3300", "CPE" });
	trigerLabel = new JLabel();
	scheduleLabel = new JLabel();
	trigerComboBox = new JComboBox<TrigerData>();
	flowLayout5 = new FlowLayout();
	scheduleField = new JTextField();
	jButton1 = new JButton();
	jTextArea1 = new JTextArea();
	borderLayout3 = new BorderLayout();
	jScrollPane1 = new JScrollPane();
	try {
	    this.title = title;
	    this.device = device;
	    this.setSize(new Dimension(700, 600));
	    jbInit();

	    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	    EMSClientUtil.initDialog(this, 700, 600, new TelnetProvisionDialog_cancelButton_actionAdapter(this));
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

    }

    /**
     * Builds the schedule request from the current widgets and sends it; the trigger check runs
     * first, so nothing is computed or sent without a trigger.
     */
    void applyButton_actionPerformed(ActionEvent e) {
	HashMap<Object, Object> request = new HashMap<Object, Object>();
	String deviceType = deviceComboBox.getSelectedItem().toString();
	String user = (String) GlobalDataManager.getInstance().getClientData("USER");
	String clientAddr = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
	Long time = new Long(System.currentTimeMillis());
	TrigerData data = (TrigerData) trigerComboBox.getSelectedItem();
	if (data == null) {
	    Util.error(this, "Please select a trigger!!");
	    return;
	}
	String content = data.getTrigerContent();

	HashMap<Object, Object> requestList = new HashMap<Object, Object>();
	// Names other than the two mapped ones are sent unchanged, e.g. "CPE" gives DEVICE_TYPE "CPE".
	if (deviceType.equals("SlaveDevice")) {
	    requestList.put("DEVICE_TYPE", "V3600");
	} else if (deviceType.equals("MasterDevice")) {
	    requestList.put("DEVICE_TYPE", "V3600A");
	} else {
	    requestList.put("DEVICE_TYPE", deviceType);
	}
	// Ids of networks whose resolved value is YES, including those that inherit YES from an
	// ancestor.
	requestList.put("NETWORKID", getSelectedNetWorkId());

	// get the ids of the selected devices
	Device[] alist = getSelectedPartDevice(deviceType);
	// Devices set YES under an ancestor resolved to NO; e.g. network N=NO with device D=YES puts
	// D's id here, while N=YES with D=YES does not, since N already appears in NETWORKID.
	String[] addlist = new String[alist.length];
	for (int i = 0; i < alist.length; i++)
	    addlist[i] = alist[i].getId();

	// Mirror case: devices set NO under an ancestor resolved to YES.
	Device[] rlist = getUnSelectedPartDevice(deviceType);
	String[] removelist = new String[rlist.length];
	for (int i = 0; i < rlist.length; i++)
	    removelist[i] = rlist[i].getId();

	requestList.put("ADDDEVICES", addlist);
	requestList.put("REMOVEDEVICES", removelist);

	// One command per line; an empty text area still gives one empty string, and only text made
	// solely of newlines gives an empty array and stops here.
	String[] cmd = jTextArea1.getText().split("\n");
	if (cmd.length < 1)
	    return;
	requestList.put("COMMAND", cmd);

	request.put("REQUEST_LIST", requestList);
	request.put("TRIGGER", content);
	request.put("SESSION_USER", user);
	request.put("CLIENT_TIME", time);
	request.put("CLIENT_ADDRESS", clientAddr);
	request.put("SCHEDULE_NAME", scheduleField.getText());
	HashMap<?, ?> response = null;
	try {
	    // The response is not inspected; returning normally counts as success and closes the
	    // dialog. Only RemoteException is caught, so other failures propagate to the event thread.
	    response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + "TelnetScheduleTrigerAction",
		    request);
	    Util.info(this,
		    "The Schedule is registering Successful!! To see the log , Reference 'Systemm Manager'->'Log'");
	    dispose();
	} catch (RemoteException ex) {
	    ex.printStackTrace();
	    // On failure the dialog stays open so the user can adjust the inputs and apply again.
	    Util.info(this, "The Schedule is registering Fail!!Please check all the data is setting correctly");
	}
    }

    void cancelButton_actionPerformed(ActionEvent e) {
	dispose();
    }

    /**
     * Builds a one-row property table over the root entity's property. Editability follows the
     * device combo's current selection: the value is reset to NO, editing is switched off, then
     * re-enabled for the selected device class and for Network.
     */
    private PropertyTable createTable(String deviceType) {
	ArrayList<EntityDefaultProperty> list = new ArrayList<EntityDefaultProperty>();
	PropertyTableFactory f = PropertyTableFactory.getInstance();
	Entity rootEntity = (Entity) rootNode.getUserObject();
	EntityDefaultProperty rootProperty = rootEntity.getProperty();
	// Two editor contexts are set, the first with a blank choice and a null second argument, the
	// second with only YES and NO; blank is what the selection methods treat as
	// inherit-from-parent.
	rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] { " ", "YES", "NO" }),
		null);
	rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] { "YES", "NO" }));
	rootProperty.setValue("NO");
	rootProperty.setEditable(false, null);
	try {
	    rootProperty.setEditable(true,
		    Class.forName("tw.com.altabex.ems.client.kernal." + deviceComboBox.getSelectedItem().toString()));
	    rootProperty.setEditable(true, Class.forName("tw.com.altabex.ems.client.kernal.Network"));
	} catch (ClassNotFoundException ex) {
	    ex.printStackTrace();
	}
	list.add(rootProperty);
	PropertyTableModel model = new PropertyTableModel(list);
	PropertyTable table = new PropertyTable(model);
	table.expandFirstLevel();
	return table;
    }

    /**
     * execute action
     * 
     * @param functionType
     *            String
     * @param data
     *            String[]
     * @return HashMap
     */
    public HashMap<?, ?> executeDataMaintainAction(String functionType, String[] data) {
	// Sends one DataMaintainAction request against the trigermanager table; returns null when the
	// remote call fails, which callers must check.
	HashMap<Object, Object> request = new HashMap<Object, Object>();
	HashMap<?, ?> response = null;
	try {
	    request.put("TABLE_NAME", "trigermanager");
	    request.put("FUNCTION_TYPE", functionType);
	    request.put("ROW_DATA", data);
	    response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
	} catch (RemoteException ex) {
	    ex.printStackTrace();
	}
	return response;
    }

    /**
     * Creates the table, stores it in _table for the selection methods and wraps it in a
     * PropertyPane. The first five toolbar components are hidden and the second is then clicked in
     * code, so its effect applies although the user cannot see the button.
     */
    public Component getPropertyTablePane(String deviceType) {
	JPanel panel = new JPanel(new BorderLayout());
	_table = createTable(deviceType);
	PropertyPane propertyPane = new PropertyPane(_table);
	propertyPane.getToolBar().getComponent(0).setVisible(false);
	propertyPane.getToolBar().getComponent(1).setVisible(false);
	propertyPane.getToolBar().getComponent(2).setVisible(false);
	propertyPane.getToolBar().getComponent(3).setVisible(false);
	propertyPane.getToolBar().getComponent(4).setVisible(false);
	((JideButton) (propertyPane.getToolBar().getComponent(1))).doClick();
	propertyPane.setShowDescription(false);
	panel.add(propertyPane, BorderLayout.CENTER);
	return panel;
    }

    /**
     * Returns every leaf of exactly the named Device class whose resolved value is YES: its own
     * value when set, otherwise the nearest ancestor's non-blank value. Values are looked up by
     * entity name, so entities sharing a name share one setting, and the class test uses equals,
     * so subclasses do not match.
     */
    private Device[] getSelectedDevice(String deviceType) {
	Class<?> klass = null;
	try {
	    klass = Class.forName("tw.com.altabex.ems.client.kernal." + deviceType);
	} catch (ClassNotFoundException ex) {
	    ex.printStackTrace();
	}
	HashMap<Object, Object> tmpmap = new HashMap<Object, Object>();
	// Commits any cell still being edited so getValue sees the latest choice.
	_table.editingStopped(null);
	PropertyTableFactory f = PropertyTableFactory.getInstance();
	List<?> alist = f.getProperty(_table);
	EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
	// Fills tmpmap with entity name mapped to YES, NO or blank.
	rootProperty.getValue(tmpmap);

	/* iterate all tree */
	ArrayList<Device> deviceList = new ArrayList<Device>();
	Enumeration<?> enumeration = rootNode.breadthFirstEnumeration();
	while (enumeration.hasMoreElements()) {
	    DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
	    if ((child.isLeaf()) && (child.getUserObject().getClass().equals(klass))) {
		Device aDevice = (Device) child.getUserObject();
		String code = (String) (tmpmap.get(aDevice.getName()));
		if (code == null || code.equals(" ")) {
		    /*
		     * Device has no own setting, use the nearest parent
		     * that has one
		     */
		    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
		    while (true) {
			Object data = tmpmap.get(((Entity) (parent.getUserObject())).getName());
			if (data == null || data.equals(" "))
			    parent = (DefaultMutableTreeNode) parent.getParent();
			else {
			    if (data.equals("YES"))
				deviceList.add(aDevice);
			    break;
			}
		    }
		} else if (code.equals("YES"))
		    deviceList.add(aDevice);
	    }
	}
	return (Device[]) deviceList.toArray(new Device[0]);
    }

    /**
     * Same resolution as getSelectedDevice but over non-leaf nodes, returning their ids in
     * breadth-first order; the root is enumerated first and included when its value resolves to
     * YES.
     */
    private String[] getSelectedNetWorkId() {
	HashMap<Object, Object> tmpmap = new HashMap<Object, Object>();
	_table.editingStopped(null);
	PropertyTableFactory f = PropertyTableFactory.getInstance();
	List<?> alist = f.getProperty(_table);
	EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
	rootProperty.getValue(tmpmap);

	/* iterate all tree */
	ArrayList<Network> newtorkList = new ArrayList<Network>();
	Enumeration<?> enumeration = rootNode.breadthFirstEnumeration();
	while (enumeration.hasMoreElements()) {
	    DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
	    // Every non-leaf node, the root included, must hold a Network or this cast fails.
	    if (!child.isLeaf()) {
		Network aNetwork = (Network) child.getUserObject();
		String code = (String) (tmpmap.get(aNetwork.getName()));
		if (code == null || code.equals(" ")) {
		    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
		    while (true) {
			Object data = tmpmap.get(((Entity) (parent.getUserObject())).getName());
			if (data == null || data.equals(" "))
			    parent = (DefaultMutableTreeNode) parent.getParent();
			else {
			    if (data.equals("YES"))
				newtorkList.add(aNetwork);
			    break;
			}
		    }
		} else if (code.equals("YES"))
		    newtorkList.add(aNetwork);
	    }
	}

	Network[] tmplist = (Network[]) newtorkList.toArray(new Network[0]);

	String[] result = new String[tmplist.length];
	for (int i = 0; i < tmplist.length; i++) {
	    result[i] = tmplist[i].getId();
	}
	return result;
    }

    /**
     * Returns devices of the named class that carry their own explicit YES while the nearest
     * ancestor with a value says NO. A device with no own value is not returned here, unlike in
     * getSelectedDevice.
     */
    private Device[] getSelectedPartDevice(String deviceType) {
	Class<?> klass = null;
	try {
	    klass = Class.forName("tw.com.altabex.ems.client.kernal." + deviceType);
	} catch (ClassNotFoundException ex) {
	    ex.printStackTrace();
	}
	HashMap<Object, Object> tmpmap = new HashMap<Object, Object>();
	_table.editingStopped(null);
	PropertyTableFactory f = PropertyTableFactory.getInstance();
	List<?> alist = f.getProperty(_table);
	EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
	rootProperty.getValue(tmpmap);

	/* iterate all tree */
	ArrayList<Device> deviceList = new ArrayList<Device>();
	Enumeration<?> enumeration = rootNode.breadthFirstEnumeration();
	// The first element of a breadth-first enumeration is the root itself.
	DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
	if (!child.isLeaf()) {
	    while (enumeration.hasMoreElements()) {
		child = (DefaultMutableTreeNode) enumeration.nextElement();
		// 找到device物件
		if ((child.isLeaf()) && (child.getUserObject().getClass().equals(klass))) {
		    Device aDevice = (Device) child.getUserObject();

		    // 取得device本身的設定值
		    String code = (String) (tmpmap.get(aDevice.getName()));

		    // 如果為ＹＥＳ
		    if ((code != null) && (code.equals("YES"))) {
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
			// 往上找到第一個有設定的父節點，若為ＮＯ則加入
			while (parent != null) {
			    Object data = tmpmap.get(((Entity) (parent.getUserObject())).getName());
			    if ((data == null) || (data.equals(" ")))
				parent = (DefaultMutableTreeNode) parent.getParent();
			    else {
				if (data.equals("NO"))
				    deviceList.add(aDevice);
				break;
			    }
			}

		    }
		}
	    }
	} else {
	    // A one-node tree has no ancestor to compare with, so the device is returned when its own
	    // value is YES, with no class check.
	    Device aDevice = (Device) child.getUserObject();
	    String code = (String) (tmpmap.get(aDevice.getName()));
	    if ((code != null) && (code.equals("YES")))
		deviceList.add(aDevice);

	}
	return (Device[]) deviceList.toArray(new Device[0]);
    }

    /**
     * get the server TFTP address, or ClientConstants.SERVER if none is set
     */
    private String getTFTPAddress() {
	// Falls back to ClientConstants.SERVER both for an empty or absent property and when the
	// remote call fails.
	HashMap<Object, Object> request = new HashMap<Object, Object>();
	HashMap<?, ?> response = null;
	request.put("PROPERTY_NAME", "tftp.address");
	try {
	    response = actionServlet.execute("tw.com.altabex.server.servlet.actions.ServerPropertyQryAction", request);
	    String propertyValue = (String) response.get("PROPERTY_VALUE");
	    if ((propertyValue != null) && (!propertyValue.equals("")))
		return propertyValue;

	} catch (RemoteException ex) {
	    ex.printStackTrace();
	}
	return ClientConstants.SERVER;
    }

    /**
     * Mirror of getSelectedPartDevice: returns devices of the named class whose own value is NO
     * while the nearest ancestor with a value says YES.
     */
    private Device[] getUnSelectedPartDevice(String deviceType) {
	Class<?> klass = null;
	try {
	    klass = Class.forName("tw.com.altabex.ems.client.kernal." + deviceType);
	} catch (ClassNotFoundException ex) {
	    ex.printStackTrace();
	}
	HashMap<Object, Object> tmpmap = new HashMap<Object, Object>();
	_table.editingStopped(null);
	PropertyTableFactory f = PropertyTableFactory.getInstance();
	List<?> alist = f.getProperty(_table);
	EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
	rootProperty.getValue(tmpmap);

	/* iterate all available devices */
	ArrayList<Device> deviceList = new ArrayList<Device>();
	Enumeration<?> enumeration = rootNode.breadthFirstEnumeration();
	DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
	if (!child.isLeaf()) {
	    while (enumeration.hasMoreElements()) {
		child = (DefaultMutableTreeNode) enumeration.nextElement();
		if ((child.isLeaf()) && (child.getUserObject().getClass().equals(klass))) {
		    Device aDevice = (Device) child.getUserObject();
		    String code = (String) (tmpmap.get(aDevice.getName()));
		    if ((code != null) && (code.equals("NO"))) {
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
			while (true) {
			    // 不斷尋找
			    Object data = tmpmap.get(((Entity) (parent.getUserObject())).getName());
			    // 往上直到找到有設定的値，然後判斷是不是ｙｅｓ
			    if ((data == null) || (data.equals(" ")))
				parent = (DefaultMutableTreeNode) parent.getParent();
			    else {
				if (data.equals("YES"))
				    deviceList.add(aDevice);
				break;
			    }
			}
		    }
		}
	    }

	} else {

	    // For a one-node tree the result is empty whether the value is NO or not, since deviceList
	    // is still empty here.
	    Device aDevice = (Device) child.getUserObject();
	    String code = (String) (tmpmap.get(aDevice.getName()));
	    if ((code != null) && (code.equals("NO")))
		return new Device[0];
	}

	return (Device[]) deviceList.toArray(new Device[0]);
    }

    /**
     * Replaces the trigger combo's items with one TrigerData per server row, passing four '%'
     * values as the filter row data. If the call fails, the old items stay, because clearing
     * happens after the null check.
     */
    public void initTriger() {
	HashMap<Object, Object> response = (HashMap<Object, Object>) executeDataMaintainAction("Filter",
		new String[] { "%", "%", "%", "%" });
	if (response == null) {
	    return;
	}

	// Each entry is a String array with at least four columns, used in order as the TrigerData
	// arguments.
	Object[] resultSet = (Object[]) response.get("RESULT_SET");
	trigerComboBox.removeAllItems();
	for (int i = 0; i < resultSet.length; i++) {
	    String[] s = (String[]) resultSet[i];
	    TrigerData tmpProfile = new TrigerData(s[0], s[1], s[2], s[3]);
	    trigerComboBox.addItem(tmpProfile);
	}
    }

    /**
     * Loads a chosen text file into the command area, replacing its contents; cancelling the
     * chooser leaves the area unchanged.
     */
    void jButton1_actionPerformed(ActionEvent e) {
	JFileChooser f = new JFileChooser();
	f.setDialogTitle("Select the command text file");
	// 首先啟動開檔視窗
	int retVal = f.showOpenDialog(this);
	// 如果是確認開啟新檔
	if (retVal == JFileChooser.APPROVE_OPTION) {
	    // 取得使用者所指定的file
	    File selectedfile = f.getSelectedFile();

	    FileInputStream fi = null;
	    StringBuffer buf = new StringBuffer();
	    // 開檔處理檔案
	    try {
		fi = new FileInputStream(selectedfile);
		int in;
		// a read error is reported and reading stops
		while (true) {
		    try {
			// Reads one byte at a time; each byte becomes one char of the same value, with no
			// charset decoding.
			if ((in = fi.read()) < 0)
			    break;
			buf.append((char) in);
		    } catch (IOException ex) {
			JOptionPane.showMessageDialog(this, "File Read Error!!", "Warning", JOptionPane.WARNING_MESSAGE);
			break;
		    }
		}

	    } catch (FileNotFoundException ex) {
		JOptionPane.showMessageDialog(this, "No Such file!!", "Warning", JOptionPane.WARNING_MESSAGE);
	    } finally {
		try {
		    // fi is still null when the file was not found; the empty catch absorbs the resulting
		    // exception.
		    fi.close();
		} catch (Exception ex) {
		}
	    }
	    // Runs even after an error: a file that was not found leaves the buffer empty and clears
	    // the area, while a read error keeps the bytes read so far.
	    jTextArea1.setText("");
	    jTextArea1.setText(buf.toString());
	}
    }

    /**
     * Lays out the file and options row with the command area at the top, the device table in the
     * centre and Apply and Close at the bottom, then performs the remote TFTP and trigger queries.
     * The device-type listener is added before the table exists but only fires on later selection
     * changes.
     */
    private void jbInit() throws Exception {
	titledBorder2 = new TitledBorder(
		BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select File");
	titledBorder1 = new TitledBorder(
		BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select Devices");
	titledBorder3 = new TitledBorder(
		BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select Type");
	mainPanel.setLayout(borderLayout2);
	upgradePanel.setLayout(borderLayout5);
	applyButton.setText("Apply");
	applyButton.addActionListener(new TelnetProvisionDialog_applyButton_actionAdapter(this));
	upgradeFunctionPanel.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.RIGHT);
	cancelButton.setText("Close");
	cancelButton.addActionListener(new TelnetProvisionDialog_cancelButton_actionAdapter(this));
	upgradeFTPPanel.setBorder(titledBorder2);
	upgradeFTPPanel.setDebugGraphicsOptions(0);
	upgradeFTPPanel.setPreferredSize(new Dimension(438, 225));
	upgradeFTPPanel.setLayout(borderLayout3);
	functionPanel.setLayout(borderLayout4);
	statusPanel.setLayout(borderLayout1);
	upgradePanel.setBorder(null);
	transferDevicePanel.setBorder(titledBorder1);
	transferDevicePanel.setLayout(borderLayout6);
	statusPanel.setBorder(null);
	statusPanel.setPreferredSize(new Dimension(438, 99));
	deviceLabel.setText("Device Type : ");
	trigerLabel.setText("Trigger : ");
	scheduleLabel.setText("Schedule Name : ");
	jPanel2.setLayout(flowLayout5);
	flowLayout5.setAlignment(FlowLayout.LEFT);
	scheduleField.setPreferredSize(new Dimension(100, 22));
	scheduleField.setText("");
	jButton1.setText("Selected File");
	jButton1.addActionListener(new TelnetProvisionDialog_jButton1_actionAdapter(this));
	jPanel2.add(jButton1, null);

	getContentPane().add(mainPanel);

	mainPanel.add(upgradePanel, BorderLayout.CENTER);
	upgradePanel.add(upgradeFTPPanel, BorderLayout.NORTH);
	upgradeFTPPanel.add(jPanel2, BorderLayout.NORTH);
	upgradePanel.add(statusPanel, BorderLayout.CENTER);
	statusPanel.add(transferDevicePanel, BorderLayout.CENTER);
	upgradeFunctionPanel.add(applyButton, null);
	upgradeFunctionPanel.add(cancelButton, null);
	mainPanel.add(functionPanel, BorderLayout.SOUTH);
	functionPanel.add(upgradeFunctionPanel, BorderLayout.CENTER);

	jPanel2.add(deviceLabel, null);
	jPanel2.add(deviceComboBox, null);

	jPanel2.add(trigerLabel, null);
	jPanel2.add(trigerComboBox, null);
	jPanel2.add(scheduleLabel, null);
	jPanel2.add(scheduleField, null);
	upgradeFTPPanel.add(jScrollPane1, BorderLayout.CENTER);
	jScrollPane1.getViewport().add(jTextArea1, null);

	deviceComboBox.addItemListener(new java.awt.event.ItemListener() {
	    @Override
	    public void itemStateChanged(ItemEvent e) {

		// 1 is ItemEvent.SELECTED, so the deselect event of the previous item is ignored and the
		// reset runs once per change.
		if (e.getStateChange() == 1) {
		    if (_table != null)
			_table.editingStopped(null);
		    // Reuses the existing table: all choices are cleared, the root is reset to NO, and
		    // editing is re-enabled for the newly selected class and Network, the same steps
		    // createTable performs.
		    List<?> oldList = ((PropertyTableModel) _table.getModel()).getOriginalProperties();
		    ((EntityDefaultProperty) oldList.get(0)).clearValue();
		    ((EntityDefaultProperty) oldList.get(0)).setValue("NO");
		    ((EntityDefaultProperty) oldList.get(0)).setEditable(false, null);
		    try {
			((EntityDefaultProperty) oldList.get(0)).setEditable(true, Class.forName(
				"tw.com.altabex.ems.client.kernal." + deviceComboBox.getSelectedItem().toString()));
			((EntityDefaultProperty) oldList.get(0)).setEditable(true,
				Class.forName("tw.com.altabex.ems.client.kernal.Network"));
		    } catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		    }
		    // Refreshes the panel so the table shows the reset values.
		    transferDevicePanel.updateUI();
		}
	    }
	});
	// Sets _table, which the Apply button and the device-type listener depend on.
	transferDevicePanel.add(getPropertyTablePane(deviceComboBox.getSelectedItem().toString()),
		BorderLayout.CENTER);
	// Both calls go to the server while the dialog is still being built, so a slow server delays
	// its display.
	tftpAddress = getTFTPAddress();
	initTriger();

    }
}
