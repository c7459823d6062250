/*
 * Queries the server for alarm history within a date range and a set of filters, and shows the
 * returned rows in a grid. The constructor calls jbInit and then initGUI: jbInit lays out the
 * controls and registers the listeners, and initGUI loads the grid definition, sets row colouring
 * and fills the combo boxes. Both the search button and filterDeviceNameTypePort run
 * getAlarmHistoryData. That method reads every filter control, builds a request map, calls the
 * remote action and copies each returned row into the grid. Choosing a slave device disables the
 * entity combo box, and the query then sends "ALL" as the device type.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.jidesoft.combobox.TreeComboBox;
import com.jidesoft.grid.CellStyle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.ems.alarm.ModelAlarmFactory;
import tw.com.altabex.framework.javabean.datepicker.JDatePicker;
import tw.com.altabex.framework.javabean.datepicker.JDatePopupPanel;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.ICellStyle;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.tablemodel.column.DateTime;
import tw.com.altabex.framework.tablemodel.column.Status;
import tw.com.altabex.framework.util.DateTimeUtil;

public class AlarmHistoryViewPanel extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel topPanel = new JPanel();

	JLabel jLabel2 = new JLabel();

	JDatePicker jDatePicker1 = new JDatePicker();

	JLabel jLabel3 = new JLabel();

	JDatePicker jDatePicker2 = new JDatePicker();

	DataGrid dataGrid1 = new DataGrid();

	TextDataProvider textDataProvider1 = new TextDataProvider();

	JButton searchButton = new JButton();

	/**
	 * Fetched once when the panel is created; every history query goes through this servlet.
	 */
	private ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

	/**
	 * Rows from the most recent query; each search replaces them.
	 */
	private String[][] trapvalues = null;

	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	JLabel jLabel1 = new JLabel();

	JComboBox alarmTypeComboBox = new JComboBox();

	JLabel jLabel4 = new JLabel();

	JComboBox severityComboBox = new JComboBox();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel7 = new JLabel();

	EMSPortChooserComboBox portCombox;

	ModelAlarmFactory modelAlarmFactory = ModelAlarmFactory.getInstance();

	/**
	 * Built during field initialisation so that it already exists when the constructor wraps it in
	 * the JTree that backs the device combo box.
	 */
	DefaultMutableTreeNode rootNode = ElementManager.getInstance()
			.getRootEntity().getNewDefaultMutableTreeNode();

	JTree tree;

	public TreeComboBox deviceComboBox1;

	JComboBox entityComboBox1;

	TitledBorder titledBorder1;

	/**
	 * The tree must exist before deviceComboBox1 because the combo box reuses its model, and every
	 * component must exist before jbInit adds it. An exception during setup is only printed, which
	 * leaves the panel partly initialised.
	 */
	public AlarmHistoryViewPanel() {
		tree = new JTree(rootNode);
		deviceComboBox1 = new TreeComboBox(tree.getModel());
		entityComboBox1 = new JComboBox();
		portCombox = new EMSPortChooserComboBox(EMSPortChooserComboBox.MULTIPLE);
		try {
			jbInit();
			initGUI();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The selected item is a String when it is set in code (for example "Network View"), or a
	 * TreePath when the user picks from the tree. For a TreePath, the text of its last node is
	 * used as the entity name.
	 */
	void deviceComboBox1_itemStateChanged(ItemEvent e) {
		String name = "";
		if (deviceComboBox1.getSelectedItem() instanceof String) {
			name = (String) deviceComboBox1.getSelectedItem();
		} else if (deviceComboBox1.getSelectedItem() instanceof TreePath) {
			name = ((TreePath) deviceComboBox1.getSelectedItem())
					.getLastPathComponent().toString();
		}
		Entity entity = ElementManager.getInstance().getRootEntity()
				.getEntityByName(name);
		// Slave devices are always queried with type "ALL", so the entity choice is turned off for
		// them.
		if (entity instanceof SlaveDevice) {
			entityComboBox1.setEnabled(false);
		} else {
			entityComboBox1.setEnabled(true);
		}
	}

	public void filterDeviceNameTypePort(String deviceName, String type,
			String port) {
		// The device, port and entity filters change only when a non-empty device name is given.
		// Otherwise the current selections are kept, and the query runs in both cases.
		if (deviceName != null && !deviceName.equals("")) {
			deviceComboBox1.setSelectedItem(deviceName);
			portCombox.setSelectedItem(port);
			entityComboBox1.setSelectedItem(type);
		}
		getAlarmHistoryData();
	}

	public void getAlarmHistoryData() {
		
		HashMap request = new HashMap(); // Request Parameters
		HashMap response = null; // Response Result
		// The start time comes from the first date picker and the end time from the second, each
		// formatted with toNormalFormat.
		String startTime = DateTimeUtil.toNormalFormat(DateTimeUtil
				.getStartCalendar(DateTimeUtil.getGregorianCalendar(jDatePicker1
						.getSelectedDate())));
		String endTime = DateTimeUtil.toNormalFormat(DateTimeUtil
				.getEndCalendar(DateTimeUtil.getGregorianCalendar(jDatePicker2
						.getSelectedDate())));
		String alarmType = (String) alarmTypeComboBox.getSelectedItem();
		String severity = (String) severityComboBox.getSelectedItem();
		String deviceName = "";
		if (deviceComboBox1.getSelectedItem() instanceof String) {
			deviceName = (String) deviceComboBox1.getSelectedItem();
		} else if (deviceComboBox1.getSelectedItem() instanceof TreePath) {
			deviceName = ((TreePath) deviceComboBox1.getSelectedItem())
					.getLastPathComponent().toString();
		}
		Entity entity = ElementManager.getInstance().getRootEntity()
				.getEntityByName(deviceName);
		StringBuffer deviceNameBuf = new StringBuffer();
		StringBuffer typeBuf = new StringBuffer();

		// For a network, every leaf under that network is sent, joined by commas with no trailing
		// comma. For example, leaves A and B give "A,B".
		if (entity instanceof Network) {
			boolean isFirst = true; // the first leaf is appended without a leading comma
			DefaultMutableTreeNode treenode = entity.getNewDefaultMutableTreeNode();
			for (@SuppressWarnings("rawtypes")
			Enumeration enumeration = treenode.breadthFirstEnumeration(); enumeration.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration
						.nextElement();
				if (node.isLeaf()) {
					if (isFirst) {
						deviceNameBuf.append(node.toString());
						isFirst = false;
					} else {
						deviceNameBuf.append(new StringBuffer().append(",")
								.append(node.toString()).toString());
					}
				}
			}
		} else if (! (entity instanceof Device) ) {
			DefaultMutableTreeNode rootNode = ElementManager.getInstance()
					.getRootEntity().getNewDefaultMutableTreeNode();
			for (@SuppressWarnings("rawtypes")
			Enumeration enumeration = rootNode.breadthFirstEnumeration(); enumeration.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration
						.nextElement();
				if (node.isLeaf()) {
					deviceNameBuf.append(new StringBuffer().append(
							node.toString()).append(",").toString());
				}
			}
		} else {
			// For a single device, only its own name is sent.
			deviceNameBuf.append(deviceName);
		}

		String port = (String) portCombox.getSelectedItem();
		String type = (String) entityComboBox1.getSelectedItem();
		// For a slave device the entity combo box is ignored and the type is "ALL".
		if (entity instanceof SlaveDevice) {
			typeBuf.append("ALL");
		} else {
			typeBuf.append(type);
		}

		// An empty port selection is sent as null instead of an empty string.
		if (port != null && port.equals("")) {
			port = null;
		}
		request.put("TYPE", "HISTORY");
		request.put("HISSTARTTIME", startTime);
		request.put("HISENDTIME", endTime);
		request.put("ALARMTYPE", alarmTypeComboBox.getSelectedItem());
		request.put("DEVICENAME", deviceNameBuf.toString());
		request.put("DEVICETYPE", typeBuf.toString());
		request.put("PORT", port);
		String severityIndex = null;
		// Maps the severity name to an index from "1" to "5". Any other selection, including
		// "All", is sent as "All".
		if (severity.equals("Critical")) {
			severityIndex = "1";
		} else if (severity.equals("Major")) {
			severityIndex = "2";
		} else if (severity.equals("Minor")) {
			severityIndex = "3";
		} else if (severity.equals("Warning")) {
			severityIndex = "4";
		} else if (severity.equals("Normal")) {
			severityIndex = "5";
		}else {
			severityIndex = "All";
		}
		
		request.put("SEVERITY", new StringBuffer().append("").append(severityIndex).toString());
		try {
			// If the remote call fails, the exception is printed and the grid keeps its previous
			// rows.
			response = actionServlet.execute(
					"tw.com.altabex.server.servlet.actions.AlarmHistoryDetailQryAction",
					request);
			// Each row must have at least 16 entries. Entries 2 and 3, and entries 4 and 5, are
			// each combined into one DateTime column. Entry 8 is a 1-based index into ALARM_TYPE,
			// so "1" shows ALARM_TYPE[0]. Entry 13 is wrapped as an acknowledgement Status.
			trapvalues = (String[][]) response.get("HISTORYVALUES");
			if (trapvalues != null && trapvalues.length > 0) {
				dataGrid1.setRowCount(trapvalues.length);
				for (int i = 0; i < trapvalues.length; i++) {
					dataGrid1.setValueAt(trapvalues[i][0], i, 0);
					dataGrid1.setValueAt(trapvalues[i][1], i, 1);
					dataGrid1.setValueAt(new DateTime(trapvalues[i][2],
							trapvalues[i][3]), i, 2);
					dataGrid1.setValueAt(new DateTime(trapvalues[i][4],
							trapvalues[i][5]), i, 3);
					dataGrid1.setValueAt(trapvalues[i][6], i, 4);
					dataGrid1.setValueAt(trapvalues[i][7], i, 5);
					dataGrid1.setValueAt(
							ClientConstants.ALARM_TYPE[Integer
									.parseInt(trapvalues[i][8]) - 1], i, 6);
					dataGrid1.setValueAt(trapvalues[i][9], i, 7);
					dataGrid1.setValueAt(trapvalues[i][10], i, 8);
					dataGrid1.setValueAt(trapvalues[i][11], i, 9);
					dataGrid1.setValueAt(trapvalues[i][12], i, 10);
					dataGrid1.setValueAt(new Status(
							Status.STATUS_TYPE_ACK,
							trapvalues[i][13]), i, 11);
					dataGrid1.setValueAt(trapvalues[i][14], i, 12);
					dataGrid1.setValueAt(trapvalues[i][15], i, 13);
				}
			} else {
				// A null or empty result clears the grid.
				dataGrid1.setRowCount(0);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	public void initGUI() {

		// The start date defaults to 24 hours before now, formatted with the popup's date format.
		// The end picker keeps its own default.
		jDatePicker1.setSelectedItem(JDatePopupPanel.DATE_FORMAT.format(new Date(
				System.currentTimeMillis() - 1000 * 60 * 60 * 24)));
		// Loads the column definitions and initial data; the cell style set next is applied to
		// this loaded model.
		dataGrid1.retrieveData(
				"conf/table/event/AlarmHistoryView_Data.txt",
				"conf/table/event/AlarmHistoryView.xml");

		// Colours a whole row by the severity text in column 6. That text is matched against
		// ALARM_TYPE, and the colour at the same index in ALARM_CHART_COLORS is used. One
		// CellStyle object is shared by all cells, so a row that matches nothing keeps whichever
		// background was set last.
		dataGrid1.getModel().setCellStyle(new ICellStyle() {
			CellStyle cellStyle = new CellStyle();
			public CellStyle getCellStyle(int rowIndex, int columnIndex) {
				String severity = (String) dataGrid1.getValueAt(rowIndex, 6);
				for (int i = 0; i < ClientConstants.ALARM_TYPE.length; i++) {
					if (ClientConstants.ALARM_TYPE[i].equals(severity)) {
						cellStyle.setBackground(ClientConstants.ALARM_CHART_COLORS[i]);
						break;
					}
				}
				return cellStyle;
			}
		});
		
		// for alarm type
		String[] alarmType = modelAlarmFactory.getAlarmType();
		alarmTypeComboBox.addItem("All");
		for (int i = 0; i < alarmType.length; i++) {
			alarmTypeComboBox.addItem(alarmType[i]);
		}

		// for severity
		severityComboBox.addItem("All");
		// The last ALARM_TYPE entry is not offered as a severity choice.
		for (int i = 0; i < ClientConstants.ALARM_TYPE.length -1; i++) {
			severityComboBox.addItem(ClientConstants.ALARM_TYPE[i]);
		}

		// for entity type
		for (int i = 0; i < ClientConstants.ENTITY_TYPE.length; i++) {
			entityComboBox1.addItem(ClientConstants.ENTITY_TYPE[i]);
		}
		
		// Selects the network view as a String, which fires the device listener registered in
		// jbInit.
		deviceComboBox1.setSelectedItem("Network View");
		
	}

	/**
	 * Sets up the labels and sizes, puts the filter column on the east side with the grid in the
	 * centre, and wires the search button and device combo box to their adapters.
	 */
	void jbInit() throws Exception {

		titledBorder1 = new TitledBorder("");

		setLayout(borderLayout1);
		topPanel.setBorder(titledBorder1);
		topPanel.setDebugGraphicsOptions(0);
		topPanel.setLayout(verticalFlowLayout1);
		jLabel2.setText("Start Time: ");
		jLabel2.setPreferredSize(new Dimension(55, 22));
		jLabel3.setPreferredSize(new Dimension(55, 22));
		jLabel3.setText("End Time: ");
		dataGrid1.setSearchPanelVisible(false);
		searchButton.setText("Search");
		searchButton
				.addActionListener(new AlarmHistoryViewPanel_searchButton_actionAdapter(
						this));
		jDatePicker1.setPreferredSize(new Dimension(90, 21));
		jLabel1.setText("Alarm Type :");
		jLabel4.setText("Severity : ");
		jLabel5.setPreferredSize(new Dimension(55, 22));
		jLabel5.setText("Device: ");
		jLabel6.setText("Entity: ");
		jLabel6.setPreferredSize(new Dimension(55, 22));
		jLabel7.setText("Port: ");
		jLabel7.setPreferredSize(new Dimension(55, 22));
		jLabel7.setVerifyInputWhenFocusTarget(true);
		deviceComboBox1
				.addItemListener(new AlarmHistoryViewPanel_deviceComboBox1_itemAdapter(
						this));
		add(topPanel, BorderLayout.EAST);
		add(dataGrid1, BorderLayout.CENTER);
		topPanel.add(jLabel2, null);
		topPanel.add(jDatePicker1, null);
		topPanel.add(jLabel3, null);
		topPanel.add(jDatePicker2, null);
		topPanel.add(jLabel1, null);
		topPanel.add(alarmTypeComboBox, null);
		topPanel.add(jLabel4, null);
		topPanel.add(severityComboBox, null);
		topPanel.add(jLabel5, null);
		topPanel.add(deviceComboBox1, null);
		topPanel.add(jLabel6, null);
		topPanel.add(entityComboBox1, null);
		topPanel.add(jLabel7, null);
		topPanel.add(portCombox, null);
		topPanel.add(searchButton, null);
		deviceComboBox1.setEditable(false);
	}

	public void searchButton_actionPerformed(ActionEvent e) {
		getAlarmHistoryData();
	}
}
