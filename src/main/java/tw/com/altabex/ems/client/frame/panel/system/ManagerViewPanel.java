/*
 * Abstract panel that lists rows of one server-side table, which the subclass names through
 * getTable(), and offers Filter, Delete and Refresh buttons above the grid. On construction it
 * builds the grid, lays out the toolbar (jbInit), then initGUI reads two copies of the filter
 * definition from conf/system/<table>_filter.xml with Castor and loads the first rows. Filter and
 * Delete open a modal ManagerViewDialog on the working filter rows, and its callback sends control
 * to getFilterData or getDeleteData. Each query becomes SQL through JFlexGrid and goes to the
 * server through ActionServlet.execute. Subclasses supply the getTable, initFilterData, filterData
 * and formatData hooks.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.jidesoft.grid.ContextSensitiveTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.table.Xmltablerows;

public abstract class ManagerViewPanel extends JPanel {
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel TablePanel;
   JButton deleteButton;
   JPanel toolPanel = new JPanel();
   JButton filterButton;
   FlowLayout flowLayout1;
   TitledBorder titledBorder1;
   /**
    * Fetched from the global data manager when the object is created; every server request made by
    * this class goes through this instance.
    */
   ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
   /**
    * Working filter criteria: the dialogs edit this object, and filter and delete build their SQL
    * from it.
    */
   Xmltablerows tableFilterRows;
   /**
    * Separate copy of the same definition, used only by Refresh, so that edits made in the dialogs
    * never change what Refresh queries.
    */
   Xmltablerows iniTableFilterRows;
   JButton refreshButton;

   protected ContextSensitiveTable table;
   protected GeneralTableModel model;

   public ManagerViewPanel() {
      this.TablePanel = new JPanel();
      this.filterButton = new JButton();
      this.deleteButton = new JButton();
      this.flowLayout1 = new FlowLayout();
      this.tableFilterRows = null;
      this.iniTableFilterRows = null;
      // getTable() runs here while the superclass is still being constructed, before the
      // subclass's field initializers, so its answer must not depend on them. The table is created
      // before jbInit because jbInit wraps it in the scroll pane.
      this.table = PropertyTableFactory.getInstance().getGeneralTable(this.getTable());
      this.refreshButton = new JButton();
      // Layout must come before data loading; an exception from either step is printed, and the
      // panel stays as far as it got.
      try {
         this.jbInit();
         this.initGUI();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Routes on the command prefix: anything starting with "Delete" runs the delete query, and
    * every other command, including null-free filter commands, reruns the filter query.
    */
   void ManagerFunctionDialog_callBackPerformed(CallBackEvent e) {
      if (e.getActionCommand().startsWith("Delete")) {
         this.getDeleteData();
      } else {
         this.getFilterData();
      }

   }

   /**
    * Reloads with the initial criteria, not the ones edited in the dialog.
    */
   void RefreshButton_actionPerformed(ActionEvent e) {
      this.getInitFilterData(false);
   }

   void deleteButton_actionPerformed(ActionEvent e) {
      // A fresh frame serves as the owner only so the modal dialog carries the main window's icon;
      // show() blocks until the dialog closes, and the callback adapter reports back to this
      // panel.
      JFrame frame = new JFrame();
      frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
      ManagerViewDialog dialog = new ManagerViewDialog(this.tableFilterRows, frame, "Delete " + this.getTable(), true);
      dialog.addCallBackListener(new ManagerViewPanel_ManagerFunctionDialog_CallBackAdapter(this));
      dialog.show();
   }

   public abstract void deleteData(String[] rowData);

   /**
    * Sends TABLE_NAME and the delete SQL to the delete-view action and returns the server's reply
    * map, or null when the remote call throws RemoteException.
    */
   public HashMap executeDataDeleteViewAction(String strSQL) {
      HashMap request = new HashMap();
      HashMap response = null;

      try {
         request.put("TABLE_NAME", this.getTable());
         request.put("STR_SQL", strSQL);
         response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.DataDeleteViewAction", request);
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }

      return response;
   }

   /**
    * Sends TABLE_NAME, FUNCTION_TYPE and the raw ROW_DATA array to the maintain action; it returns
    * null on RemoteException, as the other two execute methods do.
    */
   public HashMap executeDataMaintainAction(String functionType, String[] data) {
      HashMap request = new HashMap();
      HashMap response = null;

      try {
         request.put("TABLE_NAME", this.getTable());
         request.put("FUNCTION_TYPE", functionType);
         request.put("ROW_DATA", data);
         response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
         response.get("RESULT_SET");
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }

      return response;
   }

   /**
    * Query counterpart of the delete call; the reply's RESULT_SET is expected to be an Object[] of
    * row arrays.
    */
   public HashMap executeDataMaintainViewAction(String strSQL) {
      HashMap request = new HashMap();
      HashMap response = null;

      try {
         request.put("TABLE_NAME", this.getTable());
         request.put("STR_SQL", strSQL);
         response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainViewAction", request);
      } catch (RemoteException ex) {
         ex.printStackTrace();
      }

      return response;
   }

   void filterButton_actionPerformed(ActionEvent e) {
      JFrame frame = new JFrame();
      frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
      ManagerViewDialog dialog = new ManagerViewDialog(this.tableFilterRows, frame, "Filter " + this.getTable(), true);
      dialog.addCallBackListener(new ManagerViewPanel_ManagerFunctionDialog_CallBackAdapter(this));
      dialog.show();
   }

   public abstract void filterData(Xmltablerows filterRows);

   public abstract void formatData(Object[] rowData);

   /**
    * For example, a table named T gives "T_filter.xml", which initGUI then looks up under
    * conf/system/.
    */
   private String getDefineFilterXml() {
      return this.getTable() + "_filter.xml";
   }

   /**
    * Lets the subclass adjust the working criteria first, then turns them into delete SQL.
    */
   private void getDeleteData() {
      this.filterData(this.tableFilterRows);
      String strSQL = JFlexGrid.getDeleteSQL(this.tableFilterRows);
      HashMap response = this.executeDataDeleteViewAction(strSQL);
      if (response == null) {
         return;
      }
      String result = (String)response.get("RESULT");
      // RESULT comes back as a numeric string; only a positive count clears the grid and reloads
      // it with the initial criteria, while zero leaves the current rows in place.
      if (Integer.parseInt(result) > 0) {
         this.model.setRowCount(0);
         this.getInitFilterData(false);
      }

   }

   private void getFilterData() {
      // The grid is cleared before the server call, so a failed call (null response) leaves it
      // empty.
      this.model.setRowCount(0);
      this.filterData(this.tableFilterRows);
      String strSQL = JFlexGrid.getFilterSQL(this.tableFilterRows);
      HashMap response = this.executeDataMaintainViewAction(strSQL);
      if (response == null) {
         return;
      }
      Object[] filterData = (Object[])response.get("RESULT_SET");

      // formatData may rewrite cells in place, and that same array is then added, so the grid
      // shows the formatted values.
      for(int i = 0; i < filterData.length; ++i) {
         this.formatData((Object[])filterData[i]);
         this.model.addRow((Object[])filterData[i]);
      }

   }

   /**
    * isFirst chooses the criteria: the working rows on the first load from initGUI, the untouched
    * initial rows on every later reload.
    */
   private void getInitFilterData(boolean isFirst) {
      // The model is taken from the table here; filter and delete rely on it, and initGUI sets it
      // before any button can be pressed, since the assignment comes before any early return.
      this.model = (GeneralTableModel)this.table.getModel();
      this.table.getTableHeader().setReorderingAllowed(false);
      String strSQL = "";
      if (isFirst) {
         this.initFilterData(this.tableFilterRows);
         strSQL = JFlexGrid.getFilterSQL(this.tableFilterRows);
      } else {
         this.initFilterData(this.iniTableFilterRows);
         strSQL = JFlexGrid.getFilterSQL(this.iniTableFilterRows);
      }

      HashMap response = this.executeDataMaintainViewAction(strSQL);
      if (response == null) {
         return;
      }
      Object[] filterData = (Object[])response.get("RESULT_SET");
      // Unlike getFilterData, the grid is cleared only after a reply arrives, so a failed reload
      // keeps the rows already shown.
      this.model.setRowCount(0);

      for(int i = 0; i < filterData.length; ++i) {
         this.formatData((Object[])filterData[i]);
         this.model.addRow((Object[])filterData[i]);
      }

   }

   public abstract String getTable();

   public abstract void initFilterData(Xmltablerows filterRows);

   public void initGUI() {
      try {
         // Two separate unmarshal calls give two independent objects. If the file is missing or
         // does not parse, the exception is printed, that copy stays null, and loading still goes
         // ahead.
         this.iniTableFilterRows = Xmltablerows.unmarshal(new FileReader("conf/system/" + this.getDefineFilterXml()));
         this.tableFilterRows = Xmltablerows.unmarshal(new FileReader("conf/system/" + this.getDefineFilterXml()));
      } catch (FileNotFoundException ex) {
         ex.printStackTrace();
      } catch (ValidationException ex) {
         ex.printStackTrace();
      } catch (MarshalException ex) {
         ex.printStackTrace();
      }

      this.getInitFilterData(true);
   }

   void jbInit() throws Exception {
      this.titledBorder1 = new TitledBorder("");
      this.setLayout(this.borderLayout1);
      this.toolPanel.setBorder(this.titledBorder1);
      this.toolPanel.setLayout(this.flowLayout1);
      this.filterButton.setText("Filter");
      this.filterButton.addActionListener(new ManagerViewPanel_filterButton_actionAdapter(this));
      this.deleteButton.setText("Delete");
      this.deleteButton.addActionListener(new ManagerViewPanel_deleteButton_actionAdapter(this));
      // 0 is FlowLayout.LEFT, so the buttons line up from the left edge.
      this.flowLayout1.setAlignment(0);
      this.refreshButton.addActionListener(new ManagerViewPanel_RefreshButton_actionAdapter(this));
      this.refreshButton.setText("Refresh");
      this.refreshButton.addActionListener(new ManagerViewPanel_RefreshButton_actionAdapter(this));
      // Toolbar goes to the north edge, and the scrolling grid fills the centre.
      this.add(this.toolPanel, "North");
      JScrollPane tablePane = new JScrollPane(this.table);
      this.add(tablePane, "Center");
      this.toolPanel.add(this.filterButton, null);
      this.toolPanel.add(this.deleteButton, null);
      this.toolPanel.add(this.refreshButton, null);
   }
}
