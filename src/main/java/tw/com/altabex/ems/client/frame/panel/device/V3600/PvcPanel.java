/*
 * Lists a device's ATM PVCs in a grid and creates, updates and deletes them by sending named
 * action requests through the shared ActionServlet, then checking the SNMP error fields of each
 * reply. refresh loads everything on a background thread in a fixed order: the traffic class list,
 * then the ATM table into the PvcTable, then the PVC details for each entry, and for slave devices
 * the subscriber names read through the master device. Add and Update open a PvcDialog whose
 * callback arrives in PvcPanel_callBackPerformed. An update deletes the selected PVC and then
 * creates the new one, and creates the old one again if the new one is refused. createData and
 * deleteData change the PvcTable and the grid rows together, and trafficClass must be filled by
 * refresh before createData can build a request.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.ems.client.kernal.TrafficClass;
import tw.com.altabex.ems.client.kernal.TrafficClassList;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTable;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTableEntry;
import tw.com.altabex.framework.net.snmp.V3600.table.VLANTableEntry;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Each grid row holds ten cells from column startIndex on: the PvcTableEntry, PVC, VPI, VCI,
 * encapsulation, channel, VLAN, leave mode, priority and traffic class name. When isShowName is
 * true, the subscriber name sits before them in column 0. The PvcTable keeps the same entries
 * sorted by port and then by PVC, while the grid is sorted on column startIndex, so row i and
 * table index i need not match after edits.
 */
public class PvcPanel extends JPanel implements TabbedActivePanel {

    // Action servlet
    ActionServlet actionServlet;
    // device
    Device device;
    //pvc table
    PvcTable table;
    //traffic class table
    TrafficClassList trafficClass = null;

    BorderLayout borderLayout1;
    JPanel searchPanel;
    JButton addButton;
    JButton updateButton;
    JButton deleteButton;
    JButton refreshButton;
    JButton oamButton;
    JButton trafficClassButton;
    VerticalFlowLayout verticalFlowLayout1;
    TitledBorder titledBorder1;
    DataGrid dataGrid1;
    /**
     * Column definitions loaded by initGUI. They are passed to every PvcDialog, and refresh
     * replaces the choices of the traffic class column with the names from the server.
     */
    Xmltablecolumns tableColumns = null;

    /**
     * Chooses the column layout and the config files, and turns on name handling in createData,
     * deleteData and refresh. When it is true, startIndex must be 1, so that the name in column 0
     * does not overwrite the PvcTableEntry in column startIndex.
     */
    boolean isShowName = false;
    /**
     * Offset added to every PVC column index. It is 0 when column 0 holds the PvcTableEntry, and 1
     * when a name column comes first.
     */
    int startIndex = 0;

    /**
     * constructor
     */
    public PvcPanel(Device device) {
        this.actionServlet = GlobalDataManager.getInstance().getActionServlet();
        // Reads the current device from the client data store. The constructor with a parameter
        // then replaces this value.
        this.device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");

        // Every component is created here, before jbInit runs, because jbInit only configures and
        // wires existing objects and would fail on nulls.
        table = new PvcTable();
        borderLayout1 = new BorderLayout();
        dataGrid1 = new DataGrid();
        searchPanel = new JPanel();
        verticalFlowLayout1 = new VerticalFlowLayout();
        addButton = new JButton();
        updateButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        oamButton = new JButton();
        trafficClassButton = new JButton();

        try {
            // The given device is stored before jbInit and initGUI, so everything built afterwards
            // uses it rather than the device read from CURRENT_DEVICE.
            this.device = device;
            jbInit();
            initGUI();
        } catch (Exception e) {
            // A failure in jbInit or initGUI is only printed, so the panel may be left without
            // buttons or column definitions.
            e.printStackTrace();
        }
    }

