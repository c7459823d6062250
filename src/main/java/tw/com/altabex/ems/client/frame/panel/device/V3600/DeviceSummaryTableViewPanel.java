/*
 * Shows a per-port summary table for a 24-port device and adds Enable All and Disable All buttons
 * that change each port's admin status over SNMP through the server's action servlet. refresh
 * starts a background thread that clears the grid, locks the edit buttons and calls refreshData,
 * which asks for the PortSummary rows of the ports listed in index. Each bulk button opens a
 * ProgressDialog and starts a worker thread that walks ports 1 to 24. For each port the worker
 * asks checkPortDisabled for the current state, skips ports already in the target state and sends
 * a PortAdminStatusChangeAction request for the rest. A server connection failure disposes the
 * dialog and a timeout finishes it; both end the loop early and show a message.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.dialog.ProgressDialog;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;

public class DeviceSummaryTableViewPanel extends TableViewPanel {

    /**
     * Both bulk buttons are built at field initialisation, so they exist before jbinit wires them
     * and before the security check receives them.
     */
    JButton disableAllButton = new JButton();
    JButton enableAllButton = new JButton();
    /**
     * One string per port, "1" to "24", filled by the constructors and sent as ACTION_INDEX by
     * refreshData, so its length sets how many port rows are requested.
     */
    private String[] index = new String[24];

    /**
     * Stores the device, adds the two bulk buttons to the search panel and passes all six buttons
     * to the security check under this panel's name. It then fills index, which must be done
     * before any refresh.
     */
    public DeviceSummaryTableViewPanel(Device device) {
        this.device = device;
        this.jbinit();
        EMSSecurityManager.getInstance().functionSecurityCheck("DeviceSummaryTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton, enableAllButton, disableAllButton}, "");
        for (int i = 0; i < index.length; i++) {
            // Ports are 1-based: index[0] is "1" and index[23] is "24".
            index[i] = "" + (i + 1);
        }
    }

    /**
     * Does the same setup as the other constructor but does not assign the device field.
     */
    public DeviceSummaryTableViewPanel() {
        this.jbinit();
        EMSSecurityManager.getInstance().functionSecurityCheck("DeviceSummaryTableViewPanel", new AbstractButton[]{addButton,
                    deleteButton, updateButton, refreshButton, enableAllButton, disableAllButton}, "");
        for (int i = 0; i < index.length; i++) {
            index[i] = "" + (i + 1);
        }
    }

    /**
     * Reads one port's state with a PortLedAction through SnmpSendSimpleRequestAction, using the
     * read community. Returns 0 when the first response value is "0", 1 for any other value, -1 on
     * RemoteException and -2 when the server reports SNMP_ERROR. The disable loop skips ports that
     * return 0 and the enable loop skips ports that return 1.
     */
    int checkPortDisabled(String port) {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "PortLedAction");
        request.put("ACTION_PORT", port);
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSimpleRequestAction", request);
            // The server error flag is turned into an SnmpTimeOutException so the catch below maps
            // it to -2.
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }
            String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
            // Only the first element is read, so {"0"} gives 0 and {"5"} gives 1.
            if (snmpResponse[0].equals("0")) {
                return 0;
            } else {
                return 1;
            }
        } catch (RemoteException ex) {
            return -1;
        } catch (SnmpTimeOutException ex) {
            return -2;
        }
    }

    /**
     * Sets every port that does not report 0 by sending ACTION_VALUES "2" to each one in turn,
     * with progress shown in a dialog that the user can stop.
     */
    void disableAllButton_actionPerformed(ActionEvent e) {
        final ProgressDialog disableDialog = new ProgressDialog(EMSMainFrame.getInstance(), "Processing Disable All Ports");
        // Max 24 matches the loop, so setValue(i + 1) moves one step per port and reaches 24 after
        // the last port.
        disableDialog.setMaxValue(24);

        // The port loop runs on its own thread, and the dialog is shown only after this thread
        // starts.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                int checkStatus;
                HashMap request, response;
                String[] values;

                request = new HashMap();
                response = null;
                // Every port in this run gets the value "2"; the enable run sends "1" instead.
                values = new String[]{"2"};

                // A slave device reports its master's display name as DEVICE_NAME, while IP,
                // community and SNMP port still come from the device itself.
                if (device.isSlave()) {
                    request.put("DEVICE_NAME", ((SlaveDevice) device).getMasterDevice().getDisplayName());
                } else {
                    request.put("DEVICE_NAME", device.getDisplayName());
                }
                request.put("DEVICE_INDEX", "" + device.getIndex());
                request.put("IP", device.getIP());
                request.put("WRITE_COMMUNITY", device.getWriteCommunity());
                request.put("SNMP_PORT", device.getSnmpPort());
                request.put("ACTION_NAME", "PortAdminStatusChangeAction");
                // The same request map is reused for every port; only ACTION_PORT changes, and
                // each put overwrites the previous port.
                request.put("ACTION_VALUES", values);

                //*************** Disable ports ****************
                for (int i = 0; i < 24; i++) {
                    // Cancellation is checked once per port before any network call, so a port
                    // already being set always finishes first.
                    if (disableDialog.getIsStop()) {
                        disableDialog.dispose();
                        return;
                    }

                    checkStatus = checkPortDisabled(String.valueOf(i + 1));
                    // When the server is unreachable the dialog is disposed and the remaining
                    // ports are left untouched.
                    if (checkStatus == -1) {
                        JOptionPane.showMessageDialog(dataGrid1,
                                "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                "CMS Client " + ClientConstants.VERSION,
                                JOptionPane.WARNING_MESSAGE);
                        disableDialog.dispose();
                        return;
                    } else if (checkStatus == -2) {
                        // On a timeout the dialog is finished before the error is shown, and the
                        // loop stops.
                        disableDialog.finish();
                        JOptionPane.showMessageDialog(dataGrid1,
                                "Fail to get Data!\nError Status : Timeout",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (checkStatus == 0) {
                        // A port reporting 0 needs no request, so only the progress advances; for
                        // example port 3 shows "3/24".
                        disableDialog.setMessage((i + 1) + "/" + 24);
                        disableDialog.setValue(i + 1);
                        continue;
                    } else {
                        request.put("ACTION_PORT", String.valueOf(i + 1));
                        try {
                            // The state change is sent with the write community, unlike the read
                            // in checkPortDisabled.
                            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction", request);
                            String errorStatus, errorStatusText;
                            errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                            errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                            // The error flag is checked after the status fields are read, and a
                            // "TRUE" flag ends the whole run through the catch below.
                            if (response.get("SNMP_ERROR").equals("TRUE")) {
                                throw new SnmpTimeOutException();
                            }

                            // A positive SNMP set error status only warns, and the loop goes on to
                            // the next port.
                            if (StringUtil.parseInt(errorStatus) > 0) {  //disable error
                                JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                                        "This port " + (i + 1) + " disable unsuccessfully!\n" +
                                        "Error Status :" + errorStatusText,
                                        "Warning",
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } catch (RemoteException ex1) {
                            JOptionPane.showMessageDialog(dataGrid1,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    "CMS Client " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
                            disableDialog.dispose();
                            return;
                        } catch (SnmpTimeOutException ex) {
                            disableDialog.finish();
                            JOptionPane.showMessageDialog(dataGrid1,
                                    "Fail to get Data!\nError Status : " + ex.getMessage(),
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                        disableDialog.setMessage((i + 1) + "/" + 24);
                        disableDialog.setValue(i + 1);
                    }
                }
                // Reached only after all 24 ports pass without cancel, connection failure or
                // timeout.
                disableDialog.finish();
            }
        });
        thread.start();
        disableDialog.setVisible(true);
    }

    /**
     * Mirrors the disable run but sends ACTION_VALUES "1", skips ports that report 1 and sends
     * requests for ports that report 0.
     */
    void enableAllButton_actionPerformed(ActionEvent e) {
        final ProgressDialog enableDialog = new ProgressDialog(EMSMainFrame.getInstance(), "Processing Enable All Ports");
        enableDialog.setMaxValue(24);

        Thread thread = new Thread(new Runnable() {
            public void run() {
                int checkStatus;
                HashMap request, response;
                String[] values;
                request = new HashMap();
                response = null;
                // Every port in this run gets the value "1".
                values = new String[]{"1"};

                if (device.isSlave()) {
                    request.put("DEVICE_NAME", ((SlaveDevice) device).getMasterDevice().getDisplayName());
                } else {
                    request.put("DEVICE_NAME", device.getDisplayName());
                }
                request.put("DEVICE_INDEX", "" + device.getIndex());
                request.put("IP", device.getIP());
                request.put("WRITE_COMMUNITY", device.getWriteCommunity());
                request.put("SNMP_PORT", device.getSnmpPort());
                request.put("ACTION_NAME", "PortAdminStatusChangeAction");
                request.put("ACTION_VALUES", values);

                //*************** Enable ports ****************
                for (int i = 0; i < 24; i++) {
                    // Cancel is checked before each port, so ports already done stay changed.
                    if (enableDialog.getIsStop()) {
                        enableDialog.dispose();
                        return;
                    }

                    checkStatus = checkPortDisabled(String.valueOf(i + 1));
                    if (checkStatus == -1) {
                        JOptionPane.showMessageDialog(dataGrid1,
                                "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                "CMS Client " + ClientConstants.VERSION,
                                JOptionPane.WARNING_MESSAGE);
                        enableDialog.dispose();
                        return;
                    } else if (checkStatus == -2) {
                        enableDialog.finish();
                        JOptionPane.showMessageDialog(dataGrid1,
                                "Fail to get Data!\nError Status : Timeout",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (checkStatus == 1) {
                        enableDialog.setMessage((i + 1) + "/" + 24);
                        enableDialog.setValue(i + 1);
                        continue;
                    } else {
                        request.put("ACTION_PORT", String.valueOf(i + 1));
                        try {
                            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction", request);
                            String errorStatus, errorStatusText;
                            errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
                            errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
                            if (response.get("SNMP_ERROR").equals("TRUE")) {
                                throw new SnmpTimeOutException();
                            }

                            // A positive error status only warns, and the loop continues with the
                            // next port.
                            if (StringUtil.parseInt(errorStatus) > 0) {  //enable error
                                JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                                        "This port " + (i + 1) + " disable unsuccessfully!\n" +
                                        "Error Status :" + errorStatusText,
                                        "Warning",
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } catch (RemoteException ex1) {
                            JOptionPane.showMessageDialog(dataGrid1,
                                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                    "CMS Client " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
                            enableDialog.dispose();
                            return;
                        } catch (SnmpTimeOutException ex) {
                            enableDialog.finish();
                            JOptionPane.showMessageDialog(dataGrid1,
                                    "Fail to get Data!\nError Status : " + ex.getMessage(),
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        enableDialog.setMessage((i + 1) + "/" + 24);
                        enableDialog.setValue(i + 1);
                    }
                }
                // Reached only after all 24 ports are processed without an early return.
                enableDialog.finish();
            }
        });
        thread.start();
        enableDialog.setVisible(true);
    }

    /**
     * refreshData appends "Action" to this, so the server receives the action name
     * "PortSummaryAction".
     */
    public String getSnmpTable() {
        return "PortSummary";
    }

    /**
     * Labels both bulk buttons, routes their clicks through the adapter classes to the handlers
     * here and adds them to the search panel.
     */
    public void jbinit() {
        enableAllButton.setText("Enable All");
        enableAllButton.addActionListener(new DeviceSummaryTableViewPanel_enableAllButton_actionAdapter(this));

        disableAllButton.setText("Disable All");
        disableAllButton.addActionListener(new DeviceSummaryTableViewPanel_disableAllButton_actionAdapter(this));

        searchPanel.add(enableAllButton, null);
        searchPanel.add(disableAllButton, null);
    }

    /**
     * Runs the fetch off the calling thread so the network round trip does not block the caller.
     */
    void refresh() {
        new Thread(new Runnable() {
            public void run() {
                // Refreshes run one at a time, as in TableViewPanel.
                synchronized (refreshLock) {
                // Rows are cleared before the fetch, so a failed fetch leaves an empty grid.
                dataGrid1.setRowCount(0);
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                updateButton.setEnabled(false);
                refreshButton.setEnabled(false);
                refreshData();
                // With rows present all four buttons are enabled again; with none, only add and
                // refresh are.
                if (dataGrid1.getRowCount() > 0) {
                    addButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    updateButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                } else {
                    addButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                }
                }
            }
        }).start();
    }

    /**
     * Sends the per-port index list to SnmpSendIndexMultiRequestAction and writes one grid row per
     * returned row into columns 0 to 8.
     */
    public void refreshData() {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", getSnmpTable() + "Action");
        request.put("ACTION_INDEX", index);
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
            if (response.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }

            String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
            // The row count comes from the response, not from index, so every returned row gets
            // its own grid row.
            dataGrid1.setRowCount(snmpResponse.length);
            for (int i = 0; i < snmpResponse.length; i++) {
                dataGrid1.setValueAt(snmpResponse[i][0], i, 0);
                // Only a row whose first value is "data" has its eight values copied. Any other
                // row keeps its first value and shows "-----" in columns 1 to 8, so the row is
                // still listed.
                if(snmpResponse[i][0].equals("data")) {
                    for (int j = 1; j < 9; j++) {
                        dataGrid1.setValueAt(snmpResponse[i][j], i, j);
                    }
                } else {
                   for (int j = 1; j < 9; j++) {
                        dataGrid1.setValueAt("-----", i, j);
                    } 
                }
                
            }
        } catch (RemoteException ex) {
            JOptionPane.showMessageDialog(this,
                    "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                    "CMS Client " + ClientConstants.VERSION,
                    JOptionPane.WARNING_MESSAGE);
        } catch (SnmpTimeOutException ex) {
            // This error dialog has no parent component, unlike the connection warning above,
            // which is owned by the panel.
            JOptionPane.showMessageDialog(null,
                    "Fail to get Data!\nError Status : " + ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
