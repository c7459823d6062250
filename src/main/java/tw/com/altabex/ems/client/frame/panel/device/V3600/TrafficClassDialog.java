/*
 * Dialog that reads and writes the eight traffic-class priority values of one PVC's bridge
 * interface over SNMP, sending each request through the shared ActionServlet. The constructor
 * builds the layout, fills the read-only port details from entry and calls refresh, which shows
 * each value in grid column 1 as a label such as "2 (High)". Apply turns labels back into digits,
 * sets bridge admin status to "2", writes all eight values in one multi-index request, then writes
 * admin status "1" in each branch where that write returned. An SNMP_ERROR reply becomes an
 * SnmpTimeOutException and an error dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTableEntry;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class TrafficClassDialog extends JDialog {
    ActionServlet actionServlet = GlobalDataManager.getInstance().
        getActionServlet();
    JButton applyButton;
    BorderLayout borderLayout1;
    BorderLayout borderLayout2;
    JPanel buttomPanel;
    JPanel centerPanel;
    JButton closeButton;
    WindowsCloseListener closeListener = null;
    /**
     * Row i holds traffic-class index i; column 1 has the labelled priority and is the only
     * editable column.
     */
    DataGrid dataGrid1;
    /**
     * Supplies the IP address, read and write communities and SNMP port for every request.
     */
    Device device;
    /**
     * The PVC row being edited; its bridge interface index prefixes all eight SNMP indices, and
     * its fields fill the top panel.
     */
    PvcTableEntry entry = null;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    JPanel panel1;
    JLabel portLabel;
    JTextField portTextField;
    JLabel pvcLabel;
    JTextField pvcTextField;
    TextDataProvider textDataProvider1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    JPanel topPanel;
    JLabel vciLabel;
    JTextField vciTextField;
    JLabel vpiLabel;
    JTextField vpiTextField;

    public TrafficClassDialog(Frame frame, String title, boolean modal,
                              Device device,
                              PvcTableEntry entry) {
        super(frame, title, modal);
        panel1 = new JPanel();
        borderLayout1 = new BorderLayout();
        centerPanel = new JPanel();
        buttomPanel = new JPanel();
        topPanel = new JPanel();
        applyButton = new JButton();
        closeButton = new JButton();
        flowLayout1 = new FlowLayout();
        portLabel = new JLabel();
        pvcLabel = new JLabel();
        vpiLabel = new JLabel();
        flowLayout2 = new FlowLayout();
        vciLabel = new JLabel();
        portTextField = new JTextField();
        pvcTextField = new JTextField();
        vpiTextField = new JTextField();
        vciTextField = new JTextField();
        dataGrid1 = new DataGrid();
        borderLayout2 = new BorderLayout();
        textDataProvider1 = new TextDataProvider();
        // device and entry are set before jbInit and initGUI because initGUI reads entry and its
        // refresh call uses both.
        this.device = device;
        this.entry = entry;
        try {
            // initGUI calls refresh directly, so the constructor does not return until the SNMP
            // read finishes or fails.
            jbInit();
            closeListener = new WindowsCloseListener(this);
            EMSClientUtil.initDialog(this, 400, 350, closeListener);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            initGUI();
        }
        catch (Exception ex) {
            // Failures are only printed, so a dialog whose setup threw is still returned to the
            // caller.
            ex.printStackTrace();
        }
    }

    void applyButton_actionPerformed(ActionEvent e) {
        // Stopping an active edit commits the value being typed into the grid model; without it
        // the last edited cell would be read with its old value.
        TableCellEditor editor = dataGrid1.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Eight slots, one per traffic-class index 0 through 7, matching the eight indices read in
        // refresh.
        String[] actionIndex = new String[8];
        String[][] actionValues = new String[8][1];
        for (int i = 0; i < actionIndex.length; i++) {
            // Index i is the bridge index plus "." plus i, so bridge index 12 yields 12.0 through
            // 12.7.
            actionIndex[i] = entry.getBridgeIfIndex() + "." + i;
            
            // Each label maps back to its leading digit, for example "3 (Highest)" to "3"; a cell
            // holding any other text leaves that slot null.
            if (dataGrid1.getValueAt(i , 1).equals("0 (Low)")) actionValues[i][0] = "0";
			if (dataGrid1.getValueAt(i , 1).equals("1 (Medium)")) actionValues[i][0] = "1";
			if (dataGrid1.getValueAt(i , 1).equals("2 (High)")) actionValues[i][0] = "2";
			if (dataGrid1.getValueAt(i , 1).equals("3 (Highest)")) actionValues[i][0] = "3";
            
        }

        // The same map carries all requests here, so each step overwrites ACTION_NAME, ACTION_PORT
        // and ACTION_VALUES, and the ACTION_INDEX added in step two stays in the map for the later
        // admin-status requests.
        HashMap input = new HashMap();
        HashMap output = null;
        input.put("IP", device.getIP());
        input.put("WRITE_COMMUNITY", device.getWriteCommunity());
        input.put("SNMP_PORT", device.getSnmpPort());

        try {
        	
        	//1.Disable the target bridge
        	input.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
            input.put("ACTION_PORT", entry.getBridgeIfIndex());
            input.put("ACTION_VALUES", new String[] {"2"});
            output = actionServlet.execute(
                    "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", input);

            // An SNMP_ERROR of TRUE jumps straight to the timeout handler, which shows an error
            // and leaves the dialog open with nothing else sent.
            if (output.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }
            
            String errorStatus = (String) output.get("SNMP_SET_ERROR_STATUS");
            String errorStatusText = (String) output.get(
                    "SNMP_SET_ERROR_STATUS_TEXT");
            
            // A positive error status from the disable request stops the sequence: only a warning
            // is shown, no further request is sent, and the dialog then closes.
            if (StringUtil.parseInt(errorStatus) > 0 ) {
                JOptionPane.showMessageDialog(this,
                        "Fail to disable bridge!\nError Status :" +
                        errorStatusText,
                        "Warning",
                        JOptionPane.WARNING_MESSAGE);
            }else {
            
	        	//2.Set the Multi-settings
	        	input.put("ACTION_NAME", "TrafficClassAction");
	            input.put("ACTION_INDEX", actionIndex);
	            // actionValues holds one single-element row per index, in the same order as
	            // actionIndex.
	            input.put("ACTION_VALUES", actionValues);
	            output = actionServlet.execute(
	                    "tw.com.altabex.server.servlet.actions.SnmpSendSetMultiIndexRequestAction", input);
	
	            // If the write gets no reply, admin status "1" is still sent, without checking its
	            // reply, before the timeout error is raised.
	            if (output.get("SNMP_ERROR").equals("TRUE")) {
	                input.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
	                input.put("ACTION_PORT", entry.getBridgeIfIndex());
	                input.put("ACTION_VALUES", new String[] {"1"});
	                actionServlet.execute(
	                        "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", input);
	                throw new SnmpTimeOutException();
	            }
	
	            errorStatus = (String) output.get("SNMP_SET_ERROR_STATUS");
	            errorStatusText = (String) output.get(
	                    "SNMP_SET_ERROR_STATUS_TEXT");
	            // A rejected write is followed by the admin-status request; both warnings then
	            // show the error text from that request's reply, since errorStatusText is
	            // reassigned first, and differ only by "Please try again" when that request also
	            // fails.
	            if (StringUtil.parseInt(errorStatus) > 0) {
	                
	            	input.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
	                input.put("ACTION_PORT", entry.getBridgeIfIndex());
	                input.put("ACTION_VALUES", new String[] {"1"});
	                output = actionServlet.execute(
	                        "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", input);
	
	                if (output.get("SNMP_ERROR").equals("TRUE")) {
	                    throw new SnmpTimeOutException();
	                }
	                
	                errorStatus = (String) output.get("SNMP_SET_ERROR_STATUS");
	                errorStatusText = (String) output.get(
	                        "SNMP_SET_ERROR_STATUS_TEXT");
	                
	                if (StringUtil.parseInt(errorStatus) > 0 ) {
	                    JOptionPane.showMessageDialog(this,
	                            "Fail to set traffic class! Please try again\nError Status :" +
	                            errorStatusText,
	                            "Warning",
	                            JOptionPane.WARNING_MESSAGE);
	                }else {
	                    JOptionPane.showMessageDialog(this,
	                            "Fail to set traffic class!\nError Status :" +
	                            errorStatusText,
	                            "Warning",
	                            JOptionPane.WARNING_MESSAGE);
	                }
	                
	                
	            }else {
	                
	            	input.put("ACTION_NAME", "PvcTableBridgeAdminStatusAction");
	                input.put("ACTION_PORT", entry.getBridgeIfIndex());
	                input.put("ACTION_VALUES", new String[] {"1"});
	                output = actionServlet.execute(
	                        "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", input);
	
	                if (output.get("SNMP_ERROR").equals("TRUE")) {
	                    throw new SnmpTimeOutException();
	                }
	                
	                errorStatus = (String) output.get("SNMP_SET_ERROR_STATUS");
	                errorStatusText = (String) output.get(
	                        "SNMP_SET_ERROR_STATUS_TEXT");
	                
	                // After a successful write, only a failure of the admin-status request turns
	                // the result into a warning; otherwise the success message is shown.
	                if (StringUtil.parseInt(errorStatus) > 0 ) {
	                    JOptionPane.showMessageDialog(this,
	                            "Fail to set traffic class! Please try again\nError Status :" +
	                            errorStatusText,
	                            "Warning",
	                            JOptionPane.WARNING_MESSAGE);
	                }else {
	                    JOptionPane.showMessageDialog(this,
	                            "Succeed to set traffic class!\n",
	                            "Information",
	                            JOptionPane.INFORMATION_MESSAGE);
	                }
	                
	            }
            }
            // Every path that finishes without an exception, including the warning paths, restores
            // the cursor and closes the dialog.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            this.dispose();
        }
        catch (RemoteException ex) {
            // A RemoteException is only printed; no message appears and the dialog stays open.
            ex.printStackTrace();
        }
        catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(this,
                                          "Fail to set traffic class!\n" +
                                          "Error Status : " +
                                          ex.getMessage(),
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
        // Runs after both catch blocks too, so the wait cursor is cleared however the request
        // sequence ends.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Closes without sending anything; values edited but not applied are dropped.
     */
    void closeButton_actionPerformed(ActionEvent e) {
        dispose();
    }

    void initGUI() {
        // The four fields are read-only copies of entry; VPI and VCI become text by string
        // concatenation.
        portTextField.setText(entry.getPort());
        pvcTextField.setText(entry.getPvc());
        vpiTextField.setText("" + entry.getGsvAtmVcl2Vpi());
        vciTextField.setText("" + entry.getGsvAtmVcl2Vci());

        JFlexGrid.setLicenseKey(dataGrid1, textDataProvider1);
        JFlexGrid.setDefaultProperties(dataGrid1);
        // The grid rows and columns come from the TrafficClass data and layout files; refresh only
        // rewrites column 1 of rows already loaded here, so it must come after this load.
        JFlexGrid.retrieveData(dataGrid1, textDataProvider1,
                               "conf/V3600/TrafficClass_Data.txt",
                               "conf/V3600/TrafficClass.xml");
        dataGrid1.setRowHeight(20);
        // Column 0 is made read-only so users change only the priority in column 1.
        dataGrid1.setColumnEditable(new Boolean(false), 0);
        refresh();
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
            white, new Color(165, 163, 151)), "Port Information");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
            white, new Color(165, 163, 151)), "Priority Setting");
        panel1.setLayout(borderLayout1);
        applyButton.setText("Apply");
        applyButton.addActionListener(new
                                      TrafficClassDialog_applyButton_actionAdapter(this));
        closeButton.setText("Close");
        closeButton.addActionListener(new
                                      TrafficClassDialog_closeButton_actionAdapter(this));
        buttomPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        portLabel.setText("Port : ");
        pvcLabel.setText("PVC : ");
        vpiLabel.setText("VPI : ");
        topPanel.setBorder(titledBorder1);
        topPanel.setDebugGraphicsOptions(0);
        topPanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        vciLabel.setText("VCI : ");
        portTextField.setPreferredSize(new Dimension(40, 22));
        portTextField.setEditable(false);
        portTextField.setText("");
        pvcTextField.setPreferredSize(new Dimension(40, 22));
        pvcTextField.setEditable(false);
        pvcTextField.setText("");
        vpiTextField.setPreferredSize(new Dimension(40, 22));
        vpiTextField.setEditable(false);
        vpiTextField.setText("");
        vciTextField.setPreferredSize(new Dimension(40, 22));
        vciTextField.setEditable(false);
        vciTextField.setText("");
        centerPanel.setBorder(titledBorder2);
        centerPanel.setDebugGraphicsOptions(0);
        centerPanel.setLayout(borderLayout2);
        dataGrid1.setSearchPanelVisible(false);
        getContentPane().add(panel1);
        panel1.add(centerPanel, BorderLayout.CENTER);

        centerPanel.add(dataGrid1, BorderLayout.CENTER);
        panel1.add(buttomPanel, BorderLayout.SOUTH);
        panel1.add(topPanel, BorderLayout.NORTH);
        buttomPanel.add(applyButton, null);
        buttomPanel.add(closeButton, null);
        topPanel.add(portLabel, null);
        topPanel.add(portTextField, null);
        topPanel.add(pvcLabel, null);
        topPanel.add(pvcTextField, null);
        topPanel.add(vpiLabel, null);
        topPanel.add(vpiTextField, null);
        topPanel.add(vciLabel, null);
        topPanel.add(vciTextField, null);
        // Runs after the Apply button exists and is wired, passing it to EMSSecurityManager's
        // check under this dialog's name.
        EMSSecurityManager.getInstance().functionSecurityCheck(
                "TrafficClassDialog",
                new AbstractButton[] {
                applyButton}, "");

    }

    void refresh() {
        // Builds the same eight indices as apply: bridge index plus "." plus 0 through 7.
        String[] index = new String[8];
        for (int i = 0; i < index.length; i++) {
            index[i] = entry.getBridgeIfIndex() + "." + i;
        }
        HashMap input = new HashMap();
        HashMap output = null;

        input.put("IP", device.getIP());
        // Reads use the read community; apply uses the write community.
        input.put("READ_COMMUNITY", device.getReadCommunity());
        input.put("SNMP_PORT", device.getSnmpPort());
        input.put("ACTION_NAME", "TrafficClassAction");
        input.put("ACTION_INDEX", index);
        try {
            output = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.SnmpSendIndexMultiRequestAction",
                input);

            // A timeout shows an error dialog with no parent window and leaves the grid as loaded
            // from the data file.
            if (output.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }
            // Reply row i fills grid row i from its first element, so "1" becomes "1 (Medium)"; a
            // value outside 0 to 3 leaves that cell unchanged, and the number of rows written
            // follows the reply length.
            String[][] snmpResponse = (String[][]) output.get("SNMP_RESPONSE");
            for (int i = 0; i < snmpResponse.length; i++) {
				if (snmpResponse[i][0].equals("0")) dataGrid1.setValueAt(snmpResponse[i][0]+" (Low)" , i , 1);
				if (snmpResponse[i][0].equals("1")) dataGrid1.setValueAt(snmpResponse[i][0]+" (Medium)" , i , 1);
				if (snmpResponse[i][0].equals("2")) dataGrid1.setValueAt(snmpResponse[i][0]+" (High)" , i , 1);
				if (snmpResponse[i][0].equals("3")) dataGrid1.setValueAt(snmpResponse[i][0]+" (Highest)" , i , 1);
            }

        }
        catch (RemoteException ex) {
            // A RemoteException is only printed, leaving the grid as loaded.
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
