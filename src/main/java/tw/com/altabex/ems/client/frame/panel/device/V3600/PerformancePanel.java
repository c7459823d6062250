/*
 * Displays line performance counters for one port of the current device, read over SNMP from
 * either the ATU-C or the ATU-R side. initGUI loads the grid's layout and rows from configuration
 * files. refreshPortPerformance then fills columns 1 to 4 of that grid from the flat string array
 * that the server returns. A fetch starts when the combo box selects a port, when either radio
 * button or Refresh is clicked, or from refresh(). Each fetch runs on its own thread and disables
 * the controls until it finishes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;

public class PerformancePanel extends JPanel implements TabbedActivePanel {
    // for Action
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

    // client data
    Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");

    BorderLayout borderLayout1 = new BorderLayout();
    ButtonGroup buttonGroup1;
    DataGrid dataGrid1;
    JLabel jLabel1;
    JRadioButton jRadioButton1;
    JRadioButton jRadioButton2;
    /**
     * Single-selection port chooser; the item listener added in initGUI starts a fetch when a port
     * is selected.
     */
    protected EMSPortChooserComboBox portComboBox = new EMSPortChooserComboBox(EMSPortChooserComboBox.SINGLE);
    JButton refreshButton;
    JPanel searchPanel;
    TextDataProvider textDataProvider1;
    TitledBorder titledBorder1;
    VerticalFlowLayout verticalFlowLayout1;

    public PerformancePanel(Device device) {
        this.dataGrid1 = new DataGrid();
        this.refreshButton = new JButton();
        this.jRadioButton1 = new JRadioButton();
        this.searchPanel = new JPanel();
        this.verticalFlowLayout1 = new VerticalFlowLayout();
        this.jRadioButton2 = new JRadioButton();
        this.jLabel1 = new JLabel();
        this.buttonGroup1 = new ButtonGroup();
        this.textDataProvider1 = new TextDataProvider();
        try {
        	// Replaces the device taken from the CURRENT_DEVICE client data by the field
        	// initializer; the no-arg constructor keeps that global device.
        	this.device = device;
            jbInit();
            initGUI();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PerformancePanel() {
        this.dataGrid1 = new DataGrid();
        this.refreshButton = new JButton();
        this.jRadioButton1 = new JRadioButton();
        this.searchPanel = new JPanel();
        this.verticalFlowLayout1 = new VerticalFlowLayout();
        this.jRadioButton2 = new JRadioButton();
        this.jLabel1 = new JLabel();
        this.buttonGroup1 = new ButtonGroup();
        this.textDataProvider1 = new TextDataProvider();
        try {
            jbInit();
            initGUI();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    void initGUI() {
    	// The fetch writes rows 0 to 14 and columns 1 to 4 of the grid these files define.
    	dataGrid1.retrieveData("conf/V3600/PortPerformance_Data.txt", "conf/V3600/PortPerformance.xml");
        // Rows stay in file order, which matches the fixed row indexes the fetch writes to.
        dataGrid1.setSortColumnOnClick(false);
        portComboBox.addItemListener(new PerformancePanel_portComboBox_itemAdapter(this));
    }

    /**
     * Returns true while the grid has rows but cell (0,1) is null or empty. The first completed
     * fetch writes "-----" there, so this stays false after any fetch that reaches that point.
     */
    public boolean isRefresh() {
        if (this.dataGrid1.getRowCount() > 0 &&
                (this.dataGrid1.getValueAt(0, 1) == null || this.dataGrid1.getValueAt(0, 1).equals(""))) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Switching to the ATU-C side refetches the current port.
     */
    void jRadioButton1_actionPerformed(ActionEvent e) {
        refreshPortPerformance();
    }

    /**
     * Switching to the ATU-R side refetches the current port.
     */
    void jRadioButton2_actionPerformed(ActionEvent e) {
        refreshPortPerformance();
    }

    void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        searchPanel.setLayout(verticalFlowLayout1);

        jRadioButton1.setText("ATU-C");
        jRadioButton1.addActionListener(new PerformancePanel_jRadioButton1_actionAdapter(this));
        jRadioButton1.setSelected(true);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new PerformancePanel_refreshButton_actionAdapter(this));
        refreshButton.setPreferredSize(new Dimension(75, 25));

        dataGrid1.setSearchPanelVisible(false);

        portComboBox.setPreferredSize(new Dimension(75, 21));
        setLayout(borderLayout1);

        jRadioButton2.setText("ATU-R");
        jRadioButton2.addActionListener(new PerformancePanel_jRadioButton2_actionAdapter(this));

        jLabel1.setPreferredSize(new Dimension(75, 17));
        jLabel1.setText("Port Number :");

        searchPanel.setBorder(titledBorder1);
        searchPanel.add(jLabel1, null);
        searchPanel.add(portComboBox, null);
        searchPanel.add(jRadioButton1, null);
        searchPanel.add(jRadioButton2, null);
        searchPanel.add(refreshButton, null);
        add(dataGrid1, BorderLayout.CENTER);
        add(searchPanel, BorderLayout.EAST);
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        
        java.util.List<AbstractButton> buttonList = new ArrayList<AbstractButton>();
		buttonList.add(refreshButton);
		
		// Only the Refresh button is passed to the security check; the radio buttons and the port
		// combo box are not part of it.
		EMSSecurityManager.getInstance().functionSecurityCheck("PerformancePanel", buttonList.toArray(new AbstractButton[0]),"");
    }

    void portComboBox_itemStateChanged(ItemEvent e)
    {
    	// A selection change fires an item event for the old item and another for the new one;
    	// acting only on SELECTED fetches once per change.
    	if(e.getStateChange() == ItemEvent.SELECTED)
    	{
    	     refreshPortPerformance();
    	}
    }

    /**
     * With nothing selected, this selects port 1 rather than fetching directly; otherwise it
     * fetches for the current port.
     */
    public void refresh() {
        if(portComboBox.getSelectedItem() == null){
        	portComboBox.setSelectedEMSPortChooser(new int[]{1});
        }else{
        	refreshPortPerformance();
        }
    }

    void refreshButton_actionPerformed(ActionEvent e)
    {
    	refreshPortPerformance();
    }

    /**
     * Starts a new thread for each call, so calls made in quick succession can overlap.
     */
    void refreshPortPerformance()
    {
    	new Thread(new Runnable() {
            public void run() {
            	// Controls are disabled for the whole request and re-enabled after the normal path
            	// or either caught exception.
            	portComboBox.setEnabled(false);
            	jRadioButton1.setEnabled(false);
            	jRadioButton2.setEnabled(false);
            	refreshButton.setEnabled(false);

		        HashMap request = new HashMap();
		        HashMap response = null;
		        request.put("IP", device.getIP());
		        request.put("READ_COMMUNITY", device.getReadCommunity());
		        request.put("SNMP_PORT", device.getSnmpPort());
		        // The selected radio button decides which server action runs; exactly one of them
		        // is selected because of the button group.
		        if (jRadioButton1.isSelected()){
		        	request.put("ACTION_NAME", "PortAtucPerformanceAction");
		        }
		        if (jRadioButton2.isSelected()){
		        	request.put("ACTION_NAME", "PortAturPerformanceAction");
		        }
		        // The selected combo box item is passed as it is as the port argument.
		        request.put("ACTION_PORT", portComboBox.getSelectedItem());
		
		        try {
		            response = actionServlet.execute(
		                "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
		                request);
		            // The reply is one flat array that the counter i consumes in order.
		            String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
		
		            int i = 0;
		            DataGridTableModel model = dataGrid1.getModel();
		            
		            // Row 0 gets a dash in column 1 and the first three values in columns 2 to 4,
		            // so i is 3 after this row.
		            model.setValueAt("-----", 0, 1);
		            model.setValueAt(snmpResponse[i++], 0, 2);
		            model.setValueAt(snmpResponse[i++], 0, 3);
		            model.setValueAt(snmpResponse[i++], 0, 4);
		            
		            // Rows 1 to 14 each take four values. In ATU-R mode rows 3 and 6 are filled
		            // with dashes and consume nothing. So ATU-C reads 3 + 14 × 4 = 59 values and
		            // ATU-R reads 3 + 12 × 4 = 51. A shorter reply throws
		            // ArrayIndexOutOfBoundsException, which is caught below and leaves the rows
		            // partly updated.
		            for (int j=1; j<15; j++)
		            {
		            	if(jRadioButton2.isSelected() == true && (j==3 || j==6 || j==15 || j==16))
		            	{
		            	    model.setValueAt("-----", j, 1);
		                    model.setValueAt("-----", j, 2);
		                    model.setValueAt("-----", j, 3);
		                    model.setValueAt("-----", j, 4);
		            	}
		            	else
		                {
		            	    model.setValueAt(snmpResponse[i++], j, 1);
		                    model.setValueAt(snmpResponse[i++], j, 2);
		                    model.setValueAt(snmpResponse[i++], j, 3);
		                    model.setValueAt(snmpResponse[i++], j, 4);
		                }
		            }
                }
		        catch (RemoteException ex){
		        	// A failure to reach the server is reported in a warning dialog over the grid;
		        	// the existing grid contents stay as they were.
		        	JOptionPane.showMessageDialog(dataGrid1,
                            "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                            "CMS Client " + ClientConstants.VERSION, JOptionPane.WARNING_MESSAGE);
		        }
		        catch (RuntimeException ex){
		        	// Covers runtime errors raised while reading the reply or writing the grid,
		        	// such as a short array; the stack trace is only printed.
		        	ex.printStackTrace();
		        }
		        
		        // Restores the controls so the user can start the next fetch.
		        portComboBox.setEnabled(true);
            	jRadioButton1.setEnabled(true);
            	jRadioButton2.setEnabled(true);
            	refreshButton.setEnabled(true);
            }
        }).start();
    } 
    
    /**
     * Changes the combo box only when the port differs from the current selection. portNumber must
     * not be null, and a selected item that is not an equal String counts as different.
     */
    public void setSelectedItem(String portNumber) {
    	if (!portNumber.equals(portComboBox.getSelectedItem())) {
    		portComboBox.setSelectedItem(portNumber);
    	}
    }
     
}
