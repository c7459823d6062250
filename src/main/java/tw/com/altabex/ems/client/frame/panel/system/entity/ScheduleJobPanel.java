/*
 * Lists schedule jobs in a data grid and lets the user refresh the list or delete the selected
 * job. jbInit lays out a toolbar above the grid. initGUI then loads the grid's column definition
 * and calls refreshData, which fetches the job list through the remote action servlet and writes
 * it into the grid model. Delete confirms with the user, sends the selected row to the server and,
 * if a response comes back, drops the row from the grid without fetching the list again.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.table.Xmltablecolumns;

/**
 * The client frame panel's system code for Schedule job.
 *
 */
public class ScheduleJobPanel extends JPanel {
    JPanel ToolBarPanel;
    /**
     * Obtained once from the GlobalDataManager singleton and used for every remote request this
     * panel makes.
     */
    protected ActionServlet actionServlet;
    BorderLayout borderLayout1 = new BorderLayout();
    protected DataGrid dataGrid1;
    /**
     * Stays null until initGUI runs, and refreshData writes through it, so refreshData must not
     * run before initGUI.
     */
    DataGridTableModel dataModel1;
    protected JButton deleteButton;
    FlowLayout flowLayout1 = new FlowLayout();
    protected JButton refreshButton;
    Xmltablecolumns tableColumns;

