/*
 * Table view of a device's deny ACL entries keyed by MAC address, built on the inherited
 * TableViewPanel grid, buttons and ActionServlet. refreshData reads the table with one SNMP table
 * request and fills column 0. Add and update open an ACLDeviceDialog whose callback sends a create
 * set request, and delete sends a destroy set request for the selected row. Each request names its
 * server-side action as getSnmpTable() plus a suffix, so "ACLDevice" yields ACLDeviceTableAction,
 * ACLDeviceCreateAction and ACLDeviceDestroyAction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.NetUtil;
import tw.com.altabex.framework.util.StringUtil;

public class ACLDeviceTableViewPanel extends TableViewPanel {

  public ACLDeviceTableViewPanel(Device device)
  {
    this.device = device;
    addButton.setVisible(true);
    deleteButton.setVisible(true);
    // Both constructors run the same security check over all four buttons under the key
    // "ACLDeviceTableViewPanel".
    EMSSecurityManager.getInstance().functionSecurityCheck("ACLDeviceTableViewPanel",new AbstractButton[] {addButton, deleteButton, updateButton, refreshButton}, "");
  }

  public ACLDeviceTableViewPanel() 
  {
    addButton.setVisible(true);
    deleteButton.setVisible(true);
    EMSSecurityManager.getInstance().functionSecurityCheck("ACLDeviceTableViewPanel",new AbstractButton[] {addButton, deleteButton, updateButton, refreshButton}, "");
  }

  void TableViewPanel_callBackPerformed(CallBackEvent e) 
  {
    HashMap request = new HashMap();
    HashMap response = null;

    // The dialog's MAC text is converted to the decimal form that this panel sends as ACTION_PORT.
    // refreshData converts the other way for display.
    String port = NetUtil.getDecimalMacAddress((String) e.getParemeter("MAC_ADDRESS"));
    String status = (String)e.getParemeter("STATUS");
    ACLDeviceDialog dialog = (ACLDeviceDialog) e.getParemeter("DIALOG");
    // Maps "enable" to "2" and any other text to "1". Because the dialog always sends "enable",
    // creation sends "2".
    status = status.equals("enable") ? "2" : "1";
    String[] values = {status, "4"};

    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", getSnmpTable()+"CreateAction");
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);

    try
    {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);

      if ( response.get("SNMP_ERROR").equals("TRUE"))
      {
        throw new SnmpTimeOutException();
      }
      String snmpSetErrorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
      String snmpSetErrorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

      if ( StringUtil.parseInt( snmpSetErrorStatus) > 0)
      {
        JOptionPane.showMessageDialog(null ,"Fail to create this ACL Device!\nError Status :" + snmpSetErrorStatusText, "Warning",JOptionPane.WARNING_MESSAGE);
      }
      else
      {
        // The dialog is closed only on success. On an error status it stays open with its text, so
        // the user can correct it and retry.
        dialog.dispose();
        JOptionPane.showMessageDialog(null ,"Succeed to create this ACL Device!\n", "Information",JOptionPane.INFORMATION_MESSAGE);
        this.refresh();
      }
    }
    catch(RemoteException ex)
    {
        // A RemoteException here is only printed, so the user sees no message and the dialog stays
        // open.
        ex.printStackTrace();
    }
    catch(SnmpTimeOutException ex)
    {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }

  void addButton_actionPerformed(ActionEvent e) 
  {
    ACLDeviceDialog dialog = new ACLDeviceDialog(EMSMainFrame.getInstance(),"Add Deny (Device based) ACL",true, null);
    dialog.addCallBackListener(new TableViewPanel_CallBackAdapter(this));
    dialog.show();
  }

  void deleteButton_actionPerformed(ActionEvent e) 
  {
    int selectedIndex = dataGrid1.getSelectedRow();
    HashMap request = new HashMap();
    HashMap response = null;
    // Column 0 holds the MAC in the display form from refreshData, which is converted back to
    // decimal for the destroy request.
    String port = NetUtil.getDecimalMacAddress( dataGrid1.getValueAt(selectedIndex, 0).toString());
    // Destroy sends a single value in ACTION_VALUES, while create sends two.
    String[] values = {"6"};

    try
    {
      request.put("IP", device.getIP());
      request.put("WRITE_COMMUNITY", device.getWriteCommunity());
      request.put("SNMP_PORT", device.getSnmpPort());
      request.put("ACTION_NAME", getSnmpTable()+"DestroyAction");
      request.put("ACTION_PORT", port);
      request.put("ACTION_VALUES", values);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
      if ( response.get("SNMP_ERROR").equals("TRUE"))
      {
        throw new SnmpTimeOutException();
      }

      String snmpSetErrorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
      String snmpSetErrorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

      if ( StringUtil.parseInt( snmpSetErrorStatus)>0)
      {
        JOptionPane.showMessageDialog(null ,"Fail to delete this Static Multicast!\nError Status :" + snmpSetErrorStatusText, "Warning",JOptionPane.WARNING_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(null ,"Succeed to delete this Multicast!\n", "Information",JOptionPane.INFORMATION_MESSAGE);
        // On success the row is dropped from the grid directly instead of the table being
        // reloaded.
        dataGrid1.removeRow(selectedIndex);
      }
    }
    catch(RemoteException ex)
    {
        ex.printStackTrace();
    }
    catch(SnmpTimeOutException ex)
    {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }

  public String getSnmpTable()
  {
    return "ACLDevice";
  }

 public void refreshData()
 {
    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", getSnmpTable()+"TableAction");

    try
    {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
      if ( response.get("SNMP_ERROR").equals("TRUE"))
      {
          throw new SnmpTimeOutException();
      }
      String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
      dataGrid1.setRowCount(snmpResponse.length);
      for ( int i = 0 ; i < snmpResponse.length ; i++)
      {
        // Only column 0 of each response row is used. Its decimal MAC is converted to hex form for
        // display, which is the form that delete and update read back from the grid.
        dataGrid1.setValueAt(NetUtil.getHexDecimalMacAddress(snmpResponse[i][0]), i, 0);
      }
    }
    catch(RemoteException ex)
    {
      // A RemoteException is reported as the server being unreachable, with the client version in
      // the title.
      JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
      "CMS Client "+ClientConstants.VERSION,
      JOptionPane.WARNING_MESSAGE);
    }
    catch(SnmpTimeOutException ex)
    {
      JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    }
  }

  void updateButton_actionPerformed(ActionEvent e) 
  {
    int selectedIndex = dataGrid1.getSelectedRow();
    // With no row selected (index -1), update does nothing.
    if (selectedIndex < 0) return;
    // Passing the selected MAC locks the dialog's address field. Apply then goes through the same
    // kind of callback adapter as add, so it sends a create request for that address.
    ACLDeviceDialog dialog = new ACLDeviceDialog(EMSMainFrame.getInstance(),"Update Deny (Device based) ACL",true, dataGrid1.getValueAt(selectedIndex, 0).toString());
    dialog.addCallBackListener(new TableViewPanel_CallBackAdapter(this));
    dialog.show();
  }
}
