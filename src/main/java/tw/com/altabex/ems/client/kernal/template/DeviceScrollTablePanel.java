/*
 * An abstract Swing panel that shows one device table in a row-header/main scroll pane and edits
 * it through remote server actions. Subclasses supply the table name, dialog size, default values,
 * message title, model indexes and security panel name; the table name both picks the table layout
 * and forms the server action class name. Construction runs jbInit to build the button column,
 * then initGUI to create the pane, take its model, let the subclass add buttons and pass every
 * button to the security check. Add and update open a PropertyTableDialog whose callback sends the
 * edited values with the device's address, write community and SNMP port, delete sends the
 * selected row, and refresh queries on a background thread. Each write checks SNMP_ERROR and
 * SNMP_SET_ERROR_INDEX before touching the model, so the local table changes only after the device
 * accepts the set.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.TableScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ScrollTableModel;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;

/**
 * <p>
 * Title: DeviceScrollTablePanel
 * </p>
 * 
 * <p>
 * Description: Device scroll table panel template
 * </p>
 */
public abstract class DeviceScrollTablePanel extends JPanel {

	JPanel actionPanel = new JPanel();

	BorderLayout mainBorderLayout = new BorderLayout();

	private VerticalFlowLayout actionVerticalFlowLayout = new VerticalFlowLayout();

	private TitledBorder actionTitledBorder = new TitledBorder("");

	/**
	 * Every button the panel manages: jbInit adds the four standard ones and actionCustomizer may
	 * add more; initGUI passes the whole list to the security check, and refreshStatus disables
	 * and re-enables all of them around a query.
	 */
	protected ArrayList buttonList = new ArrayList();

	JButton updateButton = new JButton();

	JButton deleteButton = new JButton();

	JButton addButton = new JButton();

	/**
	 * Built in initGUI; its row-header table's selection is the row index that update and delete
	 * act on.
	 */
	TableScrollPane pane = null;

	/**
	 * Scroll table model behind the row-header table; every row add, removal and value change in
	 * this panel goes through it.
	 */
	ScrollTableModel model = null;

	/**
	 * Fetched once per panel; every request is sent through its execute with a fully qualified
	 * action class name built from getTableName.
	 */
	ActionServlet actionServlet = GlobalDataManager.getInstance()
			.getActionServlet();

	Device device = null;

	JButton refreshButton = new JButton();

