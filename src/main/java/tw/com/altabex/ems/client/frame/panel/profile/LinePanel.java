/*
 * Shows and edits one port's line profile on the current device over SNMP. Two DataGrid tabs are
 * loaded from configuration files; the code uses 16 Basic rows and 11 Advance rows. Column 1 holds
 * values read from the device, and column 2 holds the editable values Apply writes. Refresh,
 * Reset, a port change and Apply all call the shared ActionServlet, passing IP, community, SNMP
 * port, action name and port. A read reply is one array holding Basic rows first, then Advance
 * rows, and Apply sends column 2 back in the same order.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.common.editors.ChoiceEditor;
import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.util.StringUtil;

public class LinePanel extends JPanel {

  /**
   * Both fields are read once when the panel is built, so a device must already be stored under
   * CURRENT_DEVICE. Choosing another device later needs a new panel.
   */
  Device device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  TextDataProvider textDataProvider1;
  TextDataProvider textDataProvider2;
  DataGrid dataGrid1;
  DataGrid dataGrid2;
  FlowLayout flowLayout1;
  JComboBox jComboBox1;
  JButton jButton1;
  TitledBorder titledBorder1;
  JLabel jLabel11;
  JPanel jPanel4;
  FlowLayout flowLayout2;
  JButton jButton2;
  JButton jButton3;

  /**
   * jbInit runs before initGUI so the grids and the combo box listener are in place when initGUI
   * loads data and fills the port list. A failure in either step is only printed.
   */
  public LinePanel() {
    dataGrid1 = new DataGrid();
    dataGrid2 = new DataGrid();
    textDataProvider1 = new TextDataProvider();
    textDataProvider2 = new TextDataProvider();
    flowLayout1 = new FlowLayout();
    jComboBox1 = new JComboBox();
    jButton1 = new JButton();
    jLabel11 = new JLabel();
    jPanel4 = new JPanel();
    flowLayout2 = new FlowLayout();
    jButton2 = new JButton();
    jButton3 = new JButton();
    try {
      jbInit();
      initGUI();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void initGUI(){
    JFlexGrid.retrieveData(dataGrid1,textDataProvider1,"conf/V3600/LineProfile_Basic_Data.txt","conf/V3600/LineProfile_Basic.xml");
    JFlexGrid.retrieveData(dataGrid2,textDataProvider2,"conf/V3600/LineProfile_Advance_Data.txt","conf/V3600/LineProfile_Advance.xml");

    // Locking columns 0 and 1 in both grids leaves column 2 as the one the user edits and setData
    // sends.
    dataGrid1.setColumnEditable(new Boolean(false),0);
    dataGrid1.setColumnEditable(new Boolean(false),1);
    dataGrid2.setColumnEditable(new Boolean(false),0);
    dataGrid2.setColumnEditable(new Boolean(false),1);

    // Each choice editor limits input to a fixed list. These rows are exactly the ones setData
    // turns back into codes: Basic row 0 becomes values[0], and Advance rows 0, 9 and 10 become
    // values[16], values[25] and values[26], because the 16 Basic rows come first.
    ChoiceEditor choiceEditor = new ChoiceEditor();
    choiceEditor.setOptions(ClientConstants.DSL_LINE_TYPE);
    dataGrid1.setRowCellEditor(choiceEditor,0);

    choiceEditor = new ChoiceEditor();
    choiceEditor.setOptions(ClientConstants.DSL_LINE_RATE_MODE);
    dataGrid2.setRowCellEditor(choiceEditor,0);

    choiceEditor = new ChoiceEditor();
    choiceEditor.setOptions(ClientConstants.DSL_LINE_ANNEX_TYPE);
    dataGrid2.setRowCellEditor(choiceEditor,9);

    choiceEditor = new ChoiceEditor();
    choiceEditor.setOptions(ClientConstants.DSL_LINE_STANDARD);
    dataGrid2.setRowCellEditor(choiceEditor,10);
    // Ports are added as the strings "1" to "24", and that string is what goes into the PORT
    // parameter. Because jbInit already attached the item listener, the first item becoming
    // selected fires SELECTED, which loads port 1 through resetStatus.
    for(int i=1;i<=24;i++){
      jComboBox1.addItem(""+i);
    }
    jComboBox1.setSelectedIndex(0);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    refreshStatus();
  }

  void jButton2_actionPerformed(ActionEvent e) {
    resetStatus();
  }

  void jButton3_actionPerformed(ActionEvent e) {
    // Commits an edit still open in either grid, so setData reads the typed value rather than
    // the one shown before editing.
    TableCellEditor cellEditor = dataGrid1.getCellEditor();
    if(cellEditor != null){
      cellEditor.stopCellEditing();
    }
    cellEditor = dataGrid2.getCellEditor();
    if(cellEditor != null){
      cellEditor.stopCellEditing();
    }
    setData();
  }

  /**
   * Only SELECTED is acted on; Swing also sends DESELECTED for the previous port, which would
   * otherwise cause a second request.
   */
  void jComboBox1_itemStateChanged(ItemEvent e) {
    if(e.getStateChange() == ItemEvent.SELECTED){
      resetStatus();
    }
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    dataGrid1.setSearchPanelVisible(false);
    dataGrid2.setSearchPanelVisible(false);
    jPanel3.setLayout(flowLayout1);
    jPanel3.setBorder(titledBorder1);
    jComboBox1.setPreferredSize(new Dimension(75, 21));
    jComboBox1.addItemListener(new LinePanel_jComboBox1_itemAdapter(this));
    jButton1.setPreferredSize(new Dimension(75, 25));
    jButton1.setText("Refresh");
    jButton1.addActionListener(new LinePanel_jButton1_actionAdapter(this));
    jLabel11.setPreferredSize(new Dimension(75, 17));
    jLabel11.setText("Port Number :");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel4.setBorder(null);
    jPanel4.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    jButton2.setPreferredSize(new Dimension(75, 25));
    jButton2.setText("Reset");
    jButton2.addActionListener(new LinePanel_jButton2_actionAdapter(this));
    jButton3.setPreferredSize(new Dimension(75, 25));
    jButton3.setText("Apply");
    jButton3.addActionListener(new LinePanel_jButton3_actionAdapter(this));
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel1, "Basic");
    jTabbedPane1.add(jPanel2, "Advance");
    this.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel11, null);
    jPanel3.add(jComboBox1, null);
    this.add(jPanel4, BorderLayout.SOUTH);
    jPanel4.add(jButton1, null);
    jPanel4.add(jButton2, null);
    jPanel4.add(jButton3, null);
    jPanel1.add(dataGrid1, BorderLayout.CENTER);
    jPanel2.add(dataGrid2, BorderLayout.CENTER);
  }

  /**
   * Reads the port's current values into column 1 only, leaving any edits in column 2 untouched.
   * The reply must hold at least 27 strings: 16 for the Basic rows, then 11 for the Advance rows.
   */
  void refreshStatus() {
    int nIndex = 0;
    HashMap paramMap = new HashMap();
    HashMap resMap = null;

    // Reads use the device's read community; setData uses the write community instead.
    paramMap.put("IP",device.getIP());
    paramMap.put("COMMUNITY",device.getReadCommunity());
    paramMap.put("SNMPPORT",device.getSnmpPort());
    paramMap.put("ACTIONNAME","LineProfileDataAction");
    paramMap.put("PORT",jComboBox1.getSelectedItem());
    try{
      resMap = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",paramMap);
      // The server signals failure with SNMP_ERROR set to "TRUE". Throwing here jumps straight to
      // the error dialog below, before either grid is changed.
      if(resMap.get("SNMP_ERROR").equals("TRUE")){
        throw new SnmpTimeOutException();
      }
      String response[] = (String[])resMap.get("SNMPRESPONSE");
      DefaultJFCTableModel model1 = (DefaultJFCTableModel)dataGrid1.getModel();
      for(int i=0;i<16;i++){
        model1.setValueAt(response[nIndex++],i,1);
      }

      DefaultJFCTableModel model2 = (DefaultJFCTableModel)dataGrid2.getModel();
      for(int i=0;i<11;i++){
        model2.setValueAt(response[nIndex++],i,1);
      }
    }
    catch(RemoteException rex){
      rex.printStackTrace();
    }
    catch(SnmpTimeOutException sex){
      JOptionPane.showMessageDialog(null,"Fail to get Data!\nError Status : "+sex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Sends the same request as refreshStatus but writes each value into both column 1 and column 2,
   * discarding unsent edits. nIndex advances only on the second write, so both cells of a row get
   * the same element.
   */
  void resetStatus() {
    int nIndex = 0;
    HashMap paramMap = new HashMap();
    HashMap resMap = null;

    paramMap.put("IP",device.getIP());
    paramMap.put("COMMUNITY",device.getReadCommunity());
    paramMap.put("SNMPPORT",device.getSnmpPort());
    paramMap.put("ACTIONNAME","LineProfileDataAction");
    paramMap.put("PORT",jComboBox1.getSelectedItem());
    try{
      resMap = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",paramMap);
      if(resMap.get("SNMP_ERROR").equals("TRUE")){
        throw new SnmpTimeOutException();
      }
      String response[] = (String[])resMap.get("SNMPRESPONSE");
      DefaultJFCTableModel model1 = (DefaultJFCTableModel)dataGrid1.getModel();
      for(int i=0;i<16;i++){
        model1.setValueAt(response[nIndex],i,1);
        model1.setValueAt(response[nIndex++],i,2);
      }

      DefaultJFCTableModel model2 = (DefaultJFCTableModel)dataGrid2.getModel();
      for(int i=0;i<11;i++){
        model2.setValueAt(response[nIndex],i,1);
        model2.setValueAt(response[nIndex++],i,2);
      }
    }
    catch(RemoteException rex){
      rex.printStackTrace();
    }
    catch(SnmpTimeOutException sex){
      JOptionPane.showMessageDialog(null,"Fail to get Data!\nError Status : "+sex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Collects column 2 from all 27 rows, converts the four choice rows back to codes, and sends
   * everything as one set request.
   */
  void setData(){
    int nIndex = 0;
    HashMap paramMap = new HashMap();
    HashMap resMap = null;

    String  values[] = new String[27];
    DefaultJFCTableModel model1 = (DefaultJFCTableModel)dataGrid1.getModel();
    for(int i=0;i<16;i++){
      // toString is called on each cell, so every cell in column 2 must be non-null here.
      values[nIndex++] = model1.getValueAt(i,2).toString();
    }

    DefaultJFCTableModel model2 = (DefaultJFCTableModel)dataGrid2.getModel();
    for(int i=0;i<11;i++){
      values[nIndex++] = model2.getValueAt(i,2).toString();
    }

    // The choice rows hold display text, and these tables turn it back into the value sent to the
    // device. Indices follow the Basic-then-Advance order, so Advance row 9 is 16 + 9 = 25.
    values[0] = (String)ClientConstants.DSL_LINE_TYPE_HASH.get(values[0]);
    values[16] = (String)ClientConstants.DSL_LINE_RATE_MODE_HASH.get(values[16]);
    values[25] = (String)ClientConstants.DSL_LINE_ANNEX_TYPE_HASH.get(values[25]);
    values[26] = (String)ClientConstants.DSL_LINE_STANDARD_HASH.get(values[26]);

    paramMap.put("IP",device.getIP());
    paramMap.put("COMMUNITY",device.getWriteCommunity());
    paramMap.put("SNMPPORT",device.getSnmpPort());
    paramMap.put("ACTIONNAME","LineProfileDataAction");
    paramMap.put("PORT",jComboBox1.getSelectedItem());
    paramMap.put("VALUES",values);

    try{
      resMap = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",paramMap);
      String errorStatus = (String)resMap.get("ERROR_STATUS");
      String errorStatusText = (String)resMap.get("ERROR_STATUS_TEXT");
      if(resMap.get("SNMP_ERROR").equals("TRUE")){
        throw new SnmpTimeOutException();
      }

      // An error status above zero means the device rejected the set, and its text is shown.
      // Otherwise refreshStatus re-reads column 1 to show what the device now holds, while column
      // 2 keeps the values just sent.
      if(StringUtil.parseInt(errorStatus) > 0){
        JOptionPane.showMessageDialog(null,"This line profile set unsuccessfully!\nError Status :"+errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
      }
      else{
        JOptionPane.showMessageDialog(null,"This line profile set successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
        refreshStatus();
      }
    }
    catch(RemoteException rex){
      rex.printStackTrace();
    }
    catch(SnmpTimeOutException sex){
      JOptionPane.showMessageDialog(null,"Fail to get Data!\nError Status : "+sex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }
}
