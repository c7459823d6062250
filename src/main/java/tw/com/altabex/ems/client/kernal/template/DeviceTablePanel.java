/*
 * Shows one device table in a scroll pane with Insert, Delete, Update and Refresh buttons down the
 * right side, and keeps its rows in step with the device through the action servlet. Each action
 * sends a map to a server action. The map holds the device IP, a community string and the SNMP
 * port, plus any row values. The action's class name is the package prefix, the subclass's table
 * name and a Del, Ins, Upd or Qry suffix. The reply's SNMP_ERROR and SNMP_SET_ERROR_INDEX keys
 * decide whether the local model is changed. Subclasses supply the table name, titles, dialog
 * size, panel name and any extra buttons.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Both constructors run jbInit and then initGUI, so the abstract getters and actionCustomizer are
 * called during construction. That is before any subclass field initializers have run, so
 * implementations must not depend on subclass instance fields.
 */
public abstract class DeviceTablePanel extends JPanel {
  JPanel actionPanel = new JPanel();
  /**
   * Fetched from the GlobalDataManager singleton when the panel is built; every insert, delete,
   * update and query call below goes through it.
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().
      getActionServlet();
  private TitledBorder actionTitledBorder = new TitledBorder("");
  private VerticalFlowLayout actionVerticalFlowLayout = new
      VerticalFlowLayout();
  /**
   * Holds the four standard buttons in the order insert, delete, update, refresh, plus any a
   * subclass adds in actionCustomizer. refreshStatus disables and re-enables every entry, and
   * initGUI hands them all to the security check.
   */
  protected ArrayList buttonList = new ArrayList();
  JButton deleteButton = new JButton();
  /**
   * Target of every request; the no-argument constructor leaves it null, so it must be set before
   * any button action runs.
   */
  Device device = null;
  JButton insertButton = new JButton();
  BorderLayout mainBorderLayout = new BorderLayout();
  /**
   * Null until initGUI takes the factory table's model and casts it into this field.
   */
  protected GeneralTableModel model;
  JButton refreshButton = new JButton();
  protected ContextSensitiveTable table = null;
  JButton updateButton = new JButton();

