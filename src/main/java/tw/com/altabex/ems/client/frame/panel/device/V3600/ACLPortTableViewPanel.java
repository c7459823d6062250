/*
 * Lists a device's port-based ACL entries and lets the user add or delete them over SNMP, using
 * the ActionServlet and grid inherited from TableViewPanel. refreshData reads the ACLPort table
 * and fills two grid columns, a BridgePort and a MacAddress, from each row's index string. Add
 * opens an ACLPortDialog with this panel as its callback. The callback sends a create set request,
 * then closes the dialog and refreshes only on success. Delete rebuilds the same port-dot-MAC
 * index from the selected row and sends a destroy request, removing the row locally when the
 * device accepts it.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.variable.MacAddress;
import tw.com.altabex.framework.net.snmp.variable.BridgePort;
import tw.com.altabex.framework.util.NetUtil;
import tw.com.altabex.framework.util.StringUtil;

public class ACLPortTableViewPanel extends TableViewPanel {

   /**
    * device must be set because every request here reads its IP, communities and SNMP port. The
    * buttons are made visible before the security check, so the check has the final say over them.
    */
   public ACLPortTableViewPanel(Device device) {
      this.device = device;
      addButton.setVisible(true);
      deleteButton.setVisible(true);
      EMSSecurityManager.getInstance().functionSecurityCheck("ACLPortTableViewPanel",new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton},"");
   }


   public ACLPortTableViewPanel() {
      addButton.setVisible(true);
      deleteButton.setVisible(true);
      EMSSecurityManager.getInstance().functionSecurityCheck("ACLPortTableViewPanel",new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton},"");
   }


   /**
    * Receives the Apply event of the dialog opened by addButton_actionPerformed and creates the
    * entry with the write community. On failure the dialog stays open, so the user can correct the
    * input and press Apply again.
    */
   void TableViewPanel_callBackPerformed(CallBackEvent e) {
      HashMap     request  = new HashMap();
      HashMap     response = null;

      ACLPortDialog dialog      = (ACLPortDialog)e.getParemeter("DIALOG");

      // The row index is the string form of the selected bridge ports, a dot, then NetUtil's
      // decimal form of the typed MAC. The same layout is rebuilt from the grid when an entry is
      // deleted.
      String port = e.getParemeter("BRIDGEPORT_1") + "." + NetUtil.getDecimalMacAddress((String)e.getParemeter("MAC_ADDRESS"));
      String[] values = new String[] { "4" };

      request.put("IP", device.getIP());
      request.put("WRITE_COMMUNITY", device.getWriteCommunity());     
      request.put("SNMP_PORT", device.getSnmpPort());  
      request.put("ACTION_NAME", getSnmpTable() + "CreateAction");
      request.put("ACTION_PORT", port);
      request.put("ACTION_VALUES", values);
      try {
         response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",request);
         if (response.get("SNMP_ERROR").equals("TRUE"))
            throw new SnmpTimeOutException();
         
         String status = (String)response.get("SNMP_SET_ERROR_STATUS");
         String status_text = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
         
         // A status that parses above zero means the device refused the set request; otherwise the
         // request counts as accepted.
         if (StringUtil.parseInt(status) > 0) {
            JOptionPane.showMessageDialog(null, "Fail to create this ACL Port!\nError Status :" + status_text, "Warning", JOptionPane.WARNING_MESSAGE);
         }
         else {
            // The dialog is disposed before the message box, so the modal dialog no longer covers
            // the confirmation.
            dialog.dispose();
            JOptionPane.showMessageDialog(null, "Succeed to create this ACL Port!\n", "Information", JOptionPane.INFORMATION_MESSAGE);
            
            refresh();
         }
         
      } catch(RemoteException ex) {
         ex.printStackTrace();
      } catch(SnmpTimeOutException ex) {
         JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);    
      }
   }
   
   
   /**
    * The dialog is modal, so show blocks until it is disposed, either by Cancel or by the callback
    * after a successful create.
    */
   void addButton_actionPerformed(ActionEvent e) {
      JFrame f = new JFrame();
      f.setIconImage(EMSMainFrame.getInstance().getIconImage());
      
      ACLPortDialog dialog = new ACLPortDialog(f, "Add Allow (Port Based) ACL", true, device);
      dialog.addCallBackListener(new TableViewPanel_CallBackAdapter(this));
      dialog.show();
   }
   
   
   void deleteButton_actionPerformed(ActionEvent e) {
      int selectedIndex = dataGrid1.getSelectedRow();
      HashMap request = new HashMap();
      HashMap response = null;
      
      // Rebuilds the table index from the grid as filled by refreshData: column 0 holds a
      // BridgePort and column 1 a MacAddress, whose text form is converted back to decimal.
      String port = ((BridgePort)dataGrid1.getValueAt(selectedIndex, 0)).getPortNumber() 
                        + "." 
                        + NetUtil.getDecimalMacAddress(dataGrid1.getValueAt(selectedIndex, 1).toString());                        
      
      String[] values = new String[] { "6" };
      
      try {     
         request.put("IP", device.getIP());
         request.put("WRITE_COMMUNITY", device.getWriteCommunity());  
         request.put("SNMP_PORT", device.getSnmpPort());  
         request.put("ACTION_NAME", getSnmpTable() + "DestroyAction");
         request.put("ACTION_PORT", port);
         request.put("ACTION_VALUES", values);
         
         response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",request);
         if (response.get("SNMP_ERROR").equals("TRUE")) 
            throw new SnmpTimeOutException();
         
         String status = (String)response.get("SNMP_SET_ERROR_STATUS");
         String status_text = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
            
         if (StringUtil.parseInt(status) > 0) {
            JOptionPane.showMessageDialog(null, "Fail to delete this ACL Port!\nError Status :" + status_text, "Warning", JOptionPane.WARNING_MESSAGE);
         }
         else {
            JOptionPane.showMessageDialog(null, "Succeed to delete ACL Port!\n", "Information", JOptionPane.INFORMATION_MESSAGE);
            
            // The row is removed locally instead of reloading the whole table from the device.
            dataGrid1.removeRow(selectedIndex);
         }   
      } catch(RemoteException ex) {
         ex.printStackTrace();
      } catch(SnmpTimeOutException ex) {
         JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);    
      }  
   }
      
   
   /**
    * Prefix for the action names, which yields "ACLPortTableAction", "ACLPortCreateAction" and
    * "ACLPortDestroyAction".
    */
   public String getSnmpTable() {
      return "ACLPort";
   }
      
   
   public void refreshData() {
      HashMap request = new HashMap();
      HashMap response = null;
      
      request.put("IP", device.getIP());
      request.put("READ_COMMUNITY", device.getReadCommunity());     
      request.put("SNMP_PORT", device.getSnmpPort());  
      request.put("ACTION_NAME", getSnmpTable() + "TableAction");
      
      try {
         response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction",request);      
         if (response.get("SNMP_ERROR").equals("TRUE")) 
            throw new SnmpTimeOutException();
         
         String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");       
         
         // The row count is set first so that every setValueAt call targets an existing row; an
         // empty response leaves the grid with zero rows.
         dataGrid1.setRowCount(snmpResponse.length);
         String[] index = null;
         for(int i=0; i < snmpResponse.length; i++) {
            // Only the first dot-separated part of the index becomes the port; for example, an
            // index starting "5." gives BridgePort 5. The whole index string goes to MacAddress.
            index = StringUtil.split(snmpResponse[i][0], ".");
            dataGrid1.setValueAt(new BridgePort(StringUtil.parseInt(index[0])), i, 0);
            dataGrid1.setValueAt(new MacAddress(snmpResponse[i][0]), i, 1);
         }
         
      } catch(RemoteException ex) {
         // Unlike the add and delete paths, which only print it, a RemoteException here shows a
         // connection warning.
         JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n", "CMS Client " + ClientConstants.VERSION, JOptionPane.WARNING_MESSAGE);
      } catch(SnmpTimeOutException ex) {
         JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);    
      }
   }

}
