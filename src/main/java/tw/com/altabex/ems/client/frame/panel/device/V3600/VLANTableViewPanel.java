/*
 * Shows a device's VLAN table in a grid and lets the user add and delete VLANs through SNMP
 * requests sent with the inherited actionServlet. refreshData reads the whole table, caches it in
 * vlanTable and fills the grid, so a grid row index is also used as an index into vlanTable.
 * Adding opens a modal VLANDialog; its Apply event is handled by TableViewPanel_callBackPerformed,
 * which sends the create request and refreshes on success. Deleting first re-reads the chosen
 * VLAN's egress ports and refuses while any are selected.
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
import tw.com.altabex.framework.net.snmp.V3600.table.VLANTable;
import tw.com.altabex.framework.net.snmp.variable.BridgePort;
import tw.com.altabex.framework.net.snmp.variable.BridgePorts;
import tw.com.altabex.framework.util.StringUtil;

public class VLANTableViewPanel
    extends TableViewPanel {
  /**
   * Filled by refreshData and read by checkEgressPort; its entries line up with grid rows only as
   * of the last refresh.
   */
  private VLANTable vlanTable = new VLANTable();

  public VLANTableViewPanel(Device device) {
    this.device = device;
    addButton.setVisible(true);
    deleteButton.setVisible(true);
    // Both constructors show the add and delete buttons first, then let the security check act on
    // all four buttons under this panel's function name.
    EMSSecurityManager.getInstance().functionSecurityCheck("VLANTableViewPanel", new AbstractButton[] {addButton, deleteButton, updateButton, refreshButton}, "");
  }

  public VLANTableViewPanel() {
    addButton.setVisible(true);
    deleteButton.setVisible(true);
    EMSSecurityManager.getInstance().functionSecurityCheck("VLANTableViewPanel", new AbstractButton[] {addButton, deleteButton, updateButton, refreshButton}, "");
  }

  /**
   * Turns the dialog's entered id and name into a "VLANCreateAction" SNMP set request addressed to
   * the device, with the VLAN id sent as ACTION_PORT.
   */
  void TableViewPanel_callBackPerformed(CallBackEvent e) {
    HashMap request = new HashMap();
    HashMap response = null;
    VLANDialog dialog = (VLANDialog) e.getParemeter("DIALOG");

    String port = (String) e.getParemeter("VLAN_ID");

    // The name comes first, followed by two fixed values that the create action expects in this
    // order.
    String values[] = {
        (String) e.getParemeter("VLAN_NAME"),
        "193", "4"
    };

    request.put("IP", this.device.getIP());
    request.put("WRITE_COMMUNITY",
                this.device.getWriteCommunity());
    request.put("SNMP_PORT", this.device.getSnmpPort());
    request.put("ACTION_NAME",
                getSnmpTable() + "CreateAction");
    request.put("ACTION_PORT", port);
    request.put("ACTION_VALUES", values);

    try {
      response = this.actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);
        // The SNMP_ERROR flag is checked before the set status, so an unreachable device is
        // reported as a data failure rather than a create failure.
        if (response.get("SNMP_ERROR").equals("TRUE"))
          throw new SnmpTimeOutException();

        String errorStatus = (String)response.get("SNMP_SET_ERROR_STATUS");
        String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");

        // A positive error status keeps the dialog open so the user can correct the values and
        // press Apply again.
        if(StringUtil.parseInt(errorStatus)>0) {
          JOptionPane.showMessageDialog(null,
                                        "Fail to create this VLAN!\n"+
                                        "Error Status :"+errorStatusText,
                                        "Warning",
                                        JOptionPane.WARNING_MESSAGE);
        }
        else {
          // The dialog is closed before the message box and the table is reloaded, so the new VLAN
          // appears with its port columns as the device reports them.
          dialog.dispose();
          JOptionPane.showMessageDialog(null,
                                        "Succeed to create this VLAN!\n",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);
          refresh();
        }
      }catch(java.rmi.RemoteException ex){
        // A server connection failure is only printed here; the dialog stays open without any
        // message to the user.
        ex.printStackTrace();
      }
      catch (SnmpTimeOutException ex) {
        JOptionPane.showMessageDialog(null,
                                      "Fail to get Data!\n" +
                                      "Error Status : " + ex.
                                      getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);

      }
  }

  void addButton_actionPerformed(ActionEvent e) {
    // A fresh frame owns the modal dialog so it carries the main window's icon; show blocks until
    // the dialog is disposed.
    JFrame frame = new JFrame();
    frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
    VLANDialog dialog = new VLANDialog(frame, "Add VLAN", true);
    dialog.addCallBackListener(new TableViewPanel_CallBackAdapter(this));
    dialog.show();
  }
  /**
   * Returns -1 when the VLAN's ports cannot be read, otherwise the number of selected egress
   * bridge ports; ret starts at -1 and becomes 0 only after a successful read.
   */
  private int checkEgressPort(int selectedIndex){
    int ret = -1;

    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", this.device.getIP());
    request.put("READ_COMMUNITY",
                this.device.getReadCommunity());
    request.put("SNMP_PORT", this.device.getSnmpPort());
    request.put("ACTION_NAME", getSnmpTable() + "TableAction");
    // The VLAN id is taken from the cached vlanTable at the grid's row index, relying on both
    // having been filled by the same refreshData.
    request.put("ACTION_PORT",vlanTable.get(selectedIndex).getId());

    try {
        response = this.actionServlet.execute(
            "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
            request);
        String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
        if (response.get("SNMP_ERROR").equals("TRUE"))
          throw new SnmpTimeOutException();

        // Response element 1 carries the egress ports and element 2 the untagged ports; both are
        // stored on the cached entry, but only the egress ports are counted below.
        vlanTable.get(selectedIndex).getEgressPorts().setBridgePorts(snmpResponse[1]);
        vlanTable.get(selectedIndex).getUntagPorts().setBridgePorts(snmpResponse[2]);
        ret = ret+1;
      }catch(java.rmi.RemoteException ex){
        ex.printStackTrace();
        return ret;
      }
      catch (SnmpTimeOutException ex) {
        return ret;
      }
      // count the selected egress ports

        BridgePorts bridgePorts = vlanTable.get(selectedIndex).getEgressPorts();
        BridgePort brigePort = null;
        // Ports are read from index 1 up to one below getBridgePortNumber; with a count of 5 the
        // loop checks ports 1 to 4, and three selected ports give a result of 3.
        for(int i=0;i<bridgePorts.getBridgePortNumber()-1;i++){
          brigePort = bridgePorts.getBridgePort(i+1);
          if(brigePort.isSelected()){
            ret = ret+1;
          }
        }

return ret;
}

  void deleteButton_actionPerformed(ActionEvent e) {
    // The check runs first; only a result of exactly 0 leads to the destroy request.
    int selectedIndex = dataGrid1.getSelectedRow();
    int number = checkEgressPort(selectedIndex);
    if(number < 0){
      JOptionPane.showMessageDialog(null,
                                            "VLAN check unsuccessfully!\n"+
                                            "Please try again!\n",
                                            "Warning",
                                            JOptionPane.WARNING_MESSAGE);
    }
    else if(number > 0){
      JOptionPane.showMessageDialog(null,
                                            "You can not delete this VLAN!\n"+
                                            number + "'s PVC are using this VLAN!\n"+
                                            "You have to update or delete PVC First!\n",
                                            "Warning",
                                            JOptionPane.WARNING_MESSAGE);


    }
    else{
      HashMap request = new HashMap();
    HashMap response = null;
    // The destroy request uses the id shown in grid column 0, not the cached vlanTable entry.
    String port = (String) dataGrid1.getValueAt(selectedIndex, 0);
    String values[] = {"6"};
      //delete data
    try {
        request.put("IP", this.device.getIP());
        request.put("WRITE_COMMUNITY",this.device.getWriteCommunity());
        request.put("SNMP_PORT", this.device.getSnmpPort());
        request.put("ACTION_NAME",getSnmpTable() + "DestroyAction");
        request.put("ACTION_PORT", port);
        request.put("ACTION_VALUES", values);
        // "VLANDestroyAction" is sent as a set request with the single fixed value below.
        response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",request);

        String errorStatus = (String)response.get("SNMP_SET_ERROR_STATUS");
        String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
        if (response.get("SNMP_ERROR").equals("TRUE"))
          throw new SnmpTimeOutException();

        if(StringUtil.parseInt(errorStatus)>0) {
          JOptionPane.showMessageDialog(null,
                                        "Fail to delete this VLAN!\n"+
                                        "Error Status :"+errorStatusText,
                                        "Warning",
                                        JOptionPane.WARNING_MESSAGE);
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "Succeed to delete VLAN!\n",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);

          // Only the grid row is removed; vlanTable keeps its entries until the next refreshData.
          dataGrid1.removeRow(selectedIndex);
        }
      }catch(java.rmi.RemoteException ex){
        ex.printStackTrace();
      }
      catch (SnmpTimeOutException ex) {
        JOptionPane.showMessageDialog(null,
                                      "Fail to get Data!\n" +
                                      "Error Status : " + ex.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      }
  }
  }

  /**
   * Prefix combined with "TableAction", "CreateAction" and "DestroyAction" to form every action
   * name this panel sends.
   */
  public String getSnmpTable() {
    return "VLAN";
  }

  /**
   * Reads the full VLAN table, rebuilding vlanTable and the grid from one response; on any error
   * both are left as they were because clearing happens only after the error check.
   */
  public void refreshData() {
    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", getSnmpTable() + "TableAction");

    try {
      response = (HashMap) actionServlet.
          execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction",
                  request);

      String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");

      if (response.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();

      vlanTable.clear();
      vlanTable.setEntries(snmpResponse);

      // The row count follows the response length, so an empty table gives an empty grid.
      dataGrid1.setRowCount(snmpResponse.length);

      for (int i = 0; i < snmpResponse.length; i++) {
        // Columns 0 and 1 show the raw id and name strings, while columns 2 and 3 hold the parsed
        // port objects from vlanTable at the same index.
        dataGrid1.setValueAt(snmpResponse[i][0], i, 0);
        dataGrid1.setValueAt(snmpResponse[i][1], i, 1);
        dataGrid1.setValueAt(vlanTable.get(i).getEgressPorts(), i, 2);
        dataGrid1.setValueAt(vlanTable.get(i).getUntagPorts(), i, 3);
     }
    }
    catch (java.rmi.RemoteException ex) {
      // A failed server call keeps the previous grid contents and only warns the user.
      javax.swing.JOptionPane.showMessageDialog(this,
                                                "Can not connect to CMS Server!!\n" +
                                                "Please check CMS Server status!!\n" +
                                                "Or contact with System Administrator!!\n",
                                                "CMS Client " + ClientConstants.VERSION,
                                                javax.swing.JOptionPane.
                                                WARNING_MESSAGE);
    }
    catch (SnmpTimeOutException ex) {
      javax.swing.JOptionPane.showMessageDialog(this,
                                                "Fail to get data!\n" +
                                                "Error Status : " +
                                                ex.getMessage(),
                                                "Error",
                                                javax.swing.JOptionPane.
                                                ERROR_MESSAGE);
    }
  }


}