  /**
   * Any exception from jbInit or initGUI is printed and swallowed, so the panel can come out
   * partly built.
   */
  public DeviceTablePanel(Device device) {
    model = null;
    try {
      this.device = device;
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DeviceTablePanel() {
    model = null;
    try {
      jbInit();
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Hook run by initGUI once the table is in place and before the security check, so buttons added
   * to buttonList here are checked too.
   */
  public abstract void actionCustomizer();

  protected void deleteButton_actionPerformed(ActionEvent e) {
    int ret = JOptionPane.showConfirmDialog(this,
                                            "\n" + "Are you sure you want to delete this data?" + "\n\n",
                                            "Confirmation",
                                            JOptionPane.YES_NO_OPTION);

    // A YES_NO dialog returns YES, NO or CLOSED, so only an explicit yes reaches deleteStatus.
    if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION) {
      return;
    }
    else {
      deleteStatus();
    }
  }

  /**
   * Asks the server to delete the selected row and removes it from the model only when the device
   * accepts the set.
   */
  protected void deleteStatus() {
    int rowIndex = table.getSelectedRow();

    // getSelectedRow gives -1 when nothing is selected, so no request is sent in that case.
    if (rowIndex < 0) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Please select one row to delete",
                                    "Warning",
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The selected row's values, in string form, become ACTION_VALUES.
    String data[] = model.getStringValueAt(rowIndex);

    HashMap request = new HashMap(),
        response = null;

    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_VALUES", data);
    try {
      // For example, table name "Route" calls
      // "tw.com.altabex.server.servlet.actions.RouteDelAction".
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + getTableName() + "DelAction",
                                       request);

      // An SNMP_ERROR of "TRUE" is turned into SnmpTimeOutException so it shares the timeout
      // dialog below.
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }

      // Any error index other than "0" means the device rejected the set; the row is kept and the
      // reply's status text is shown.
      if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
        JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                      "Fail to delete this data" + "\n" +
                                      "Error Status : " +
                                      response.get("SNMP_SET_ERROR_STATUS_TEXT"),
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Reached only on index "0", so the table drops the row only after the device accepted the
      // delete.
      model.removeRow(rowIndex);
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Fail to delete " + getMessageTitle() +
                                    " data!" + "\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Dialog size used by both the insert and update dialogs; the height is always passed with one
   * added.
   */
  public abstract int getDialogHeight();

  public abstract int getDialogWidth();

  public abstract String getMessageTitle();

  /**
   * Name handed to the security check together with the buttons.
   */
  public abstract String getPanelName();

  /**
   * Key for the factory table and stem of every server action class name; for example "Route"
   * makes refresh call RouteQryAction and update call RouteUpdAction.
   */
  public abstract String getTableName();

  /**
   * Builds the table from the factory by table name and puts it in the centre, beside the button
   * column that jbInit placed on the east side.
   */
  public void initGUI() {
    table = PropertyTableFactory.getInstance().getGeneralTable(getTableName());
    model = (GeneralTableModel) table.getModel();
    add(new JScrollPane(table), BorderLayout.CENTER);
    actionCustomizer();
    // The array form of buttonList, in list order, goes to the security manager with this panel's
    // name.
    EMSSecurityManager.getInstance().functionSecurityCheck(getPanelName(), (
        AbstractButton[]) buttonList.toArray(new AbstractButton[0]), "");
  }

  /**
   * Opens an empty add form, with no initial values, sized by the subclass. When the dialog
   * reports back, its property table is validated and, if it passes, sent to insertStatus.
   */
  protected void insertButton_actionPerformed(ActionEvent e) {
    PropertyTableDialog dialog = new PropertyTableDialog(getTableName(),
        (Object[]) null, getDialogWidth(), getDialogHeight() + 1,
        EMSClientUtil.getRootFrame(this), "Add " + getMessageTitle(), true,
        PropertyTableDialog.PROPERTY_PANE);

    dialog.setMessage("Are you sure to add this " + getMessageTitle() + "?");
    dialog.setCallBackListener(new CallBackListener() {
      public void callBackPerformed(CallBackEvent e) {
        PropertyTable table = (PropertyTable)
            e.getParemeter("PROPERTY_TABLE");

        // checkOriginalProperty returning false stops the insert before any request is sent.
        if (!PropertyTableFactory.getInstance().checkOriginalProperty(table, true)) {
          return;
        }
        insertStatus(table);
      }
    });
    // Unlike the update dialog, the add dialog marks fields editable over the range 0 to the
    // model's column count.
    dialog.setPropertyEditable(true, 0, model.getColumnCount());
    dialog.show();
  }

  /**
   * The server gets the string form of the form values. On success the model gets the object form
   * from getValue, appended as one new row at the end.
   */
  protected void insertStatus(PropertyTable pTable) {
    HashMap request = new HashMap(),
        response = null;

    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_VALUES",
                PropertyTableFactory.getInstance().getStringValue(pTable));
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + getTableName() + "InsAction",
                                       request);

      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }

      // A non-zero error index leaves the model unchanged and shows the device's status text.
      if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
        JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                      "Fail to insert this data" + "\n" +
                                      "Error Status : " +
                                      response.get("SNMP_SET_ERROR_STATUS_TEXT"),
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      model.addRow(PropertyTableFactory.getInstance().getValue(pTable));
    }
    catch (RemoteException ex) {
      // A remote failure and an SNMP error give the same message here.
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Fail to insert " + getMessageTitle() +
                                    " data!" + "\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Fail to insert " + getMessageTitle() +
                                    " data!" + "\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Builds the fixed layout. Each button gets its label and an adapter that calls back into this
   * panel. Each is recorded in buttonList and placed in the east column, top to bottom, in the
   * same order.
   */
  void jbInit() throws Exception {
    this.setLayout(mainBorderLayout);
    actionPanel.setLayout(actionVerticalFlowLayout);
    actionPanel.setBorder(actionTitledBorder);
    insertButton.setText("Insert");
    insertButton.addActionListener(new
                                   DeviceTablePanel_insertButton_actionAdapter(this));
    deleteButton.setText("Delete");
    deleteButton.addActionListener(new
                                   DeviceTablePanel_deleteButton_actionAdapter(this));
    updateButton.setText("Update");
    updateButton.addActionListener(new
                                   DeviceTablePanel_updateButton_actionAdapter(this));
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new
                                    DeviceTablePanel_refreshButton_actionAdapter(this));
    buttonList.add(insertButton);
    buttonList.add(deleteButton);
    buttonList.add(updateButton);
    buttonList.add(refreshButton);
    this.add(actionPanel, BorderLayout.EAST);
    actionPanel.add(insertButton, null);
    actionPanel.add(deleteButton, null);
    actionPanel.add(updateButton, null);
    actionPanel.add(refreshButton, null);
    // Width 100 sets the east column's width; BorderLayout gives the east region its preferred
    // width and stretches it to the panel height, so the 0 height does not shrink it.
    actionPanel.setPreferredSize(new Dimension(100, 0));
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    refreshStatus();
  }

