/*
 * Edits one many-to-many relation held in a server table, one master row at a time. A subclass
 * supplies the master, detail and relation table names and their column positions. At construction
 * the panel loads the masters into the combo box. Selecting a master loads that master's relation
 * rows into tableData through getTableData. getDetail then sorts every detail row into the
 * Available or Selected list, depending on whether tableData has it. The arrow buttons only move
 * entries between the two list models. Apply compares the lists with tableData, sends Delete and
 * Insert requests through the ActionServlet, and then reloads.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;

public abstract class ManagerRelationPanel extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel detailPanel;
  JPanel masterPanel;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JPanel toolPanel;
  FlowLayout flowLayout1;
  JButton applyButton;
  FlowLayout flowLayout2;
  JComboBox masterComboBox;
  JPanel selectedPanel;
  JPanel functionPanel;
  JPanel availablePanel;
  GridBagLayout gridBagLayout1;
  BorderLayout borderLayout2;
  BorderLayout borderLayout3;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  VerticalFlowLayout verticalFlowLayout1;
  JButton jButton1;
  JButton jButton2;
  JButton jButton3;
  JButton jButton4;
  JScrollPane jScrollPane1;
  JScrollPane jScrollPane2;
  JList detailAvailableList;
  /**
   * After getDetail each detail sits in one of these two models. The arrow buttons and Apply read
   * and change only the models, so nothing reaches the server until Apply.
   */
  DefaultListModel detailAvailableListModel;
  DefaultListModel detailSelectedListModel;
  JList detailSelectedList;
  /**
   * Holds the relation rows of the current master, keyed by the detail id found at
   * getTableDetailIndex(). Apply uses it to tell stored links from new ones, and getDetail uses it
   * to place each detail in a list.
   */
  HashMap tableData;

  /**
   * Creates a new ManagerRelationPanel object.
   */
  public ManagerRelationPanel()
  {
    masterPanel = new JPanel();
    detailPanel = new JPanel();
    toolPanel = new JPanel();
    flowLayout1 = new FlowLayout();
    applyButton = new JButton();
    flowLayout2 = new FlowLayout();
    masterComboBox = new JComboBox();
    selectedPanel = new JPanel();
    functionPanel = new JPanel();
    availablePanel = new JPanel();
    gridBagLayout1 = new GridBagLayout();
    borderLayout2 = new BorderLayout();
    borderLayout3 = new BorderLayout();
    verticalFlowLayout1 = new VerticalFlowLayout();
    jButton1 = new JButton();
    jButton2 = new JButton();
    jButton3 = new JButton();
    jButton4 = new JButton();
    jScrollPane1 = new JScrollPane();
    jScrollPane2 = new JScrollPane();
    detailAvailableListModel = new DefaultListModel();
    detailSelectedListModel = new DefaultListModel();
    detailAvailableList = new JList(detailAvailableListModel);
    detailSelectedList = new JList(detailSelectedListModel);
    tableData = new HashMap();
    // The servlet is fetched before initGUI runs, because initGUI loads the masters through it.
    actionServlet = GlobalDataManager.getInstance().getActionServlet();

    try
    {
      // jbInit must come first, since initGUI retitles the borders that jbInit creates. An
      // exception here is only printed, so the panel stays as built up to that point.
      jbInit();
      initGUI();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  ActionServlet actionServlet;

  /**
   * Shared by every panel in the JVM, so keys stay unique across panels.
   */
  private static long lastKeyTime;

  /**
   * Returns a strictly increasing value even when called twice in the same millisecond. For
   * example, if lastKeyTime is 1000 and the clock still reads 1000, it returns 1001.
   */
  private static synchronized long nextKeyTime()
  {
    lastKeyTime = Math.max(System.currentTimeMillis(), lastKeyTime + 1);
    return lastKeyTime;
  }

  /**
   * Works in two passes over the list models against tableData, then reloads the data. A failed
   * insert returns at once, but any deletes and inserts already sent stay applied.
   */
  void applyButton_actionPerformed(ActionEvent e)
  {
    String[] data = null;
    Enumeration enumeration = null;

    // delete stored relations whose detail is now in the available list
    enumeration = this.detailAvailableListModel.elements();
    while (enumeration.hasMoreElements())
    {
      RelationField field = (RelationField) enumeration.nextElement();
      data = (String[]) this.tableData.get(field.getId());
      // Only details that have a stored row are deleted, and the result of the Delete is not
      // checked.
      if (data != null)
      {
        executeDataMaintainAction(getTable(), "Delete", data);
      }
    }

    // insert relations for selected details that are not stored yet
    enumeration = this.detailSelectedListModel.elements();
    while (enumeration.hasMoreElements())
    {
      RelationField field = (RelationField) enumeration.nextElement();
      data = (String[]) this.tableData.get(field.getId());
      HashMap response = null;

      // Selected details that already have a stored row are left untouched.
      if (data == null)
      {
        // The row gets a generated key at index 0, the master id at index 1 and the detail id at
        // index 2. Any other columns stay null. For a table named T at time 1000, the key is
        // T_1000.
        data = new String[getTableColumnCount()];
        data[0] = getTable() + "_" + nextKeyTime();
        data[1] = ((RelationField) masterComboBox.getSelectedItem()).getId();
        data[2] = field.getId();
        response = executeDataMaintainAction(getTable(), "Insert", data);
        // A null response means a RemoteException was printed, so the method stops without a
        // message.
        if (response == null)
        {
          return;
        }
        int updateCount = ( (Integer) response.get("UPDATE_COUNT")).intValue();
        if (updateCount < 0)
        {
          JOptionPane.showMessageDialog(this,
                                        "Apply Fail on " + field.getKey(),
                                        "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

    }
    // The reload rebuilds tableData and both lists from the server, so later Applies compare
    // against stored rows.
    getTableData();
    JOptionPane.showMessageDialog(this, "Apply Successfully!",
                                  "Information", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Wraps the table, the function type and the row in a request map for the server's
   * DataMaintainAction. It returns null when the remote call throws a RemoteException, and callers
   * treat that as failure.
   */
  public HashMap executeDataMaintainAction(String table, String functionType,
                                           String[] data)
  {
    HashMap request = new HashMap();
    HashMap response = null;
    try
    {
      request.put("TABLE_NAME", table);
      request.put("FUNCTION_TYPE", functionType);
      request.put("ROW_DATA", data);
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
    }
    catch(RemoteException ex)
    {
      ex.printStackTrace();
    }
    return response;
  }

  /**
   * Fetches every detail row with a Refresh request. Each row becomes a RelationField with id
   * data[0] and the label from getDetailTableColumnIndex(). Placement depends on tableData, so
   * tableData must already hold the current master's rows.
   */
  void getDetail()
  {
    this.detailAvailableListModel.removeAllElements();
    this.detailSelectedListModel.removeAllElements();
    HashMap response = executeDataMaintainAction(getDetailTable(), "Refresh",
                                                 null);
    if (response == null)
    {
      return;
    }
    Object[] result = (Object[]) response.get("RESULT_SET");
    RelationField field = null;
    for (int i = 0; i < result.length; i++)
    {
      String[] data = (String[]) result[i];
      field = new RelationField(data[0], data[getDetailTableColumnIndex()]);
      if (this.tableData.get(data[0]) == null)
      {
        this.detailAvailableListModel.addElement(field);
      }
      else
      {
        this.detailSelectedListModel.addElement(field);
      }
    }

  }

  public abstract String getDetailTable();

  public abstract int getDetailTableColumnIndex();

  /**
   * Fills the combo box with every master row, using id data[0] and the label at
   * getMasterTableColumnIndex(). When the result is empty, no master is selected.
   */
  void getMaster()
  {
    // Removing items can fire a DESELECTED event, which masterComboBox_itemStateChanged ignores.
    this.masterComboBox.removeAllItems();
    HashMap response = executeDataMaintainAction(getMasterTable(), "Refresh",
                                                 null);
    if (response == null)
    {
      return;
    }
    Object[] result = (Object[]) response.get("RESULT_SET");
    RelationField field = null;
    for (int i = 0; i < result.length; i++)
    {
      String[] data = (String[]) result[i];
      field = new RelationField(data[0], data[getMasterTableColumnIndex()]);
      this.masterComboBox.addItem(field);
    }
    if (result.length > 0)
    {
      this.masterComboBox.setSelectedIndex(0);
    }
  }

  public abstract String getMasterTable();

  public abstract int getMasterTableColumnIndex();

  public abstract String getTable();

  public abstract int getTableColumnCount();

  /**
   * Asks the server for the relation rows of the selected master only, so a master must be
   * selected first.
   */
  void getTableData()
  {
    this.tableData.clear();
    // Every column is set to "%" except the master column. For example, with 4 columns, master
    // index 1 and master id M1, the filter is [%, M1, %, %].
    String[] filterData = new String[getTableColumnCount()];
    for (int i = 0; i < filterData.length; i++)
    {
      filterData[i] = "%";
    }
    filterData[getTableMasterIndex()] = ( (RelationField) masterComboBox.
                                         getSelectedItem()).getId();
    HashMap response = executeDataMaintainAction(getTable(), "Filter",
                                                 filterData);
    if (response == null)
    {
      return;
    }
    Object[] result = (Object[]) response.get("RESULT_SET");
    if (result != null)
    {
      for (int i = 0; i < result.length; i++)
      {
        String[] data = (String[]) result[i];
        // If two rows share a detail id, the later row replaces the earlier one.
        tableData.put(data[getTableDetailIndex()], data);
      }
    }
    // getDetail runs last because it reads the freshly filled tableData.
    getDetail();
  }

  public abstract int getTableDetailIndex();

  public abstract int getTableMasterIndex();

  /**
   * Runs from the constructor, so the abstract getters it calls must not depend on the subclass's
   * own instance fields. The titles replace the Users and Groups defaults set in jbInit.
   */
  public void initGUI()
  {
    this.titledBorder1.setTitle(getMasterTable());
    this.titledBorder2.setTitle(getDetailTable());
    getMaster();
  }

  /**
   * Moves every available entry to Selected. All entries are copied first and then cleared,
   * because removing during the enumeration would skip elements.
   */
  void jButton1_actionPerformed(ActionEvent e)
  {
    Enumeration enumeration = this.detailAvailableListModel.elements();
    while (enumeration.hasMoreElements())
    {
      Object obj = enumeration.nextElement();
      this.detailSelectedListModel.addElement(obj);
    }
    this.detailAvailableListModel.removeAllElements();
  }

  /**
   * Moves only the highlighted Available entries. Each entry is added to Selected before it is
   * removed from Available.
   */
  void jButton2_actionPerformed(ActionEvent e)
  {
    Object[] obj = this.detailAvailableList.getSelectedValues();
    for (int i = 0; i < obj.length; i++)
    {
      this.detailSelectedListModel.addElement(obj[i]);
      this.detailAvailableListModel.removeElement(obj[i]);
    }
  }

  /**
   * Mirror of jButton2, moving the highlighted Selected entries back to Available.
   */
  void jButton3_actionPerformed(ActionEvent e)
  {
    Object[] obj = this.detailSelectedList.getSelectedValues();
    for (int i = 0; i < obj.length; i++)
    {
      this.detailAvailableListModel.addElement(obj[i]);
      this.detailSelectedListModel.removeElement(obj[i]);
    }
  }

  /**
   * Mirror of jButton1, moving every selected entry back to Available.
   */
  void jButton4_actionPerformed(ActionEvent e)
  {
    Enumeration enumeration = this.detailSelectedListModel.elements();
    while (enumeration.hasMoreElements())
    {
      Object obj = enumeration.nextElement();
      this.detailAvailableListModel.addElement(obj);
    }
    this.detailSelectedListModel.removeAllElements();
  }

  /**
   * Builds the layout: the master combo box at the top, Apply at the bottom, and in the centre a
   * three-column grid holding Available, the arrow buttons and Selected.
   */
  void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Users");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Groups");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Available");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Selected");
    this.setLayout(borderLayout1);
    masterPanel.setBorder(titledBorder1);
    masterPanel.setLayout(flowLayout2);
    detailPanel.setBorder(titledBorder2);
    detailPanel.setLayout(gridBagLayout1);
    toolPanel.setDebugGraphicsOptions(0);
    toolPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    applyButton.setMaximumSize(new Dimension(75, 25));
    applyButton.setMinimumSize(new Dimension(75, 25));
    applyButton.setPreferredSize(new Dimension(75, 25));
    applyButton.setText("Apply");
    applyButton.addActionListener(new
                                  ManagerRelationPanel_applyButton_actionAdapter(this));
    flowLayout2.setAlignment(FlowLayout.LEFT);
    masterComboBox.setPreferredSize(new Dimension(150, 21));
    masterComboBox.addItemListener(new
                                   ManagerRelationPanel_masterComboBox_itemAdapter(this));
    selectedPanel.setBorder(titledBorder4);
    selectedPanel.setPreferredSize(new Dimension(10, 10));
    selectedPanel.setLayout(borderLayout3);
    availablePanel.setBorder(titledBorder3);
    availablePanel.setLayout(borderLayout2);
    functionPanel.setLayout(verticalFlowLayout1);
    functionPanel.setDebugGraphicsOptions(0);
    jButton1.setMaximumSize(new Dimension(50, 25));
    jButton1.setMinimumSize(new Dimension(50, 25));
    jButton1.setPreferredSize(new Dimension(50, 25));
    jButton1.setText(">>");
    jButton1.addActionListener(new ManagerRelationPanel_jButton1_actionAdapter(this));
    verticalFlowLayout1.setAlignment(1);
    jButton2.setText(">");
    jButton2.addActionListener(new ManagerRelationPanel_jButton2_actionAdapter(this));
    jButton3.setText("<");
    jButton3.addActionListener(new ManagerRelationPanel_jButton3_actionAdapter(this));
    jButton4.setText("<<");
    jButton4.addActionListener(new ManagerRelationPanel_jButton4_actionAdapter(this));
    this.add(masterPanel, BorderLayout.NORTH);
    this.add(toolPanel, BorderLayout.SOUTH);
    toolPanel.add(applyButton, null);
    this.add(detailPanel, BorderLayout.CENTER);
    // Grid columns 0, 1 and 2 share the extra width equally. The ipad values give the two lists a
    // minimum of about 200 by 350 pixels beyond their own size.
    detailPanel.add(availablePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 200, 350));
    availablePanel.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(detailAvailableList, null);
    detailPanel.add(functionPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 10, 350));
    detailPanel.add(selectedPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 2), 200, 350));
    selectedPanel.add(jScrollPane2, BorderLayout.CENTER);
    jScrollPane2.getViewport().add(detailSelectedList, null);
    masterPanel.add(masterComboBox, null);
    functionPanel.add(jButton1, null);
    functionPanel.add(jButton2, null);
    functionPanel.add(jButton3, null);
    functionPanel.add(jButton4, null);
  }

  /**
   * A selection change fires DESELECTED for the old item and SELECTED for the new one. Acting only
   * on SELECTED reloads once. Moves made since the last Apply are discarded, because the lists are
   * rebuilt.
   */
  void masterComboBox_itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      this.getTableData();
    }
  }
}
