/*
 * Keeps one table of the server editable through a grid. refreshData fetches every row through
 * DataMaintainAction, keeps the rows filterData accepts in rowData, and copies each row into the
 * grid from its column 1 on, so grid row i and rowData entry i describe the same record. Insert
 * and Update open ManagerFunctionDialog with the shown values. Its callback adds the id, sends the
 * full row, runs the after hook and reloads. Delete sends the stored server row. Every request
 * goes through executeDataMaintainAction, which puts the table name, the operation and the row
 * into one map.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.table.Xmltablecolumns;

/**
 * Insert / Update / Delete / Refresh grid over one table of the server (getTable()). The grid
 * shows every column but the id (column 0) as conf/system/&lt;table&gt;.xml and _data.txt define
 * it; the rows as the server holds them (id first) are kept beside it. The subclass hooks run
 * before each operation (false cancels it) and after it succeeded; filterData decides which rows
 * are shown.
 */
public abstract class ManagerEntityPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel toolBarPanel = new JPanel();
  protected DataGrid dataGrid1 = new DataGrid();
  protected JButton insertButton = new JButton();
  protected JButton updateButton = new JButton();
  protected JButton deleteButton = new JButton();
  protected JButton refreshButton = new JButton();
  /**
   * Shared server client from GlobalDataManager; every request this panel makes goes through it.
   */
  protected ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * Column definitions read by initGUI and handed to each edit dialog; null until initGUI has run.
   */
  Xmltablecolumns tableColumns = null;
  /** Rows of the server, id first, in the order of the grid rows. */
  ArrayList rowData = new ArrayList();

  /**
   * initGUI calls getTable and filterData while the subclass is still being constructed, so those
   * methods must not rely on subclass fields set by its initializers or constructor. An exception
   * is only printed, which leaves a partly built panel.
   */
  public ManagerEntityPanel() {
    try {
      jbInit();
      initGUI();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public abstract boolean insertData(String[] data);

  public abstract boolean updateData(String[] data);

  public abstract boolean deleteData(String[] data);

  public abstract boolean filterData(String[] data);

  public abstract boolean afterInsertData(String[] data);

  public abstract boolean afterUpdateData(String[] data);

  public abstract boolean afterDeleteData(String[] data);

  public abstract String getTable();

  /**
   * Values the insert dialog starts with, one per grid column.
   */
  public String[] initInsertData() {
    // One empty string per shown column, e.g. three columns give {"", "", ""}; the id is not among
    // them and is added when the insert is sent.
    String[] data = new String[dataGrid1.getColumnCount()];
    Arrays.fill(data, "");
    return data;
  }

  /**
   * The selected row as the server holds it (id first), or null.
   */
  public String[] getTableDataRowData() {
    int selectedRowIdx = dataGrid1.getSelectedRow();
    // A selected grid row past the end of rowData has no server row, so it is treated like no
    // selection.
    if (selectedRowIdx == -1 || selectedRowIdx >= rowData.size()) {
      return null;
    }
    // A copy, so callers can change it without changing rowData.
    return (String[]) ((String[]) rowData.get(selectedRowIdx)).clone();
  }

  /**
   * Grid columns and rows.
   */
  public void initGUI() {
    tableColumns = dataGrid1.retrieveData("conf/system/" + getTable() + "_data.txt",
                                          "conf/system/" + getTable() + ".xml");
    refreshData();
  }

  /**
   * Reads every row of the table again.
   */
  public void refreshData() {
    HashMap response = executeDataMaintainAction("Refresh", null);
    // A failed request leaves both the grid and rowData as they were.
    if (response == null) {
      return;
    }
    Object[] result = (Object[]) response.get("RESULT_SET");
    // rowData is rebuilt from scratch so that its indexes match the grid rows sized below.
    rowData.clear();
    for (int i = 0; i < result.length; i++) {
      String[] row = (String[]) result[i];
      if (filterData(row)) {
        rowData.add(row);
      }
    }
    dataGrid1.setRowCount(rowData.size());
    for (int i = 0; i < rowData.size(); i++) {
      String[] row = (String[]) rowData.get(i);
      // Column j of a server row goes to grid column j-1, skipping the id; e.g. {id, name, level}
      // fills grid columns 0 and 1, and cells past the row's length or the grid's width are not
      // written.
      for (int j = 1; j < row.length && j <= dataGrid1.getColumnCount(); j++) {
        // Null values from the server are shown as empty text.
        dataGrid1.setValueAt(row[j] == null ? "" : row[j], i, j - 1);
      }
    }
  }

  /**
   * Returns the server's reply map, or null after printing the error when the remote call fails;
   * data is null for Refresh.
   */
  public HashMap executeDataMaintainAction(String functionType, String[] data) {
    HashMap request = new HashMap();
    HashMap response = null;
    try {
      request.put("TABLE_NAME", getTable());
      request.put("FUNCTION_TYPE", functionType);
      request.put("ROW_DATA", data);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
    } catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return response;
  }

  void insertButton_actionPerformed(ActionEvent e) {
    showDialog("Insert", initInsertData());
  }

  void updateButton_actionPerformed(ActionEvent e) {
    int index = dataGrid1.getSelectedRow();
    if (index == -1) {
      JOptionPane.showMessageDialog(this, "Please select one row to update!!!", "Update " + getTable(),
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The dialog gets only the shown values; the id is taken again from the selection when Apply
    // comes back.
    String[] data = new String[dataGrid1.getColumnCount()];
    for (int i = 0; i < data.length; i++) {
      Object value = dataGrid1.getValueAt(index, i);
      data[i] = value == null ? "" : value.toString();
    }
    showDialog("Update", data);
  }

  void deleteButton_actionPerformed(ActionEvent e) {
    String[] data = getTableDataRowData();
    if (data == null) {
      JOptionPane.showMessageDialog(this, "Please select one row to delete!!!", "Delete " + getTable(),
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    // data[1] is the first shown column, since data[0] is the id.
    int ret = JOptionPane.showConfirmDialog(this, "\nAre you sure you want to delete " + data[1] + "?\n\n",
                                            "Confirmation", JOptionPane.YES_NO_OPTION);
    // Both a No answer and a false deleteData hook cancel before anything is sent.
    if (ret != JOptionPane.YES_OPTION || !deleteData(data)) {
      return;
    }
    // The after hook and the reload run only when the server reports at least one deleted row.
    if (execute("Delete", data)) {
      afterDeleteData(data);
      refreshData();
    }
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    refreshData();
  }

  /**
   * Edit dialog over the grid columns; its Apply comes back to dialogCallBack.
   */
  void showDialog(String functionType, String[] data) {
    ManagerFunctionDialog dialog = new ManagerFunctionDialog(tableColumns, functionType, data,
        EMSMainFrame.getInstance(), functionType + " " + getTable(), true);
    dialog.addCallBackListener(new CallBackListener() {
      public void callBackPerformed(CallBackEvent e) {
        dialogCallBack(e);
      }
    });
    dialog.show();
  }

  void dialogCallBack(CallBackEvent e) {
    String[] data = (String[]) e.getParemeter("DATA");
    JDialog dialog = (JDialog) e.getParemeter("DIALOG");
    // Any action command other than Insert is handled as an update.
    boolean insert = e.getActionCommand().equals("Insert");
    // A false hook returns early and leaves the dialog open.
    if (insert ? !insertData(data) : !updateData(data)) {
      return;
    }
    // the row with its id: a new one for an insert, the selected row's for an update
    String[] row = new String[data.length + 1];
    if (insert) {
      // New id: the table name, an underscore and the current time in milliseconds.
      row[0] = getTable() + "_" + System.currentTimeMillis();
    } else {
      // An update takes the id of the row selected now; with no selection nothing is sent and the
      // dialog stays open.
      String[] selected = getTableDataRowData();
      if (selected == null) {
        return;
      }
      row[0] = selected[0];
    }
    System.arraycopy(data, 0, row, 1, data.length);
    // On failure execute has already told the user, and the dialog stays open for another try.
    if (!execute(insert ? "Insert" : "Update", row)) {
      return;
    }
    if (insert) {
      afterInsertData(row);
    } else {
      afterUpdateData(row);
    }
    // The dialog is closed only after the server change succeeded.
    dialog.dispose();
    refreshData();
  }

  /**
   * Runs one change; false (after telling the user) when the server changed nothing.
   */
  boolean execute(String functionType, String[] row) {
    HashMap response = executeDataMaintainAction(functionType, row);
    // Success needs a response whose UPDATE_COUNT is above zero; a count of 0 counts as a failure.
    if (response != null && ((Integer) response.get("UPDATE_COUNT")).intValue() > 0) {
      return true;
    }
    JOptionPane.showMessageDialog(this, functionType + " " + getTable() + " failed!", "Error",
                                  JOptionPane.ERROR_MESSAGE);
    return false;
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    dataGrid1.setPopupVisible(false);
    dataGrid1.setSearchPanelVisible(false);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    toolBarPanel.setLayout(flowLayout1);
    insertButton.setText("Insert");
    updateButton.setText("Update");
    deleteButton.setText("Delete");
    refreshButton.setText("Refresh");
    JButton[] buttons = {insertButton, updateButton, deleteButton, refreshButton};
    for (int i = 0; i < buttons.length; i++) {
      // All four buttons get the same 75 by 25 size and are added left to right in the bar.
      buttons[i].setPreferredSize(new Dimension(75, 25));
      toolBarPanel.add(buttons[i], null);
    }
    insertButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        insertButton_actionPerformed(e);
      }
    });
    updateButton.addActionListener(new ManagerEntityPanel_updateButton_actionAdapter(this));
    deleteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        deleteButton_actionPerformed(e);
      }
    });
    refreshButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refreshButton_actionPerformed(e);
      }
    });
    this.add(toolBarPanel, BorderLayout.NORTH);
    this.add(dataGrid1, BorderLayout.CENTER);
  }
}
