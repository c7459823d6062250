/*
 * Shows one device's identity and SNMP settings in a fixed-position form, with Refresh and Update
 * buttons beside it. The device comes from the constructor argument or from the global
 * CURRENT_DEVICE entry. For a ControlDevice that has a master device, every action works on the
 * master. setTextField asks the server for SNMP system-group values, then copies the device's
 * fields into the form. Refresh reloads the device record from the server before calling
 * setTextField. Update copies the editable fields into the device and sends the device to the
 * server.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.ControlDevice;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;

public class StatusPanel extends JPanel
{
    /**
     * Builds the form and fills it, which includes a server round trip. Any exception is only
     * printed, so the panel may be left partly built.
     */
    public StatusPanel()
    {
        try
        {
            jbInit();
            initGUI();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The device is assigned before jbInit and initGUI so setTextField reads the argument instead
     * of the global default.
     */
    public StatusPanel( Device pDevice )
    {
        try
        {
            device = pDevice;
            jbInit();
            initGUI();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs after jbInit so the values land in components that are already configured.
     */
    void initGUI()
    {
        setTextField();
    }

    /**
     * Labels and fields are placed by absolute x, y, width and height. The two columns sit at x
     * 15/130 and 280/395, and the rows at y 20, 65, 110, 155 and 200. Display name, IP, device
     * type, location and uptime are read-only. Write community, read community and SNMP port can
     * be edited.
     */
    void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");
        this.setLayout(borderLayout1);
        this.setBorder(titledBorder1);
        jPanel1.setLayout(xYLayout1);
        jTextField6.setEditable(false);
        jTextField6.setText("");
        jLabel4.setText("Write Community :");
        jLabel8.setText("Read Community : ");
        jTextField9.setText("");
        jTextField7.setEditable(false);
        jTextField7.setText("");
        jLabel1.setText("Display Name :");
        jLabel3.setText("Domain Name / IP :");
        jLabel7.setText("Sys Location :");
        jTextField3.setEditable(false);
        jTextField3.setText("");
        jLabel2.setText("Sys Name :");
        jTextField2.setEditable(false);
        jTextField2.setText("");
        jLabel6.setText("Domain Name / IP : ");
        jLabel6.setText("Device Type : ");
        jTextField8.setText("");
        jTextField1.setEditable(false);
        jTextField1.setText("");
        // The SNMP version field is disabled, so the user cannot change it even though it is
        // marked editable.
        jTextField5.setEnabled(false);
        jTextField5.setEditable(true);
        jTextField5.setText("");
        jLabel9.setText("SNMP Port :");
        jTextField4.setText("");
        jLabel5.setText("SNMP Version :");
        jPanel2.setLayout(verticalFlowLayout1);
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new StatusPanel_refreshButton_actionAdapter(this));
        updateButton.setText("Update");
        updateButton.addActionListener(new StatusPanel_updateButton_actionAdapter(this));
        jLabel10.setText("Sys Up Time :");
        jTextField10.setText("");
        jTextField10.setEditable(false);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jLabel1, new XYConstraints(15, 20, 100, 25));
        jPanel1.add(jTextField1, new XYConstraints(130, 20, 130, 25));
        jPanel1.add(jLabel6, new XYConstraints(280, 20, 100, 25));
        jPanel1.add(jLabel7, new XYConstraints(280, 65, 100, 25));
        jPanel1.add(jTextField7, new XYConstraints(395, 65, 130, 25));
        jPanel1.add(jTextField6, new XYConstraints(395, 20, 130, 25));
        jPanel1.add(jLabel3, new XYConstraints(15, 65, 100, 25));
        jPanel1.add(jTextField3, new XYConstraints(130, 65, 130, 25));
        jPanel1.add(jLabel2, new XYConstraints(15, 200, 100, 25));
        jPanel1.add(jTextField2, new XYConstraints(130, 200, 130, 25));
        jPanel1.add(jLabel5, new XYConstraints(280, 110, 100, 25));
        jPanel1.add(jTextField5, new XYConstraints(395, 110, 130, 25));
        jPanel1.add(jLabel4, new XYConstraints(280, 155, 100, 25));
        jPanel1.add(jTextField4, new XYConstraints(395, 155, 130, 25));
        jPanel1.add(jLabel8, new XYConstraints(15, 155, 100, 25));
        jPanel1.add(jTextField8, new XYConstraints(130, 155, 130, 25));
        jPanel1.add(jLabel9, new XYConstraints(15, 200, 100, 25));
        jPanel1.add(jTextField9, new XYConstraints(130, 200, 130, 25));
        jPanel1.add(jLabel10, new XYConstraints(15, 110, 100, 25));
        jPanel1.add(jTextField10, new XYConstraints(130, 110, 130, 25));
        this.add(jPanel2, BorderLayout.EAST);
        jPanel2.add(refreshButton, null);
        jPanel2.add(updateButton, null);

        // The Sys Name row shares position (15, 200) with the SNMP Port row, so it is hidden to
        // leave only the port row visible.
        jLabel2.setVisible( false );
        jTextField2.setVisible( false );

        // Runs after both buttons are created and wired so the security check receives the
        // finished buttons.
        EMSSecurityManager.getInstance().functionSecurityCheck( "StatusPanel", new AbstractButton[]{updateButton, refreshButton}, "" );
    }

    /**
     * Sends the chosen device's ID to DeviceQryAction, feeds the returned DEVICE string array into
     * Device.update, then redraws the form through setTextField, which also queries SNMP again.
     */
    void refreshButton_actionPerformed(ActionEvent e)
    {
        Device refreshDevice = null;

        // A ControlDevice without a master falls back to itself; any other device is used
        // directly.
        if( device instanceof ControlDevice )
        {
            refreshDevice = ((ControlDevice)device).getMasterDevice();
            if( refreshDevice ==null )
            {
                refreshDevice = device;
            }
        }
        else
        {
            refreshDevice = device;
        }

        HashMap request = new HashMap();
        request.put("ID", refreshDevice.getId() );
        HashMap response = null;
        try
        {
            response = actionServlet.execute( "tw.com.altabex.server.servlet.actions.DeviceQryAction",  request );
        }
        catch(RemoteException ex)
        {
            JOptionPane.showMessageDialog(this,"Can not connect to CMS Server!!\nPlease check CMS Server status!!\n" +
                                        "Or contact with System Administrator!!\n",
                                        "CMS Client "+ClientConstants.VERSION,
                                        JOptionPane.WARNING_MESSAGE);
            // Returns before the response is read, so the device and the form stay as they were
            // when the server cannot be reached.
            return;
        }
        String[] deviceData =(String[]) response.get( "DEVICE" );
        refreshDevice.update(deviceData);
        setTextField();
    }

    /**
     * Asks the server to run SystemGroupAction against the device's IP, read community and port.
     * From the SNMP_RESPONSE array it stores index 4 as the system name and index 5 as the
     * location, and shows index 2 as the uptime. The form is then filled from the device whether
     * or not the query succeeded.
     */
    void setTextField()
    {
        Device displayDevice = null;
        if( device instanceof ControlDevice )
        {
            displayDevice = ((ControlDevice)device).getMasterDevice();
            if( displayDevice==null )
            {
                displayDevice = device;
            }
        }
        else
        {
            displayDevice = device;
        }

        // Get Device UpTime Value from system group
        HashMap request = new HashMap();
        HashMap response = null;
        request.put( "IP", displayDevice.getIP() );
        request.put( "READ_COMMUNITY", displayDevice.getReadCommunity() );
        request.put( "SNMP_PORT", displayDevice.getSnmpPort() );
        request.put( "ACTION_NAME", "SystemGroupAction" );
        request.put( "ACTION_PORT", "0" );
        try
        {
            response = actionServlet.execute( "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request );
            // When the server reports SNMP_ERROR as TRUE, the name, location and uptime updates
            // are skipped and the device keeps its earlier values.
            if( response.get( "SNMP_ERROR" ).equals( "TRUE" ) )
            {
                throw new SnmpTimeOutException();
            }
            String[] snmpResponse = ( String[] ) response.get( "SNMP_RESPONSE" );
            if( response.get( "SNMP_ERROR" ).equals( "TRUE" ) )
            {
                throw new SnmpTimeOutException();
            }
            displayDevice.setSysName(snmpResponse[ 4 ] );
            displayDevice.setSysLocation(snmpResponse[ 5 ] );
            jTextField10.setText( snmpResponse[ 2 ] );
        }
        catch(RemoteException ex)
        {
            // A connection failure is only printed; the form is still filled from the locally held
            // device data.
            ex.printStackTrace();
        }
        catch(SnmpTimeOutException ex)
        {
            // Do nothing
        }

        // Set Data back to TextField
        jTextField1.setText( displayDevice.getDisplayName() );
        // Written even though the Sys Name row is hidden, so the hidden field still tracks the
        // device.
        jTextField2.setText( displayDevice.getSysName() );
        jTextField3.setText( displayDevice.getIP() );
        jTextField4.setText( displayDevice.getWriteCommunity() );
        jTextField5.setText( displayDevice.getSnmpVersion() );
        jTextField6.setText( displayDevice.getDeviceTypeDisplayName() );
        jTextField7.setText( displayDevice.getSysLocation() );
        jTextField8.setText( displayDevice.getReadCommunity() );
        jTextField9.setText( displayDevice.getSnmpPort() );
    }

    /**
     * Changes the local device first and only then sends it to DeviceUpdAction, so the local copy
     * keeps the edits even when the server cannot be reached.
     */
    void updateButton_actionPerformed(ActionEvent e)
    {
        Device updateDevice = null;
        if( device instanceof ControlDevice )
        {
            updateDevice = ((ControlDevice)device).getMasterDevice();
            if( updateDevice==null )
            {
                updateDevice =device;
            }
        }
        else
        {
            updateDevice = device;
        }

        updateDevice.setWriteCommunity( jTextField4.getText() );
        updateDevice.setReadCommunity( jTextField5.getText() );
        updateDevice.setReadCommunity( jTextField8.getText() );
        updateDevice.setSnmpPort( jTextField9.getText() );
         // Runs after the setters and before getDevice() so the request is built from the edited
         // values.
         updateDevice.update();

        HashMap request = new HashMap();
        request.put("DEVICE", updateDevice.getDevice() );
        HashMap response = null;
        try
        {
            // The response is not examined; only a RemoteException produces a message to the user.
            response = actionServlet.execute( "tw.com.altabex.server.servlet.actions.DeviceUpdAction", request );
        }
        catch(RemoteException ex)
        {
            JOptionPane.showMessageDialog(this,"Can not connect to CMS Server!!\nPlease check CMS Server status!!\n" +
                                        "Or contact with System Administrator!!\n",
                                        "CMS Client "+ClientConstants.VERSION,
                                        JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Fetched once when the panel is created and reused for every request it sends.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Field initializers run before either constructor body, so this global default applies to the
     * no-argument constructor and is replaced by the argument in the other one.
     */
    Device device = (Device)GlobalDataManager.getInstance().getClientData( "CURRENT_DEVICE" );

    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    TitledBorder titledBorder1;
    JTextField jTextField8 = new JTextField();
    JLabel jLabel8 = new JLabel();
    JTextField jTextField7 = new JTextField();
    JLabel jLabel7 = new JLabel();
    JTextField jTextField6 = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField jTextField4 = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField jTextField3 = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField jTextField2 = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JLabel jLabel1 = new JLabel();
    JButton updateButton = new JButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JButton refreshButton = new JButton();
    JTextField jTextField5 = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField jTextField9 = new JTextField();
    JTextField jTextField10 = new JTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
}
