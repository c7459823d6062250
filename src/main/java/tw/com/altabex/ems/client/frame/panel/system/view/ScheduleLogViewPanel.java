/*
 * Displays the scheduler job log in the top table of a RelationSplitPane, with Filter, Delete and
 * Refresh buttons above it. Filter and Delete open a ManagerViewDialog on the shared
 * tableFilterRows. The dialog's callback either sends delete SQL to the server's
 * DataDeleteViewAction or sends filter SQL to DataMaintainViewAction, both built from those rows
 * by JFlexGrid, and the table model is then refilled from the returned RESULT_SET. The constructor
 * must run jbInit before initGUI, because the first load reads the table that jbInit creates, and
 * tableModel is only set by that load.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import com.jidesoft.grid.ContextSensitiveTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.system.ManagerViewDialog;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.RelationSplitPane;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.util.DateTimeUtil;

public class ScheduleLogViewPanel extends JPanel {
	JSplitPane ContentPanel;
	/**
	 * Fetched once from the GlobalDataManager singleton when the panel is built; every server
	 * request below goes through it.
	 */
	ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton deleteButton;
	JButton filterButton;
	FlowLayout flowLayout1;

	/**
	 * Filter definition edited by the Filter and Delete dialogs and turned into SQL by their
	 * callback.
	 */
	Xmltablerows tableFilterRows;
	/**
	 * A separately unmarshalled copy of the same XML, used only by Refresh, so Refresh resets its
	 * date defaults on this copy rather than on the rows the dialogs edit.
	 */
	Xmltablerows iniTableFilterRows;
	JButton refreshButton;
	protected ContextSensitiveTable table;
	protected GeneralTableModel tableModel;
	TitledBorder titledBorder1;
	JPanel toolPanel = new JPanel();

	public ScheduleLogViewPanel() {
		ContentPanel = new JSplitPane();
		filterButton = new JButton();
		deleteButton = new JButton();
		flowLayout1 = new FlowLayout();
		tableFilterRows = null;
		iniTableFilterRows = null;
		refreshButton = new JButton();

		// Any exception here is only printed, which can leave the panel partly built.
		try {
			jbInit();
			initGUI();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void ManagerFunctionDialog_callBackPerformed(CallBackEvent e) {
		// Reached through the callback adapter from either dialog. A command starting with
		// "Delete" runs the delete, and every other command runs the filter.
		if (e.getActionCommand().startsWith("Delete")) {
			getDeleteData();
		} else {
			getFilterData();
		}
	}

	void RefreshButton_actionPerformed(ActionEvent e) {
		getInitFilterData(false);
	}

	void deleteButton_actionPerformed(ActionEvent e) {
		// A fresh hidden frame owns each dialog so that the dialog carries the main window's icon.
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		ManagerViewDialog dialog = new ManagerViewDialog(tableFilterRows, frame, "Delete " + getTable(), true);
		dialog.addCallBackListener(new ScheduleLogViewPanel_ManagerFunctionDialog_CallBackAdapter(this));
		dialog.show();
	}

	/**
	 * Sends the SQL together with this table's name to the server's delete-view action. Returns
	 * null when the remote call throws RemoteException.
	 */
	public HashMap executeDataDeleteViewAction(String STR_SQL) {
		HashMap request = new HashMap();
		HashMap response = null;

		try {
			request.put("TABLE_NAME", getTable());
			request.put("STR_SQL", STR_SQL);

			response = actionServlet
					.execute("tw.com.altabex.server.servlet.actions.DataDeleteViewAction", request);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}

		return response;
	}

	/**
	 * Sends a function type and one row's values for this table to the server's maintain action.
	 * Returns null on RemoteException.
	 */
	public HashMap executeDataMaintainAction(String FUNCTION_TYPE, String[] ROW_DATA) {
		HashMap request = new HashMap();
		HashMap response = null;

		try {
			request.put("TABLE_NAME", getTable());
			request.put("FUNCTION_TYPE", FUNCTION_TYPE);
			request.put("ROW_DATA", ROW_DATA);

			response = actionServlet
					.execute("tw.com.altabex.server.servlet.actions.DataMaintainAction", request);

			response.get("RESULT_SET");
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}

		return response;
	}

	/**
	 * Runs a query on the server. Callers read the rows from the RESULT_SET entry of the returned
	 * map, which is null on RemoteException.
	 */
	public HashMap executeDataMaintainViewAction(String STR_SQL) {
		HashMap request = new HashMap();
		HashMap response = null;

		try {
			request.put("TABLE_NAME", getTable());
			request.put("STR_SQL", STR_SQL);

			response = actionServlet
					.execute("tw.com.altabex.server.servlet.actions.DataMaintainViewAction", request);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}

		return response;
	}

	void filterButton_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());

		ManagerViewDialog dialog = new ManagerViewDialog(tableFilterRows, frame, "Filter " + getTable(),
				true);
		dialog.addCallBackListener(new ScheduleLogViewPanel_ManagerFunctionDialog_CallBackAdapter(this));
		dialog.show();
	}

	/**
	 * Gives qrtz_job_log_filter.xml, which initGUI reads from conf/system/ relative to the working
	 * directory.
	 */
	private String getDefineFilterXml() {
		return getTable() + "_filter.xml";
	}

	private void getDeleteData() {
		String strSQL = JFlexGrid.getDeleteSQL(tableFilterRows);
		HashMap response = executeDataDeleteViewAction(strSQL);
		String result = (String) response.get("RESULT");

		// RESULT holds a count as a decimal string. For "3" the table is cleared and reloaded
		// through the refresh path; for "0" the table is left as it was.
		if (Integer.parseInt(result) > 0) {
			tableModel.setRowCount(0);
			getInitFilterData(false);
		}
	}

	private void getFilterData() {
		// Rows are cleared before the query, so an empty RESULT_SET leaves the table empty. Each
		// entry of RESULT_SET is itself an Object[] row.
		tableModel.setRowCount(0);

		String strSQL = JFlexGrid.getFilterSQL(tableFilterRows);
		HashMap response = executeDataMaintainViewAction(strSQL);
		Object[] filterData = (Object[]) response.get("RESULT_SET");

		for (int i = 0; i < filterData.length; i++)
			tableModel.addRow((Object[]) filterData[i]);
	}

	private void getInitFilterData(boolean isFirst) {
		// The model is re-read from the table on every load, and getFilterData and getDeleteData
		// rely on this field having been set here first.
		tableModel = (GeneralTableModel) table.getModel();
		table.getTableHeader().setReorderingAllowed(false);

		String strSQL = "";

		// isFirst picks which filter copy has its date defaults reset: the dialog rows at
		// start-up, and the refresh copy afterwards.
		if (isFirst) {
			initFilterData(tableFilterRows);
			strSQL = JFlexGrid.getFilterSQL(tableFilterRows);
		} else {
			initFilterData(iniTableFilterRows);
			strSQL = JFlexGrid.getFilterSQL(iniTableFilterRows);
		}
		// The initial load always lists the whole job log, ignoring the filter SQL.
		strSQL = "SELECT * FROM qrtz_job_log";
		System.out.println(strSQL);
		HashMap response = executeDataMaintainViewAction(strSQL);
		Object[] filterData = (Object[]) response.get("RESULT_SET");
		// Old rows are removed only after the response arrives, then replaced row by row.
		tableModel.setRowCount(0);

		for (int i = 0; i < filterData.length; i++)
			tableModel.addRow((Object[]) filterData[i]);
	}

	public String getTable() {
		return "qrtz_job_log";
	}

	/** Default filter range: from yesterday morning to tomorrow morning. */
	public void initFilterData(Xmltablerows row) {
		GregorianCalendar g = DateTimeUtil.getMorningCalendar();
		g.add(Calendar.DAY_OF_MONTH, 1);
		String end = DateTimeUtil.toNormalFormat(g);

		// After moving one day forward for the end date, stepping back two days lands one day
		// before the starting morning.
		g.add(Calendar.DAY_OF_MONTH, -2);
		String treval = DateTimeUtil.toNormalFormat(g);
		row.getXmltablerow(3).setDefaultvalue(treval);
		row.getXmltablerow(4).setDefaultvalue(end);

	}

	public void initGUI() {
		try {
			// The file is read twice so the two fields hold independent objects. On a read or
			// parse failure the exception is printed and the field stays null.
			iniTableFilterRows = Xmltablerows.unmarshal(new FileReader("conf/system/"
					+ getDefineFilterXml()));
			tableFilterRows = Xmltablerows.unmarshal(new FileReader("conf/system/"
					+ getDefineFilterXml()));
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (ValidationException ex1) {
			ex1.printStackTrace();
		} catch (MarshalException ex1) {
			ex1.printStackTrace();
		}

		// The first load needs both the table and tableFilterRows, so it runs last.
		getInitFilterData(true);
	}

	void jbInit() throws Exception {
		// Built from the master and detail log tables with JOB_LOG_ID as the shared column; its
		// top table becomes this panel's table.
		RelationSplitPane TestPane = new RelationSplitPane("QRTZ_JOB_LOG", "QRTZ_JOB_LOG_DETAIL",
				new String[] { "JOB_LOG_ID" }, 200);

		table = TestPane.getTopTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		titledBorder1 = new TitledBorder("");
		this.setLayout(borderLayout1);
		toolPanel.setBorder(titledBorder1);
		toolPanel.setLayout(flowLayout1);
		filterButton.setText("Filter");
		filterButton.addActionListener(new ScheduleLogViewPanel_filterButton_actionAdapter(this));
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new ScheduleLogViewPanel_deleteButton_actionAdapter(this));
		flowLayout1.setAlignment(FlowLayout.LEFT);
		refreshButton.addActionListener(new ScheduleLogViewPanel_RefreshButton_actionAdapter(this));
		refreshButton.setText("Refresh");
		this.add(toolPanel, BorderLayout.NORTH);
		this.add(TestPane, BorderLayout.CENTER);
		toolPanel.add(filterButton, null);
		toolPanel.add(deleteButton, null);
		toolPanel.add(refreshButton, null);
	}
}
