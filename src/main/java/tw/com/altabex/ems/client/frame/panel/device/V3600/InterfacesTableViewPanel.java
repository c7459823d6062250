/*
 * Shows a fixed set of interface statistic rows for one device, fetched over SNMP through the
 * server's action servlet, and lets the user reset the counters of chosen rows or of every row.
 * refreshData reads the table using the row keys in index and fills dataGrid1. reset maps each
 * selected grid row to the key at the same position in index and sends a set request with the
 * value "1" for each key. Row order in the grid must therefore match the order of index. The two
 * reset buttons reach reset through confirmation adapters and the resetAllButton/resetButton
 * handlers.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;
import tw.com.altabex.framework.util.TableUtil;

public class InterfacesTableViewPanel extends TableViewPanel {
    /**
     * Row keys sent to the device, one per grid row; grid row i stands for index[i], so both the
     * read and the reset depend on this order.
     */
    private static String[] index = {
            "1002","1003","1004","1005","1006","1007","1008","1009","1010"
    };
    JButton resetAllButton = new JButton();
    JButton resetButton = new JButton();
    /**
     *
     * @param device Device
     */
    public InterfacesTableViewPanel(Device device) {
        super();
        this.device = device;
        // Multiple interval selection lets one reset cover several rows that need not be adjacent.
        dataGrid1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        resetButton.setText("Reset");
        resetButton.addActionListener(new InterfacesTableViewPanel_resetButton_actionAdapter(this));
        resetAllButton.setText("Reset All");
        resetAllButton.addActionListener(new InterfacesTableViewPanel_resetAllButton_actionAdapter(this));
        searchPanel.add(resetButton,null);
        searchPanel.add(resetAllButton,null);
        // Sorting by header click would move rows out of the order of index, and reset would then
        // pick keys by the wrong positions.
        dataGrid1.setSortColumnOnClick(false);
        EMSSecurityManager.getInstance().functionSecurityCheck("InterfacesTableViewPanel",
                new AbstractButton[]{addButton,deleteButton,updateButton,refreshButton,resetButton,resetAllButton}, "");
    }

    /**
     * Unlike the device constructor, sets no device and neither labels, wires nor adds the two
     * reset buttons to searchPanel.
     */
    public InterfacesTableViewPanel() {
        super();
        dataGrid1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        EMSSecurityManager.getInstance().functionSecurityCheck("InterfacesTableViewPanel",
                new AbstractButton[]{addButton,deleteButton,updateButton,refreshButton,resetButton,resetAllButton}, "");
    }
    /**
     * Used in dialog titles, and with "TableAction" appended as the ACTION_NAME of the read
     * request, giving "InterfacesTableAction".
     */
    public String getSnmpTable() {
        return "Interfaces";
    }
    public void refreshData(){
        resetButton.setEnabled(false);
        resetAllButton.setEnabled(false);
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", getSnmpTable() + "TableAction");
        request.put("ACTION_INDEX", index);
        try {
            response = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction", request);
            // The response is read before SNMP_ERROR is checked; a "TRUE" flag becomes an
            // SnmpTimeOutException so that the error dialog below reports it.
            String[][] snmpResponse = (String[][]) response.get("SNMP_RESPONSE");
            if (((String) response.get("SNMP_ERROR")).equals("TRUE")) {
                throw new SnmpTimeOutException();
            }
            TableUtil.setModel(dataGrid1.getModel(), snmpResponse, true);
        }
        catch (RemoteException ex) {
            JOptionPane.showMessageDialog(this,
                                          "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                                          "CMS Client " + ClientConstants.VERSION,
                                          JOptionPane.WARNING_MESSAGE);

        }
        catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null,
                                          new StringBuffer().append(
                                          "Fail to get Data!\n").append(
                                          "Error Status : ").append(ex.getMessage()).
                                          toString(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
        // Reached after a successful load and after either caught failure, so the buttons disabled
        // above are usable again.
        resetButton.setEnabled(true);
        resetAllButton.setEnabled(true);
    }
    void reset(){
        // An empty grid returns at once and sends no request.
        if(dataGrid1.getRowCount()==0) return;
        int[] selectedIndex = dataGrid1.getSelectedRows();
        // Builds parallel arrays: for selected rows {0, 3}, actionIndex becomes {"1002", "1005"}
        // and actionValues {{"1"}, {"1"}}, one single-column value row per key.
        String[] actionIndex = new String[selectedIndex.length];
        String[][] actionValues = new String[selectedIndex.length][1];
        for(int i=0;i<actionIndex.length;i++){
            actionIndex[i] = index[selectedIndex[i]];
            actionValues[i][0] = "1";
        }
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        // Unlike refreshData this sends the write community and uses the set-request action.
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "ResetInterfaceStatisticAction");
        request.put("ACTION_INDEX", actionIndex);
        request.put("ACTION_VALUES", actionValues);
        try{
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetMultiIndexRequestAction", request);
            if(((String)response.get("SNMP_ERROR")).equals("TRUE"))
                throw new SnmpTimeOutException();
            String errorStatus = (String)response.get("SNMP_SET_ERROR_STATUS");
            String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
            // A positive SNMP_SET_ERROR_STATUS shows its text as a warning and leaves the grid as
            // it is; otherwise the success message is shown and refresh() is called.
            if(StringUtil.parseInt(errorStatus) > 0){
               JOptionPane.showMessageDialog(null,
                new StringBuffer().append(
                        "Fail to reset!\n").append(
                        "Error Status :").append(errorStatusText).toString(),"Warning",JOptionPane.WARNING_MESSAGE);

           }else{
               JOptionPane.showMessageDialog(null,
                     "Succeed to reset select items!\n","Information",JOptionPane.INFORMATION_MESSAGE);
               refresh();
           }
        }catch(RemoteException ex){
            // A RemoteException here is only printed; the user sees no dialog.
            ex.printStackTrace();
        }catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null,
                                          new StringBuffer().append(
                                          "Fail to reset data!\n").append(
                                          "Error Status : ").append(ex.getMessage()).
                                          toString(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Selects every grid row (0 to getRowCount()-1) and then runs the same reset as the single-row
     * button; the local index array hides the static one only inside this method.
     */
    void resetAllButton_actionPerformed(ActionEvent e) {
        // The wait cursor covers the synchronous reset; reset catches its own remote and timeout
        // failures, so the default cursor is restored after those as well.
        this.getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
        int[] index = new int[dataGrid1.getRowCount()];
        for(int i=0;i<index.length;i++) index[i] = i;
        dataGrid1.setSelectedRows(index);
        reset();
        this.getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
    }
    /**
     * Resets only the rows already selected; the adapter has checked that at least one is selected
     * and that the user said Yes.
     */
    void resetButton_actionPerformed(ActionEvent e) {
        this.getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
        reset();
        this.getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
    }
}