  /**
   * Runs the query on a new thread so the Swing thread is not held during the SNMP round trip.
   * While it runs, every button in buttonList is disabled, so no insert, delete or update can be
   * started.
   */
  protected void refreshStatus() {
    // The root frame is looked up before the thread starts and captured as final for the error
    // dialogs inside it.
    final Frame rootFrame = EMSClientUtil.getRootFrame(this);
    new Thread(new Runnable() {
      public void run() {
        for (int i = 0; i < buttonList.size(); i++) {
          ( (AbstractButton) buttonList.get(i)).setEnabled(false);
        }

        HashMap request = new HashMap(),
            response = null;

        request.put("IP", device.getIP());
        // The query sends the read community, whereas delete, insert and update send the write
        // community.
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        try {
          response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + getTableName() + "QryAction",
                                           request);

          if (response.get("SNMP_ERROR").equals("TRUE")) {
            throw new SnmpTimeOutException();
          }

          // Each inner array is one row; for example, a reply of three arrays leaves the model
          // with exactly three rows.
          final String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");

          // Model changes are posted to the Swing thread. The rows are cleared first, so a null or
          // empty reply leaves an empty table rather than the old rows.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              model.setRowCount(0);
              if (snmpResponse != null && snmpResponse.length > 0) {
                for (int i = 0; i < snmpResponse.length; i++) {
                  model.addRow(snmpResponse[i]);
                }
              }
            }
          });
        }
        catch (RemoteException ex) {
          JOptionPane.showMessageDialog(rootFrame,
                                        "Fail to get " + getMessageTitle() +
                                        " data!" + "\n" +
                                        "Error Status : " + ex.getMessage(),
                                        "Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (SnmpTimeOutException ex) {
          JOptionPane.showMessageDialog(rootFrame,
                                        "Fail to get " + getMessageTitle() +
                                        " data!" + "\n" +
                                        "Error Status : " + ex.getMessage(),
                                        "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Buttons are re-enabled after either a success or a caught failure; the model fill posted
        // above may still be pending on the Swing thread at this point.
        for (int i = 0; i < buttonList.size(); i++) {
          ( (AbstractButton) buttonList.get(i)).setEnabled(true);
        }
      }
    }).start();
  }

  /**
   * Needs a selected row. The dialog is prefilled with that row's values from the model, and its
   * input checking is switched off before it is shown.
   */
  protected void updateButton_actionPerformed(ActionEvent e) {
    int rowIndex = table.getSelectedRow();

    if (rowIndex < 0) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Please select one row to update",
                                    "Warning",
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }

    Object values[] = model.getValueAt(rowIndex);

    PropertyTableDialog dialog = new PropertyTableDialog(getTableName(),
        values, getDialogWidth(), getDialogHeight() + 1,
        EMSClientUtil.getRootFrame(this), "Update " + getMessageTitle(), true,
        PropertyTableDialog.PROPERTY_PANE);

    dialog.setCheckInput(false);
    dialog.setMessage("Are you sure to update this " + getMessageTitle() + "?");
    dialog.setCallBackListener(new CallBackListener() {
      public void callBackPerformed(CallBackEvent e) {
        PropertyTable table = (PropertyTable)
            e.getParemeter("PROPERTY_TABLE");

        // Same validation as the insert callback; a false result stops the update before any
        // request is sent.
        if (!PropertyTableFactory.getInstance().checkOriginalProperty(table, true)) {
          return;
        }
        updateStatus(table);
      }
    });
    dialog.show();
  }

  /**
   * Writes to whichever row is selected when the callback runs, not necessarily the row chosen
   * when the dialog opened.
   */
  protected void updateStatus(PropertyTable pTable) {
    int rowIndex = table.getSelectedRow();

    HashMap request = new HashMap(),
        response = null;

    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_VALUES",
                PropertyTableFactory.getInstance().getStringValue(pTable));
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + getTableName() + "UpdAction",
                                       request);

      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }

      if (!response.get("SNMP_SET_ERROR_INDEX").equals("0")) {
        JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                      "Fail to update this data" + "\n" +
                                      "Error Status : " +
                                      response.get("SNMP_SET_ERROR_STATUS_TEXT"),
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // On success each model column i takes resultSet[i]. With four columns, resultSet[0] to
      // resultSet[3] overwrite the row's cells, so getValue must return at least as many values as
      // the model has columns.
      Object resultSet[] = PropertyTableFactory.getInstance().getValue(pTable);

      for (int i = 0; i < model.getColumnCount(); i++) {
        model.setValueAt(resultSet[i], rowIndex, i);
      }
    }
    catch (RemoteException ex) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Fail to update " + getMessageTitle() +
                                    " data!" + "\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(this),
                                    "Fail to update " + getMessageTitle() +
                                    " data!" + "\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
}