    /**
     * constructor
     */
    public PvcPanel() {
        this.actionServlet = GlobalDataManager.getInstance().getActionServlet();
        // This constructor keeps the device read from CURRENT_DEVICE and otherwise builds the
        // panel in the same way as the one above.
        this.device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        
        table = new PvcTable();
        borderLayout1 = new BorderLayout();
        dataGrid1 = new DataGrid();
        searchPanel = new JPanel();
        verticalFlowLayout1 = new VerticalFlowLayout();
        addButton = new JButton();
        updateButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        oamButton = new JButton();
        trafficClassButton = new JButton();

        try {
            jbInit();
            initGUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pvc dialog call back performed
     * @param e CallBackEvent
     */
    void PvcPanel_callBackPerformed(CallBackEvent e) {
        // DATA is the edited row in grid column order. DEFAULT_VLAN is the VLAN entry that
        // createData updates to add or drop the port's membership.
        Object[] data = (Object[]) e.getParemeter("DATA");
        VLANTableEntry defaultVLAN = (VLANTableEntry)e.getParemeter("DEFAULT_VLAN");

        if (e.getActionCommand().equals("Add")) {
            createData(data, defaultVLAN, "create");
        } else if (e.getActionCommand().equals("Update")) {
            // The dialog edited the selected row, so the selection must not change while the
            // dialog is open. deleteData also relies on it.
            int selectedIndex = dataGrid1.getSelectedRow();
            Object[] oldData = dataGrid1.getRowData(selectedIndex);
            boolean updatePVC = false;
            // Column 0 is left out here and checked separately below, so a change only in column 0
            // takes the name path instead of recreating the PVC.
            for (int i = 1; i < data.length; i++) {
                if (!(data[i].toString().equals(oldData[i].toString())))
                    updatePVC = true;
            }
            if (updatePVC) {
                // A create refused after the old PVC was deleted would leave the port without it,
                // so the old PVC is then created again as it was.
                if (!createData(data, defaultVLAN, "update") && !table.getEntries().contains(oldData[startIndex])) {
                    // createData casts the VLAN cell to String, but refresh stores a
                    // VLANTableEntry in that cell. The old value is therefore turned into its
                    // string form before it is sent again.
                    oldData[startIndex+6] = oldData[startIndex+6].toString();
                    createData(oldData, defaultVLAN, "restore");
                }
            } else {
                // If no column differs at all, nothing is sent. A difference only in column 0 is
                // treated as a rename, which leaves the PVC on the device untouched.
                if (data[0].toString().equals(oldData[0].toString()))
                    return;
                else {
                    // In the named layout, data[1] to data[4] are port, PVC, VPI and VCI. Only the
                    // grid's column 0 is updated, and the rest of the row stays as it was.
                    String name = data[0].toString();
                    updateName(data[1].toString(), data[2].toString(),
                        data[3].toString(), data[4].toString(), name);
                    dataGrid1.setValueAt(data[0], selectedIndex, 0);
                }
            }

        }
    }

    /**
     * add button action performed
     * @param e
     */
    void addButton_actionPerformed(ActionEvent e) {
        // One cell per grid column, so the dialog receives a row in the same shape as an existing
        // row. Port, PVC, VPI, VCI and VLAN stay null for the user to fill in.
        Object[] input = new Object[dataGrid1.getColumnCount()];
        // default value for add
        if (isShowName) {
            // "none" is the value createName treats as no name, so an add without a name writes
            // nothing to the master device.
            input[0] = "none";
        }
        // Defaults for encapsulation, channel, leave mode, priority and traffic class, placed at
        // the same offsets that refresh fills for existing rows.
        input[startIndex+4] = "llcMux";
        input[startIndex+5] = "Interleaved";
        input[startIndex+7] = "fastNormal";
        input[startIndex+8] = "0";
        input[startIndex+9] = "Default";

        // The dialog is modal. Its callback adapter routes the "Add" result to
        // PvcPanel_callBackPerformed, which calls createData.
        PvcDialog dialog = new PvcDialog(EMSMainFrame.getInstance(), "Add a new PVC ", true, tableColumns, "Add", input, table, device, isShowName);
        dialog.addCallBackListener(new PvcPanel_PvcDialog_CallBackAdapter(this));
        dialog.show();
    }

    /**
     * check port disabled
     */
    boolean checkPortDisabled(String port) {
        boolean portDisabled = false;
        // The request uses the read community and asks PortLedAction about a single port.
        HashMap request = new HashMap();
        HashMap response = null;

        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "PortLedAction");
        request.put("ACTION_PORT", port);
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSimpleRequestAction", request);
            String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");

            // Returns true only when the first reply value is "1". A RemoteException leaves it
            // false, and so does any other value. oamButton_actionPerformed opens the OAM dialog
            // only on true.
            if (snmpResponse[0].equals("1"))
                portDisabled = true;
        } catch (RemoteException ex1) {
        }
        return portDisabled;
    }

