/*
 * Lists dynamic multicast entries read from the device in a three-column grid built from Vlan,
 * MacAddress and V3600BridgePorts values. refreshData sends the action name
 * "DynamicMulticastTableAction" with the device's read settings to SnmpSendTableRequestAction and
 * turns each returned row into one grid row. A connection failure or server error flag shows a
 * dialog and returns before the grid is resized.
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
import tw.com.altabex.framework.net.snmp.V3600.variable.MacAddress;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;
import tw.com.altabex.framework.net.snmp.V3600.variable.Vlan;

public class DynamicMulticastTableViewPanel extends TableViewPanel {

    /**
     * Stores the device, then passes the four edit buttons to the security check under this
     * panel's name.
     */
    public DynamicMulticastTableViewPanel(Device device) {
        this.device = device;
        EMSSecurityManager.getInstance().functionSecurityCheck("DynamicMulticastTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton}, "");
    }

    /**
     * Runs the same security check but does not assign the device field.
     */
    public DynamicMulticastTableViewPanel() {
        EMSSecurityManager.getInstance().functionSecurityCheck("DynamicMulticastTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton}, "");
    }

    public String getSnmpTable() {
        return "DynamicMulticast";
    }

    public void refreshData() {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        // Built from getSnmpTable, so the server receives "DynamicMulticastTableAction".
        request.put("ACTION_NAME", getSnmpTable() + "TableAction");
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }

            String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
            // The grid is resized to the returned row count before filling, so an empty response
            // leaves no rows.
            dataGrid1.setRowCount(snmpResponse.length);
            for (int i = 0; i < snmpResponse.length; i++) {
                // The VLAN column and the MAC column are both built from the same first field,
                // each through its own type; the port set comes from the second field.
                dataGrid1.setValueAt(new Vlan(snmpResponse[i][0]), i, 0);
                dataGrid1.setValueAt(new MacAddress(snmpResponse[i][0]), i, 1);
                dataGrid1.setValueAt(new V3600BridgePorts(snmpResponse[i][1]), i, 2);
            }
        } catch (RemoteException ex) {
            JOptionPane.showMessageDialog(this,
                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                    "CMS Client " + ClientConstants.VERSION,
                    JOptionPane.WARNING_MESSAGE);
        } catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(this,
                    "Fail to get Data!\nError Status : " + ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
