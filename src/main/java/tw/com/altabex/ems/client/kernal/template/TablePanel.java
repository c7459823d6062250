/*
 * Shows one SNMP table of a device as a Swing grid with Insert, Delete, Update, Refresh, Delete
 * All and Clear All buttons, and turns each button into a request to the action servlet.
 * Subclasses must call setMibName and setTableName (plus setIndexProcessor when the table has a
 * single index) before initGUI, which finds the table's entry symbol, index columns and row-status
 * support, and then builds the grid model that every later action reads and writes. Write actions
 * send a table set request and change the grid model only when the device reports no set error.
 * Refresh fetches the whole table on a background thread and hands the model update back to the
 * event thread.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.value.ObjectIdentifierValue;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.net.snmp.MibFactory;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.framework.propertytable.ui.StandardPropertyTableDialog;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Abstract base for device table panels; subclasses supply column widths and place extra controls
 * in actionCustomizer, which runs at the end of initGUI.
 */
public abstract class TablePanel extends JPanel implements TabbedActivePanel
{
	JPanel actionPanel;
	ActionServlet actionServlet;
	private TitledBorder actionTitledBorder;
	private VerticalFlowLayout actionVerticalFlowLayout;
	/**
	 * All six action buttons in the order jbInit adds them; refreshStatus disables and re-enables
	 * every entry, so a button a subclass adds here is covered too.
	 */
	protected ArrayList buttonList;
	JButton clearAllButton;
	JButton deleteAllButton;
	JButton deleteButton;
	Device device;
	int dialogHeight;
	int dialogWidth;
	/**
	 * True when the entry has a row-status column; initGUI sets it, and it decides whether insert
	 * and delete buttons stay visible.
	 */
	protected boolean hasRowStatus;
	/**
	 * Text put in front of every property or column name before it is turned into an SNMP column
	 * name.
	 */
	protected String hidingName;
	/**
	 * Index columns of the table entry, filled by initGUI; they are the leading fields of each
	 * row, and their count decides how the row index string is built.
	 */
	protected ArrayList index;
	/**
	 * Turns a single-column index between the value shown and the index sent to the device; used
	 * only when index.size() is 1.
	 */
	protected TableIndexProcessor indexProcessor;
	/**
	 * Values placed in the insert dialog before it opens, or null to leave its defaults.
	 */
	protected Object[] initValue;
	JButton insertButton;
	protected boolean isCheckProperty;
	BorderLayout mainBorderLayout;
	protected String messageTitle;
	String mibName;
	protected GeneralTableModel model;
	/**
	 * Column order passed to the property table factory; null until setOrder is given a non-null
	 * array.
	 */
	protected int[] order;
	JButton refreshButton;
	protected ContextSensitiveTable table;
	protected MibValueSymbol tableEntrySymbol;
	String tableName;
	protected MibValueSymbol tableSymbol;
	JButton updateButton;

	
	/**
	 * Builds the button panel for the given device; an exception from jbInit is printed and the
	 * panel is left partly built.
	 */
	public TablePanel(Device device)
	{
		actionServlet = GlobalDataManager.getInstance().getActionServlet() ;

		// Defaults for every field are set here before jbInit runs; the device is assigned inside
		// the try block below.
		this.device = null;
		dialogWidth = 450;
		dialogHeight = 350;
		mainBorderLayout = new BorderLayout();
		actionPanel = new JPanel();
		actionVerticalFlowLayout = new VerticalFlowLayout();
		actionTitledBorder = new TitledBorder("");
		buttonList = new ArrayList();
		updateButton = new JButton();
		deleteButton = new JButton();
		insertButton = new JButton();
		refreshButton = new JButton();
		deleteAllButton = new JButton();
		clearAllButton = new JButton();
		mibName = "";
		tableName = "";
		table = null;
		model = null;
		tableSymbol = null;
		tableEntrySymbol = null;
		index = null;
		indexProcessor = null;
		hasRowStatus = false;
		hidingName = "";
		initValue = null;
		isCheckProperty = true;
		order = null;
		try
		{		
			this.device=device;
			jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Builds the panel with no device; one must be supplied before any action that sends a
	 * request, since those read the IP and communities from it.
	 */
	public TablePanel()
	{	
		actionServlet = GlobalDataManager.getInstance().getActionServlet() ;

		device = null;
		dialogWidth = 450;
		dialogHeight = 350;
		mainBorderLayout = new BorderLayout();
		actionPanel = new JPanel();
		actionVerticalFlowLayout = new VerticalFlowLayout();
		actionTitledBorder = new TitledBorder("");
		buttonList = new ArrayList();
		updateButton = new JButton();
		deleteButton = new JButton();
		insertButton = new JButton();
		refreshButton = new JButton();
		deleteAllButton = new JButton();
		clearAllButton = new JButton();
		mibName = "";
		tableName = "";
		table = null;
		model = null;
		tableSymbol = null;
		tableEntrySymbol = null;
		index = null;
		indexProcessor = null;
		hasRowStatus = false;
		hidingName = "";
		initValue = null;
		isCheckProperty = true;
		order = null;	
		try
		{		
			jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Called last in initGUI, once the table and buttons exist, so a subclass can show, hide or
	 * add controls.
	 */
	public abstract void actionCustomizer();
	
	protected void clearAllButton_actionPerformed(ActionEvent e)
	{
		// JOptionPane returns -1 (CLOSED_OPTION) when the dialog is closed, which is treated the
		// same as No.
		int ret = JOptionPane.showConfirmDialog(null, "\nAre you sure you want to clear all the data?\n\n","Confirmation", JOptionPane.YES_NO_OPTION);
		if (ret == JOptionPane.NO_OPTION || ret == -1)
			return;
		clearAllStatus();
	}
	
	/**
	 * Clears every editable column of every row on the device, one set request per row, and writes
	 * each cleared row back into the grid.
	 */
	protected void clearAllStatus()
	{
		// One scratch property table is reused for every row, so the index string and the name and
		// value lists are reset at the top of each pass.
		PropertyTable pTable = PropertyTableFactory.getInstance().getTableFriendlyPropertyTable(tableEntrySymbol, hasRowStatus, order); 			
		int rowCount = model.getRowCount();	
		List list = ((PropertyTableModel)pTable.getModel()).getOriginalProperties();		
		int indexCount = index.size();
		StringBuffer indexString = new StringBuffer();		
		ArrayList tableName = new ArrayList();
		ArrayList tableValue = new ArrayList();
		
		for(int t=0; t<rowCount; t++)
		{		
			indexString.setLength(0);
			tableName.clear();
			tableValue.clear();
			// Loads row t into the scratch table so its index and editable properties come from
			// that row.
			PropertyTableFactory.getInstance().setOriginalProperty(pTable, model.getValueAt(t));
			list = ((PropertyTableModel)pTable.getModel()).getOriginalProperties();
			// A multi-column index is the leading property values joined with dots, e.g. 2 and 5
			// give "2.5"; a single index goes through indexProcessor instead.
			if(indexCount != 1)
			{
				for(int i=0; i < indexCount; i++)
				{
					Property property = (Property)list.get(i);
				
					if(i>0)
						indexString.append(".");
					indexString.append(property.getValue());	
				}
			}
			else
			{
				/* Read original value */
				indexString.append(indexProcessor.getIndex(((Property)list.get(0)).getValue().toString()));
			}
			
			for(int i=0; i < list.size(); i++)
			{
				Property property = (Property)list.get(i);
				// Only editable properties are sent, each with an empty string, so index and
				// read-only columns are left as they are.
				if(property.isEditable())
				{
					// Splits the name on spaces, lowercases each word, capitalises each word's
					// first letter and lowercases the first letter of the whole, so "Port Speed"
					// becomes "portSpeed".
					String[] tmp = StringUtil.split(hidingName + property.getName(),  " ");
				
					for (int k = 0; k < tmp.length; k++)
						tmp[k] = tmp[k].toLowerCase();
					StringUtil.firstToUpperCase(tmp);
					tmp[0] = StringUtil.firstToLowerCase(tmp[0]);
					tableName.add(StringUtil.join(tmp, "").trim());
					property.setValue("");
					tableValue.add("");		//clear all						
				}
			}
			
			HashMap request = new HashMap();
			HashMap response = null;		

			request.put("IP", device.getIP());
			request.put("WRITE_COMMUNITY", device.getWriteCommunity());
			request.put("SNMP_PORT", device.getSnmpPort());
			request.put("MIB_NAME", getMibName());
			request.put("TABLE_NAME", getTableName());			
			request.put("COLUMN_NAME", (String[])tableName.toArray(new String[0]));
			request.put("INDEX", indexString.toString());
			request.put("COLUMN_VALUE", (String[])tableValue.toArray(new String[0]));
			
			try
			{				
				response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableSetRequestAction", request);	

				// An SNMP_ERROR of "TRUE" is reported through the same timeout handler as a real
				// timeout.
				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();

				// Any set error stops the loop; rows cleared before this one stay cleared on the
				// device and in the grid.
				if (!response.get("SNMP_SET_ERROR_INDEX").equals("0"))
				{			
					JOptionPane.showMessageDialog(null, "Fail to clear this data\n" + "Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}	
				else
				{
					/* Update values in table */
					Object[] resultSet = PropertyTableFactory.getInstance().getValue(pTable);						
					// Copies the scratch table's values, now empty in the editable columns, over
					// all columns of row t.
					for (int i = 0; i < model.getColumnCount(); i++)	//update whole row
						model.setValueAt(resultSet[i], t, i);
				}				
			}
			catch (java.rmi.RemoteException ex)
			{
				JOptionPane.showMessageDialog(null, "Fail to clear " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (SnmpTimeOutException ex)
			{	
				JOptionPane.showMessageDialog(null, "Fail to clear " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}		
	}
	
	protected void deleteAllButton_actionPerformed(ActionEvent e)
	{
		int ret = JOptionPane.showConfirmDialog(null, "\nAre you sure you want to delete all the data?\n\n","Confirmation", JOptionPane.YES_NO_OPTION);
		if (ret == JOptionPane.NO_OPTION || ret == -1)
			return;
		deleteAllStatus();
	}
	
	/**
	 * Deletes every row on the device by setting its row-status column to 6, destroy in the SNMP
	 * RowStatus convention.
	 */
	protected void deleteAllStatus()
	{		
		int rowCount = model.getRowCount();
		for(int k=0; k < rowCount; k++)
		{
			// Rows are walked from last to first so removeRow never shifts a row still to be
			// deleted; with 3 rows the order is 2, 1, 0.
			int rowIndex = rowCount - 1 - k;					
				
			/* Modify table */
			Object[] data = (Object[])model.getValueAt(rowIndex);		
		
			// Here the index is always the raw leading row values joined with dots, even for a
			// single index, with no indexProcessor step.
			int indexCount = index.size();
			StringBuffer indexString = new StringBuffer();
			for(int i=0; i<indexCount; i++)
			{			
				if(i>0)
					indexString.append(".");
				indexString.append(data[i]);
			}
        
        	// The row-status column is taken as the entry child at position getColumnCount(), the
        	// one just past the columns the model holds.
        	String[] columnName = new String[]{((ObjectIdentifierValue) tableEntrySymbol.getValue()).getChild(model.getColumnCount()).getSymbol().getName()};
			String[] columnValue = new String[]{"6"};	 //delete row
					
			HashMap request = new HashMap();
			HashMap response = null;		

			request.put("IP", device.getIP());
			request.put("WRITE_COMMUNITY", device.getWriteCommunity());
			request.put("SNMP_PORT", device.getSnmpPort());
			request.put("MIB_NAME", getMibName());
			request.put("TABLE_NAME", getTableName());			
			request.put("COLUMN_NAME", columnName);
			request.put("INDEX", indexString.toString());
			request.put("COLUMN_VALUE", columnValue);
			
			try
			{				
				response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableSetRequestAction", request);
					
				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();
					
				// A set error ends the whole loop, while a remote or timeout failure below only
				// skips this row and the loop goes on.
				if (!response.get("SNMP_SET_ERROR_INDEX").equals("0"))
				{			
					JOptionPane.showMessageDialog(null, "Fail to delete this data\n" + "Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}	
				else	
					model.removeRow(rowIndex);		
			}
			catch (java.rmi.RemoteException ex)
			{
				ex.printStackTrace();		
			}
			catch (SnmpTimeOutException ex)
			{	
				JOptionPane.showMessageDialog(null, "Fail to delete " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}		
	}
	
	protected void deleteButton_actionPerformed(ActionEvent e)
	{
		int ret = JOptionPane.showConfirmDialog(null, "\nAre you sure you want to delete this data?\n\n","Confirmation", JOptionPane.YES_NO_OPTION);
		if (ret == JOptionPane.NO_OPTION || ret == -1)
			return;
		deleteStatus();
	}

	/**
	 * Deletes the selected row on the device by setting its row status to 6 and removes it from
	 * the grid only if the set succeeds.
	 */
	protected void deleteStatus()
	{
		/* Get selected row index */
		int rowIndex = table.getSelectedRow();
		if (rowIndex < 0)
		{
			JOptionPane.showMessageDialog(null, "Please select one row to delete", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		/* Modify table */
		Object[] data = (Object[])model.getValueAt(rowIndex);		
		
		// Index built from the raw leading values of the row, joined with dots, as in
		// deleteAllStatus.
		int indexCount = index.size();
		StringBuffer indexString = new StringBuffer();
		for(int i=0; i<indexCount; i++)
		{			
			if(i>0)
				indexString.append(".");					
			indexString.append(data[i]);							
		}
     	String[] columnName = new String[]{((ObjectIdentifierValue) tableEntrySymbol.getValue()).getChild(model.getColumnCount()).getSymbol().getName()};
		String[] columnValue = new String[]{"6"};				// delete row
				
		HashMap request = new HashMap();
		HashMap response = null;		

		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("MIB_NAME", getMibName());
		request.put("TABLE_NAME", getTableName());			
		request.put("COLUMN_NAME", columnName);
		request.put("INDEX", indexString.toString());
		request.put("COLUMN_VALUE", columnValue);
		
		try
		{				
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableSetRequestAction", request);
					
			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
					
			// A non-zero error index means the device refused the set, so the row stays in the
			// grid.
			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0"))
			{			
				JOptionPane.showMessageDialog(null, "Fail to delete this data\n" + "Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}	
			else	
				model.removeRow(rowIndex);		
		}
		catch (java.rmi.RemoteException ex)
		{
			ex.printStackTrace();
		}
		catch (SnmpTimeOutException ex)
		{	
			JOptionPane.showMessageDialog(null, "Fail to delete " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public abstract int getAutoWidth();

	public abstract int[] getColumnWidths();
	
	public int getDialogHeight()
	{
		return dialogHeight;
	}
	
	public int getDialogWidth()
	{
		return dialogWidth;
	}
	
	public TableIndexProcessor getIndexProcessor()
	{
		return indexProcessor;
	}

	public String getMessageTitle()
	{
		return messageTitle;
	}

	public String getMibName()
	{
		return mibName;
	}
	
	/**
	 * Returns the simple class name, e.g. "a.b.PortTablePanel" gives "PortTablePanel".
	 */
	public String getPanelName()
	{
		String className = getClass().getName();
		return className.substring(className.lastIndexOf(".") + 1);		
	}

	public String getTableName()
	{
		return tableName;
	}
	
	/**
	 * Must run after the MIB and table names are set, because every following lookup uses them.
	 */
	public void initGUI()
	{      			
		tableSymbol = MibFactory.getInstance().getMibValueSymbol(getMibName(), getTableName());
		// The first child of the table symbol is taken as its entry; its children are the columns.
		tableEntrySymbol = ((ObjectIdentifierValue) tableSymbol.getValue()).getChild(0).getSymbol();		
		hasRowStatus = MibFactory.getInstance().hasRowStatus(tableEntrySymbol);
		index = MibFactory.getInstance().getTableIndex(tableEntrySymbol);
		// Clear All is always hidden here; a subclass can show it again in actionCustomizer.
		clearAllButton.setVisible(false);
					
		// Without a row-status column, rows cannot be created or destroyed, so those buttons are
		// hidden.
		if(!hasRowStatus)
		{	
			insertButton.setVisible(false);
			deleteButton.setVisible(false);			
			deleteAllButton.setVisible(false);
		}
		
		// The grid and its model come from the entry symbol; model is kept because every action
		// reads or changes rows through it.
		table = PropertyTableFactory.getInstance().getFriendlyTable(tableEntrySymbol, hasRowStatus, getAutoWidth(), getColumnWidths(), order);
		model = (GeneralTableModel)table.getModel();
		// Single selection keeps getSelectedRow meaningful for update and delete.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				if(e.getClickCount() == 2)
				{	
		 }
			}

		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		// Runs after the table is added, so subclass code sees the finished grid.
		actionCustomizer();		
		
	}
	
	/**
	 * Opens a modal dialog for a new row; the row is sent to the device from the dialog's
	 * callback, not here.
	 */
	protected void insertButton_actionPerformed(ActionEvent e)
	{
		final PropertyTable propertyTable = PropertyTableFactory.getInstance().getTableFriendlyPropertyTable(tableEntrySymbol, hasRowStatus, order);		
					
		// setInitValues has already changed "#" entries to empty strings.
		if(initValue != null)	
			PropertyTableFactory.getInstance().setOriginalProperty(propertyTable, initValue);
			
		JFrame frame = new JFrame();
		frame.setIconImage( EMSMainFrame.getInstance().getIconImage());
		StandardPropertyTableDialog dialog = new StandardPropertyTableDialog(getTableName(), propertyTable, getDialogWidth(), getDialogHeight() + 1, frame, "Add " + getMessageTitle(), true, PropertyTableDialog.PROPERTY_PANE);
		dialog.setMessage("Are you sure to add this " + getMessageTitle() + "?");		
		dialog.setCheckNameRepeat(true);
		dialog.setCheckInput(isCheckProperty);		
		dialog.setTableModel(model);  						
      	   		
      	// Positions 0 to index.size()-1 are the index columns, e.g. {0, 1} for a two-part index,
      	// passed to the dialog with the grid model.
      	int[] indexId = new int[(int)index.size()];
      	for(int i=0; i < indexId.length; i++)
      		indexId[i] = i;
      	
      	dialog.setModelIndex(indexId);
      	
		dialog.setCallBackListener(new CallBackListener()
		{
			public void callBackPerformed(CallBackEvent e)
			{		
				// The dialog closes only when insertStatus succeeds; on failure it stays open so
				// the input can be corrected.
				if(insertStatus(propertyTable))	//success
				{		
					PropertyTableDialog dialog = (PropertyTableDialog)e.getSource();
					dialog.setDialogResult(PropertyTableDialog.RESULT_AFFIRMED);
					dialog.setVisible(false);
					dialog.dispose();
				}	
			}

		});
		dialog.setPropertyEditable(true, 0, model.getColumnCount());	
		dialog.show();
	}
	
	/**
	 * Sends one set request with all non-index columns plus the row-status column, and adds the
	 * row to the grid on success.
	 */
	protected boolean insertStatus(PropertyTable pTable)
	{
		List list = ((PropertyTableModel)pTable.getModel()).getOriginalProperties();				
		/* Build row index */
		int indexCount = index.size();
		StringBuffer indexString = new StringBuffer();
					
		// Index built as in clearAllStatus: dotted leading values, or indexProcessor for a single
		// index.
		if(indexCount != 1)
		{
			for(int i=0; i < indexCount; i++)
			{
				Property property = (Property)list.get(i);
				
				if(i>0)
					indexString.append(".");
				indexString.append(property.getValue());							
			}
		}
		else
		{					
			indexString.append(indexProcessor.getIndex(((Property)list.get(0)).getValue().toString()));					
		}
					
		/* Collect column names and values, plus the row status column */			
		String[] columnName = new String[list.size() - indexCount + 1];
		// Sized for the non-index properties plus one row-status slot; with 5 properties and 2
		// index columns that is 4 slots, the last kept for row status.
		String[] columnValue = new String[list.size() - indexCount + 1];			
					
		for (int i = 0; i < columnName.length - 1; i++)
		{						
			// Properties after the index columns are read in order, and each value must be a
			// String, since it is cast.
			Property property = (Property)list.get(i + indexCount);				
			String[] tmp = StringUtil.split(hidingName + property.getName(), " ");

			for (int k = 0; k < tmp.length; k++)
				tmp[k] = tmp[k].toLowerCase();
			StringUtil.firstToUpperCase(tmp);
			tmp[0] = StringUtil.firstToLowerCase(tmp[0]);
			columnName[i] = StringUtil.join(tmp, "").trim();
			columnValue[i] = (String)property.getValue();					
		}					
					
		columnName[columnName.length - 1] = ((ObjectIdentifierValue) tableEntrySymbol.getValue()).getChild(model.getColumnCount()).getSymbol().getName();
		// 4 is createAndGo in the SNMP RowStatus convention, so the row is created and made active
		// in the same set.
		columnValue[columnValue.length - 1] = "4";			// create row
					
		HashMap request = new HashMap();
		HashMap response = null;		

		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("MIB_NAME", getMibName());
		request.put("TABLE_NAME", getTableName());			
		request.put("COLUMN_NAME", columnName);
		request.put("INDEX", indexString.toString());
		request.put("COLUMN_VALUE", columnValue);
		
		try
		{				
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableSetRequestAction", request);	
					
			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
					
			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0"))
			{			
				JOptionPane.showMessageDialog(null, "Fail to insert this data\n" + "Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}		
			else
			{
				// The grid gets the dialog's values, not values read back from the device.
				Object[] resultSet = PropertyTableFactory.getInstance().getValue(pTable);						
				model.addRow(resultSet);	
				return true;
			}				
		}
		catch (java.rmi.RemoteException ex)
		{
			JOptionPane.showMessageDialog(null, "Fail to insert " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		catch (SnmpTimeOutException ex)
		{	
			JOptionPane.showMessageDialog(null, "Fail to insert " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}		
	}
	
	/**
	 * True only while the grid has no rows.
	 */
	public boolean isRefresh()
	{
		if(model.getRowCount() > 0)
			return false;
		return true;
	}
	
	/**
	 * Lays out the buttons in a 100-pixel-wide column on the east side and connects each button to
	 * its handler.
	 */
	void jbInit()
			throws Exception
	{			
		setLayout(mainBorderLayout);
		actionPanel.setLayout(actionVerticalFlowLayout);
		actionPanel.setBorder(actionTitledBorder);

		insertButton.setText("Insert");
		insertButton.addActionListener(new TablePanel_insertButton_actionAdapter(this));

		deleteButton.setText("Delete");
		deleteButton.addActionListener(new TablePanel_deleteButton_actionAdapter(this));

		updateButton.setText("Update");
		updateButton.addActionListener(new TablePanel_updateButton_actionAdapter(this));

		refreshButton.setText("Refresh");
		refreshButton.addActionListener(new TablePanel_refreshButton_actionAdapter(this));
		
		deleteAllButton.setText("Delete All");
		deleteAllButton.addActionListener(new TablePanel_deleteAllButton_actionAdapter(this));

		clearAllButton.setText("Clear All");
		clearAllButton.addActionListener(new TablePanel_clearAllButton_actionAdapter(this));
		
		buttonList.add(insertButton);
		buttonList.add(deleteButton);
		buttonList.add(updateButton);
		buttonList.add(refreshButton);
		buttonList.add(deleteAllButton);
		buttonList.add(clearAllButton);

		add(actionPanel, BorderLayout.EAST);
		actionPanel.add(insertButton, null);
		actionPanel.add(deleteButton, null);
		actionPanel.add(updateButton, null);
		actionPanel.add(refreshButton, null);
		actionPanel.add(deleteAllButton, null);
		actionPanel.add(clearAllButton, null);
		
		actionPanel.setPreferredSize(new Dimension(100, 0));
	}
	
	public void refresh()
	{
		refreshStatus();
	}
	
	void refreshButton_actionPerformed(ActionEvent e)
	{
		refreshStatus();
	}	
	
	/**
	 * Reloads the whole table off the event thread so the UI stays responsive while the request
	 * runs.
	 */
	public void refreshStatus()
	{
		// A null parent makes the error dialogs use Swing's default frame.
		final Frame rootFrame = null;
		Thread t = new Thread
		(new Runnable()
		{
			public void run()
			{
				// The buttons, rows and messages are changed on the event thread, in the order
				// they are posted.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						for(int i = 0; i < buttonList.size(); i++)
							((AbstractButton)buttonList.get(i)).setEnabled(false);
					}
				});
				
				/* Build column names */
				int indexCount = index.size();
				// Only the non-index columns are requested; their names are converted the same way
				// as for set requests.
				String[] columnNames = new String[model.getColumnCount() - indexCount];
				for(int i=0; i < columnNames.length; i++)
				{			
					String[] tmp = StringUtil.split(hidingName + model.getColumnName(i + indexCount), " ");								

					for (int k = 0; k < tmp.length; k++)
						tmp[k] = tmp[k].toLowerCase();
					StringUtil.firstToUpperCase(tmp);
					tmp[0] = StringUtil.firstToLowerCase(tmp[0]);
					columnNames[i] = StringUtil.join(tmp, "").trim();					
				}

				HashMap request = new HashMap();
				HashMap response = null;		
        		
                request.put("IP", device.getIP());
        		request.put("READ_COMMUNITY", device.getReadCommunity());
				request.put("SNMP_PORT",device.getSnmpPort());
        		request.put("MIB_NAME", getMibName());	
        		request.put("COLUMN_NAME", columnNames);	
				try
				{
					response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableGetRequestAction", request);														
					
					// A missing response or a missing SNMP_ERROR key would throw here, and that is
					// not caught by either handler below.
					if (response.get("SNMP_ERROR").equals("TRUE"))
						throw new SnmpTimeOutException();					
					// Each response row has the index as its first element, followed by the
					// requested column values.
					final String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							// The old rows are dropped before the new ones are added, so an empty
							// response leaves the grid empty.
							model.setRowCount(0);	//clean
							if(snmpResponse != null && snmpResponse.length > 0)
							{						
								for(int j = 0;j < snmpResponse.length;j++)
								{
									if(index.size() != 1)
									{											
										/* Rows with a multi-column index are split but not added to the model */
										Object[] data = new Object[model.getColumnCount()];						
										// The combined index string is split into index.size()
										// parts that take the first columns of the row array.
										String[] indexData = indexProcessor.getIndexColumn(index.size(), snmpResponse[j][0]);
														
										for(int k=0; k < indexData.length; k++)								
											data[k] = indexData[k];									
										// Response elements from position 1 onward follow the
										// index parts, offset by indexData.length - 1.
										for(int k=1; k < snmpResponse[j].length; k++)
											data[k + indexData.length - 1] = snmpResponse[j][k];	
									}
									else
									{
										// The raw index is turned into its display value before
										// the row is added.
										snmpResponse[j][0] = indexProcessor.getValue(snmpResponse[j][0]);
										model.addRow(snmpResponse[j]);
									}
								}						
							}					
						}
					});
				}
				catch (final java.rmi.RemoteException ex)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							JOptionPane.showMessageDialog(rootFrame, "Fail to get " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
						}
					});
				}
	    		catch (final SnmpTimeOutException ex)
	    		{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							JOptionPane.showMessageDialog(rootFrame, "Fail to get " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
						}
					});
	    		}
				// Posted after the rows or the error dialog, so the buttons come back only once
				// those have run, on success or failure alike.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						for(int i=0; i < buttonList.size(); i++)
							((AbstractButton)buttonList.get(i)).setEnabled(true);
					}
				});
			}

		});
		t.start();
	}
	
	public void setCheckProperty(boolean checkProperty)
	{
		isCheckProperty = checkProperty;
	}
	
	public void setDialogHeight(int dialogHeight)
	{
		this.dialogHeight = dialogHeight;
	}

	public void setDialogWidth(int dialogWidth)
	{
		this.dialogWidth = dialogWidth;
	}
	
	/**
	 * A null argument is ignored, so the previous prefix stays.
	 */
	public void setHidingName(String hidingName)
	{
		if(hidingName != null)
			this.hidingName = hidingName;  	
	}   	
		    
	public void setIndexProcessor(TableIndexProcessor indexProcessor)
	{
		this.indexProcessor = indexProcessor;
	}
	
	/**
	 * Changes the caller's array in place, replacing each "#" with an empty string; every entry
	 * must be non-null, since equals is called on each one.
	 */
	public void setInitValues(Object[]value)
	{
		if(value != null)
		{
			initValue = value; 
			for (int i = 0; i < value.length; i++)
				initValue[i] = (initValue[i].equals("#") ? "" : initValue[i]);
		}
	}

	public void setMessageTitle(String messageTitle)
	{
		this.messageTitle = messageTitle;
	}

	public void setMibName(String mibName)
	{
		this.mibName = mibName;		
	}
	
	/**
	 * A null argument is ignored, so the previous order stays.
	 */
	public void setOrder(int[] order)
	{
		if(order != null)
			this.order = order;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	public void setUpdateButtonVisible(boolean value)
	{
		updateButton.setVisible(value);
	}
	
	/**
	 * Opens a modal dialog filled with the selected row; the change is sent from the dialog's
	 * callback.
	 */
	protected void updateButton_actionPerformed(ActionEvent e)
	{
		/* Get selected row index */
		int rowIndex = table.getSelectedRow();
		if (rowIndex < 0)
		{
			JOptionPane.showMessageDialog(null, "Please select one row to update", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		final PropertyTable propertyTable = PropertyTableFactory.getInstance().getTableFriendlyPropertyTable(tableEntrySymbol, hasRowStatus, order);
				
		/* Fill the dialog with the selected row */
		Object[] data = (Object[])model.getValueAt(rowIndex);		
		JFrame frame = new JFrame();
		frame.setIconImage( EMSMainFrame.getInstance().getIconImage()); 	//icon
		// The dialog starts from the row's current values, including its index columns.
		PropertyTableFactory.getInstance().setOriginalProperty(propertyTable, data);

				
		StandardPropertyTableDialog dialog = new StandardPropertyTableDialog(getTableName(), propertyTable, getDialogWidth(), getDialogHeight() + 1, frame, "Update " + getMessageTitle(), true, PropertyTableDialog.PROPERTY_PANE);
		dialog.setCheckInput(isCheckProperty);
		dialog.setMessage("Are you sure to update this " + getMessageTitle() + "?");
		dialog.setCallBackListener(new CallBackListener()
		{
			public void callBackPerformed(CallBackEvent e)
			{		
				// The callback takes the property table from the event's "PROPERTY_TABLE" entry
				// rather than the local one.
				PropertyTable table = (PropertyTable)e.getParemeter("PROPERTY_TABLE");
				
				if(updateStatus(table))	//success
				{
					PropertyTableDialog dialog = (PropertyTableDialog)e.getSource();
					dialog.setDialogResult(PropertyTableDialog.RESULT_AFFIRMED);
					dialog.setVisible(false);
					dialog.dispose();
				}					
			}

		});					
		
		dialog.show();
	}
	
	/**
	 * Sends the editable values of the dialog's table for the selected row, then writes them back
	 * into that grid row on success.
	 */
	protected boolean updateStatus(PropertyTable pTable)
	{
		// The selection is read again here, so the row written back is whatever is selected when
		// the dialog confirms.
		int rowIndex = table.getSelectedRow();			
		List list = ((PropertyTableModel)pTable.getModel()).getOriginalProperties();		
		/* Build row index */
		int indexCount = index.size();
		StringBuffer indexString = new StringBuffer();
				
		ArrayList tableName = new ArrayList();
		ArrayList tableValue = new ArrayList();
		
		if(indexCount != 1)
		{
			for(int i=0; i < indexCount; i++)
			{
				Property property = (Property)list.get(i);					
					
				if(i>0)
					indexString.append(".");
				indexString.append(property.getValue());							
			}
		}
		else
		{				
			indexString.append(indexProcessor.getIndex(((Property)list.get(0)).getValue().toString()));				
		}
				
		for(int i=0; i < list.size(); i++)
		{
			Property property = (Property)list.get(i);
			// Only editable properties are sent, so index and read-only columns are never written.
			if(property.isEditable())
			{
				String[] tmp = StringUtil.split(hidingName + property.getName(),  " ");
				
				for (int k = 0; k < tmp.length; k++)
					tmp[k] = tmp[k].toLowerCase();
				StringUtil.firstToUpperCase(tmp);
				tmp[0] = StringUtil.firstToLowerCase(tmp[0]);
				tableName.add(StringUtil.join(tmp, "").trim());
				tableValue.add((String)property.getValue());
			}
		}
		
		HashMap request = new HashMap();
		HashMap response = null;		

		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("MIB_NAME", getMibName());
		request.put("TABLE_NAME", getTableName());			
		request.put("COLUMN_NAME", (String[])tableName.toArray(new String[0]));
		request.put("INDEX", indexString.toString());
		request.put("COLUMN_VALUE", (String[])tableValue.toArray(new String[0]));
		
		try
		{				
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpTableSetRequestAction", request);	

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();

			if (!response.get("SNMP_SET_ERROR_INDEX").equals("0"))
			{			
				JOptionPane.showMessageDialog(null, "Fail to update this data\n" + "Error Status : " + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}	
			else
			{
				// All columns of the selected row are overwritten with the dialog's values, index
				// columns included.
				Object[] resultSet = PropertyTableFactory.getInstance().getValue(pTable);						
				for (int i = 0; i < model.getColumnCount(); i++)	//update whole row
					model.setValueAt(resultSet[i], rowIndex, i);
						
				return true;
			}				
		}
		catch (java.rmi.RemoteException ex)
		{
			JOptionPane.showMessageDialog(null, "Fail to update " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		catch (SnmpTimeOutException ex)
		{	
			JOptionPane.showMessageDialog(null, "Fail to update " + getMessageTitle() + " data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}		
	}
}
