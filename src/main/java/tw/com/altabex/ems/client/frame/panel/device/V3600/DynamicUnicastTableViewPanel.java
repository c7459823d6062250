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

/**
 * Lists dynamic unicast entries read from the device in a three-column grid of VLAN, MAC address
 * and a bridge-port set. refreshData sends "DynamicUnicastTableAction" with the device's read
 * settings to SnmpSendTableRequestAction and builds one grid row per returned row. Connection
 * failures and the server error flag are reported in dialogs.
 */
public class DynamicUnicastTableViewPanel extends TableViewPanel {

    /**
     * Stores the device, then passes the four edit buttons to the security check under this
     * panel's name.
     */
    public DynamicUnicastTableViewPanel(Device device) {
        this.device = device;
        EMSSecurityManager.getInstance().functionSecurityCheck("DynamicUnicastTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton}, "");
    }

    /**
     * Runs the same security check but does not assign the device field.
     */
    public DynamicUnicastTableViewPanel() {
        EMSSecurityManager.getInstance().functionSecurityCheck("DynamicUnicastTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton}, "");
    }

    public String getSnmpTable() {
        return "DynamicUnicast";
    }

    public void refreshData() {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        // Built from getSnmpTable, so the server receives "DynamicUnicastTableAction".
        request.put("ACTION_NAME", getSnmpTable() + "TableAction");
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }

            String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
            dataGrid1.setRowCount(snmpResponse.length);
            for (int i = 0; i < snmpResponse.length; i++) {
                // The first field supplies both the VLAN and the MAC column, each parsed by its
                // own type.
                dataGrid1.setValueAt(new Vlan(snmpResponse[i][0]), i, 0);
                dataGrid1.setValueAt(new MacAddress(snmpResponse[i][0]), i, 1);
                // Here the second field is a single port number rather than a port set. An empty
                // port set is made and only that port is marked, so "7" marks port 7 alone. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException, which
                // neither catch below handles.
                V3600BridgePorts v3600BridgePorts = new V3600BridgePorts();
                v3600BridgePorts.setBridgePort(Integer.parseInt(snmpResponse[i][1]),true);
                dataGrid1.setValueAt(v3600BridgePorts,i,2);          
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
