/*
 * Abstract Swing panel that shows a set of SNMP scalars, described by MIB symbols, in a JIDE
 * property table and reads and writes their values on a device through the ActionServlet.
 * Subclasses pick one of five layouts through getScalarType and supply the MIB, group or scalar
 * names, the column widths and the resize mode. initGUI turns those names into MibValueSymbols,
 * builds the table and property pane, then calls actionCustomizer. Refresh and Reset each send a
 * get request on a new thread and write the reply back into the rows; Apply sends a set request
 * for the editable rows and refreshes on success. Table rows, derived scalar names and reply
 * entries are matched by position.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

import net.percederberg.mibble.MibValueSymbol;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.MibFactory;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.MultiDefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.util.StringUtil;

public abstract class ScalarGroupPanel extends JPanel {

  /**
   * Codes returned by getScalarType. initGUI switches on them to decide whether each symbol is a
   * whole group or a single scalar, and whether it comes from getMibName or from its own MIB.
   */
  public final static int SINGLE_SCALAR_GROUP=0;
  public final static int MULTIPLE_SCALAR_GROUP=1;
  public final static int MULTIPLE_MIB_SCALAR_GROUP=2;
  public final static int SINGLE_MIB_SCALARS=3;
  public final static int MULTIPLE_MIB_SCALARS=4;

  /**
   * Taken from the global manager when the panel is constructed; every get and set request goes
   * through it.
   */
  protected ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  protected Device device=null;
  protected PropertyTable table=null;
  protected PropertyPane propertyPane=null;
  /**
   * Text put directly in front of each property name, with no separator, before the name is turned
   * into a scalar name for requests; empty by default.
   */
  protected String hidingName="";
  /**
   * Row order handed to the table factory; only the two single-MIB scalar-group layouts use it,
   * and only when initGUI runs.
   */
  protected int [][] order=null;
  /**
   * Every button in this list is disabled while a refresh or reset thread runs and enabled again
   * afterwards; addAction appends to it.
   */
  protected ArrayList buttonList=new ArrayList();

  /**
   * Builds only the buttons and does not call initGUI, so table and propertyPane stay null until
   * the caller runs it; this leaves room to call setOrder and setHidingName first.
   */
  public ScalarGroupPanel(Device device){
    this.device=device;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Calls initGUI at once, so the abstract getters run before any subclass field initializers and
   * while device and order are still null.
   */
  public ScalarGroupPanel() {
    try {
      jbInit();
      initGUI();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Needs propertyPane, so it can only be called after initGUI.
   */
  public void SetPropertyPaneDescription(boolean value){
    this.propertyPane.setShowDescription(value);

  }
  public abstract int getScalarType();    //SINGLE_SCALAR_GROUP, MULTIPLE_SCALAR_GROUP, MULTIPLE_MIB_SCALAR_GROUP, SINGLE_MIB_SCALARS, MULTIPLE_MIB_SCALARS

  /**
   * Must hold at least one width per table column; any extra entries are ignored.
   */
  public abstract int[] getColumnWidths();

  /**
   * Passed to setAutoResizeMode; JTable.AUTO_RESIZE_OFF also makes initGUI turn on horizontal
   * scrollbars.
   */
  public abstract int getAutoWidth();

  public abstract void actionCustomizer(); // called at the end of initGUI to adjust the action buttons

  public abstract String[] getScalarGroupNames();  // for MULTIPLE_SCALAR_GROUP: means parameter is Mib Scalar Group Names which under one mib file
  public abstract String[][] getMibScalarGroupNames();  // for MULTIPLE_MIB_SCALAR_GROUP only
  public abstract String getScalarGroupName();  // table source for SINGLE_SCALAR_GROUP; also used in set requests and messages
  public abstract String getMibName(); // for SINGLE_SCALAR_GROUP, MULTIPLE_SCALAR_GROUP, SINGLE_MIB_SCALARS and the SNMP requests

  public abstract String[] getScalarNames();  // for SINGLE_MIB_SCALARS only
  public abstract String[][] getMibScalarNames();  // for MULTIPLE_MIB_SCALARS only

  BorderLayout mainBorderLayout = new BorderLayout();
  Border mainPanelBorder;
  VerticalFlowLayout functionVerticalFlowLayout = new VerticalFlowLayout();
  JPanel functionPanel = new JPanel();
  JButton refreshButton = new JButton();
  JButton resetButton = new JButton();
  JButton applyButton = new JButton();

  /**
   * Lays out the column of buttons on the east side and wires each button to its adapter class;
   * initGUI fills the center later.
   */
  void jbInit() throws Exception {
    mainPanelBorder =BorderFactory.createLineBorder(SystemColor.controlText,1);
    this.setLayout(mainBorderLayout);
    functionPanel.setLayout(functionVerticalFlowLayout);
    refreshButton.addActionListener(new ScalarGroupPanel_refreshButton_actionAdapter(this));
    resetButton.addActionListener(new ScalarGroupPanel_resetButton_actionAdapter(this));
    applyButton.addActionListener(new ScalarGroupPanel_applyButton_actionAdapter(this));
    // Only the width matters in the EAST region, because BorderLayout stretches the height, so a
    // height of 0 has no effect.
    functionPanel.setPreferredSize(new Dimension(100, 0));
    this.add(functionPanel,BorderLayout.EAST);
    refreshButton.setText("Refresh");
    resetButton.setText("Reset");
    applyButton.setText("Apply");
    // The list order differs from the on-screen order below; the list is only used to enable and
    // disable the buttons.
    this.buttonList.add(this.applyButton);
    this.buttonList.add(this.resetButton);
    this.buttonList.add(this.refreshButton);

    functionPanel.add(refreshButton, null);
    functionPanel.add(resetButton, null);
    functionPanel.add(applyButton, null);

  }

  /**
   * Call it once, after order is set and after the abstract getters can return their values.
   */
  public void initGUI() {
    MibFactory mibFactory=MibFactory.getInstance();
    // getScalarType must return one of the five constants, because there is no default branch and
    // table is used right after the switch.
    switch (getScalarType()){

      case SINGLE_SCALAR_GROUP:   //SINGLE_SCALAR_GROUP only one Scalar Group
        table=PropertyTableFactory.getInstance().getScalarGroupPropertyTable(mibFactory.getMibValueSymbol(getMibName(),getScalarGroupName()),order);
        break;

      case MULTIPLE_SCALAR_GROUP: //MULTIPLE_SCALAR_GROUP more then one Scalar Group which under one mib file
        String[] scalarGroupName=getScalarGroupNames();
        MibValueSymbol[] mibValueSymbol=new MibValueSymbol[scalarGroupName.length];
        for (int i=0;i<mibValueSymbol.length;i++){
          mibValueSymbol[i]=mibFactory.getMibValueSymbol(getMibName(),scalarGroupName[i]);
        }
        table=PropertyTableFactory.getInstance().getScalarGroupPropertyTable(mibValueSymbol,order);
        break;

      case MULTIPLE_MIB_SCALAR_GROUP:   //MULTIPLE_MIB_SCALAR_GROUP more then one Scalar Group
        // Each row is {mibName, scalarGroupName}, so the groups may come from different MIBs;
        // order is not passed in this case.
        String[][] mibScalarGroupNames = getMibScalarGroupNames();
        MibValueSymbol[] mibValSymbol=new MibValueSymbol[mibScalarGroupNames.length];
        for (int i=0;i<mibValSymbol.length;i++){
          mibValSymbol[i]=mibFactory.getMibValueSymbol(mibScalarGroupNames[i][0],mibScalarGroupNames[i][1]);
        }
        table=PropertyTableFactory.getInstance().getScalarGroupPropertyTable(mibValSymbol);
        break;

      case SINGLE_MIB_SCALARS:  // for SINGLE_MIB_SCALARS only
        String[] mibScalarNames = getScalarNames();
        MibValueSymbol[] mibValueSymbols=new MibValueSymbol[mibScalarNames.length];
        for (int i=0;i<mibValueSymbols.length;i++){
          mibValueSymbols[i]=mibFactory.getMibValueSymbol(getMibName(),mibScalarNames[i]);
        }
        table=PropertyTableFactory.getInstance().getScalarPropertyTable(mibValueSymbols);
        break;  

      case MULTIPLE_MIB_SCALARS:  // for MULTIPLE_MIB_SCALARS only
        // Uses the same {mibName, scalarName} pairs as above, but here each symbol is a single
        // scalar.
        String[][] mibScalars = getMibScalarNames();
        MibValueSymbol[] mibVSymbol=new MibValueSymbol[mibScalars.length];
        for (int i=0;i<mibVSymbol.length;i++){
          mibVSymbol[i]=mibFactory.getMibValueSymbol(mibScalars[i][0],mibScalars[i][1]);
        }
        table=PropertyTableFactory.getInstance().getScalarPropertyTable(mibVSymbol);
        break;  
    }
    // Stops the shared tooltip manager from showing tooltips over the table.
    ToolTipManager.sharedInstance().unregisterComponent(table);
    table.setAutoResizeMode(getAutoWidth());
    TableColumn tableColumn=null;
    int[] width=getColumnWidths();
    // Example: with a width of 10 and a minimum of 15, the minimum is first lowered to 10;
    // otherwise setPreferredWidth and setWidth would clamp the width to 15.
    for (int i=0;i<table.getColumnCount();i++){
      int widthi= width[i];
      tableColumn=table.getColumnModel().getColumn(i);
      if (widthi<tableColumn.getMinWidth()) tableColumn.setMinWidth(widthi);
      if (widthi>tableColumn.getMaxWidth()) tableColumn.setMaxWidth(widthi);
      tableColumn.setPreferredWidth(widthi);
      tableColumn.setWidth(widthi);
    }
    propertyPane=new PropertyPane(table);
    // With auto-resize off, the columns can be wider than the view, so every JScrollPane inside
    // the pane shows a horizontal scrollbar when it is needed.
    if (table.getAutoResizeMode()==JTable.AUTO_RESIZE_OFF){
      JideSwingUtilities.setRecursively(propertyPane, new JideSwingUtilities.Handler() {
         public boolean condition(Component component) {
           return component instanceof JScrollPane;
         }
         public void action(Component component) {
           ((JScrollPane)(component)).setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         }
         public void postAction(Component component) {
         }
       });
    }

    this.add(propertyPane,BorderLayout.CENTER);
    // Runs last so subclasses can adjust the buttons, for example through addAction or
    // setApplyButtonVisible, once the panel is built.
    this.actionCustomizer();
  }
  /**
   * A null argument is ignored and the old order is kept. The order only takes effect if this is
   * called before initGUI.
   */
  public void setOrder(int[][] order){
    if (order!=null)
    this.order=order;
  }
  /**
   * A null argument is ignored. The value is read each time a request is built, so a change
   * applies to the next refresh, reset or apply.
   */
  public void setHidingName(String hidingName){
    if (hidingName!= null)
      this.hidingName=hidingName;
  }
  /**
   * Returns the simple class name, so a.b.PortPanel gives PortPanel. If the name has no dot,
   * lastIndexOf returns -1 and the whole name is returned.
   */
  public String getPanelName(){
    String name=this.getClass().getName();
    return name.substring(name.lastIndexOf(".")+1);
  }
  /**
   * The new button is also disabled during refresh and reset, and it appears below the default
   * buttons.
   */
  protected void addAction(JButton button){
    this.buttonList.add(button);
    this.functionPanel.add(button, null);
  }
  void refreshButton_actionPerformed(ActionEvent e) {
    this.refreshStatus();
  }
  /**
   * Reloads the device's current values into column 1 only, so any pending edits in column 2 are
   * kept.
   */
  public void refreshStatus(){
    // With a null parent, JOptionPane shows the error dialog on its default frame.
    final Frame rootFrame=null;
    (new Thread(new Runnable(){
           public void run(){
             for (int i=0;i<buttonList.size();i++){ ((AbstractButton)buttonList.get(i)).setEnabled(false);}

             // Rows come back in table order; scalarName[i] and reply entry i must refer to the
             // same row.
             List list=PropertyTableFactory.getInstance().getOriginalProperty(table);
             String[] scalarName=new String[list.size()];
             MultiDefaultProperty property=null;
             for (int i=0;i<list.size();i++){
               property=(MultiDefaultProperty)list.get(i);
               // hidingName is joined with no separator, so it must end in a space to become a
               // word of its own. Each word is lowercased, StringUtil then adjusts the first
               // letters, and the words are joined into one scalar name.
               String[] tmp=StringUtil.split(hidingName+property.getName()," ");
               for (int k=0;k<tmp.length;k++) tmp[k]=tmp[k].toLowerCase();
               StringUtil.firstToUpperCase(tmp);
               tmp[0]=StringUtil.firstToLowerCase(tmp[0]);
               scalarName[i]=StringUtil.join(tmp,"").trim();
             }
             HashMap request = new HashMap();
             HashMap response = null;
             // Get requests use the read community; setData uses the write community instead.
             request.put("IP",device.getIP());
             request.put("READ_COMMUNITY",device.getReadCommunity());
             request.put("SNMP_PORT",device.getSnmpPort());
             request.put("MIB_NAME",getMibName());
             request.put("SCALAR_NAME",scalarName);
             try{
                 response=actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpScalarGetRequestAction", request);
                 String[] snmpResponse=(String[])response.get("SNMP_RESPONSE");
                 // An SNMP error flag of TRUE is turned into SnmpTimeOutException, so it shows the
                 // same dialog below as a timeout.
                 if (response.get("SNMP_ERROR").equals("TRUE")) throw new SnmpTimeOutException();
                 for (int i=0;i<list.size();i++){
                  property=(MultiDefaultProperty)list.get(i);
                  // snmpResponse must hold at least list.size() entries, one for each row and in
                  // the same order.
                  property.setValueAt(snmpResponse[i],1);

                 }
                 ((PropertyTableModel)table.getModel()).fireTableDataChanged();
             }catch (RemoteException ex) {ex.printStackTrace();}
             catch (SnmpTimeOutException ex){
                 JOptionPane.showMessageDialog(rootFrame,"Fail to get "+getScalarGroupName()+" Data!\n"+"Error Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
             }
             // This runs after either catch, so the buttons come back after a failed request too.
             for (int i=0;i<buttonList.size();i++) ((AbstractButton)buttonList.get(i)).setEnabled(true);

           }
    })).start();
  }

  void resetButton_actionPerformed(ActionEvent e) {
    this.resetStatus();
  }
  /**
   * Works like refreshStatus, but writes each fetched value into both column 1 and column 2, which
   * discards the user's edits.
   */
  public void resetStatus(){
    final Frame rootFrame=null;
    // Ends any cell edit in progress before the values are replaced.
    table.editingStopped(null);
    (new Thread(new Runnable(){
           public void run(){
             for (int i=0;i<buttonList.size();i++){ ((AbstractButton)buttonList.get(i)).setEnabled(false);}

             List list=PropertyTableFactory.getInstance().getOriginalProperty(table);
             String[] scalarName=new String[list.size()];
             MultiDefaultProperty property=null;
             for (int i=0;i<list.size();i++){
               property=(MultiDefaultProperty)list.get(i);
               String[] tmp=StringUtil.split(hidingName+property.getName()," ");
               for (int k=0;k<tmp.length;k++) tmp[k]=tmp[k].toLowerCase();
               StringUtil.firstToUpperCase(tmp);
               tmp[0]=StringUtil.firstToLowerCase(tmp[0]);
               scalarName[i]=StringUtil.join(tmp,"").trim();
             }
             HashMap request = new HashMap();
             HashMap response = null;
             request.put("IP",device.getIP());
             request.put("READ_COMMUNITY",device.getReadCommunity());
             request.put("SNMP_PORT",device.getSnmpPort());
             request.put("MIB_NAME",getMibName());
             request.put("SCALAR_NAME",scalarName);
             try{
                 response=actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpScalarGetRequestAction", request);
                 String[] snmpResponse=(String[])response.get("SNMP_RESPONSE");
                 if (response.get("SNMP_ERROR").equals("TRUE")) throw new SnmpTimeOutException();
                 for (int i=0;i<list.size();i++){
                  property=(MultiDefaultProperty)list.get(i);
                  property.setValueAt(snmpResponse[i],1);
                  property.setValueAt(snmpResponse[i],2);

                 }
                 ((PropertyTableModel)table.getModel()).fireTableDataChanged();
             }catch (RemoteException ex) {ex.printStackTrace();}
             catch (SnmpTimeOutException ex){
                 JOptionPane.showMessageDialog(rootFrame,"Fail to get "+getScalarGroupName()+" Data!\n"+"Error Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
             }
             for (int i=0;i<buttonList.size();i++) ((AbstractButton)buttonList.get(i)).setEnabled(true);

           }
    })).start();
  }

  void applyButton_actionPerformed(ActionEvent e) {
      this.setData();
  }
  public void setApplyButtonVisible(boolean bool){
    this.applyButton.setVisible(bool);
  }
  /**
   * Runs on the caller's thread, unlike refresh and reset. It sends only the editable rows and
   * takes each new value from column 2.
   */
  protected void setData(){
    // Commits an edit in progress so the value being typed is included.
    table.editingStopped(null);
    List list=PropertyTableFactory.getInstance().getOriginalProperty(table);
    ArrayList scalarName=new ArrayList();
    ArrayList scalarValue=new ArrayList();
    MultiDefaultProperty property=null;
    for (int i=0;i<list.size();i++){
      property=(MultiDefaultProperty)list.get(i);
      // Read-only rows are skipped in both lists, so names and values stay paired by position.
      if (property.isEditable()){
        String[] tmp=StringUtil.split(hidingName+property.getName()," ");
        for (int k=0;k<tmp.length;k++) tmp[k]=tmp[k].toLowerCase();
        StringUtil.firstToUpperCase(tmp);
        tmp[0]=StringUtil.firstToLowerCase(tmp[0]);
        scalarName.add(StringUtil.join(tmp,"").trim());
        scalarValue.add((String)property.getValueAt(2));
      }
    }
    HashMap request = new HashMap();
    HashMap response = null;
    request.put("IP",device.getIP());
    request.put("WRITE_COMMUNITY",device.getWriteCommunity());
    request.put("SNMP_PORT",device.getSnmpPort());
    request.put("MIB_NAME",getMibName());
    // Unlike the get requests, the set request also carries the scalar group name.
    request.put("SCALAR_GROUP_NAME",getScalarGroupName());
    request.put("SCALAR_NAME",scalarName.toArray(new String[0]));
    request.put("SCALAR_VALUE",scalarValue.toArray(new String[0]));
    try{
        response=actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpScalarSetRequestAction", request);
        if (response.get("SNMP_ERROR").equals("TRUE")) throw new SnmpTimeOutException();
        String errorStatus=(String)response.get("SNMP_SET_ERROR_STATUS");
        String errorStatusText=(String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
        // A positive SNMP error status means the device rejected the set; a status of 0 or below
        // counts as success.
        if (StringUtil.parseInt(errorStatus)>0){
          JOptionPane.showMessageDialog(null,"This "+getScalarGroupName()+" set unsuccessfully!\n"+"Error Status :"+errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
        }else{
          JOptionPane.showMessageDialog(null,"This "+getScalarGroupName()+" set successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
          // Reloads column 1 so the table shows what the device now reports.
          this.refreshStatus();
        }
    }catch (RemoteException ex){
      JOptionPane.showMessageDialog(null,"Fail to set "+getScalarGroupName()+" Data!\n"+"Error Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
    catch(SnmpTimeOutException ex){
       JOptionPane.showMessageDialog(null,"Fail to set "+getScalarGroupName()+" Data!\n"+"Error Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }

  }
}
