/*
 * Swing panel that shows the client's alarm list in a DataGrid and lets the user acknowledge,
 * clear and filter alarms. The grid's data vector is an AlarmView that is also registered with
 * AlarmManager, and each applied filter list rebuilds that view from AlarmManager's alarm data.
 * AlarmManager change callbacks reach the panel through a separate adapter that refreshes the
 * grid. The constructor runs jbInit (layout and listeners) before initGUI (grid config, data
 * binding, combo contents), so the item listener from jbInit is already in place when initGUI
 * selects the default device. Ack, clear and clear all send request maps to server actions through
 * the shared ActionServlet and report the outcome in dialogs, while searches turn the right-hand
 * combos into AlarmFilterData entries keyed by grid column.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.combobox.TreeComboBox;
import com.jidesoft.grid.CellStyle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import tw.com.altabex.ems.client.kernal.AlarmFilterData;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.AlarmView;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.ems.alarm.ModelAlarmFactory;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.ICellStyle;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.tablemodel.column.Generic;
import tw.com.altabex.framework.tablemodel.column.Status;
import tw.com.altabex.framework.util.DateTimeUtil;
import tw.com.altabex.framework.util.StringUtil;

public class AlarmViewPanel
    extends JPanel
{
  /**
   * Shared alarm vector taken from AlarmManager in initGUI; every filter refresh rebuilds
   * alarmView from it, so it stays null until initGUI runs.
   */
  Vector alarmData = null;

  /**
   * Filtered view that backs the grid model; grid row indexes are used directly as indexes into
   * it, for example when an ACK updates a row.
   */
  AlarmView alarmView = new AlarmView();

  ModelAlarmFactory modelAlarmFactory = ModelAlarmFactory.getInstance();

  /**
   * One ActionServlet taken from GlobalDataManager carries every server request this panel makes
   * (ack, clear, clear all).
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  BorderLayout borderLayout1 = new BorderLayout();

  DataGrid dataGrid1 = new DataGrid();
  JPanel jPanel1 = new JPanel();
  JButton clearButton = new JButton();
  JButton clearAllButton = new JButton();
  JButton ackButton = new JButton();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel1 = new JLabel();
  JComboBox alarmTypeComboBox = new JComboBox();
  JLabel jLabel2 = new JLabel();
  JComboBox severityComboBox = new JComboBox();
  JButton searchButton;
  JLabel jLabel3 = new JLabel();
  /**
   * Entity tree built once from the root entity at construction; nothing in this class rebuilds
   * it, and the device combo shares its model.
   */
  DefaultMutableTreeNode rootNode = ElementManager.getInstance().getRootEntity().getNewDefaultMutableTreeNode();
  JTree tree = new JTree(rootNode);
  /**
   * Its selection is either a String (set in code, such as "Network View") or a TreePath (picked
   * in the tree); both handlers that read it accept either form.
   */
  public TreeComboBox deviceComboBox1 = new TreeComboBox(tree.getModel());
  JLabel jLabel4 = new JLabel();
  JComboBox entityComboBox1 = new JComboBox();
  /**
   * Multiple-selection port picker; its selected item is read as a comma-separated port string
   * that searchButton_actionPerformed splits.
   */
  EMSPortChooserComboBox portCombox = new EMSPortChooserComboBox(EMSPortChooserComboBox.MULTIPLE);
  JLabel jLabel5 = new JLabel();

  /**
   * Errors from either init step are only printed, and if jbInit throws, initGUI is skipped and
   * the grid stays unbound.
   */
  public AlarmViewPanel()
  {
    try
    {
      jbInit();
      initGUI();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Acknowledges each selected grid row in turn, with one server call per row. For each row the
   * primary key comes from the hidden value of the column 0 Generic cell, and the current user and
   * time are sent with it. A positive ACK_RESULT updates the row in alarmView locally and lowers
   * the non-ACK count. A missing or non-positive result shows an error and returns, so later
   * selected rows are not sent. A RemoteException is printed and the loop goes on to the next row.
   */
  void ackButton_actionPerformed(ActionEvent e)
  {
    int[] selectIndexs = this.dataGrid1.getSelectedRows();
    if (selectIndexs.length == 0)
    {
      JOptionPane.showMessageDialog(null, "Please select one alarm to ACK!!", "Alarm ACK", JOptionPane.WARNING_MESSAGE);
      return;
    }

    int option = JOptionPane.showConfirmDialog(null, "Are you sure to ACK these Alarms?",
                                               "Alarm ACK",
                                               JOptionPane.
                                               YES_NO_OPTION,
                                               JOptionPane.INFORMATION_MESSAGE);
    if (option == JOptionPane.YES_OPTION)
    {
      for (int i = 0; i < selectIndexs.length; i++)
      {
        int selectedIndex = selectIndexs[i];
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("PRIMARY_KEY",
                    ( (Generic) dataGrid1.getValueAt(selectedIndex, 0)).getHiddenValue());
        String user = (String) GlobalDataManager.getInstance().getClientData("USER");
        request.put("ACK_USER", user);
        String ackTime = DateTimeUtil.toNormalFormat(System.currentTimeMillis());
        request.put("ACK_TIME", ackTime);
        try
        {
          response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AlarmAckAction", request);
          String ackResult = ( (String) response.get("ACK_RESULT"));

          if (ackResult != null && Integer.parseInt(ackResult) > 0)
          {
            // The grid row index is reused as the alarmView index, which holds because alarmView
            // is the grid's data vector.
            Vector alarm = (Vector) alarmView.get(selectedIndex);

            // Columns 10-12 hold the ack status, ack user and ack time.
            alarm.set(10, new Status(Status.STATUS_TYPE_ACK, "0"));
            alarm.set(11, user);
            alarm.set(12, ackTime);

            // The value at index 5 of the row is mapped through ALARM_TYPE_INDEX_HASH to the index
            // whose non-ACK count drops by one.
            AlarmManager.getInstance().getNonAckAlarmInfo().addAlarmCount(Integer.parseInt( (String)ClientConstants.ALARM_TYPE_INDEX_HASH.get(
                alarm.
                get(5))), -1);
            // Fired after each successful row so the grid shows the new ack columns.
            this.dataGrid1.getModel().fireTableDataChanged();
          }
          else
          {
            JOptionPane.showMessageDialog(null, "ACK is unsuccessful!! Please info System Administrator!!",
                                          "Alarm ACK", JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
        catch (RemoteException ex)
        {
          ex.printStackTrace();
        }
      }

    }
    else
    {
      return;
    }
  }

  /**
   * Replaces every filter in alarmView with the given list, rebuilds the view from the full
   * alarmData, then tells the grid its rows changed. filterSeverity(-1) and
   * filterDeviceNameTypePort with no device name pass null here. Synchronized on the panel so two
   * filter changes cannot interleave the remove, add and refresh steps.
   */
  private synchronized void addAlarmFilter(ArrayList alarmFilterData)
  {
    alarmView.removeFilterList();
    alarmView.addFilterList(alarmFilterData);
    alarmView.refresh(alarmData);
    this.dataGrid1.getModel().fireTableDataChanged();
    changeBackgroundColor();
  }

  /**
   * Walks every grid row and maps the column 5 severity text to an index (Critical 0 through
   * Normal 4, any other text 0); row colours come from the cell style set in initGUI.
   */
  public void changeBackgroundColor()
  {
    for (int i = 0; i < dataGrid1.getRowCount(); i++)
    {
      String severity = (String) dataGrid1.getValueAt(i, 5);
      int severityIndex = 0;
      if (severity.equals("Critical"))
      {
        severityIndex = 0;
      }
      if (severity.equals("Major"))
      {
        severityIndex = 1;
      }
      if (severity.equals("Minor"))
      {
        severityIndex = 2;
      }
      if (severity.equals("Warning"))
      {
        severityIndex = 3;
      }
      if (severity.equals("Normal"))
      {
        severityIndex = 4;
      }
    }
  }

  /**
   * Asks the server to clear all alarms, scoped by the severity and alarm type of the first active
   * filter; device and entity filters are not sent. The filter is read before the empty-grid
   * check, and with no filter neither key is sent.
   */
  void clearAllButton_actionPerformed(ActionEvent e)
  {
    AlarmFilterData alarmFilterData = alarmView.getFilterList(0);
    String severity = null;
    String type = null;
    if (alarmFilterData != null)
    {
      severity = alarmFilterData.getfilterData()[5];
      type = alarmFilterData.getfilterData()[7];
    }

    if (this.dataGrid1.getRowCount() <= 0)
    {
      JOptionPane.showMessageDialog(null, "There is no alarm!!", "Alarm Clear All", JOptionPane.WARNING_MESSAGE);
      return;
    }
    int option = JOptionPane.showConfirmDialog(null, "Are you sure to clear all alarms?",
                                               "Alarm Clear All",
                                               JOptionPane.
                                               YES_NO_OPTION,
                                               JOptionPane.INFORMATION_MESSAGE);
    if (option == JOptionPane.YES_OPTION)
    {
      HashMap request = new HashMap();
      HashMap response = null;
      // Severity names map to 1-based codes for the server, e.g. Major sends "2" and Normal "5",
      // and an unmatched name sends "0"; these are one higher than the indexes in
      // changeBackgroundColor.
      if ( (severity != null) && (!severity.equals("")))
      {
        int severityIndex = 0;
        if (severity.equals("Critical"))
        {
          severityIndex = 1;
        }
        if (severity.equals("Major"))
        {
          severityIndex = 2;
        }
        if (severity.equals("Minor"))
        {
          severityIndex = 3;
        }
        if (severity.equals("Warning"))
        {
          severityIndex = 4;
        }
        if (severity.equals("Normal"))
        {
          severityIndex = 5;
        }
        request.put("SEVERITY", "" + severityIndex);
      }
      if ( (type != null) && (!type.equals("")))
      {
        request.put("TYPE", type);
      }
      try
      {
        response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AlarmClearAllAction", request);
        String clearResult = ( (String) response.get("CLEAR_ALL_RESULT"));
        // A zero count counts as success here, while single clear needs a positive result.
        if (clearResult != null &&
            Integer.parseInt(clearResult) >= 0)
        {
          JOptionPane.showMessageDialog(null, "Alarm clear is successful!!",
                                        "Alarm Clear", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(null, "Alarm clear all is unsuccessful!! Please info System Administrator!!",
                                        "Alarm Clear All",
                                        JOptionPane.ERROR_MESSAGE);
        }
      }
      catch (RemoteException ex)
      {
        ex.printStackTrace();
      }
    }
    else
    {
      return;
    }
  }

  /**
   * Clears only the lead selected row (getSelectedRow), sending the hidden value of its column 0
   * cell as PRIMARY_KEY. Unlike ACK it changes neither alarmView nor the grid itself; only a
   * dialog reports the result.
   */
  void clearButton_actionPerformed(ActionEvent e)
  {
    int selectedIndex = this.dataGrid1.getSelectedRow();
    if (selectedIndex < 0)
    {
      JOptionPane.showMessageDialog(null, "Please select one alarm to clear!!", "Alarm Clear", JOptionPane.WARNING_MESSAGE);
      return;
    }

    int option = JOptionPane.showConfirmDialog(null, "Are you sure to clear this alarm?",
                                               "Alarm Clear",
                                               JOptionPane.
                                               YES_NO_OPTION,
                                               JOptionPane.INFORMATION_MESSAGE);
    if (option == JOptionPane.YES_OPTION)
    {
      HashMap request = new HashMap();
      HashMap response = null;
      request.put("PRIMARY_KEY",
                  ( (Generic) dataGrid1.getValueAt(selectedIndex, 0)).getHiddenValue());
      try
      {
        response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AlarmClearAction", request);
        String clearResult = ( (String) response.get("CLEAR_RESULT"));

        if (clearResult != null &&
            Integer.parseInt(clearResult) > 0)
        {
          JOptionPane.showMessageDialog(null, "Alarm clear is successful!!",
                                        "Alarm Clear", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(null, "Alarm clear is unsuccessful!! Please info System Administrator!!", "Alarm Clear", JOptionPane.ERROR_MESSAGE);
        }
      }
      catch (RemoteException ex)
      {
        ex.printStackTrace();
      }
    }
    else
    {
      return;
    }
  }

  /**
   * Resolves the selected device by name and disables the entity combo for a SlaveDevice, matching
   * searchButton_actionPerformed, which forces the entity type to ALL for slave devices. A name
   * that matches no entity leaves the combo enabled.
   */
  void deviceComboBox1_itemStateChanged(ItemEvent e)
  {
    String name = "";
    if (deviceComboBox1.getSelectedItem() instanceof String)
    {
      name = (String) deviceComboBox1.getSelectedItem();
    }
    else if (deviceComboBox1.getSelectedItem() instanceof TreePath)
    {
      name = ( (TreePath) deviceComboBox1.getSelectedItem()).getLastPathComponent().toString();
    }

    tw.com.altabex.ems.client.kernal.Entity entity = ElementManager.getInstance().getRootEntity().getEntityByName(name);
    if (entity instanceof SlaveDevice)
    {
      entityComboBox1.setEnabled(false);
    }
    else
    {
      entityComboBox1.setEnabled(true);
    }

  }

  // Filter columns: 0 = device name, 4 = entity, 5 = severity, 7 = alarm type.
  void doAddAlarmFilter(String severity, String alarmType, String deviceName,
                        String entityType)
  {
    // Builds one AlarmFilterData. Device names (column 0) and entity type (column 4) are added
    // only when non-empty, severity (column 5) only when not "All", and alarm type (column 7) only
    // when not "All". For example severity Major, type All, devices "D1,D2," and no entity give
    // {0: "D1,D2,", 5: "Major"}. This single filter then replaces all earlier ones.
    ArrayList alarmFilterDataList = new ArrayList();
    AlarmFilterData alarmFilterData = new AlarmFilterData();
    if (severity.equals("All") && alarmType.equals("All"))
    {
      if (!deviceName.equals(""))
      {
        alarmFilterData.addFilterData(0, deviceName);
      }
      if (!entityType.equals(""))
      {
        alarmFilterData.addFilterData(4, entityType);
      }
    }
    else if (severity.equals("All"))
    {
      if (!deviceName.equals(""))
      {
        alarmFilterData.addFilterData(0, deviceName);
      }
      if (!entityType.equals(""))
      {
        alarmFilterData.addFilterData(4, entityType);
      }
      alarmFilterData.addFilterData(7, alarmType);
    }
    else if (alarmType.equals("All"))
    {
      if (!deviceName.equals(""))
      {
        alarmFilterData.addFilterData(0, deviceName);
      }
      if (!entityType.equals(""))
      {
        alarmFilterData.addFilterData(4, entityType);
      }
      alarmFilterData.addFilterData(5, severity);
    }
    else
    {
      alarmFilterData.addFilterData(7, alarmType);
      alarmFilterData.addFilterData(5, severity);
      if (!deviceName.equals(""))
      {
        alarmFilterData.addFilterData(0, deviceName);
      }
      if (!entityType.equals(""))
      {
        alarmFilterData.addFilterData(4, entityType);
      }
    }
    alarmFilterDataList.add(alarmFilterData);
    addAlarmFilter(alarmFilterDataList);
  }

  /**
   * Puts the given device, port and entity type into the combos and runs the same search as the
   * Search button; a null or empty device name drops every filter instead. The combos keep these
   * values afterwards, so the panel shows the criteria used.
   */
  public void filterDeviceNameTypePort(String deviceName, String type, String port)
  {
    if (deviceName != null && !deviceName.equals(""))
    {
      deviceComboBox1.setSelectedItem(deviceName);
      portCombox.setSelectedItem(port);
      entityComboBox1.setSelectedItem(type);
      searchButton_actionPerformed(null);
    }
    else
    {
      addAlarmFilter(null);
    }
  }

  /**
   * -1 drops all filters. Any other value indexes ClientConstants.ALARM_TYPE to choose the
   * severity, widens the device to "Network View" and runs a search with the other combos' current
   * values.
   */
  public void filterSeverity(int severity)
  {
    if (severity == -1)
    {
      addAlarmFilter(null);
    }
    else
    {
      severityComboBox.setSelectedItem(ClientConstants.ALARM_TYPE[severity]);
      deviceComboBox1.setSelectedItem("Network View");
      searchButton_actionPerformed(null);
    }
  }

  /**
   * The entity filter here is "port-<port>,<type>", e.g. port "3" and type T give "port-3,T"; a
   * null port uses the type alone.
   */
  private AlarmFilterData getAlarmFilterDataByDeviceNameTypePort(String name, String type,
      String port)
  {
    AlarmFilterData alarmFilterData = new AlarmFilterData();
    alarmFilterData.addFilterData(0, name);
    if (port != null)
    {
      alarmFilterData.addFilterData(4,
                                    "port-" + port + "," + type);
    }
    else
    {
      alarmFilterData.addFilterData(4, type);
    }
    return alarmFilterData;
  }

  private AlarmFilterData getAlarmFilterDataBySeverity(int severity)
  {
    AlarmFilterData alarmFilterData = new AlarmFilterData();
    alarmFilterData.addFilterData(5,
                                  ClientConstants.ALARM_TYPE[severity]);
    return alarmFilterData;
  }

  /**
   * Null until initGUI has created the listener.
   */
  public CallBackListener getAlarmManagerListener()
  {
    return callbacklistener;
  }

  CallBackListener callbacklistener = null;

  public void initGUI()
  {
    // The table's columns and layout are read from these two config paths before the data vector
    // is bound.
    this.dataGrid1.retrieveData("conf/table/event/AlarmView_Data.txt",
                                "conf/table/event/AlarmView.xml");
    this.alarmData = AlarmManager.getInstance().getAlarmData();
    // The same alarmView object is registered with AlarmManager and then bound as the grid's data
    // vector, so both work on one object.
    AlarmManager.getInstance().registerAlarmView(alarmView);

    this.dataGrid1.getModel().setDataVector(this.alarmView);
    // One CellStyle instance is reused for every cell. Each call sets its background to the
    // ALARM_CHART_COLORS entry at the index where ALARM_TYPE matches the row's column 5 value, so
    // a value that matches nothing keeps the background the previous call set.
    this.dataGrid1.getModel().setCellStyle(new ICellStyle()
    {
      CellStyle cellStyle = new CellStyle();

      public CellStyle getCellStyle(int rowIndex, int columnIndex)
      {
        String severity = (String) dataGrid1.getValueAt(rowIndex, 5);
        for (int i = 0; i < ClientConstants.ALARM_TYPE.length; i++)
        {
          if (ClientConstants.ALARM_TYPE[i].equals(severity))
          {
            cellStyle.setBackground(ClientConstants.ALARM_CHART_COLORS[i]);
            break;
          }
        }
        return cellStyle;
      }
    });

    callbacklistener = new AlarmViewPanel_AlarmInfo_EventCallBackAdapter(this);
    AlarmManager.getInstance().addCallBackChangeListener(callbacklistener);

    String[] alarmType = modelAlarmFactory.getAlarmType();
    this.alarmTypeComboBox.addItem("All");
    for (int i = 0; i < alarmType.length; i++)
    {
      this.alarmTypeComboBox.addItem(alarmType[i]);
    }
    this.severityComboBox.addItem("All");
    // The last ALARM_TYPE entry is left out of the severity choices.
    for (int i = 0; i < (ClientConstants.ALARM_TYPE.length - 1); i++)
    {
      this.severityComboBox.addItem(ClientConstants.ALARM_TYPE[i]);
    }

    for (int i = 0; i < ClientConstants.ENTITY_TYPE.length; i++)
    {
      this.entityComboBox1.addItem(ClientConstants.ENTITY_TYPE[i]);
    }
    // Defaults the device filter to the entry named "Network View".
    this.deviceComboBox1.setSelectedItem("Network View");

  }

  /**
   * Lays out the grid in the centre and, on the east side, a vertical column of buttons, labelled
   * combos and Search, then attaches the adapter listeners; the controls appear top to bottom in
   * the order they are added.
   */
  void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    dataGrid1.setSearchPanelVisible(false);
    clearButton.setText("Clear");
    clearButton.addActionListener(new AlarmViewPanel_clearButton_actionAdapter(this));
    clearAllButton.setText("Clear All");
    clearAllButton.addActionListener(new AlarmViewPanel_clearAllButton_actionAdapter(this));
    ackButton.setText("ACK");
    ackButton.addActionListener(new AlarmViewPanel_ackButton_actionAdapter(this));
    jPanel1.setLayout(verticalFlowLayout1);

    jLabel1.setText("Alarm Type :");

    jLabel2.setText("Severity :");
    searchButton = new JButton();
    searchButton.setText("Search");
    searchButton.addActionListener(new AlarmViewPanel_searchButton_actionAdapter(this));

    jLabel3.setText("Device :");
    severityComboBox.addActionListener(new AlarmViewPanel_severityComboBox_actionAdapter(this));
    jLabel4.setText("Entity :");

    jLabel5.setText("Port :");
    deviceComboBox1.addItemListener(new AlarmViewPanel_deviceComboBox1_itemAdapter(this));

    this.add(dataGrid1, BorderLayout.CENTER);
    this.add(jPanel1, BorderLayout.EAST);
    jPanel1.add(ackButton, null);
    jPanel1.add(clearButton, null);
    jPanel1.add(clearAllButton, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(alarmTypeComboBox, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(severityComboBox, null);
    jPanel1.add(jLabel3, null);
    jPanel1.add(deviceComboBox1, null);
    jPanel1.add(jLabel4, null);
    jPanel1.add(entityComboBox1, null);
    jPanel1.add(jLabel5, null);
    jPanel1.add(portCombox, null);
    jPanel1.add(searchButton, null);

    deviceComboBox1.setEditable(false);
  }

  /**
   * Turns the combo values into filter entries keyed by grid column and applies them. The device
   * name is expanded to a comma-terminated list: a Network gives its leaf node names (e.g.
   * "D1,D2,"), a Device gives "name,", an unknown name gives every leaf under the root, and any
   * other entity gives an empty list. With no port, or with a port count that is a multiple of 24,
   * doAddAlarmFilter builds one filter; otherwise each port gets its own filter entry.
   */
  public void searchButton_actionPerformed(ActionEvent e)
  {
    //#Get basic filter data: alarm-type, severity, device
    String alarmType = (String) this.alarmTypeComboBox.getSelectedItem();
    String severity = (String) this.severityComboBox.getSelectedItem();
    String deviceName = "";
    if (this.deviceComboBox1.getSelectedItem() instanceof String)
    {
      deviceName = (String) this.deviceComboBox1.getSelectedItem();
    }
    else if (this.deviceComboBox1.getSelectedItem() instanceof TreePath)
    {
      deviceName = ( (TreePath) this.deviceComboBox1.getSelectedItem()).
          getLastPathComponent().toString();
    }
    Entity entity = ElementManager.getInstance().getRootEntity().getEntityByName(deviceName);

    StringBuffer deviceNameBuf = new StringBuffer();
    StringBuffer typeBuf = new StringBuffer();
    if (entity instanceof Network)
    {
      DefaultMutableTreeNode treeNode = ( (Network) entity).getNewDefaultMutableTreeNode();
      Enumeration enumeration = treeNode.breadthFirstEnumeration();
      while (enumeration.hasMoreElements())
      {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
        if (node.isLeaf())
        {
          deviceNameBuf.append(node.toString()).append(",");
        }
      }
    }
    else if (entity instanceof Device)
    {
      deviceNameBuf.append(deviceName).append(",");
    }
    else if (entity == null)
    {
      DefaultMutableTreeNode rootNode = ElementManager.getInstance().getRootEntity().
          getNewDefaultMutableTreeNode();
      Enumeration enumeration = rootNode.breadthFirstEnumeration();
      while (enumeration.hasMoreElements())
      {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
        if (node.isLeaf())
        {
          deviceNameBuf.append(node.toString()).append(",");
        }
      }
    }
    String port = (String) this.portCombox.getSelectedItem();
    String type = (String) this.entityComboBox1.getSelectedItem();
    // A SlaveDevice always searches with type ALL, matching the disabled entity combo; an entity
    // type of ALL adds no type text.
    if (entity instanceof SlaveDevice)
    {
      type = "ALL";
    }
    if (!type.equals("ALL") && !(entity instanceof SlaveDevice))
    {
      typeBuf.append(type);
    }
    //#mode(0) Port is empty
    if (port == null || port.equals(""))
    {
      doAddAlarmFilter(severity, alarmType, deviceNameBuf.toString(), typeBuf.toString());
      return;
    }
    //#Port is not empty
    String[] portList = StringUtil.split(port, ",");

    //#mode(1) Port is All
    if (portList.length % 24 == 0)
    {
      // Reached for 24, 48 and so on selected ports: the port list is then dropped and the same
      // single filter as in the no-port case is used, while 3 ports go on to per-port entries.
      doAddAlarmFilter(severity, alarmType, deviceNameBuf.toString(), typeBuf.toString());
      return;
    }

    //#mode(2) Port is some connected port.
    //Set array list(Each port one AlarmFilterData) to support Multi-port Selection.
    ArrayList alarmFilterDataList = new ArrayList();
    // Each selected port gets its own AlarmFilterData, built with the same device, severity and
    // type rules as doAddAlarmFilter. Column 4 is always set here, to "port-<p>" plus ",type" when
    // a type is set, e.g. ports "1,2" with type T give "port-1,T" and "port-2,T".
    for (int i = 0; i < portList.length; i++)
    {
      String deviceFilter = deviceNameBuf.toString();
      String strlast = "";
      if (!typeBuf.toString().equals(""))
      {
        strlast = "," + typeBuf.toString();
      }
      String portFilter = "port-" + portList[i] + strlast;
      AlarmFilterData alarmFilterData = new AlarmFilterData();
      if (severity.equals("All") && alarmType.equals("All"))
      {
        if (!deviceFilter.equals(""))
        {
          alarmFilterData.addFilterData(0, deviceFilter);
        }
        alarmFilterData.addFilterData(4, portFilter);
      }
      else if (severity.equals("All"))
      {
        if (!deviceFilter.equals(""))
        {
          alarmFilterData.addFilterData(0, deviceFilter);
        }
        alarmFilterData.addFilterData(4, portFilter);
        alarmFilterData.addFilterData(7, alarmType);
      }
      else if (alarmType.equals("All"))
      {
        if (!deviceFilter.equals(""))
        {
          alarmFilterData.addFilterData(0, deviceFilter);
        }
        alarmFilterData.addFilterData(4, portFilter);
        alarmFilterData.addFilterData(5, severity);
      }
      else
      {
        alarmFilterData.addFilterData(7, alarmType);
        alarmFilterData.addFilterData(5, severity);
        if (!deviceFilter.equals(""))
        {
          alarmFilterData.addFilterData(0, deviceFilter);
        }
        alarmFilterData.addFilterData(4, portFilter);
      }
      alarmFilterDataList.add(alarmFilterData);
    }
    // All per-port entries replace the previous filters together.
    addAlarmFilter(alarmFilterDataList);
  }

  void severityComboBox_actionPerformed(ActionEvent e)
  {
  }

}


/**
 * Routes device combo item events to deviceComboBox1_itemStateChanged; jbInit attaches it.
 */
class AlarmViewPanel_deviceComboBox1_itemAdapter implements java.awt.event.ItemListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_deviceComboBox1_itemAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.deviceComboBox1_itemStateChanged(e);
  }
}

/**
 * Routes severity combo actions to severityComboBox_actionPerformed; jbInit attaches it.
 */
class AlarmViewPanel_severityComboBox_actionAdapter implements java.awt.event.ActionListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_severityComboBox_actionAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.severityComboBox_actionPerformed(e);
  }
}

/**
 * Routes Clear button clicks to clearButton_actionPerformed; jbInit attaches it.
 */
class AlarmViewPanel_clearButton_actionAdapter implements java.awt.event.ActionListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_clearButton_actionAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.clearButton_actionPerformed(e);
  }
}
