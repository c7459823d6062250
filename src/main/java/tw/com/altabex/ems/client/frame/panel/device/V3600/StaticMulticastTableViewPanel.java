/*
 * Lists, adds and deletes a device's static multicast entries over SNMP through the inherited
 * actionServlet. refreshData fetches the table and fills dataGrid1 with a VLAN column, a MAC
 * column and two bridge-port columns. addButton_actionPerformed opens a VlanMacBridgeDialog with a
 * TableViewPanel_CallBackAdapter on this panel, and TableViewPanel_callBackPerformed turns the
 * submitted values into a create request that reloads the table on success. Deleting rebuilds the
 * selected row's index from its first two cells, sends a destroy request and removes the row
 * locally. Every action name is built by appending to getSnmpTable's value.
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
import tw.com.altabex.framework.net.snmp.V3600.variable.MacAddress;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;
import tw.com.altabex.framework.net.snmp.V3600.variable.Vlan;
import tw.com.altabex.framework.util.NetUtil;
import tw.com.altabex.framework.util.StringUtil;

public class StaticMulticastTableViewPanel extends TableViewPanel {
  public StaticMulticastTableViewPanel(Device device) {
    this.device = device;
    addButton.setVisible(true);
    deleteButton.setVisible(true);

    // Runs after the buttons are made visible, so whatever the check sets on them is final.
    EMSSecurityManager.getInstance().functionSecurityCheck("StaticMulticastTableViewPanel", 
      new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton}, "");    

  }

  /**
   * Leaves device unassigned, so it must be set before any request is built.
   */
  public StaticMulticastTableViewPanel() {
    addButton.setVisible(true);
    deleteButton.setVisible(true);

    EMSSecurityManager.getInstance().functionSecurityCheck("StaticMulticastTableViewPanel", 
      new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton}, "");    
  }


  /**
   * Reads DIALOG, VLAN, MAC_ADDRESS, BRIDGEPORT_1 and BRIDGEPORT_2 from the event, so the dialog
   * must supply all five.
   */
  void TableViewPanel_callBackPerformed(CallBackEvent e) {

    HashMap request = new HashMap();
    HashMap response = null;
    VlanMacBridgeDialog dialog = (VlanMacBridgeDialog)e.getParemeter("DIALOG");

    // Builds the row index as the VLAN, the decimal MAC and a trailing 0. For example, VLAN 10
    // gives "10.<decimal MAC>.0"; deleteButton_actionPerformed builds the same form from grid
    // cells.
    String port = new StringBuffer().append(e.getParemeter("VLAN"))
                                    .append(".")
                                    .append(NetUtil.getDecimalMacAddress((String)e.getParemeter("MAC_ADDRESS")))
                                    .append(".").append("0").toString();

    // The values go in this order: the egress and forbidden port lists from the dialog, then a
    // fixed "1".
    String[] values = {(String)e.getParemeter("BRIDGEPORT_1"),
                       (String)e.getParemeter("BRIDGEPORT_2"),
                       "1"};


    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", new StringBuffer().append(getSnmpTable()).append("CreateAction").toString());
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);

    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",request);

      // A set SNMP_ERROR flag is routed into the timeout catch below.
      if (response.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();

      String errorStatus =  (String)response.get("SNMP_SET_ERROR_STATUS");
      String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");

      // A positive set error status means the create failed. The dialog is left open with its
      // input, so the user can correct it and submit again.
      if (StringUtil.parseInt(errorStatus)>0) {
        JOptionPane.showMessageDialog(null,"Fail to create this Static Multicast!\n"+
                                      "Error Status :"+errorStatusText,
                                      "Warning",
                                      JOptionPane.WARNING_MESSAGE);

      } else {
        // The dialog is closed only on success, and then refresh reloads the table so the new
        // entry appears.
        dialog.dispose();
        JOptionPane.showMessageDialog(null,"Succeed to create this Static Multicast!\n",
                                      "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
        refresh();
      }
    } catch (RemoteException ex) {
      // A server connection failure here is only logged. No dialog is shown, and the add dialog
      // stays open.
      ex.printStackTrace();
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,"Fail to get Data!\n"+
                                      "Error Status : "+ex.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
    }



  }





  /**
   * Opens the add dialog on the main frame, prefilled with the MAC shown and two port pickers
   * labelled for egress and forbidden ports.
   */
  void addButton_actionPerformed(ActionEvent e) {
    VlanMacBridgeDialog dialog = new VlanMacBridgeDialog(EMSMainFrame.getInstance(),
                                                         "Add Static Multicast ",true,device);

    dialog.setMacAddress("01:00:5E:00:00:00");
    dialog.setBridgePort(VlanMacBridgeDialog.BRIDGE_PORT_1,2,"Egress Ports:");
    dialog.setBridgePort(VlanMacBridgeDialog.BRIDGE_PORT_2,2,"Forbidden Ports:");

    // The callback is attached and the dialog shown only when isLink is set; otherwise the dialog
    // is disposed unseen.
    if (dialog.isLink) {
      dialog.addCallBackListener(new TableViewPanel_CallBackAdapter(this));
      dialog.show();
    } else {
      dialog.dispose();
    }
  }

  void deleteButton_actionPerformed(ActionEvent e) {

    // Expects a selected row, and the same index is reused after the request to remove that row.
    int selectedIndex = dataGrid1.getSelectedRow();

    HashMap request = new HashMap();
    HashMap response = null;

    // Columns 0 and 1 hold the Vlan and MacAddress objects that refreshData built from the row
    // index. Their text is turned back into an index in the same form the create path sends.
    String port = new StringBuffer().append(dataGrid1.getValueAt(selectedIndex,0).toString())
                             .append(".")
                             .append(NetUtil.getDecimalMacAddress(dataGrid1.getValueAt(selectedIndex,1).toString()))
                             .append(".").append("0").toString();

    // The destroy request carries only this one value.
    String[] values = {"2"};

    try {


      request.put("IP", device.getIP());
      request.put("WRITE_COMMUNITY", device.getWriteCommunity());
      request.put("SNMP_PORT", device.getSnmpPort());
      request.put("ACTION_NAME", new StringBuffer().append(getSnmpTable()).append("DestroyAction").toString());
      request.put("ACTION_PORT", port);
      request.put("ACTION_VALUES", values);

      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",request);

      if (response.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();

      String errorStatus =  (String)response.get("SNMP_SET_ERROR_STATUS");
      String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");

      if (StringUtil.parseInt(errorStatus)>0) {
        JOptionPane.showMessageDialog(null,"Fail to delete this Static Multicast!\n"+
                                      "Error Status :"+errorStatusText,
                                      "Warning",
                                      JOptionPane.WARNING_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(null,"Succeed to delete this Multicast!\n",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);

        // Removing the row locally keeps the grid in step without fetching the whole table again.
        dataGrid1.removeRow(selectedIndex);

      }

    } catch (RemoteException ex) {
      ex.printStackTrace();
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(null,"Fail to get Data!\n"+
                                      "Error Status : "+ex.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
    }

  }




  /**
   * Prefix for every action name here; TableAction, CreateAction and DestroyAction are appended to
   * it.
   */
  public String getSnmpTable() {
    return "StaticMulticast";
  }


  public void refreshData(){

    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", new StringBuffer().append(getSnmpTable()).append("TableAction").toString());


    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction",request);

    if (response.get("SNMP_ERROR").equals("TRUE"))
      throw new SnmpTimeOutException();

    String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");

      // Each response row carries the index in element 0 and the two port lists in elements 1 and
      // 2. Resizing first drops stale rows.
      dataGrid1.setRowCount(snmpResponse.length);
      for (int i = 0; i < snmpResponse.length; i++) {
        // The VLAN and MAC columns are both built from the same index string.
        dataGrid1.setValueAt(new Vlan(snmpResponse[i][0]), i, 0);
        dataGrid1.setValueAt(new MacAddress(snmpResponse[i][0]), i, 1);
        dataGrid1.setValueAt(new V3600BridgePorts(snmpResponse[i][1]), i, 2);
        dataGrid1.setValueAt(new V3600BridgePorts(snmpResponse[i][2]), i, 3);
      }

      } catch (RemoteException ex) {
        JOptionPane.showMessageDialog(this,"Can not connect to CMS Server!!\nPlease check CMS Server status!!\n"+
                                      "Or contact with System Administrator!!\n",
                                       "CMS Client "+ClientConstants.VERSION,
                                       JOptionPane.WARNING_MESSAGE);

      }catch (SnmpTimeOutException ex) {
        JOptionPane.showMessageDialog(this,"Fail to get Data!\n"+
                                      "Error Status : "+ex.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      }


  }





}
