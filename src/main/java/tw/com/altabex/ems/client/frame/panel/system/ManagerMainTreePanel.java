/*
 * A Swing panel that lets a user pick a group from a combo box and set, for each main-tree entry,
 * a YES, NO or blank selection shown in a one-property table. The constructor lays out the panel
 * and fills the combo; picking a group runs masterComboBox_itemStateChanged, which builds the
 * table through miscInit the first time and afterwards reloads it through refresh and setValues.
 * refresh stores the server rows in resultSet, and setTable parses them into resultSetArray,
 * mainTreeIdArray and parentId, which the lookup helpers and apply share. Apply reads the table
 * back into resultSetArray, deletes the loaded rows and reinserts one row per node of rootNode in
 * breadth-first order.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;

/**
 * Subclasses supply the table names and column indexes; everything else, including the server
 * calls, is done here.
 */
public abstract class ManagerMainTreePanel  extends JPanel {
    JPanel masterPanel = new JPanel();
    JPanel detailPanel;
    JPanel toolPanel;
    JButton applyButton;
    JComboBox masterComboBox;
    JPanel demoPanel;
    JButton refreshButton;

    /**
     * Set by getDemoPanel and null until the first group is selected, which is why
     * masterComboBox_itemStateChanged checks it while the refresh and apply handlers assume it is
     * set.
     */
    PropertyTable _table;

    TitledBorder titledBorder1,titledBorder2;

    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    BorderLayout borderLayout2;


    HashMap propertyMap;
    ActionServlet actionServlet;

    /**
     * Raw rows from the last successful query, each a String[] read as group, name, available
     * flag, selected flag, parent id and main tree id (indexes 0 to 5, as setTable reads them).
     */
    Object[] resultSet;


    /**
     * Parsed copy of resultSet in the same order; the name lookups search it linearly and apply
     * overwrites its flags.
     */
    ResultSet[] resultSetArray;
    String[] mainTreeIdArray;
    /**
     * Column 4 of the last row parsed by setTable, used as the first column of every delete,
     * insert and update sent by apply.
     */
    String parentId;
    ElementManager elementManager;
    /**
     * Fetched once in the constructor; its user object supplies the edited property, and its
     * breadth-first walk sets the order of inserts in apply.
     */
    DefaultMutableTreeNode rootNode;

    /**
     * Value map reused by setValues, which clears it on each call.
     */
    HashMap map;

    public ManagerMainTreePanel() {
        detailPanel = new JPanel();
        toolPanel = new JPanel();
        flowLayout1 = new FlowLayout();
        applyButton = new JButton();
        flowLayout2 = new FlowLayout();
        masterComboBox = new JComboBox();
        parentId = null;
        resultSetArray = null;
        resultSet = null;
        propertyMap = new HashMap();
        map = new HashMap();

        elementManager = ElementManager.getInstance();
        rootNode = ElementManager.getInstance().getTotalRootEntity().getDefaultMutableTreeNode();

        actionServlet = GlobalDataManager.getInstance().getActionServlet();

        borderLayout2 = new BorderLayout();
        refreshButton = new JButton();

        // initGUI needs titledBorder1 from jbInit, so the order matters; any exception is only
        // printed and leaves the panel partly built.
        try {
            jbInit();
            initGUI();
        }
      catch(Exception ex) {
        ex.printStackTrace();
      }
    }

    /**
     * getMasterTable names the table that fills the combo, getMasterTableColumnIndex picks the
     * column used as each item's label, and getTable names the table written by apply.
     */
    public abstract int getTableColumnCount();
    public abstract String getMasterTable();
    public abstract int getMasterTableColumnIndex();
    public abstract int getTableMasterIndex();
    public abstract String getTable();


    /**
     * One parsed row; the available and selected flags are the strings "1", "0" or "".
     */
    class ResultSet {
      String groupName;
      String name;
      String isavalible;
      String isselected;
      String parentId;
      String mainTreeId;

      public ResultSet(String groupname,String name,String isavalible,String isselected,String parentid,String maintreeid) {
        this.groupName = groupname;
        this.name = name;
        this.isavalible = isavalible;
        this.isselected = isselected;
        parentId = parentid;
        mainTreeId = maintreeid;
      }
    
      public void setgroupname(String groupname) {
        this.groupName = groupname;
      }
    
      public void setname(String name) {
        this.name = name;
      }
    