    /**
     * create pvc data
     * @param inputData Object[]
     * @param defaultVLAN VLANTableEntry
     * @param message String
     * @return boolean
     */
    boolean createData(Object[] inputData, VLANTableEntry defaultVLAN, String message) {
        String name = "";
        Object[] data = null;
        // In the named layout the name is split off, so that data[0] to data[9] always mean port,
        // PVC, VPI, VCI, encapsulation, channel, VLAN, leave mode, priority and traffic class,
        // whatever the layout.
        if (isShowName) {
            name = (String)inputData[0];
            data = new Object[inputData.length-1];
            for (int i=0; i<data.length; i++) {
                data[i] = inputData[i+1];
            }
        } else {
            data = inputData;
        }
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            PvcTableEntry entry = new PvcTableEntry();
            // The entry is built from the parsed numbers first, because its bridge interface index
            // is needed below to mark VLAN port membership.
            entry.setPortPvc(StringUtil.parseInt(data[0].toString()), StringUtil.parseInt(data[1].toString()));
            entry.setGsvAtmVcl2Vpi(StringUtil.parseInt(data[2].toString()));
            entry.setGsvAtmVcl2Vci(StringUtil.parseInt(data[3].toString()));
            entry.setEncapsType(data[4].toString());
            entry.setChannel(data[5].toString());
            // In update mode the selected old PVC is deleted before the new one is created. A
            // refused delete stops here with nothing changed on the device, and the table still
            // holds the old entry.
            if (message.equals("update") && !deleteData("update")) {
                JOptionPane.showMessageDialog(null, "Fail to " + message + " this PVC!\n" +
                                              "Error Status :" + "Can not delete the pvc. Please check the PVC is used on Uni Cast or Multi Cast!!", "Warning",
                                              JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // Table entry
            request.put("IP", device.getIP());
            request.put("WRITE_COMMUNITY", device.getWriteCommunity());
            request.put("SNMP_PORT", device.getSnmpPort());
            request.put("ACTION_PORT", data[0].toString());
            request.put("PVC", data[1].toString());
            request.put("VPI", data[2].toString());
            request.put("VCI", data[3].toString());
            request.put("ENCAPS_TYPE", data[4].toString());
            request.put("CHANNEL", data[5].toString());

            // Vlan entry
            VLANTableEntry vlanEntry = new VLANTableEntry((String) data[6]);
            // The VLAN id chosen in the dialog is sent with the request and is also stored on the
            // entry, so the grid shows the new VLAN without a refresh.
            request.put("VLAN", vlanEntry.getId());
            entry.setVlan(Integer.parseInt(vlanEntry.getId()));
            // Marks the PVC's bridge port in both the egress and the untagged port sets of the
            // chosen VLAN, and sends each set in its string form.
            vlanEntry.getEgressPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
            request.put("EGRESSPORTS", vlanEntry.getEgressPorts().getStringVariable());

            vlanEntry.getUntagPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
            request.put("UNTAGPORTS", vlanEntry.getUntagPorts().getStringVariable());
            // Default vlan
            if (isDiableDefaultVlan()) {
                // default vlan disabled: keep the port in the default vlan only when vlan 1 is chosen
                if (!vlanEntry.getId().equals("1")) {
                    // For example, with the default VLAN disabled and VLAN 5 chosen, the port is
                    // removed from the default VLAN's egress and untagged sets. With VLAN 1 chosen
                    // it is kept in both.
                    defaultVLAN.getEgressPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), false);
                    defaultVLAN.getUntagPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), false);
                }
                else {
                    defaultVLAN.getEgressPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
                    defaultVLAN.getUntagPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
                }
            } else {
                // default vlan enabled: always keep the port in the default vlan
                defaultVLAN.getEgressPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
                defaultVLAN.getUntagPorts().setBridgePort(Integer.parseInt(entry.getBridgeIfIndex()), true);
            }
            request.put("DEFAULT_VLAN_EGRESSPORTS", defaultVLAN.getEgressPorts().getStringVariable());
            request.put("DEFAULT_VLAN_UNTAGPORTS", defaultVLAN.getUntagPorts().getStringVariable());
            // Pvc entry
            request.put("LEAVEMODE", data[7]);
            request.put("PRIORITY", data[8]);
            // Looks up the chosen traffic class name in the list that refresh loaded and sends its
            // class values. trafficClass is null until refresh has run.
            request.put("TRAFFIC_CLASS", trafficClass.getTrafficClass((String) data[9]).getStringClasses());


            // Execute Action
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendPvcTableCreateAction", request);

            // Verify SNMP response
            String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
            String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
            // A transport failure becomes SnmpTimeOutException and ends in the error dialog below.
            // A positive SNMP error status shows a warning instead. Both paths return false.
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            } else if (StringUtil.parseInt(errorStatus) > 0) {
                JOptionPane.showMessageDialog(null, "Fail to " + message + " this PVC!\n" +
                                              "Error Status :" + errorStatusText, "Warning",
                                              JOptionPane.WARNING_MESSAGE);
                // In update mode the old PVC has already been deleted at this point. The callback
                // sees false and creates the old PVC again.
                return false;
            }
            // The name is written only after the PVC itself was created, so a refused create never
            // leaves a name without a PVC.
            if (isShowName) {
                createName(entry.getPort(), entry.getPvc(), entry.getGsvAtmVcl2Vpi()+"", entry.getGsvAtmVcl2Vci()+"", name);
            }
            JOptionPane.showMessageDialog(null, "Succeed to " + message + " this PVC!\n",
                                          "Information", JOptionPane.INFORMATION_MESSAGE);
            // Add to panel
            Object[] addRow = new Object[startIndex+10];
            if (isShowName) {
                addRow[0] = name;
            }
            // The new row takes the entry object rather than data[0], so the grid can sort and
            // compare rows by PvcTableEntry as refresh does.
            addRow[startIndex+0] = entry;
            addRow[startIndex+1] = data[1];
            addRow[startIndex+2] = data[2];
            addRow[startIndex+3] = data[3];
            addRow[startIndex+4] = data[4];
            addRow[startIndex+5] = data[5];
            addRow[startIndex+6] = data[6];
            addRow[startIndex+7] = data[7];
            addRow[startIndex+8] = data[8];
            addRow[startIndex+9] = data[9];

            // Insert the row at its sorted position, or append it at the end
            boolean inserted = false;
            // Inserts before the first row whose entry is larger, meaning compareTo returns -1. If
            // no row qualifies, the row is appended at the end.
            for (int i = 0; i < dataGrid1.getRowCount(); i++) {
                if (entry.compareTo(dataGrid1.getValueAt(i, startIndex)) == -1) {
                    dataGrid1.insertRow(i, addRow);
                    inserted = true;
                    break;
                }
            }
            if (!inserted) {
                dataGrid1.insertRow(dataGrid1.getRowCount(), addRow);
            }

            // Add to table
            for (int i = 0; i < table.size(); i++) {
                // Keeps the table sorted by port and then by PVC. For example, with (2,1), (2,3)
                // and (3,0) already present, a new (2,2) goes in at index 1, before (2,3).
                PvcTableEntry existEntry = (PvcTableEntry) table.get(i);
                // Same port but greater pvc
                if ((existEntry.getPortNumber() == entry.getPortNumber() && existEntry.getPvcNumber() > entry.getPvcNumber()) ||
                    // greater port !
                    (existEntry.getPortNumber() > entry.getPortNumber())) {
                    table.getEntries().add(i, entry);
                    return true;
                }
            }
            // No existing entry is larger, so the new one belongs at the end. This also covers an
            // empty table.
            table.getEntries().add(entry);
        } catch (RemoteException ex) {
            // A RemoteException is only printed, and no dialog is shown. In update mode the caller
            // still restores the old PVC.
            ex.printStackTrace();
            return false;
        } catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null, "Fail to get Data!\n" +
                                          "Error Status : " + ex.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * create pvc data name
     */
    private void createName(String port, String pvc, String vpi, String vci, String name) {
        // An empty name or "none" means no name, so nothing is written.
        if (name.equals("") || name.equals("none"))
            return;
        // Names are stored only through a master device, so a device that is not a slave gets no
        // name write at all.
        if (device.isSlave()) {
            HashMap request = new HashMap();
            HashMap response = null;

            request.put("IP", device.getIP());
            // The request goes to this device's IP but uses the master's write community.
            request.put("WRITE_COMMUNITY", ((SlaveDevice)device).getMasterDevice().getWriteCommunity());
            request.put("SNMP_PORT", device.getSnmpPort());
            request.put("ACTION_NAME", "MasterSubscriberAction");
            // The index is the slave's index in the master, then the port, then the PVC. For
            // example, index 2, port "3" and PVC "1" give "2.3.1".
            request.put("ACTION_PORT", device.getIndex()+"."+port+"."+pvc);
            request.put("ACTION_VALUES", new String[] {name, "4"});

            // Nothing is returned, so the caller's result does not depend on this write, and its
            // error status is read but not reported.
            try {
                // Execute Action
                response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);

                // Verify SNMP response
                if (response.get("SNMP_ERROR").equals("TRUE")) {
                    throw new SnmpTimeOutException();
                } else {
                    String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                    String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                    if (StringUtil.parseInt(errorStatus) > 0) {
                    }
                }
            } catch (RemoteException ex) {
                ex.printStackTrace();
            } catch (SnmpTimeOutException ex) {
            }
        }
    }

    /**
     * delete button action
     * @param e ActionEvent
     */
    void deleteButton_actionPerformed(ActionEvent e) {
        // "delete" makes deleteData show its own success dialog, which update mode does not show.
        deleteData("delete");
    }

    /**
     * delete pvc data
     * @return boolean
     */
    boolean deleteData(String message) {
        // Works on the grid's selected row. Its PvcTableEntry cell supplies port, PVC, VPI and
        // VCI, and its VLAN cell supplies the VLAN id.
        int selectedIndex = dataGrid1.getSelectedRow();
        PvcTableEntry entry = (PvcTableEntry) dataGrid1.getValueAt(selectedIndex, startIndex);
        // The VLAN cell holds a VLANTableEntry after refresh and a String after createData, so
        // toString gives one form for both.
        String vlanValue = (String) dataGrid1.getValueAt(selectedIndex, startIndex+6).toString();
        VLANTableEntry vlanEntry = new VLANTableEntry(vlanValue);
        HashMap request = new HashMap();
        HashMap response = null;

        try {
            request.put("IP", device.getIP());
            request.put("WRITE_COMMUNITY", device.getWriteCommunity());
            request.put("SNMP_PORT", device.getSnmpPort());
            request.put("ACTION_PORT", entry.getPortNumber() + "");
            request.put("PVC", entry.getPvcNumber() + "");
            request.put("VCI", entry.getGsvAtmVcl2Vci() + "");
            request.put("VPI", entry.getGsvAtmVcl2Vpi() + "");
            request.put("VLAN", vlanEntry.getId());

            // Execute Action
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendPvcTableDestroyAction", request);

            // Verify SNMP response
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                // A transport failure ends in the error dialog below. A positive SNMP error status
                // returns false with a warning, and the table and grid are left untouched.
                throw new SnmpTimeOutException();
            } else {
                String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

                if (StringUtil.parseInt(errorStatus) > 0) {
                    JOptionPane.showMessageDialog(null, "Fail to " + message + " this PVC!\n" +
                                                  "Error Status :" + errorStatusText, "Warning",
                                                  JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }

            // The name is removed only after the PVC itself was destroyed.
            if (isShowName) {
                deleteName(entry.getPort(), entry.getPvc(), entry.getGsvAtmVcl2Vpi()+"", entry.getGsvAtmVcl2Vci()+"");
            }
            // In update mode no dialog is shown here, because createData reports the whole update.
            if (message.equals("delete"))
                JOptionPane.showMessageDialog(null, "Succeed to " + message + " this PVC!\n",
                                              "Information", JOptionPane.INFORMATION_MESSAGE);

            // Remove from table and panel
            table.remove(entry);
            // The entry leaves the table before the row leaves the grid. createData's restore
            // check depends on the table no longer containing the old entry.
            dataGrid1.removeRow(selectedIndex);
        } catch (RemoteException ex) {
            ex.printStackTrace();
            return false;
        } catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null, "Fail to " + message + " PVC Data!\n" +
                                          "Error Status : " + ex.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * delete pvc data name
     * @param port
     * @param pvc
     * @param vpi
     * @param vci
     */
    private void deleteName(String port, String pvc, String vpi, String vci) {
        // Mirrors createName: names exist only through the master device, with the same index and
        // the master's write community.
        if (device.isSlave()) {
            HashMap request = new HashMap();
            HashMap response = null;

            request.put("IP", device.getIP());
            request.put("WRITE_COMMUNITY", ((SlaveDevice)device).getMasterDevice().getWriteCommunity());
            request.put("SNMP_PORT", device.getSnmpPort());
            request.put("ACTION_NAME", "MasterSubscriberAction");
            request.put("ACTION_PORT", device.getIndex()+"."+port+"."+pvc);
            // Writes "none" with the value "6". The result is read but not returned, so a failure
            // here does not stop the PVC delete.
            request.put("ACTION_VALUES", new String[] {"none", "6"});

            try {
                // Execute Action
                response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);

                // Verify SNMP response
                if (response.get("SNMP_ERROR").equals("TRUE")) {
                    throw new SnmpTimeOutException();
                } else {
                    String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                    String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                    if (StringUtil.parseInt(errorStatus) > 0) {
                    }
                }
            } catch (RemoteException ex) {
                ex.printStackTrace();
            } catch (SnmpTimeOutException ex) {
            }
        }
    }

    /**
     * get traffic class by port
     * @param PvcTableEntry entry
     * @return String[][]
     */
    String[][] getTrafficClass(PvcTableEntry entry) {
        // Builds eight indexes, one for each traffic class slot of the PVC's bridge port. For
        // example, bridge index "12" gives "12.0" to "12.7".
        String[] index = new String[8];
        for (int i = 0; i < index.length; i++) {
            index[i] = entry.getBridgeIfIndex() + "." + i;
        }

        HashMap request = new HashMap();
        HashMap response = null;

        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "TrafficClassAction");
        request.put("ACTION_INDEX", index);

        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
            String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
            return snmpResponse;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        // Reached only after a RemoteException, so callers get null instead of a reply array.
        return null;
    }


    /**
     * get traffic class list from server
     * @return TrafficClassList
     */
    public TrafficClassList getTrafficClass() {
        // An empty list is returned when the server cannot be reached, and refresh stops on an
        // empty list.
        TrafficClassList ret = new TrafficClassList();

        HashMap request = new HashMap();
        HashMap response = null;

        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrafficClassQryAction", request);
        } catch (RemoteException ex) {
            // The warning dialog uses this panel as its parent and tells the user the server could
            // not be reached.
            JOptionPane.showMessageDialog(this,
                                          "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                          "CMS Client " + ClientConstants.VERSION,
                                          JOptionPane.WARNING_MESSAGE);
            return ret;
        }
        // Each result row holds a class name in column 0 and newline-separated lines in column 1.
        String[][] result = (String[][]) response.get("RESULT");
        for (int i = 0; i < result.length; i++) {
            // Each line keeps only the text after its first comma. For example, "0,3\n1,5" gives
            // {"3", "5"}, and a line with no comma is kept whole.
            String classes[] = StringUtil.split(result[i][1], "\n");
            for (int j = 0; j < classes.length; j++)
                classes[j] = classes[j].substring(classes[j].indexOf(",") + 1);
            ret.add(new TrafficClass(result[i][0], classes));
        }
        return ret;
    }

    /**
     * initialize panel
     */
    void initGUI() {
        // The config files decide the columns, so they must match the ten-column layout and
        // isShowName.
        if (isShowName) {
            tableColumns =
                dataGrid1.retrieveData("conf/V3600/Pvc_Data.txt",
                                   "conf/V3600/Pvc.xml");
        } else {
            tableColumns =
                dataGrid1.retrieveData("conf/V3600/PvcNoName_Data.txt",
                                   "conf/V3600/PvcNoName.xml");
        }
        // Every cell is read-only, so all edits go through PvcDialog and its callback.
        for (int i = 0; i < dataGrid1.getColumnCount(); i++)
            dataGrid1.setColumnEditable(false, i);
    }

    /**
     * is disable default vlan for default vlan setting
     * @return boolean
     */
    boolean isDiableDefaultVlan() {
        // Reads the system setting named "Disable Default VLAN" from the server.
        HashMap request = new HashMap();
        request.put("NAME", "Disable Default VLAN");
        HashMap response = null;

        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SystemQryAction", request);
            // get data
            String[] result = (String[]) response.get("SYSTEM_VALUES");
            // Returns false only when the first value is exactly "No". A missing or empty value,
            // any other value, or a RemoteException all give true.
            if (result != null && result.length > 0 && result[0].equals("No"))
                return false;
            // default return true
            return true;
        } catch (RemoteException ex) {
        }
        // default return true
        return true;
    }

    /**
     * refresh is allow
     * @return boolean
     */
    public boolean isRefresh() {
        // Always allows a refresh, so refresh runs whenever the panel asks for one.
        return true;
    }

    void jbInit() throws Exception {
        // The border has an empty title and frames the column of buttons.
        titledBorder1 = new TitledBorder("");
        searchPanel.setLayout(verticalFlowLayout1);
        // disable search panel default
        dataGrid1.setSearchPanelVisible(false);
        // mouse double click
        dataGrid1.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // A double click opens the update dialog only while the Update button is visible,
                // so hiding that button also blocks updates by double click.
                if (e.getClickCount() == 2 && updateButton.isVisible())
                    updateButton_actionPerformed(null);
            }
        });
        setLayout(borderLayout1);
        searchPanel.setBorder(titledBorder1);
        addButton.setText("Add");
        addButton.addActionListener(new PvcPanel_addButton_actionAdapter(this));
        updateButton.setText("Update");
        updateButton.addActionListener(new
                                       PvcPanel_updateButton_actionAdapter(this));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new
                                       PvcPanel_deleteButton_actionAdapter(this));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new
                                        PvcPanel_refreshButton_actionAdapter(this));
        oamButton.setText("OAM");
        oamButton.addActionListener(new PvcPanel_oamButton_actionAdapter(this));
        trafficClassButton.setText("Traffic Class");
        trafficClassButton.addActionListener(new PvcPanel_trafficClassButton_actionAdapter(this));
        add(dataGrid1, BorderLayout.CENTER);
        add(searchPanel, BorderLayout.EAST);
        // Set up GUI buttons
        searchPanel.add(addButton, null);
        searchPanel.add(updateButton, null);
        searchPanel.add(deleteButton, null);
        searchPanel.add(refreshButton, null);
        searchPanel.add(oamButton, null);
        searchPanel.add(trafficClassButton, null);
        // The Traffic Class button starts hidden, but it is still passed to the security check
        // below with the other buttons.
        trafficClassButton.setVisible(false);

        // All six buttons are checked under the "PvcPanel" function name after they have been
        // added.
        EMSSecurityManager.getInstance().functionSecurityCheck("PvcPanel", new AbstractButton[] {
                                                       addButton, updateButton,
                                                       deleteButton,
                                                       refreshButton,
                                                       oamButton, trafficClassButton}, "");
    }

    /**
     * oam test
     * @param e
     */
    void oamButton_actionPerformed(ActionEvent e) {
        // getSelectedRow gives a negative value when no row is selected, which is caught here
        // before any cell is read.
        int selectedIndex = dataGrid1.getSelectedRow();
        if (selectedIndex < 0) {
            JOptionPane.showMessageDialog(null, "Please select one PVC to test OAM!!!", "OAM Test",
                                          JOptionPane.WARNING_MESSAGE);
            return;
        }
        PvcTableEntry entry = (PvcTableEntry) dataGrid1.getValueAt(selectedIndex, startIndex);
        // The OAM dialog opens only when checkPortDisabled returns true, meaning the port's LED
        // reply was "1". Otherwise the user is warned and nothing is sent.
        if (checkPortDisabled(entry.getPort())) {
            // A new frame is made as the dialog's owner, so the dialog can carry the main window's
            // icon.
            JFrame frame = new JFrame();
            frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
            new OamDialog(frame, "OAM", true, entry, device).show();
        } else {
            JOptionPane.showMessageDialog(null, "You can't test OAM when port is not connecting!\n", "Warning",
                                          JOptionPane.WARNING_MESSAGE);
        }
    }

    public void refresh() {
        // Runs off the calling thread, so the server calls do not block the caller. It clears the
        // grid and table and disables all buttons first, so that no edit can run on a half-loaded
        // table.
        new Thread(new Runnable() {
            public void run() {
                dataGrid1.setRowCount(0);
                dataGrid1.setSortColumnOnClick(false);
                addButton.setEnabled(false);
                updateButton.setEnabled(false);
                deleteButton.setEnabled(false);
                refreshButton.setEnabled(false);
                oamButton.setEnabled(false);
                trafficClassButton.setEnabled(false);
                table.clear();

                // Get traffic class
                trafficClass = getTrafficClass();
                // Without traffic classes, rows cannot be given class names and createData cannot
                // build a request, so the refresh ends here.
                if (trafficClass.isEmpty()) {
                    return;
                }
                // The traffic class column's choices become the names just loaded, so the dialog
                // offers only names the server knows.
                tableColumns.getXmltablecolumn(9+startIndex).setValue(trafficClass.getAllName());

                HashMap request = new HashMap();
                HashMap response = null;

                request.put("IP", device.getIP());
                request.put("READ_COMMUNITY", device.getReadCommunity());
                request.put("SNMP_PORT", device.getSnmpPort());
                request.put("ACTION_NAME", "AtmTableAction");

                try {
                    // get atm table
                    response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
                    if (response.get("SNMP_ERROR").equals("TRUE")) {
                        throw new SnmpTimeOutException();
                    }

                    String[][] snmpResponse1 = (String[][]) response.get("SNMP_RESPONSE");
                    // The ATM table fixes both the number and the order of entries. Every later
                    // reply is read by the same index i.
                    table.setEntries(snmpResponse1);

                    // prepare for dataGrid1
                    DataGridTableModel model = dataGrid1.getModel();
                    // The grid gets one empty row per ATM entry, and the loop below fills each row
                    // in place.
                    dataGrid1.setRowCount(snmpResponse1.length);

                    request.put("ACTION_NAME", "PvcTableAction");
                    // Asks for PVC details for every entry at once. Reply row i belongs to table
                    // entry i.
                    request.put("ACTION_INDEX", table.getVlanAal5Indexes(0, table.size()));
                    response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
                    if (response.get("SNMP_ERROR").equals("TRUE")) {
                        throw new SnmpTimeOutException();
                    }

                    String[][] snmpResponse2 = (String[][]) response.get("SNMP_RESPONSE");
                    String[][] masterSnmpResponse = null;
                    // For a slave device, the subscriber names are read from the master using the
                    // master's read community, again one row per table entry.
                    if (device.isSlave()) {
                        request.clear();
                        request.put("IP", device.getIP());
                        request.put("READ_COMMUNITY", ((SlaveDevice)device).getMasterDevice().getReadCommunity());
                        request.put("SNMP_PORT", device.getSnmpPort());
                        request.put("ACTION_NAME", "MasterSubscriberAction");
                        request.put("ACTION_INDEX", table.getConnectNameIndexes(device.getIndex()));
                        HashMap masterResponse = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
                        masterSnmpResponse = (String[][]) masterResponse.get("SNMP_RESPONSE");
                    }

                    // Reply columns per row: 0 encapsulation, 1 channel, 2 to 4 VLAN name and port
                    // sets, 5 leave mode, 6 priority, 7 to 14 the eight traffic class values. An
                    // empty required value aborts the whole refresh with an error dialog.
                    if (snmpResponse2 != null && snmpResponse2.length > 0) {
                        for (int i = 0; i < table.size(); i++) {
                            PvcTableEntry entry = (PvcTableEntry) table.get(i);

                            // Set pvc data Encapsulation, Channel for table
                            if (snmpResponse2[i][0].equals(""))
                                throw new Exception("EncapsType data is not corrected!!");
                            entry.setEncapsType(snmpResponse2[i][0]);

                            if (snmpResponse2[i][1].equals(""))
                                throw new Exception("Channel data is not corrected!!");
                            entry.setChannel(snmpResponse2[i][1]);

                            // Rows without a name from the master show "none", which is also the
                            // value createName treats as no name.
                            String deviceConnectName = "none";
                            if (device.isSlave() && masterSnmpResponse[i][0] != null && !masterSnmpResponse[i][0].equals(""))
                                deviceConnectName = masterSnmpResponse[i][0];

                            // Set data for panel
                            if (isShowName) {
                                model.setValueAt(deviceConnectName, i, 0);
                            }
                            model.setValueAt(entry, i, startIndex+0);
                            model.setValueAt(entry.getPvc(), i, startIndex+1);
                            model.setValueAt(entry.getGsvAtmVcl2Vpi()+"", i, startIndex+2);
                            model.setValueAt(entry.getGsvAtmVcl2Vci()+"", i, startIndex+3);
                            model.setValueAt(entry.getEncapsTypeDisplay(), i, startIndex+4);
                            model.setValueAt(entry.getChannelDisplay(), i, startIndex+5);

                            // Set vlan data for panel
                            if (snmpResponse2[i][2].equals("") || snmpResponse2[i][3].equals("") || snmpResponse2[i][4].equals(""))
                                throw new Exception("VLan data is not corrected!!");
                            // The VLAN cell holds a full VLANTableEntry built from the entry's
                            // VLAN id and the reply's name, egress and untagged port sets.
                            model.setValueAt(new VLANTableEntry(entry.getVlan()+"", snmpResponse2[i][2], new V3600BridgePorts(snmpResponse2[i][3]), new V3600BridgePorts(snmpResponse2[i][4])), i, startIndex+6);
                            model.setValueAt(snmpResponse2[i][5], i, startIndex+7);
                            model.setValueAt(snmpResponse2[i][6], i, startIndex+8);

                            // Reply columns 7 to 14 are gathered into one TrafficClass, and the
                            // list returns the name of the class with those values.
                            String[] trafficClassData = new String[8];
                            for (int j = 0; j < trafficClassData.length; j++) {
                                trafficClassData[j] = snmpResponse2[i][j+7];
                            }
                            String trafficClassName = trafficClass.getTrafficClassName(new TrafficClass(trafficClassData));
                            model.setValueAt(trafficClassName, i, startIndex+9);
                        }
                    }
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                } catch (SnmpTimeOutException ex) {
                    JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(PvcPanel.this), "Fail to get PVC Data!\n" +
                                                  "Error Status : " + ex.getMessage(), "Error",
                                                  JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(PvcPanel.this), "Fail to get PVC Data!\n" +
                                                  "Error Status : " + ex.getMessage(), "Error",
                                                  JOptionPane.ERROR_MESSAGE);
                }
                // Click sorting is turned back on, and the rows are sorted by the entry column,
                // whether the load succeeded or failed.
                dataGrid1.setSortColumnOnClick(true);
                dataGrid1.sortColumn(startIndex, true);

                // set disabled edit and delete button if no any data in panel
                if (table.size() > 0) {
                    // Row actions are enabled only when entries exist. With an empty table only
                    // Add and Refresh come back.
                    addButton.setEnabled(true);
                    updateButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                    oamButton.setEnabled(true);
                    trafficClassButton.setEnabled(true);
                } else {
                    addButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                }
            }
        }).start();
    }

    /**
     * refresh button action
     * @param e ActionEvent
     */
    void refreshButton_actionPerformed(ActionEvent e) {
        // refresh returns at once, and the reload finishes later on its own thread.
        refresh();
    }

    /**
     * set traffic class
     * @param entry PvcTableEntry
     * @param actionValues String[][]
     * @return boolean
     */
    boolean setTrafficClass(PvcTableEntry entry, String[][] actionValues) {
        // Slot i of actionValues is written to index bridgeIfIndex.i, so actionValues must list
        // the eight slots in order.
        String[] actionIndex = new String[8];
        for (int i = 0; i < actionIndex.length; i++) {
            actionIndex[i] = entry.getBridgeIfIndex() + "." + i;
        }

        HashMap request = new HashMap();
        HashMap response = null;

        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());

        try {
            // set bridge admin status to 2 before changing the traffic class
            request.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
            // The bridge admin status is set to "2" first, and the traffic class write happens
            // only after that write succeeds.
            request.put("ACTION_PORT", entry.getBridgeIfIndex());
            request.put("ACTION_VALUES", new String[] {"2"});
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            } else {
                String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                if (StringUtil.parseInt(errorStatus) > 0) {
                      // A refused first write returns false before anything else has been changed.
                      return false;
                }
            }

            // set Traffic Class
            request.put("ACTION_NAME", "TrafficClassAction");
            // The eight traffic class values are sent in one request.
            request.put("ACTION_INDEX", actionIndex);
            request.put("ACTION_VALUES", actionValues);
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetMultiIndexRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                // set bridge admin status back to 1 on timeout
                request.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
                request.put("ACTION_PORT", entry.getBridgeIfIndex());
                request.put("ACTION_VALUES", new String[] {"1"});
                actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
                // On a transport failure the status write back to "1" is sent first, and its own
                // result is not checked.
                throw new SnmpTimeOutException();
            } else {
                String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                if (StringUtil.parseInt(errorStatus) > 0) {
                    // set bridge admin status back to 1 on error
                    request.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
                    request.put("ACTION_PORT", entry.getBridgeIfIndex());
                    request.put("ACTION_VALUES", new String[] {"1"});
                    response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
                    // After an SNMP error on the traffic class write, the status is written back
                    // to "1" and false is returned whatever that write reports.
                    return false;
                }
            }

            // set bridge admin status back to 1
            request.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
            request.put("ACTION_PORT", entry.getBridgeIfIndex());
            request.put("ACTION_VALUES", new String[] {"1"});
            // The final write back to "1" must also succeed for the method to return true.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            } else {
                String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                if (StringUtil.parseInt(errorStatus) > 0) {
                    return false;
                }
            }

            // Reached only when all three writes reported no error.
            return true;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        } catch (SnmpTimeOutException ex) {
        }
        // A RemoteException or a timeout ends here as false, with no message shown to the user.
        return false;
    }

    /**
     * traffic class button action
     * @param e ActionEvent
     */
    void trafficClassButton_actionPerformed(ActionEvent e) {
        int selectedIndex = dataGrid1.getSelectedRow();
        if (selectedIndex >= 0) {
            // The dialog gets the selected row's PvcTableEntry and the device, and does its own
            // reads and writes.
            TrafficClassDialog dialog =
                new TrafficClassDialog(EMSClientUtil.getRootFrame(this), "Traffic Class Setting", true, device,
                               (PvcTableEntry) dataGrid1.getValueAt(selectedIndex, startIndex));
            dialog.show();
        } else {
            JOptionPane.showMessageDialog(null, "Please select one PVC to set traffic class!!!", "Traffic Class",
                                          JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * update button action
     * @param e
     */
    void updateButton_actionPerformed(ActionEvent e) {
        // A negative selection means no row is selected, and the user is warned instead of a
        // dialog being opened.
        int selectedIndex = dataGrid1.getSelectedRow();
        if (selectedIndex >= 0) {
            // The dialog receives the selected row's cells. Its "Update" callback compares them
            // with that same row again.
            PvcDialog dialog = new PvcDialog(EMSMainFrame.getInstance(), "Update PVC data", true, tableColumns, "Update", dataGrid1.getRowData(selectedIndex), table, device, isShowName);
            dialog.addCallBackListener(new PvcPanel_PvcDialog_CallBackAdapter(this));
            dialog.show();
        }
        else
            JOptionPane.showMessageDialog(null, "Please select one PVC to update!!!", "PVC Update", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * update pvc data name
     */
    private void updateName(String port, String pvc, String vpi, String vci, String name) {
        // Renaming is a delete followed by a create on the master device, and only for slaves with
        // the name column shown. createName then skips "none" or an empty name, so clearing a name
        // only deletes it.
        if (device.isSlave() && isShowName) {
            deleteName(port, pvc, vpi, vci);
            createName(port, pvc, vpi, vci, name);
        }
    }
}
