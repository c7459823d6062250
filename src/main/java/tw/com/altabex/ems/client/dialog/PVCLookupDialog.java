/*
 * Lets the user search for PVCs by a typed key and jump to the matching device. Search, or Enter
 * in the text field, sends the key to a server action through actionServlet and fills dataGrid1
 * from the returned RESULT rows. Find reads the selected row back, stores that device as
 * CURRENT_DEVICE in GlobalDataManager and shows its internal frame before closing. Button presses
 * reach the handlers through the three adapter classes, and the grid columns are loaded in jbInit.
 */
package tw.com.altabex.ems.client.dialog;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.DeviceInternalFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.MasterDevice;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.tablemodel.column.Generic;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class PVCLookupDialog  extends JDialog
{
    BorderLayout borderLayout1 = new BorderLayout();

    protected ActionServlet actionServlet;

    TitledBorder titledBorder1;
    JPanel topPanel = new JPanel();
    WindowsCloseListener closeListener = null;

    JButton searchButton = new JButton();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton findButton = new JButton();

    JTextField jTextField1;
    protected DataGrid dataGrid1;
    TextDataProvider textDataProvider1;
    DefaultJFCTableModel dataModel1;

    Xmltablecolumns tableColumns;

    public PVCLookupDialog() {
        super( EMSMainFrame.getInstance(), "PVC Lookup", true );
        jTextField1 = new JTextField();
        dataGrid1 = new DataGrid();
        textDataProvider1 = new TextDataProvider();
        // The model comes from dataGrid1 itself, so rows added to dataModel1 appear in that grid.
        dataModel1 = (DefaultJFCTableModel) dataGrid1.getModel();
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        tableColumns = null;
        try {
            // Enter in the text field runs the same search as the Search button; the handler
            // ignores its event argument, so null is passed.
            jTextField1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent ke)
                {
                    if(ke.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        searchButton_actionPerformed(null);
                    }
                }
            });
            closeListener = new WindowsCloseListener(this);
            // jbInit builds the layout and loads the grid columns before pack sizes the dialog; a
            // setup exception is only printed.
            jbInit();
            pack();
            EMSClientUtil.initDialog(this, 600, 440, closeListener);
        } catch( Exception e){ e.printStackTrace(); }
    }

    FlowLayout flowLayout2 = new FlowLayout();
    JButton closeButton = new JButton();
    void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Column 0 holds the device name and column 1 a Generic whose hidden value is an active index
     * or empty; with no row selected, only a warning is shown.
     */
    void findButton_actionPerformed(ActionEvent e) {
        int selectedRow = dataGrid1.getSelectedRow();
        if( selectedRow < 0 )
        {
            JOptionPane.showMessageDialog(this, "Please select one result to find!\n", "Warning", JOptionPane.WARNING_MESSAGE );
            return;
        }

        String deviceName = (String)dataGrid1.getValueAt(selectedRow, 0);
        String devicekey = ((Generic)dataGrid1.getValueAt(selectedRow, 1)).getHiddenValue();

        // The device is looked up by name under the ElementManager root entity, so column 0 must
        // match an entity name exactly.
        Device device = (Device)ElementManager.getInstance().getRootEntity().getEntityByName(deviceName);
        // Only a MasterDevice with a non-empty hidden value gets an active index, parsed as an
        // int: hidden "3" selects index 3, while a blank slave column leaves the index as it was.
        if( device instanceof MasterDevice && devicekey.equals("") == false )
        {
            ((MasterDevice)device).setActiveIndex( Integer.parseInt(devicekey) );
        }

        // Stored before the frame opens, so later readers of CURRENT_DEVICE, such as
        // PingDialog.dataInit, get this device.
        GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", device );

        // An open frame is found by display name and reused; only when none exists is a new
        // DeviceInternalFrame added to the desktop pane.
        JInternalFrame deviceFrame = EMSMainFrame.getInstance().getInternalFrame(device.getDisplayName());
        if (deviceFrame == null)
        {
            deviceFrame = new DeviceInternalFrame(device);
            EMSMainFrame.getInstance().getDesktopPane().add(deviceFrame);
        }
        deviceFrame.setVisible(true);
        EMSMainFrame.getInstance().initialInternalFrame(deviceFrame);
        this.dispose();
    }

    /**
     * Input field and Search go in the north panel, the result grid in the centre, and Find and
     * Close right-aligned in the south.
     */
    private void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Input PVC name and Search");
        this.getContentPane().setLayout(borderLayout1);
        searchButton.setText("Search");
        searchButton.addActionListener(new PVCLookupDialog_searchButton_actionAdapter(this));
        jPanel1.setLayout(flowLayout1);
        findButton.setText("Find");
        findButton.addActionListener(new PVCLookupDialog_findButton_actionAdapter(this));
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        this.setTitle("PVC Lookup");
        jTextField1.setPreferredSize(new Dimension(150, 22));
        jTextField1.setText("");
        topPanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        topPanel.setBorder(titledBorder1);
        dataGrid1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Search Result", TitledBorder.LEADING, TitledBorder.TOP, new Font("sansserif.plain", Font.PLAIN, 11), new Color(0, 0, 0)));
        closeButton.setText("Close");
        closeButton.addActionListener(new PVCLookupDialog_cancelButton_actionAdapter(this));
        this.getContentPane().add(topPanel, BorderLayout.NORTH);
        topPanel.add(jTextField1, null);
        topPanel.add(searchButton, null);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(findButton, null);
        jPanel1.add(closeButton, null);
        this.getContentPane().add(dataGrid1, java.awt.BorderLayout.CENTER);
        // License and default properties are applied before retrieveData reads the two conf files
        // and returns the column set kept in tableColumns.
        JFlexGrid.setLicenseKey(dataGrid1, textDataProvider1);
        JFlexGrid.setDefaultProperties(dataGrid1);

        tableColumns = JFlexGrid.retrieveData(dataGrid1, textDataProvider1, "conf/system/pvclookup_data.txt", "conf/system/pvclookup.xml");
    }

    /**
     * The typed text is sent untrimmed as DEVICE_VALUE.
     */
    void searchButton_actionPerformed(ActionEvent e) {
        String devicehKey   = jTextField1.getText();

        // Clearing first means a failed or empty search leaves an empty grid instead of the
        // previous results.
        dataGrid1.setRowCount(0);

        HashMap request = new HashMap();
       	HashMap response= null;

        request.put("DEVICE_VALUE", devicehKey);

        try
        {
            // A RemoteException leaves response null, so the method returns with the grid already
            // cleared and no message shown.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.PVCLookupQryAction", request);
        }
        catch( RemoteException ex )
        { // remote error
        }

        if( response == null )  return;

        // Each RESULT row holds the device name at index 0, a slave number or an empty or "null"
        // marker at index 1, and at index 2 a dot-separated string whose parts fill the remaining
        // columns.
        String[][] resultSet = (String[][])response.get("RESULT");
        int rowcount = resultSet.length;

        if( rowcount > 0 )
        {
            for( int i=0; i<rowcount; i++ )
            {
                String[] dataList = StringUtil.split( resultSet[i][2], "." );

                // Two fixed cells plus one per part: "a.b.c" gives 5 cells, [name, slave, a, b,
                // c].
                Object[] rowData = new Object[dataList.length+2];

                rowData[0] = resultSet[i][0];
                // The text "null" counts as missing, giving an empty label and hidden value, which
                // Find skips.
                if( resultSet[i][1]==null || resultSet[i][1].equals("") || resultSet[i][1].equals("null") )
                {
                    rowData[1] = new Generic(  "", "" );
                }
                else
                {
                    // The label prefixes "Slave-0" to the raw value, so "3" shows as Slave-03 and
                    // "12" as Slave-012; Find reads the raw value back.
                    rowData[1] = new Generic(  "Slave-0"+resultSet[i][1], resultSet[i][1] );
                }

                for( int j=0; j<dataList.length; j++ )
                {
                    rowData[j+2] = dataList[j];
                }
                dataModel1.addRow( rowData );
            }
        }
    }
}
