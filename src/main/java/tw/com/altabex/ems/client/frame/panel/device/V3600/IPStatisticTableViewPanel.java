/*
 * Lists IP statistic rows of a device in a table and resets selected rows over SNMP with
 * ResetStatisticAction, as a TableViewPanel that supplies the table name plus its own load and
 * reset logic. refreshData requests the IPStatistic table with a fixed start index. It turns each
 * returned index up to 485 into two numbers for the first two columns and copies eight value
 * columns after them. reset turns the selected rows back into the same indices and sends one set
 * request for all of them. Reset and Reset All reach it through adapters, and Reset All first
 * selects every row.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            IPStatisticTableViewPanel_resetAllButton_actionAdapter, IPStatisticTableViewPanel_resetButton_actionAdapter

public class IPStatisticTableViewPanel extends TableViewPanel
{

    /**
     * Adds Reset and Reset All to the search panel with their adapters, then hands all six buttons
     * to the security check under the IPStatisticTableViewPanel key.
     */
    public IPStatisticTableViewPanel(Device device)
    {
        // Sent as ACTION_INDEX in every table request; it is one below 294, the lowest index the
        // row mapping places at (1, 1).
        beforeiStartIndex = "293";
        resetButton = new JButton();
        resetAllButton = new JButton();
        this.device = device;
        dataGrid1.setSelectionMode(2);
        resetButton.setText("Reset");
        resetButton.addActionListener(new IPStatisticTableViewPanel_resetButton_actionAdapter(this));
        resetAllButton.setText("Reset All");
        resetAllButton.addActionListener(new IPStatisticTableViewPanel_resetAllButton_actionAdapter(this));
        searchPanel.add(resetButton, null);
        searchPanel.add(resetAllButton, null);
        EMSSecurityManager.getInstance().functionSecurityCheck("IPStatisticTableViewPanel", new AbstractButton[] {
            addButton, deleteButton, updateButton, refreshButton, resetButton, resetAllButton
        }, "");
    }

    /**
     * Leaves the device unset and neither places the reset buttons nor attaches their listeners;
     * it only creates them and runs the same security check.
     */
    public IPStatisticTableViewPanel()
    {
        beforeiStartIndex = "293";
        resetButton = new JButton();
        resetAllButton = new JButton();
        dataGrid1.setSelectionMode(2);
        EMSSecurityManager.getInstance().functionSecurityCheck("IPStatisticTableViewPanel", new AbstractButton[] {
            addButton, deleteButton, updateButton, refreshButton, resetButton, resetAllButton
        }, "");
    }

    /**
     * Table name used to build the action name IPStatisticTableAction and the Reset All
     * confirmation title.
     */
    public String getSnmpTable()
    {
        return "IPStatistic";
    }

    /**
     * Both reset buttons are disabled for the whole request and re-enabled in finally, even after
     * an early return or an error, so neither can be pressed while the table is being rebuilt.
     */
    public void refreshData()
    {
        resetButton.setEnabled(false);
        resetAllButton.setEnabled(false);
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", (new StringBuffer()).append(getSnmpTable()).append("TableAction").toString());
        request.put("ACTION_INDEX", beforeiStartIndex);
        try
        {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
            if(response.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();
            String snmpResponse[][] = (String[][])response.get("SNMP_RESPONSE");
            // Clearing first means each load rebuilds the table from this response alone.
            dataGrid1.setRowCount(0);
            int rowcount = 0;
            for(int i = 0; i < snmpResponse.length; i++)
            {
                // Entries whose index cell is empty are skipped and neither counted nor shown.
                if(snmpResponse[i][0].equals(""))
                    continue;
                rowcount++;
                int ifIndex = Integer.parseInt(snmpResponse[i][0]);
                // The first index above 485 ends the whole method, so later entries are not read;
                // the finally block still re-enables the buttons.
                if(ifIndex > 485)
                    return;
                Object data[] = new Object[10];
                // Index to two columns: for 320, 320 - 294 = 26 gives 26 % 24 + 1 = 3 in column 0
                // and 26 / 24 + 1 = 2 in column 1; 294 gives (1, 1) and 485 gives (24, 8).
                data[0] = new Integer((ifIndex - 294) % 24 + 1);
                data[1] = new Integer((ifIndex - 294) / 24 + 1);
                // Response cells 1 to 8 are copied unchanged into table columns 2 to 9.
                data[2] = snmpResponse[i][1];
                data[3] = snmpResponse[i][2];
                data[4] = snmpResponse[i][3];
                data[5] = snmpResponse[i][4];
                data[6] = snmpResponse[i][5];
                data[7] = snmpResponse[i][6];
                data[8] = snmpResponse[i][7];
                data[9] = snmpResponse[i][8];
                dataGrid1.setRowCount(rowcount);
                // skipped empty entries leave no row, so write into the last added row
                for(int j = 0; j < data.length; j++)
                    dataGrid1.setValueAt(data[j], rowcount - 1, j);

            }

        }
        catch(RemoteException ex)
        {
            // A remote failure shows a connection warning titled with the client version and is
            // not rethrown.
            JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n", (new StringBuffer()).append("CMS Client ").append(ClientConstants.VERSION).toString(), JOptionPane.WARNING_MESSAGE);
        }
        catch(SnmpTimeOutException ex)
        {
            JOptionPane.showMessageDialog(null, (new StringBuffer()).append("Fail to get data!\nError Status : ").append(ex.getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            resetButton.setEnabled(true);
            resetAllButton.setEnabled(true);
        }
    }

    /**
     * Returns at once on an empty table; with rows but no selection it still sends a request with
     * empty index and value arrays.
     */
    void reset()
    {
        if(dataGrid1.getRowCount() == 0)
            return;
        int selectedIndex[] = dataGrid1.getSelectedRows();
        String actionIndex[] = new String[selectedIndex.length];
        String actionValues[][] = new String[selectedIndex.length][1];
        for(int i = 0; i < actionIndex.length; i++)
        {
            // Inverts the refreshData mapping: column 0 = 3 and column 1 = 2 give 2 + 1 * 24 + 294
            // = 320. The cells must still hold Integer objects, as refreshData stores them.
            actionIndex[i] = (new StringBuffer()).append("").append(((Integer)dataGrid1.getValueAt(selectedIndex[i], 0)).intValue() - 1 + (((Integer)dataGrid1.getValueAt(selectedIndex[i], 1)).intValue() - 1) * 24 + 294).toString();
            // Every selected index gets the same single value "1".
            actionValues[i][0] = "1";
        }

        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "ResetStatisticAction");
        request.put("ACTION_INDEX", actionIndex);
        request.put("ACTION_VALUES", actionValues);
        try
        {
            // All selected indices go out in one multi-index set request, so a single error status
            // covers the whole batch.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetMultiIndexRequestAction", request);
            if(response.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();
            String errorStatus = (String)response.get("SNMP_SET_ERROR_STATUS");
            String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
            if(StringUtil.parseInt(errorStatus) > 0)
                JOptionPane.showMessageDialog(null, (new StringBuffer()).append("Fail to reset!\nError Status :").append(errorStatusText).toString(), "Warning", JOptionPane.WARNING_MESSAGE);
            else
            {
                // Only an error status of zero or less reaches this branch, which reports success
                // and then calls refresh().
                JOptionPane.showMessageDialog(null, "Succeed to reset select items!\n", "Information", JOptionPane.INFORMATION_MESSAGE);
                refresh();
            }
        }
        catch(RemoteException ex)
        {
            ex.printStackTrace();
        }
        catch(SnmpTimeOutException ex)
        {
            JOptionPane.showMessageDialog(null, (new StringBuffer()).append("Fail to reset data!\nError Status : ").append(ex.getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    void resetAllButton_actionPerformed(ActionEvent e)
    {
        // Cursor 3 is WAIT_CURSOR and 0 is DEFAULT_CURSOR; both are set on the parent of the root
        // pane around the blocking reset.
        getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(3));
        // Selecting row indices 0 to rowCount - 1 makes reset send every row; with no rows, reset
        // returns at once.
        int index[] = new int[dataGrid1.getRowCount()];
        for(int i = 0; i < index.length; i++)
            index[i] = i;

        dataGrid1.setSelectedRows(index);
        reset();
        getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(0));
    }

    void resetButton_actionPerformed(ActionEvent e)
    {
        getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(3));
        reset();
        getRootPane().getParent().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Start index for every table request, fixed at "293" by both constructors.
     */
    private String beforeiStartIndex;
    JButton resetButton;
    JButton resetAllButton;
}
