/*
 * Dialog for adding or updating one PVC entry, shown as a property table built from the
 * "PVCAddTable" definition. The constructor stores the caller's row data and lays out the table
 * with Apply and Close buttons. initGUI then fetches the device's VLAN table over SNMP and the
 * traffic-class list through the ActionServlet, and uses them to fill two combo-box editors. On
 * Apply the row values are read back and checked for blanks, VPI and VCI ranges and PvcTable
 * conflicts. If they pass, they go to registered CallBackListeners in a CallBackEvent and the
 * dialog closes; functionType ("Add" or "Update") picks the path.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTable;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTableEntry;
import tw.com.altabex.framework.net.snmp.V3600.table.VLANTable;
import tw.com.altabex.framework.propertytable.DefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.Xmltablecolumn;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class PvcDialog extends JDialog{
  
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  
  /**
   * Created in jbInit; initGUI and the Apply handler read and rewrite its properties by position,
   * so row order in the table definition matters.
   */
  PropertyTable dtable = null;
     
  WindowsCloseListener closeListener = null;
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  /**
   * Holds the CallBackListeners notified on Apply; dispose empties it.
   */
  protected transient EventListenerList listenerList = new EventListenerList();
  
  Xmltablecolumns tableColumns = null; 
  /**
   * Apply acts only for "Add" or "Update"; for any other value the button does nothing.
   */
  String functionType = null;
  
  Device device = null;
  
  /**
   * Row values. In Update mode slot 0 arrives as a PvcTableEntry and the array is rewritten in
   * place. In Add mode Apply refills it from the table, so it needs at least as many slots as the
   * table has rows.
   */
  Object data[] = null;
  PvcTable table = null;
  
  /**
   * Filled from the SNMP response in initGUI; its entry 0 is sent as DEFAULT_VLAN on Apply.
   */
  VLANTable vlanTable = new VLANTable();
  boolean isShowName;
  /**
   * Offset of the first of the four numeric fields read as sport, spvc, svpi and svci: 1 when
   * isShowName is true, 0 otherwise.
   */
  int startIndex = 1;
  
  public PvcDialog() {
    this(null, "", true,null, null,null,null,null,true);
  }
  
  /**
   * Order matters: jbInit must create dtable before pack sizes the dialog, and initGUI runs last
   * because it edits dtable's properties. Any exception from these steps is only printed, and
   * construction still completes.
   */
  public PvcDialog(Frame frame, String title, boolean modal,
			Xmltablecolumns tableColumns, String functionType,
			Object data[], PvcTable table, Device device,boolean isShowName) {
		super(frame, title, modal);
		this.functionType = functionType;
		this.tableColumns = tableColumns;
		this.data = data;
		this.table = table;
		this.device = device;
		this.isShowName = isShowName;
		if(!isShowName)startIndex=0; 
		
		try {
			closeListener = new WindowsCloseListener(this);
			jbInit();
			pack();
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			EMSClientUtil.initDialog(this, 500, 480, closeListener);
			initGUI();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
  
  
  
  /**
   * One request map serves two server calls: the SNMP table request (ACTION_NAME selects the VLAN
   * table), then the traffic-class query. An SNMP_ERROR of "TRUE" skips all editor setup and shows
   * an error box.
   */
  void initGUI(){
    if(tableColumns!=null){
      setTableRowData();
    }
    HashMap request= new HashMap();
    HashMap response = null;
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT",device.getSnmpPort());
    request.put("ACTION_NAME","VLANTableAction");
    
    try {
    	  
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction",request);
      
      if(response.get("SNMP_ERROR").equals("TRUE"))throw new SnmpTimeOutException();
      String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrafficClassQryAction",request);
      String[][] result = (String[][])response.get("RESULT");
     
      String options[]= new String[result.length];
      // Only column 0 of each traffic-class row becomes a choice; a result of three rows gives
      // three options.
      for(int i=0;i<options.length;i++)options[i]=result[i][0];
      List list = PropertyTableFactory.getOriginalProperty(dtable);
      // Property 9 gets the traffic-class choices and property 6 the VLAN entries, each as an
      // "UnEditorableGenericComboBox" editor.
      DefaultProperty p = (DefaultProperty)list.get(9);
      p.setEditorContext(new EditorContext("UnEditorableGenericComboBox",(String[])options));
      vlanTable.setEntries(snmpResponse);
      DefaultProperty vlan = (DefaultProperty)list.get(6);
      String[] vlanentires = new String[vlanTable.getEntries().size()];
      for(int i=0;i<vlanentires.length;i++){
        vlanentires[i]=vlanTable.getEntries().get(i).toString();
      }
      vlan.setEditorContext(new EditorContext("UnEditorableGenericComboBox",vlanentires));
      
      // In Update mode rows 0 and 1 are locked and slot 0's PvcTableEntry is replaced by its port.
      // Slot 6 takes the string form of slot startIndex+6, so slot 7 when isShowName is true,
      // before the array is pushed into the table.
      if(functionType.equals("Update")){
        ((DefaultProperty)list.get(0)).setEditable(false);
        ((DefaultProperty)list.get(1)).setEditable(false);
        data[0]=((PvcTableEntry)data[0]).getPort();
        data[6]=data[startIndex+6].toString();
        PropertyTableFactory.setOriginalProperty(dtable,data);
      }
              
      
    } catch (RemoteException ex) {
      // A remote failure is only printed; the editors then keep whatever they had.
      ex.printStackTrace();
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,"Fail to get Data!\n"+"Error Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
    if(!device.isSlave()&& isShowName){
    }
  }
  
  void setTableRowData(){
  }
  
  public synchronized void addCallBackListener(CallBackListener l) {
    listenerList.add(CallBackListener.class, l);
  }
  
  public synchronized void removeCallBackListener(CallBackListener l) {
    listenerList.remove(CallBackListener.class, l);
  }
  
  /**
   * EventListenerList keeps class/listener pairs in one flat array, so the loop steps by two from
   * the end and the newest listener runs first. With two listeners the array has four slots, and
   * the listeners at indexes 3 and then 1 are called.
   */
  public void fireCallBackChanged(CallBackEvent e) {
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == CallBackListener.class) {
        ((CallBackListener) listeners[i + 1]).callBackPerformed(e);
      }
    }
  }
  
  /**
   * Drops all registered listeners before the normal window teardown; Apply fires first and then
   * calls this, so each listener sees one event per dialog.
   */
  public void dispose(){
    EMSClientUtil.removeAllListener(listenerList);
    super.dispose();
  }
  
  /**
   * Puts the property table in a scroll pane at the center, with a right-aligned row of 75x25
   * Apply and Close buttons at the bottom.
   */
  private void jbInit() throws Exception {
    dtable =
    	PropertyTableFactory.getInstance().getPropertyTable("PVCAddTable");
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(flowLayout1);
    applyButton.setPreferredSize(new Dimension(75, 25));
    applyButton.setText("Apply");
    applyButton.addActionListener(new PvcDialog_applyButton_actionAdapter(this));
    cancelButton.setPreferredSize(new Dimension(75, 25));
    cancelButton.setText("Close");
    cancelButton.addActionListener(new PvcDialog_cancelButton_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    getContentPane().add(panel1);
    panel1.add(new JScrollPane(dtable), BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(applyButton, null);
    jPanel1.add(cancelButton, null);
  }
  
  
  void addRow(Xmltablecolumn column,int index) {
  }
  
  
  
  /**
   * Validates the entered row. Only if every check passes does it fire one CallBackEvent named by
   * functionType, carrying DATA and DEFAULT_VLAN, and close. Any failed check shows a warning and
   * leaves the dialog open for correction.
   */
  void applyButton_actionPerformed(ActionEvent e) {
    Object updateData[]=null;
    // Commits a cell still being edited, so a value typed just before clicking Apply is included.
    dtable.editingStopped(null); 
    CallBackEvent event = null;
    int rowCount = dtable.getRowCount();
    event = new CallBackEvent(this, functionType);
    
    if (functionType.equals("Add")){
      for (int i = 0; i< rowCount; i++){
    	  // Add reads column 1 of each row; with isShowName, a blank row 0 becomes "none" rather
    	  // than failing the blank check.
    	  data[i] = 	(dtable.getValueAt(i, 1));
    	  if(isShowName)
    	  if(i==0&&(data[i]==null||data[i].equals("")))
    	  	data[i]="none";

    	  if (data[i] == null || data[i].equals("")){
    		  JOptionPane.showMessageDialog(this,
    		  		"Please input the data!\n", "Warning",JOptionPane.WARNING_MESSAGE);
    		  return;
    	  }
    	}
    	
    	// With isShowName true these parse data[1] to data[4]; with it false, data[0] to data[3].
    	int sport  = StringUtil.parseInt(data[startIndex].toString());
    	int spvc   = StringUtil.parseInt(data[startIndex+1].toString());
    	int svpi   = StringUtil.parseInt(data[startIndex+2].toString());
    	int svci   = StringUtil.parseInt(data[startIndex+3].toString());
    	
    	// Accepted ranges are VPI 0 to 255 and VCI 0 to 65535, both inclusive; a VPI of 256 stops
    	// here.
    	if(svpi<0||svpi>255){
    		JOptionPane.showMessageDialog(this,
    				  "VPI Value must be greater than 0 and smaller than 255!\n",
    				  "Warning",
    				  JOptionPane.WARNING_MESSAGE);
    		return;
    	}
    	
    	if(svci<0||svci>65535){
    		JOptionPane.showMessageDialog(this,
    				  "VCI Value must be greater than 0 and smaller than 65535!\n",
    				  "Warning",
    				  JOptionPane.WARNING_MESSAGE);
    		return;
    	}
    	
    	// Any positive status rejects the entry and indexes PvcTable.PVC_STATUS for the warning
    	// text; zero or less passes.
    	int status = table.checkPVC(sport,spvc,svpi,svci);
    	if(status>0){
    		JOptionPane.showMessageDialog(this, PvcTable.PVC_STATUS[status],"Warning",JOptionPane.WARNING_MESSAGE);
    		return;
    	}
    	event.setParemeter("DEFAULT_VLAN",vlanTable.get(0));
    	event.setParemeter("DATA",data);
    	fireCallBackChanged(event);
    	dispose();
    	return;
    	
    	
    }else if(functionType.equals("Update")){
    	// Update reads each property's value instead of the table cell and asks checkUpdatePVC;
    	// the blank and range checks match Add.
    	updateData=new Object[rowCount];
      for (int i = 0; i< rowCount; i++){
        List list = PropertyTableFactory.getOriginalProperty(dtable);
        DefaultProperty cellProperty = ((DefaultProperty)list.get(i));
        updateData[i] = cellProperty.getValue();
       
        if (updateData[i] == null || updateData[i].equals("")) {
          JOptionPane.showMessageDialog(this,
              "Please input the data!\n", "Warning",
              JOptionPane.WARNING_MESSAGE);
          return;
        }
      }
      int sport  = StringUtil.parseInt(updateData[startIndex].toString());
      int spvc   = StringUtil.parseInt(updateData[startIndex+1].toString());
      int svpi   = StringUtil.parseInt(updateData[startIndex+2].toString());
      int svci   = StringUtil.parseInt(updateData[startIndex+3].toString());
      
      if(svpi<0||svpi>255){
      	JOptionPane.showMessageDialog(this,
						"VPI Value must be greater than 0 and smaller than 255!\n",
						"Warning",
						JOptionPane.WARNING_MESSAGE);
      	return;
      }
      
      if(svci<0||svci>65535){
      	JOptionPane.showMessageDialog(this,
				  "VCI Value must be greater than 0 and smaller than 65535!\n",
				  "Warning",
				  JOptionPane.WARNING_MESSAGE);
      	return;
      }
      
      int status = table.checkUpdatePVC(sport,spvc,svpi,svci);
    	if(status>0){
    		JOptionPane.showMessageDialog(this, PvcTable.PVC_STATUS[status],"Warning",JOptionPane.WARNING_MESSAGE);
    		return;
    	}
      event.setParemeter("DEFAULT_VLAN",vlanTable.get(0));
      event.setParemeter("DATA",updateData);
      fireCallBackChanged(event);
      dispose();
      return;
    }
    
  }
  
  
  /**
   * Closes without firing any callback, so edits are discarded.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  } 
  
}
