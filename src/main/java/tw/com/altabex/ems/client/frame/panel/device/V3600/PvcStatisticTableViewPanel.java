/*
 * Shows a device's PVC statistics table as read over SNMP. refreshData sends the device's address,
 * read community and port to the server through the inherited actionServlet, then copies each
 * returned row into the inherited dataGrid1. Both constructors run the same security check on the
 * four inherited buttons, but only the first one sets the device that refreshData reads.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;

public class PvcStatisticTableViewPanel extends TableViewPanel {

  /**
   * Stores the device whose IP, read community and SNMP port refreshData sends.
   */
  public PvcStatisticTableViewPanel(Device device) {
    this.device = device;

    EMSSecurityManager.getInstance().functionSecurityCheck("PvcStatisticTableViewPanel", 
      new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton}, "");    
  }

  /**
   * Leaves device unassigned, so it must be set before refreshData runs.
   */
  public PvcStatisticTableViewPanel() {
  EMSSecurityManager.getInstance().functionSecurityCheck("PvcStatisticTableViewPanel", 
      new AbstractButton[]{addButton, deleteButton, updateButton, refreshButton}, "");    
  }

  /**
   * Prefix of the action name; refreshData appends "TableAction" to it.
   */
  public String getSnmpTable() {
    return "PvcStatistic";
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

    // A set SNMP_ERROR flag is turned into SnmpTimeOutException, so it ends in the same error
    // dialog as a timeout.
    if (response.get("SNMP_ERROR").equals("TRUE"))
      throw new SnmpTimeOutException();

    // Each row holds the dotted row index in element 0 and four values in elements 1 to 4.
    String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");

      // Resizing first drops rows left from an earlier refresh, and an empty response empties the
      // grid.
      dataGrid1.setRowCount(snmpResponse.length);
      for (int i = 0; i < snmpResponse.length; i++) {
        String[] index = StringUtil.split(snmpResponse[i][0], ".");
        // The index needs at least three dot-separated parts, and the first must be numeric. For
        // example, "80.1.32" shows 4, "1" and "32" in columns 0 to 2.
        dataGrid1.setValueAt(new Integer(Integer.parseInt(index[0])-76), i, 0);
        dataGrid1.setValueAt(index[1], i, 1);
        dataGrid1.setValueAt(index[2], i, 2);
        dataGrid1.setValueAt(snmpResponse[i][1], i, 3);
        dataGrid1.setValueAt(snmpResponse[i][2], i, 4);
        dataGrid1.setValueAt(snmpResponse[i][3], i, 5);
        dataGrid1.setValueAt(snmpResponse[i][4], i, 6);
      }

      } catch (RemoteException ex) {
        JOptionPane.showMessageDialog(this,"Can not connect to CMS Server!!\nPlease check CMS Server status!!\n"+
                                      "Or contact with System Administrator!!\n",
                                       "CMS Client "+ClientConstants.VERSION,
                                       JOptionPane.WARNING_MESSAGE);

      }catch (SnmpTimeOutException ex) {
        JOptionPane.showMessageDialog(null,"Fail to get Data!\n"+
                                      "Error Status : "+ex.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      }


  }




}