    public ScheduleJobPanel() {
        ToolBarPanel = new JPanel();
        deleteButton = new JButton();
        refreshButton = new JButton();
        dataGrid1 = new DataGrid();
        dataModel1 = null;
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        tableColumns = null;
        try {
            jbInit();
            // Exceptions from either step are printed rather than thrown, so a failure here still
            // leaves a constructed but possibly empty panel.
            initGUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete schedule job button.
     */
    void deleteButton_actionPerformed(ActionEvent e) {
        HashMap response = null;
        // The row index is captured before the dialogs so that the same row is removed after the
        // server call.
        int selectedIndex = dataGrid1.getSelectedRow();
        String[] data = this.getTableDataRowData();

        if (data != null) {
            int ret = JOptionPane.showConfirmDialog(null,
                    "\nAre you sure you want to delete the schedule job " +
                            data[1] + " on " + data[0] + " operation?\n\n",
                    "Confirmation", JOptionPane.YES_NO_OPTION);
            // Only YES goes on. Both NO and closing the dialog cancel the delete.
            if ((ret == JOptionPane.NO_OPTION) ||
                    (ret == JOptionPane.CLOSED_OPTION)) {
                return;
            }

            response = executeDataMaintainAction("Delete", data);
            // A null response, which follows a RemoteException, leaves the grid unchanged. Any
            // non-null response is treated as success and its contents are not read.
            if (response == null) {
                return;
            }

            dataGrid1.removeRow(selectedIndex);

        } else {
            JOptionPane.showMessageDialog(null,
                    "Please select one row to delete!!!",
                    "Delete Schedule Job", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * execute Data Maintain Action.
     */
    public HashMap executeDataMaintainAction(String operation, String[] data) {
        HashMap request;
        request = new HashMap();
        HashMap response = null;

        try {
            // Operation names are matched exactly and case-sensitively. Any value other than
            // "QUARY" or "Delete" makes no remote call and returns null.
            if (operation.equals("QUARY")) {
                // The query sends an empty request map.
                response = actionServlet.execute(
                        "tw.com.altabex.server.servlet.actions.ScheduleJobQryAction",
                        request);
            } else if (operation.equals("Delete")) {
                // The selected row's strings travel under the key "DATA".
                request.put("DATA", data);
                response = actionServlet.execute(
                        "tw.com.altabex.server.servlet.actions.ScheduleJobDelAction",
                        request);
            }
        } catch (RemoteException ex) {
            // A remote failure is printed and leads to a null return, which callers treat as "do
            // nothing".
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * get Table Data Row Data.
     * @return  String[]       return the table data row data.
     */
    public String[] getTableDataRowData() {
        int selectedRowIdx = dataGrid1.getSelectedRow();
        // Returns null when no row is selected, and the delete handler uses that null to show its
        // warning.
        if (selectedRowIdx == -1) {
            return null;
        }

        Object[] tmp = (Object[]) dataGrid1.getRowData(selectedRowIdx);
        String[] ret = new String[tmp.length];

        for (int i = 0;
             i < tmp.length; i++) {
            // Each cell is cast to String, so a non-String cell throws ClassCastException while
            // null cells stay null.
            ret[i] = (String) tmp[i];
        }

        return ret;
    }

    /**
     * get Table Row Data.
     * @return  String[]       return the table row data.
     */
    public String[] getTableRowData() {
        int selectedRowIdx = dataGrid1.getSelectedRow();
        if (selectedRowIdx == -1) {
            return null;
        }

        // Unlike getTableDataRowData, this reads the grid's backing Vector rows and converts each
        // cell with toString, so a null cell here throws NullPointerException.
        Vector vec = (Vector) dataGrid1.getData().get(selectedRowIdx);
        String[] ret = new String[vec.size()];
        for (int i = 0; i < vec.size(); i++) {
            ret[i] = vec.get(i).toString();
        }

        return ret;
    }

    /**
     * Data grid component initialation.
     */
    public void initGUI() {

        // The first argument is a data file and the second an XML column definition, both read
        // from paths relative to the working directory.
        dataGrid1.retrieveData("conf/system/schedulejob_data.txt",
                               "conf/system/schedulejob.xml");

        // The model is taken after retrieveData so that refreshData writes into the grid that was
        // just set up.
        dataModel1 = dataGrid1.getModel();
        dataGrid1.setRowHeaderWidth(60);
        refreshData();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        // Turns off the grid's popup and search panel, so the toolbar buttons are this panel's
        // only actions.
        dataGrid1.setPopupVisible(false);
        dataGrid1.setSearchPanelVisible(false);

        deleteButton.setPreferredSize(new Dimension(75, 25));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new
                                       ScheduleJobPanel_deleteButton_actionAdapter(this));

        refreshButton.setPreferredSize(new Dimension(75, 25));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new
                                        ScheduleJobPanel_refreshButton_actionAdapter(this));

        ToolBarPanel.setLayout(flowLayout1);

        // Keeps the two 75 by 25 buttons at the left edge of the toolbar.
        flowLayout1.setAlignment(FlowLayout.LEFT);

        this.add(dataGrid1, BorderLayout.CENTER);
        this.add(ToolBarPanel, BorderLayout.NORTH);
        ToolBarPanel.add(deleteButton, null);
        ToolBarPanel.add(refreshButton, null);
    }

    /**
     * Refresh button.
     */
    void refreshButton_actionPerformed(ActionEvent e) {
        refreshData();
    }

    /**
     * Refresh data.
     */
    public void refreshData() {
        HashMap response = executeDataMaintainAction("QUARY", null);
        // A failed remote call returns silently and keeps whatever rows the grid already shows.
        if (response == null) {
            return;
        }

        // An EXCEPTION value of exactly "TRUE" means the server declined the query. The user is
        // warned and the grid is left unchanged.
        if ("TRUE".equals(response.get("EXCEPTION"))) {
            JOptionPane.showMessageDialog(this,
                                          "Scheduling Server is running! Please try later",
                                          "Warning",
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }

        // TRIGGERLIST is an array with one String[] per job, and each element of it is one column
        // of the grid.
        Object[] tempData = (Object[]) response.get("TRIGGERLIST");
        Object[] list = null;

        // Resizing first makes rows 0 to n-1 exist before they are written. For example, 3 jobs of
        // 4 strings each give 3 rows and 12 setValueAt calls.
        this.dataModel1.setRowCount(tempData.length);
        for (int i = 0;
             i < tempData.length; i++) {
            // An element that is not a String[] throws ClassCastException here.
            list = (String[]) tempData[i];
            for (int j = 0;
                 j < list.length; j++) {
                dataModel1.setValueAt(list[j], i, j);
            }
        }
    }
}