      public void setisavalible(String isavalible) {
        this.isavalible = isavalible;
      }
      public void setisselected(String setisselected) {
        this.isselected = setisselected;
      }
      public void setparentid(String parentid) {
        this.parentId = parentid;
      }
      public void setmaintreeid(String maintreeid) {
        this.mainTreeId = maintreeid;
      }
    
    }

    /**
     * Only the combo row and the button bar are added here; detailPanel is added in miscInit once
     * a group has been loaded.
     */
    void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"UserGroups");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"MainTree");
        this.setLayout(borderLayout1);
        masterPanel.setBorder(titledBorder1);
        masterPanel.setLayout(flowLayout2);
        detailPanel.setBorder(titledBorder2);

        detailPanel.setLayout(borderLayout2);

        toolPanel.setDebugGraphicsOptions(0);
        toolPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        applyButton.setMaximumSize(new Dimension(75, 25));
        applyButton.setMinimumSize(new Dimension(75, 25));
        applyButton.setPreferredSize(new Dimension(75, 25));
        applyButton.setText("Apply");
        // Apply is wired through an action listener and always passes a null event.
        applyButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            applyButton_actionPerformed(null);
          }
        });

        flowLayout2.setAlignment(FlowLayout.LEFT);
        masterComboBox.setPreferredSize(new Dimension(150, 21));
        // Loading is driven by the item listener; the action listener's target has an empty body.
        masterComboBox.addActionListener(new ManagerMainTreePanel_masterComboBox_actionAdapter(this));
        masterComboBox.addItemListener(new ManagerMainTreePanel_masterComboBox_itemAdapter(this));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new ManagerMainTreePanel_refreshButton_actionAdapter(this));
        this.add(masterPanel,  BorderLayout.NORTH);
        this.add(toolPanel,  BorderLayout.SOUTH);
        toolPanel.add(applyButton, null);
        masterPanel.add(masterComboBox, null);
        masterPanel.add(refreshButton, null);

    }

    void masterComboBox_actionPerformed(ActionEvent e) {

    }

    /**
     * Selecting a group inside getMaster triggers masterComboBox_itemStateChanged, which loads
     * that group's tree data.
     */
    public void initGUI() {

      titledBorder1.setTitle(getMasterTable());
      getMaster();

    }

    /**
     * Matches a node by its label against the row names; the first match wins, so duplicate names
     * resolve to the earliest row, and null is returned when nothing matches.
     */
    String getmaintreeid(DefaultMutableTreeNode mtn) {
      for(int i=0;i<resultSetArray.length;i++) {
        if (resultSetArray[i].name.equals(mtn.toString()))
          return resultSetArray[i].mainTreeId;
      }
      return null;
    }

    /**
     * Callers use the result directly as an array index, so every tree node's label is expected to
     * appear among the loaded rows.
     */
    int getmaintreeindex(DefaultMutableTreeNode mtn) {
      for(int i=0;i<resultSetArray.length;i++) {
        if (resultSetArray[i].name.equals(mtn.toString()))
          return i;
      }
      return -1;
    }

    /**
     * Walks up the tree until a non-empty selected flag is found; for example a node with "" under
     * a parent with "" under a grandparent with "1" yields "1", and the root returns whatever flag
     * it is given.
     */
    String getisavaliable(DefaultMutableTreeNode mtn,String isselected) {

      if (mtn.isRoot()) {
        return isselected;
      }
      DefaultMutableTreeNode tn = (DefaultMutableTreeNode) mtn.getParent();
      int index = getmaintreeindex(tn);
      if (isselected.equals("")) {
        return getisavaliable(tn, resultSetArray[index].isselected);
      }
      return isselected;
    }



    /**
     * Asks the server to refresh the master table and adds one RelationField per row, built from
     * column 0 and the subclass's label column; a null reply leaves the combo empty.
     */
    void getMaster() {
      masterComboBox.removeAllItems();
    
      HashMap result = executeDataMaintainAction(getMasterTable(),"Refresh",null);
      if (result == null) {
        return;
      }
      Object[] resultSet = (Object[])result.get("RESULT_SET");
      RelationField master = null;
      for(int i=0;i<resultSet.length;i++) {
          String[] s = (String[]) resultSet[i];
          master = new RelationField(
            s[0],
            s[getMasterTableColumnIndex()]
          );
         masterComboBox.addItem(master);
      }

      masterComboBox.setSelectedIndex(0);
    }


    /**
     * Returns the server reply, or null after printing the stack trace when the remote call fails;
     * this panel uses the function types Refresh, Delete, Insert and Update.
     */
    public HashMap executeDataMaintainAction(String table,String function_type,String[] row) {
        HashMap returnMap=null;
        try{
            HashMap allData = new HashMap();
            allData.put("TABLE_NAME",table);
            allData.put("FUNCTION_TYPE",function_type);
            allData.put("ROW_DATA",row);
            returnMap = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.DataMaintainAction",allData);
        }
      catch(RemoteException ex){
          ex.printStackTrace();
      }
        return returnMap;
    }

    /**
     * The group name arrives from refresh already wrapped in double quotes.
     */
    public HashMap executeSystemManagerQryMainTreeAction(String tableName,String groupName) {
        HashMap returnMap=null;
        try{
            HashMap allData = new HashMap();
            allData.put("TABLE_NAME",tableName);
            allData.put("GROUP_NAME",groupName);
            returnMap = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.SystemManagerQryMainTreeAction",allData);
        }
      catch(RemoteException ex){
          ex.printStackTrace();
      }
        return returnMap;
    }

    /**
     * Packs each row into the four columns parent id, main tree id, available and selected, the
     * same layout apply uses for its entry arrays.
     */
    public HashMap executeUpdateMainTreeAction(String table,ResultSet[] resultset) {
        HashMap returnMap=null;
        int length = resultset.length;
        String[][] row = new String[length][4];
        for(int i=0;i<length;i++) {
          row[i][0] = resultset[i].parentId;
          row[i][1] = resultset[i].mainTreeId;
          row[i][2] = resultset[i].isavalible;
          row[i][3] = resultset[i].isselected;
        }

        try{
            HashMap allData = new HashMap();
            allData.put("TABLE_NAME",table);
            allData.put("ROW_DATA",row);
            returnMap = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.SystemManagerUpdateMainTreeAction",allData);
        }
      catch(RemoteException ex){
          ex.printStackTrace();
      }
        return returnMap;
    }


    /**
     * Builds the table from the given rows, keeps it in _table, hides the first five toolbar
     * buttons and then clicks the second one, which doClick still runs while hidden.
     */
    public Component getDemoPanel(Object[] result) {
        JPanel panel = new JPanel(new BorderLayout());

        PropertyTable table = createTable(result);
        _table = table;

        PropertyPane pane = new PropertyPane(_table);
        pane.getToolBar().getComponent(0).setVisible(false);
        pane.getToolBar().getComponent(1).setVisible(false);
        pane.getToolBar().getComponent(2).setVisible(false);
        pane.getToolBar().getComponent(3).setVisible(false);
        pane.getToolBar().getComponent(4).setVisible(false);
      ((JideButton)pane.getToolBar().getComponent(1)).doClick();

        pane.setShowDescription(false);
        panel.add(pane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Returns the selected flag of the row whose name matches the node's label.
     */
    String checkselected(DefaultMutableTreeNode root) {
      int index = getmaintreeindex(root);
      return resultSetArray[index].isselected;
    }

    /**
     * Maps each row's name (column 1) to " " for a null or empty selected flag, "YES" for "1" and
     * "NO" for "0"; rows with any other flag are left out of the map.
     */
    private PropertyTable createTable(Object[] result) {
    
      List properties = new ArrayList();
      EntityDefaultProperty parentProperty = null;
      PropertyTableFactory.getInstance();
    
      Entity ent = (Entity)rootNode.getUserObject();

      parentProperty = ent.getProperty();

      
      parentProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] {" ","YES", "NO"}), null);
      parentProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] {"YES", "NO"}));

      HashMap values = new HashMap();
      String[] str = new String[6];
      for (int i = 0; i < result.length; i++) {
        str = (String[]) result[i];
        if (str[3]==null||str[3].equals("")) {
          values.put(str[1],new String(" "));

        }else if (str[3].equals("1")) {
          values.put(str[1],new String("YES"));

        }else if (str[3].equals("0")) {
          values.put(str[1],new String("NO"));
        }

      }

      parentProperty.setValue(values);
      properties.add(parentProperty);
    
      PropertyTableModel model = new PropertyTableModel(properties);
      PropertyTable table = new PropertyTable(model);
      table.expandFirstLevel();
      return table;
    }

    /**
     * refresh must run first because getDemoPanel reads resultSet.
     */
    void miscInit() {
        refresh();
        demoPanel = (JPanel) getDemoPanel(resultSet);
        detailPanel.add(demoPanel);
        this.add(detailPanel,  BorderLayout.CENTER);
    }

    /**
     * When the query returns null, resultSet and the parsed arrays keep their previous contents.
     */
    public void refresh() {
      String grpName = masterComboBox.getSelectedItem().toString();
      HashMap result = executeSystemManagerQryMainTreeAction("maintreegroups","\"" + grpName + "\"");
      if (result == null) {
        return;
      }
    
      this.resultSet = (Object[]) result.get("RESULT_SET");
      setTable(resultSet);
    
    }

    /**
     * Stopping the edit first pushes any open cell edit into the model before refresh and
     * setValues overwrite the values from the server.
     */
    void refreshButton_actionPerformed(ActionEvent e) {
      _table.editingStopped(null);
      refresh();
      setValues();
      updateUI();
    }

    /**
     * Rebuilds resultSetArray and mainTreeIdArray at the size of the new rows; with zero rows,
     * parentId keeps its earlier value.
     */
    void setTable(Object[] resultSet) {

      int size = resultSet.length;
      mainTreeIdArray = new String[size];
      resultSetArray = new ResultSet[size];

      for(int i=0;i<size;i++) {

        resultSetArray[i] = new ResultSet("","","","","","");
        String[] s = (String[]) resultSet[i];
        String groupname = s[0];
        resultSetArray[i].setgroupname(s[0]);
        resultSetArray[i].setname(s[1]);
        resultSetArray[i].setisavalible(s[2]);
        resultSetArray[i].setisselected(s[3]);
        resultSetArray[i].setparentid(s[4]);
        resultSetArray[i].setmaintreeid(s[5]);

        mainTreeIdArray[i] = s[5];
        parentId = s[4];
      }
    }
    
    /**
     * Applies the same flag-to-label mapping as createTable, but writes into the existing table's
     * property instead of building a new table.
     */
    public void setValues() {
      EntityDefaultProperty parentProperty = null;
      PropertyTableFactory.getInstance();


      Entity ent = (Entity)rootNode.getUserObject();
      parentProperty = ent.getProperty();

	      
      parentProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] {" ","YES", "NO"}), null);
      parentProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] {"YES", "NO"}));
	      

      String[] str = new String[6];
      map.clear();
    
      for (int i = 0; i < resultSet.length; i++) {
        str = (String[]) resultSet[i];

        if (str[3]==null||str[3].equals("")) {
          map.put(str[1],new String(" "));

        }else if (str[3].equals("1")) {
          map.put(str[1],new String("YES"));

        }else if (str[3].equals("0")) {
          map.put(str[1],new String("NO"));
        }
      }
    
      // The first original property is the one createTable put in the model.
      PropertyTableModel model = (PropertyTableModel)_table.getModel();
      List properties = model.getOriginalProperties();
      parentProperty = (EntityDefaultProperty)properties.get(0);
      parentProperty.setValue(map);

    }

    public void applyButton_actionPerformed(ActionEvent e) {

      HashMap tmpmap=new HashMap();
      // Commits any cell still being edited so the value map read below includes it.
      _table.editingStopped(null);
      PropertyTableFactory.getInstance();
      List alist = PropertyTableFactory.getProperty(_table);
      EntityDefaultProperty epp = (EntityDefaultProperty)alist.get(0);
      epp.getValue(tmpmap);

      // A missing or " " value clears both flags, YES sets both to "1" and NO sets both to "0";
      // any other value leaves the row's flags unchanged.
      for(int j=0;j<resultSetArray.length;j++) {
        String tmpname = resultSetArray[j].name;
        String ma = (String) tmpmap.get(tmpname);

        if (ma==null||ma.equals(" ")) {
          resultSetArray[j].isavalible = "";
          resultSetArray[j].isselected = "";

        }else if (ma.equals("YES")) {
          resultSetArray[j].isavalible = "1";
          resultSetArray[j].isselected = "1";

        }else if (ma.equals("NO")) {
          resultSetArray[j].isavalible = "0";
          resultSetArray[j].isselected = "0";

        }
      }

      String isselected;
      String isavaliable;
      // One array is reused for every delete and insert, with columns parent id, main tree id,
      // available and selected.
      String[] entry = new String[4];
      entry[0] = parentId;
      entry[2] = "";
      entry[3] = "";
      // Every id from the last load is deleted before the tree is inserted again; the reply to
      // each delete is not checked.
      for(int i=0;i<mainTreeIdArray.length;i++) {

        entry[1] = mainTreeIdArray[i];
        executeDataMaintainAction(getTable(),"Delete",entry);
      }

      // The root is inserted on its own, and its available flag equals its selected flag because
      // getisavaliable returns the given flag at the root.
      Enumeration enumeration = rootNode.breadthFirstEnumeration();
      entry[0] = parentId;
      entry[1] = getmaintreeid(rootNode);
      entry[3] = checkselected(rootNode);
      entry[2] = getisavaliable(rootNode,entry[3]);

      int k = getmaintreeindex(rootNode);
      isselected = checkselected(rootNode);
      isavaliable = getisavaliable(rootNode,isselected);
      executeDataMaintainAction(getTable(),"Insert",entry);

      // Skips the root, already inserted; breadth-first order means each parent's row is written
      // before its children's.
      enumeration.nextElement();
      boolean failed = false;
      while (enumeration.hasMoreElements()) {
        DefaultMutableTreeNode mtn = (DefaultMutableTreeNode) enumeration.nextElement();

        entry[1] = getmaintreeid(mtn);
        entry[3] = checkselected(mtn);
        // A node with a blank selected flag inherits the nearest non-blank flag above it.
        entry[2] = getisavaliable(mtn,entry[3]);

        isselected = checkselected(mtn);
        isavaliable = getisavaliable(mtn,isselected);

        if (isavaliable == "1") {

          // mark every unavailable ancestor as available
          DefaultMutableTreeNode tn = (DefaultMutableTreeNode) mtn.getParent();
          k = getmaintreeindex(tn);

          // Stops at the first ancestor already marked "1" or after updating the root; each
          // ancestor it updates is set to "1" in memory as well, so later siblings do not send the
          // same update again.
          while(resultSetArray[k].isavalible.equals("0") || resultSetArray[k].isavalible.equals("") ) {

            resultSetArray[k].isavalible = "1";
            String[] str = new String[4];
            str[0] = parentId;
            str[1] = getmaintreeid(tn);
            str[2] = "1";
            str[3] = resultSetArray[k].isselected;
            executeDataMaintainAction(getTable(),"Update",str);
            if (tn.isRoot()) break;
            tn = (DefaultMutableTreeNode) tn.getParent();
            k = getmaintreeindex(tn);
          }
        }
        // A null reply stops apply at once with no dialog, and the remaining nodes are not
        // inserted.
        HashMap hashResult = executeDataMaintainAction(getTable(),"Insert",entry);
        if (hashResult == null) {
          return;
        }
        // UPDATE_COUNT must be an Integer, and a negative value means the insert failed. The
        // later nodes are still inserted, and the failure is reported once they are.
        int count = ((Integer)hashResult.get("UPDATE_COUNT")).intValue();

        if(count<0){
          failed = true;
        }
      }
      if(failed){
        JOptionPane.showMessageDialog(this,
          "Apply Fail",
          "Error",
          JOptionPane.ERROR_MESSAGE);
        return;
      }

      // Reached only when every insert reported a count of zero or more.
      JOptionPane.showMessageDialog(this,
        "Apply Successfully!",
        "Infomation",
        JOptionPane.INFORMATION_MESSAGE);

      this.updateUI();

    }



    /**
     * Same search as getmaintreeindex, but by a plain name string.
     */
    int getMainTreeIndexbyName(String CfgName) {

      for(int j=0;j<resultSetArray.length;j++) {
        if (resultSetArray[j].name.equals(CfgName)) {
          return(j);
        }
      }
      return(-1);
    }


    /**
     * Only SELECTED events are handled; the first creates the detail panel and table, and later
     * ones reload the data into the same table.
     */
    void masterComboBox_itemStateChanged(ItemEvent e) {
        if ((e.getStateChange() == ItemEvent.SELECTED)){
            if(_table!=null)
              _table.editingStopped(null);
            if (demoPanel == null) {
                miscInit();
            } else {
                refresh();
                setValues();
            }
           this.updateUI();
        }
    }
}