	/**
	 * Constructor
	 * 
	 * @param device
	 *            Device
	 */
	public DeviceScrollTablePanel(Device device) {

		// Because initGUI runs inside this constructor, subclass overrides such as getTableName,
		// actionCustomizer and getPanelName are called before the subclass's own field
		// initializers run; any exception is only printed, leaving a partly built panel.
		try {
			this.device = device;
			jbInit();
			initGUI();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Constructor
	 */
	public DeviceScrollTablePanel() {

		// device stays null here, while the insert, delete, update and refresh requests all read
		// from it.
		try {
			jbInit();
			initGUI();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Add device details customer button
	 */
	public abstract void actionCustomizer();

	/**
	 * Add button press
	 * @param e ActionEvent
	 */
	protected void addButton_actionPerformed(ActionEvent e) {

		// The new frame only serves as the dialog's owner carrying the main window's icon.
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		PropertyTableDialog dialog = new PropertyTableDialog(this
				.getTableName(), this.getInitValue(), this.getDialogWidth(),
				this.getDialogHeight() + 1, frame, new StringBuffer("Add ")
						.append(this.getMessageTitle()).toString(), true,
				PropertyTableDialog.PROPERTY_PANE);
		dialog.setMessage(new StringBuffer()
		.append("Are you sure to add this ").append(
				this.getMessageTitle()).append("?").toString());
		// Only the add dialog turns on the repeat-name check and receives the model and model
		// indexes; the update dialog sets neither.
		dialog.setCheckNameRepeat(true);
		dialog.setTableModel(model);
		dialog.setModelIndex(this.getModelIndex());
		dialog.setCallBackListener(new CallBackListener() {
			public void callBackPerformed(CallBackEvent e) {
				PropertyTable table = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
				insertStatus(table);
			}
		});
		// Passes 0 and the header column count as the range; updateStatus, by contrast, writes
		// back only columns from the header count onward.
		dialog.setPropertyEditable(true, 0, model.getHeaderColumnCount());
		dialog.show();
	}

	/**
	 * Delete button press
	 * @param e ActionEvent
	 */
	protected void deleteButton_actionPerformed(ActionEvent e) {

		int ret = JOptionPane
		.showConfirmDialog(
				this,
				"\nAre you sure you want to delete this data?\n\n",
				"Confirmation",
				JOptionPane.YES_NO_OPTION);
		// Only Yes goes on to the delete; No or closing the dialog leaves the row untouched.
		if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION)
			return;
		deleteStatus();
	}

	/**
	 * Delete selected row status
	 */
	protected void deleteStatus() {

		// getSelectedRow gives -1 when nothing is selected, which the check below turns into a
		// warning.
		int rowIndex = this.pane.getRowHeaderTable().getSelectedRow();
		if (rowIndex < 0) {
			JOptionPane.showMessageDialog(null,
					"Please select one row to delete", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The row's values as strings are sent as ACTION_VALUES, e.g. table name T calls
		// tw.com.altabex.server.servlet.actions.TDelAction.
		String[] data = model.getStringValueAt(rowIndex);
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_VALUES", data);
		try {
			response = actionServlet.execute(
					new StringBuffer().append(
							"tw.com.altabex.server.servlet.actions.").append(
							this.getTableName()).append("DelAction").toString(),
					request);
			// A "TRUE" SNMP_ERROR flag is turned into SnmpTimeOutException so the timeout message
			// below handles it.
			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			// Any SNMP_SET_ERROR_INDEX other than "0" means the device rejected the set; its
			// status text is shown and the row is kept.
			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
				JOptionPane.showMessageDialog(null, 
						new StringBuffer().append(
						"Fail to delete this data\nError Status : ").append(
						response.get("SNMP_SET_ERROR_STATUS_TEXT")).toString(), 
						"Error", 
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The local row is removed only after the device has accepted the delete.
			model.removeRow(rowIndex);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(
					null,
					new StringBuffer()
							.append("Fail to delete ")
							.append(this.getMessageTitle())
							.append(" data!\n")
							.append("Error Status : ")
							.append(ex.getMessage()).toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Dialog height return
	 * 
	 * @return int
	 */
	public abstract int getDialogHeight();

	/**
	 * Dialog width return
	 * 
	 * @return int
	 */
	public abstract int getDialogWidth();

	/**
	 * Default value of property table
	 * @return String[]
	 */
	public abstract String[] getInitValue();

	/**
	 * Title of message for add and delete action
	 * 
	 * @return String
	 */
	public abstract String getMessageTitle();

	/**
	 * Get edit model index
	 * @return Integer array
	 */
	public abstract int[] getModelIndex();

	/**
	 * Panel name for security
	 * @return String
	 */
	public abstract String getPanelName();

	/**
	 * Return table name
	 * 
	 * @return String
	 */
	public abstract String getTableName();

	/**
	 * Add GUI components
	 */
	public void initGUI() {

		// For table name T the layouts looked up are "THeader" and "TMain".
		pane = PropertyTableFactory.getInstance().getTableScrollPane(
				new StringBuffer().append(this.getTableName()).append("Header")
						.toString(),
				new StringBuffer().append(this.getTableName()).append("Main")
						.toString());

		// Get the scroll table model
		model = ((GeneralTableModel) (pane.getRowHeaderTable()).getModel())
				.getScrollTableModel();

		// Add mouse click event for main table
		pane.getMainTable().addMouseListener(new MouseAdapter() {

			// Double-click editing depends on updateButton being visible, so hiding that button
			// also turns this shortcut off.
			public void mousePressed(MouseEvent e) {
				// Double click to update the selected row
				if (e.getClickCount() == 2
						&& DeviceScrollTablePanel.this.updateButton.isVisible()) {
					updateButton_actionPerformed(null);
				}
			}
		});

		// The pane fills CENTER; jbInit has already placed the button column in EAST.
		this.add(pane, BorderLayout.CENTER);
		// Runs after the standard buttons exist and before the security check, so buttons it adds
		// to buttonList are checked too.
		this.actionCustomizer();

		EMSSecurityManager.getInstance().functionSecurityCheck(
				this.getPanelName(),
				(AbstractButton[]) buttonList
						.toArray(new AbstractButton[] {}), "");
	}

	/**
	 * Insert new status into device and add one more row into table
	 * 
	 * @param table
	 *            PropertyTable
	 */
	protected void insertStatus(PropertyTable table) {

		// Called from the add dialog's callback with the dialog's property table.
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		// The same string values are read again at the addRow below, so the new table row matches
		// what was sent.
		request.put("ACTION_VALUES", PropertyTableFactory.getInstance()
				.getStringValue(table));
		try {
			response = actionServlet.execute(
					new StringBuffer().append(
							"tw.com.altabex.server.servlet.actions.").append(
							this.getTableName()).append("InsAction").toString(),
					request);
			// Same error handling as deleteStatus: a "TRUE" flag becomes SnmpTimeOutException, and
			// a nonzero error index stops before the model changes.
			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
				JOptionPane.showMessageDialog(null, new StringBuffer().append(
						"Fail to add this data\nError Status : ").append(
						response.get("SNMP_SET_ERROR_STATUS_TEXT")).toString(),
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// A new row is appended only after the device accepts the insert.
			model.addRow(PropertyTableFactory.getInstance().getStringValue(
					table));
		} catch (RemoteException ex) {
			// Server connection failures and SNMP timeouts show the same "Fail to insert" message.
			JOptionPane.showMessageDialog(null, new StringBuffer().append(
					"Fail to insert ").append(this.getMessageTitle()).append(
					" data!\n").append("Error Status : ").append(
					ex.getMessage()).toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, new StringBuffer().append(
					"Fail to insert ").append(this.getMessageTitle()).append(
					" data!\n").append("Error Status : ").append(
					ex.getMessage()).toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * GUI component definition
	 * 
	 * @throws Exception
	 *             Reserved for exception
	 */
	void jbInit() throws Exception {

		// Builds the fixed part of the panel; buttons go into buttonList in the order add, delete,
		// update, refresh, but are shown as add, update, delete, refresh.
		this.setLayout(mainBorderLayout);
		actionPanel.setLayout(actionVerticalFlowLayout);
		actionPanel.setBorder(actionTitledBorder);
		addButton.setText("Add");
		addButton.addActionListener(new DeviceScrollTablePanel_addButton_actionAdapter(
				this));
		deleteButton.setText("Delete");
		deleteButton
				.addActionListener(new DeviceScrollTablePanel_deleteButton_actionAdapter(
						this));
		updateButton.setText("Update");
		updateButton
				.addActionListener(new DeviceScrollTablePanel_updateButton_actionAdapter(
						this));
		refreshButton.setText("Refresh");
		refreshButton
				.addActionListener(new DeviceScrollTablePanel_refreshButton_actionAdapter(
						this));
		this.buttonList.add(addButton);
		this.buttonList.add(deleteButton);
		this.buttonList.add(updateButton);
		this.buttonList.add(refreshButton);
		this.add(actionPanel, BorderLayout.EAST);
		actionPanel.add(addButton, null);
		actionPanel.add(updateButton, null);
		actionPanel.add(deleteButton, null);
		actionPanel.add(refreshButton, null);
		// Width 100 fixes the column width; the 0 height is left to BorderLayout, which stretches
		// the EAST component vertically.
		actionPanel.setPreferredSize(new Dimension(100, 0));

	}

	/**
	 * Refresh button press
	 * @param e ActionEvent
	 */
	void refreshButton_actionPerformed(ActionEvent e) {

		refreshStatus();
	}

	/**
	 * Reload table status from device
	 */
	protected void refreshStatus() {

		// rootFrame stays null, so the timeout message uses JOptionPane's default frame rather
		// than this panel.
		Frame rootFrame = null;
		// The query runs on its own thread so the user interface is not blocked; the buttons are
		// disabled first so no other action starts meanwhile.
		new Thread(new Runnable() {

			public void run() {
				for (int i = 0; i < buttonList.size(); i++)
					((AbstractButton) buttonList.get(i)).setEnabled(false);
				HashMap request = new HashMap();
				HashMap response = null;
				request.put("IP", device.getIP());
				// A query reads from the device, so the read community is sent instead of the
				// write one.
				request.put("READ_COMMUNITY", device.getReadCommunity());
				request.put("SNMP_PORT", device.getSnmpPort());
				try {
					response = actionServlet.execute(
							new StringBuffer().append(
									"tw.com.altabex.server.servlet.actions.")
									.append(getTableName()).append("QryAction")
									.toString(), request);

					if (response.get("SNMP_ERROR").equals("TRUE"))
						throw new SnmpTimeOutException();
					// SNMP_RESPONSE holds one String array per table row.
					final String[][] snmpResponse = (String[][]) response
							.get("SNMP_RESPONSE");
					// Model changes are posted to the event dispatch thread; the buttons are
					// re-enabled on this worker thread right after posting, so the refill may
					// still be pending then.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The table is cleared first, so a null or empty response leaves it
							// empty; e.g. three returned arrays give exactly three rows.
							model.setRowCount(0);
							if (snmpResponse != null && snmpResponse.length > 0) {
								for (int j = 0; j < snmpResponse.length; j++) {
									model.addRow(snmpResponse[j]);
								}
							}
						}
					});

				} catch (RemoteException ex) {
					JOptionPane
							.showMessageDialog(
									pane,
									new StringBuffer()
											.append(
													"Can not connect to CMS Server!!\n")
											.append(
													"Please check CMS Server status!!\n")
											.append(
													"Or contact with System Administrator!!\n")
											.toString(), new StringBuffer()
											.append("CMS Client ").append(
													ClientConstants.VERSION)
											.toString(),
									JOptionPane.WARNING_MESSAGE);

				} catch (SnmpTimeOutException ex) {
					JOptionPane.showMessageDialog(
							rootFrame,
							new StringBuffer().append("Fail to get ").append(
									getMessageTitle()).append(" data!\n")
									.append("Error Status : ").append(
											ex.getMessage()).toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				// Runs after either success or a caught failure, so the buttons come back in both
				// cases.
				for (int i = 0; i < buttonList.size(); i++)
					((AbstractButton) buttonList.get(i)).setEnabled(true);
			}
		}).start();
	}

	/**
	 * Update button press event
	 * @param e ActionEvent
	 */
	protected void updateButton_actionPerformed(ActionEvent e) {

		// Update needs a selected row in the row-header table, just like delete.
		int rowIndex = this.pane.getRowHeaderTable().getSelectedRow();
		if (rowIndex < 0) {
			JOptionPane.showMessageDialog(null,
					"Please select one row to update", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The whole row, as objects, becomes the dialog's starting values.
		Object[] data = model.getValueAt(rowIndex);
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		PropertyTableDialog dialog = new PropertyTableDialog(
				this.getTableName(), data, this.getDialogWidth(), this
						.getDialogHeight() + 1, frame, new StringBuffer("Update ")
						.append(this.getMessageTitle()).toString(), true,
				PropertyTableDialog.PROPERTY_PANE);
		dialog.setMessage(new StringBuffer().append("Are you sure to update this ").append(
		this.getMessageTitle()).append("?").toString());
		dialog.setCallBackListener(new CallBackListener() {
			public void callBackPerformed(CallBackEvent e) {
				PropertyTable table = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
				// Nothing is sent when checkOriginalProperty returns false.
				if (!PropertyTableFactory.getInstance().checkOriginalProperty(table, true))
					return;
				updateStatus(table);
			}
		});
		dialog.show();
	}

	/**
	 * Update data from device
	 * @param table PropertyTable
	 */
	protected void updateStatus(PropertyTable table) {

		// The selection is read again when the dialog calls back, so the write-back goes to
		// whichever row is selected at that moment.
		int rowIndex = this.pane.getRowHeaderTable().getSelectedRow();
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_VALUES", PropertyTableFactory.getInstance()
				.getStringValue(table));
		try {
			response = actionServlet.execute(
					new StringBuffer().append(
							"tw.com.altabex.server.servlet.actions.").append(
							this.getTableName()).append("UpdAction").toString(),
					request);
			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
				JOptionPane.showMessageDialog(null, new StringBuffer().append(
						"Fail to update this data\nError Status : ").append(
						response.get("SNMP_SET_ERROR_STATUS_TEXT")).toString(),
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// resultSet is indexed like the model's columns.
			Object[] resultSet = PropertyTableFactory.getInstance().getValue(
					table);
			// Only columns from the header count to the end are written back; e.g. header count 1
			// and column count 4 set columns 1, 2 and 3 from resultSet[1..3], leaving column 0 as
			// it was.
			for (int i = model.getHeaderColumnCount(); i < model
					.getColumnCount(); i++) {
				model.setValueAt(resultSet[i], rowIndex, i);
			}

		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, new StringBuffer().append(
					"Fail to insert ").append(this.getMessageTitle()).append(
					" data!\n").append("Error Status : ").append(
					ex.getMessage()).toString(), "Error",
					JOptionPane.ERROR_MESSAGE);

		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, new StringBuffer().append(
					"Fail to insert ").append(this.getMessageTitle()).append(
					" data!\n").append("Error Status : ").append(
					ex.getMessage()).toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
