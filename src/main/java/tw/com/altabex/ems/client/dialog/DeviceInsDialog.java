/*
 * Builds a modal "New Device" form that collects a display name, an address, SNMP port,
 * communities and version, a device type, and login credentials, then registers the device through
 * the shared ActionServlet. During construction, jbInit lays out the title, the button bar and a
 * grid of fields at fixed positions, and loads the device-type choices from the server. On OK,
 * okButton_actionPerformed validates the name and address and asks the server whether they already
 * exist. If not, it sends an insert request whose parent comes from the main tree's selection. A
 * successful insert is broadcast through ElementManager as a callback event and the dialog is
 * disposed.
 */
package tw.com.altabex.ems.client.dialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.DeviceType;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class DeviceInsDialog extends JDialog {

    BorderLayout borderLayout1;
    BorderLayout borderLayout2;
    BorderLayout borderLayout3;
    BorderLayout borderLayout4;
    Border bottomBorder;
    JPanel bottomPanel;

    JSeparator bottomSeparator;
    JButton cancelButton;
    JPanel centerPanel;
    WindowsCloseListener closeListener = null;
    JPanel contentPanel;

    JTextField deviceIPTextField;
    JTextField deviceNameTextField;
    JPasswordField devicePasswordField;
    JTextField deviceSnmpPortTextField;
    JTextField deviceSnmpReadCommunityTextField;
    JTextField deviceSnmpTrapCommunityTextField;
    JComboBox deviceSnmpVersionComboBox;
    JTextField deviceSnmpWriteCommunityTextField;
    JComboBox deviceTypeComboBox;
    JTextField deviceUserTextField;

    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton helpButton;
    JLabel jLabel1;
    JLabel jLabel10;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel4;
    JLabel jLabel5;
    JLabel jLabel6;
    JLabel jLabel7;
    JLabel jLabel8;
    JLabel jLabel9;
    JPanel leftButtonPanel;

    JButton okButton;
    JPanel rightbuttonPanel;
    JLabel titleLabel;
    Border topBorder;
    JPanel topPanel;
    JSeparator topSeparator;
    JPanel topSeparatorPanel;
    XYLayout xYLayout1;

    public DeviceInsDialog() {
        super(EMSMainFrame.getInstance(), "New Device", true);
        closeListener = null;
        contentPanel = new JPanel();
        borderLayout1 = new BorderLayout();
        topPanel = new JPanel();
        bottomPanel = new JPanel();
        leftButtonPanel = new JPanel();
        rightbuttonPanel = new JPanel();
        flowLayout1 = new FlowLayout();
        flowLayout2 = new FlowLayout();
        borderLayout3 = new BorderLayout();
        bottomSeparator = new JSeparator();
        cancelButton = new JButton();
        okButton = new JButton();
        helpButton = new JButton();
        borderLayout2 = new BorderLayout();
        titleLabel = new JLabel();
        topSeparatorPanel = new JPanel();
        borderLayout4 = new BorderLayout();
        topSeparator = new JSeparator();
        centerPanel = new JPanel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        deviceIPTextField = new JTextField();
        jLabel5 = new JLabel();
        deviceNameTextField = new JTextField();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        deviceSnmpPortTextField = new JTextField();
        deviceSnmpWriteCommunityTextField = new JTextField();
        deviceSnmpReadCommunityTextField = new JTextField();
        jLabel4 = new JLabel();
        xYLayout1 = new XYLayout();
        deviceSnmpVersionComboBox = new JComboBox<String>();
        jLabel7 = new JLabel();
        deviceTypeComboBox = new JComboBox();
        jLabel8 = new JLabel();
        deviceUserTextField = new JTextField();
        jLabel9 = new JLabel();
        devicePasswordField = new JPasswordField();
        deviceSnmpTrapCommunityTextField = new JTextField();
        jLabel10 = new JLabel();

        // Every component is created above before jbInit lays it out, and the close listener must
        // exist first because initBottomPanel wires it to Cancel. Exceptions are only printed,
        // leaving a partly built dialog.
        try {
            closeListener = new WindowsCloseListener(this);
            jbInit();
            pack();
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            EMSClientUtil.initDialog(this, 440, 510, closeListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initBottomPanel() {
        bottomPanel.setLayout(borderLayout3);
        bottomPanel.setBorder(bottomBorder);

        okButton.addActionListener(new DeviceInsDialog_okButton_actionAdapter(this));
        bottomPanel.add(leftButtonPanel, BorderLayout.WEST);
        bottomPanel.add(rightbuttonPanel, BorderLayout.CENTER);

        bottomPanel.add(bottomSeparator, BorderLayout.NORTH);
        // Help sits in a fixed 150-pixel-wide panel at the left of the bar; OK and Cancel are
        // right-aligned in the remaining center space.
        leftButtonPanel.setPreferredSize(new Dimension(150, 10));
        leftButtonPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        leftButtonPanel.add(helpButton, null);

        helpButton.setPreferredSize(new Dimension(80, 25));
        helpButton.setText("Help");

        rightbuttonPanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        rightbuttonPanel.add(okButton, null);
        rightbuttonPanel.add(cancelButton, null);

        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(closeListener);

        okButton.setPreferredSize(new Dimension(80, 25));
        okButton.setText("OK");
    }

    private void initCenterPanel() {
        // XYLayout places each control at a fixed x, y, width and height. Labels sit at x=25 (120
        // wide) and fields at x=160 (245 wide), with rows 45 pixels apart starting at y=5. Row n
        // therefore sits at y=5+45n; for example, the version row (n=5) is at y=230.
        centerPanel.setLayout(xYLayout1);

        jLabel1.setText("Display Name");
        jLabel2.setText("Domain Name / IP");
        jLabel3.setText("SNMP Port");
        jLabel4.setText("SNMP Read Community");
        jLabel5.setText("SNMP Write Community");
        jLabel6.setText("SNMP Version");

        deviceNameTextField.setText("");
        deviceIPTextField.setText("");
        // Default values are SNMP port 161 and read/write communities "public" and "private". The
        // user may overwrite any of them, and the port text is sent as typed with no numeric
        // check.
        deviceSnmpPortTextField.setText("161");
        deviceSnmpReadCommunityTextField.setText("public");
        deviceSnmpWriteCommunityTextField.setText("private");

        deviceSnmpVersionComboBox.addItem("V2");
        deviceSnmpVersionComboBox.addItem("V1");

        // V2 is added first and selected explicitly, so new devices default to SNMP V2; the
        // selected string is what OK sends as SNMPVERSION.
        deviceSnmpVersionComboBox.setSelectedItem("V2");

        centerPanel.add(jLabel1, new XYConstraints(25, 5, 120, 25));
        centerPanel.add(jLabel2, new XYConstraints(25, 50, 120, 25));
        centerPanel.add(jLabel3, new XYConstraints(25, 95, 120, 25));
        centerPanel.add(jLabel4, new XYConstraints(25, 140, 120, 25));
        centerPanel.add(jLabel5, new XYConstraints(25, 185, 120, 25));
        centerPanel.add(deviceNameTextField, new XYConstraints(160, 5, 245, 25));
        centerPanel.add(deviceIPTextField, new XYConstraints(160, 50, 245, 25));
        centerPanel.add(deviceSnmpPortTextField, new XYConstraints(160, 95, 245, 25));
        centerPanel.add(deviceSnmpReadCommunityTextField, new XYConstraints(160, 140, 245, 25));
        centerPanel.add(deviceSnmpWriteCommunityTextField, new XYConstraints(160, 185, 245, 25));

        centerPanel.add(jLabel8, new XYConstraints(25, 320, 120, 25));
        centerPanel.add(deviceUserTextField, new XYConstraints(160, 320, 245, 25));
        centerPanel.add(jLabel9, new XYConstraints(25, 365, 120, 25));
        centerPanel.add(devicePasswordField, new XYConstraints(160, 365, 245, 25));

        centerPanel.add(jLabel6, new XYConstraints(25, 230, 120, 25));
        centerPanel.add(deviceSnmpVersionComboBox, new XYConstraints(160, 230, 245, 25));
        centerPanel.add(jLabel7, new XYConstraints(25, 275, 120, 25));
        centerPanel.add(deviceTypeComboBox, new XYConstraints(160, 275, 245, 25));
        // The trap-community pair shares y=320 with the login-user row; it is hidden right after
        // being added, so the two rows never show on top of each other.
        centerPanel.add(jLabel10, new XYConstraints(25, 320, 120, 25));
        centerPanel.add(deviceSnmpTrapCommunityTextField, new XYConstraints(160, 320, 245, 25));

        jLabel10.setVisible(false);
        deviceSnmpTrapCommunityTextField.setVisible(false);

    }

    private void initDeviceType() {
        // Calls the server action named by the class string with an empty request. The response
        // must hold a String[][] under "DEVICETYPE" with at least three columns per row, and each
        // row becomes one DeviceType item in the combo. A RemoteException is only printed and
        // leaves the combo empty.
        ActionServlet as = GlobalDataManager.getInstance().getActionServlet();
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            response = as.execute("tw.com.altabex.server.servlet.actions.DeviceTypeQryAction", request);

            String[][] devicetype = (String[][]) response.get("DEVICETYPE");

            for (int i = 0; i < devicetype.length; i++) {
                deviceTypeComboBox.addItem(new DeviceType(devicetype[i][0], devicetype[i][1], devicetype[i][2]));
            }
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    private void initTopPanel() {
        topPanel.setLayout(borderLayout2);

        titleLabel.setFont(new Font("Microsoft Sans Serif", 1, 11));
        titleLabel.setBorder(bottomBorder);
        titleLabel.setPreferredSize(new Dimension(100, 25));
        titleLabel.setText("New Device");

        topSeparatorPanel.setLayout(borderLayout4);
        topSeparatorPanel.setBorder(topBorder);

        topPanel.setBorder(bottomBorder);
        topPanel.add(titleLabel, BorderLayout.WEST);
        topPanel.add(topSeparatorPanel, BorderLayout.CENTER);
        topSeparatorPanel.add(topSeparator, BorderLayout.CENTER);
    }

    private void jbInit() throws Exception {
        bottomBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        topBorder = BorderFactory.createEmptyBorder(10, 5, 0, 0);

        contentPanel.setLayout(borderLayout1);

        initTopPanel();

        // These labels are placed by initCenterPanel and toggled by the type listener below, so
        // their texts are set here before initCenterPanel adds them.
        jLabel7.setText("Device Type");
        jLabel8.setText("Login User");
        jLabel9.setText("Login Password");

        deviceUserTextField.setText("");

        deviceSnmpTrapCommunityTextField.setText("trap");
        jLabel10.setText("Snmp Trap Community");

        contentPanel.add(topPanel, BorderLayout.NORTH);

        initBottomPanel();
        contentPanel.add(bottomPanel, BorderLayout.SOUTH);

        initCenterPanel();

        // Device types are loaded before the item listener is attached, so the automatic selection
        // of the first added item triggers no listener. The visibility block after the listener
        // brings the login fields in line with that initial choice.
        initDeviceType();

        contentPanel.add(centerPanel, BorderLayout.CENTER);

        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // Login fields are shown only for device types that are not slaves
        deviceTypeComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events are handled; a change of choice also fires DESELECTED for
                // the old item, which is ignored so the fields update once per change.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    String devicename = deviceTypeComboBox.getSelectedItem().toString();
                    // The test is a case-sensitive substring match on the item's toString text:
                    // text containing "Slave" anywhere hides the login row, while "slave" in lower
                    // case does not.
                    if (devicename.indexOf("Slave") < 0) {
                        jLabel8.setVisible(true);
                        jLabel9.setVisible(true);
                        deviceUserTextField.setVisible(true);
                        devicePasswordField.setVisible(true);
                    } else {
                        jLabel8.setVisible(false);
                        jLabel9.setVisible(false);
                        deviceUserTextField.setVisible(false);
                        devicePasswordField.setVisible(false);
                    }
                }
            }
        });
        Object selectedType = deviceTypeComboBox.getSelectedItem();
        // An empty combo, as when no types were loaded, gives null here and hides the login
        // fields.
        boolean showLogin = selectedType != null && selectedType.toString().indexOf("Slave") < 0;
        jLabel8.setVisible(showLogin);
        jLabel9.setVisible(showLogin);
        deviceUserTextField.setVisible(showLogin);
        devicePasswordField.setVisible(showLogin);


    }

    void okButton_actionPerformed(ActionEvent e) {
        // Only an exactly empty string is rejected; text made of spaces passes this check and goes
        // on to the address lookup.
        if (deviceNameTextField.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Please input the device name!!", "New Device", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (deviceIPTextField.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Please input the device ip!!", "New Device", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // Inet4Address.getByName is the static InetAddress.getByName, so it accepts IP
            // literals and host names. A host name is resolved through DNS while the event thread
            // waits. Only UnknownHostException counts as invalid input.
            Inet4Address.getByName(deviceIPTextField.getText());
        } catch (UnknownHostException ex1) {
            JOptionPane.showMessageDialog(null, "Please input valid ip or domain name!!", "New Device", JOptionPane.ERROR_MESSAGE);
            return;
        }

        ActionServlet as = GlobalDataManager.getInstance().getActionServlet();
        JTree tree = EMSMainFrame.getInstance().getMainTree();

        // Only the password is trimmed; name, address, user and communities are sent exactly as
        // typed.
        String loginpassword = new String(devicePasswordField.getPassword()).trim();

        HashMap request;
        HashMap response = null;
        try {
            //先檢查是否device已建立 besides id
            request = new HashMap();
            // The same request map is later extended for the insert, so the NAME and IP checked
            // here are the ones sent to DeviceInsAction.
            request.put("NAME", deviceNameTextField.getText());
            request.put("IP", deviceIPTextField.getText());

            response = as.execute("tw.com.altabex.server.servlet.actions.DeviceChkAction", request); //Device_Count

            Object device_count = response.get("DEVICE_COUNT");
            // The response must contain DEVICE_COUNT. Any value other than the string "0",
            // including a numeric 0 object, is treated as a duplicate and stops here.
            if (!device_count.equals("0")) {
                JOptionPane.showMessageDialog(null, "The device name and ip is existed!!", "New Device", JOptionPane.ERROR_MESSAGE);
                return;
            }

            request.put("EDITION", ClientConstants.EDITION);
            request.put("PORT", deviceSnmpPortTextField.getText());
            request.put("READCOMMUNITY", deviceSnmpReadCommunityTextField.getText());
            request.put("WRITECOMMUNITY", deviceSnmpWriteCommunityTextField.getText());
            request.put("SNMPVERSION", deviceSnmpVersionComboBox.getSelectedItem());
            // Requires a DeviceType to be selected in the combo; the server receives that item's
            // getName value.
            request.put("DEVICETYPE", ((DeviceType) (deviceTypeComboBox.getSelectedItem())).getName());
            request.put("LOGINUSER", deviceUserTextField.getText());
            request.put("LOGINPASSWORD", loginpassword);
            // The parent comes from the main tree's lead selection, whose user object must be an
            // Entity. A Network node sends its type and id; any other entity sends its type with
            // an empty id; no selection sends both empty. For example, a selected Network with id
            // 7 gives PARENTTYPE Network and PARENTID 7.
            if (tree.getLeadSelectionPath() != null) {
                Entity node = (Entity) ((DefaultMutableTreeNode) tree.getLeadSelectionPath().getLastPathComponent()).getUserObject();

                if (node.getType().equals("Network")) {
                    request.put("PARENTTYPE", node.getType());
                    request.put("PARENTID", node.getId());
                } else {
                    request.put("PARENTTYPE", node.getType());
                    request.put("PARENTID", "");
                }

            } else {
                request.put("PARENTTYPE", "");
                request.put("PARENTID", "");
            }

            request.put("TYPE", "Device");

            response = as.execute("tw.com.altabex.server.servlet.actions.DeviceInsAction", request);

            Object error = response.get("ERROR");
            // An ERROR entry shows three warning messages in turn and keeps the form open with its
            // values, so the user can correct them and retry.
            if (error != null) {
                JOptionPane.showMessageDialog(null, "Create Device error!!", "Warning", JOptionPane.WARNING_MESSAGE);
                JOptionPane.showMessageDialog(null, "The error is " + error, "Warning", JOptionPane.WARNING_MESSAGE);
                JOptionPane.showMessageDialog(null, "Please contact with the system admin", "Warning", JOptionPane.WARNING_MESSAGE);
            } else {

                // On success, the whole insert response becomes the event parameters, with this
                // dialog as source and "New Device" as the label. ElementManager fires the event
                // before the dialog is disposed.
                CallBackEvent event = new CallBackEvent(this, "New Device");
                event.setParameters(response);
                ElementManager.getInstance().fireCallBackChanged(event);
                dispose();

            }

        } catch (RemoteException ex) {
            // Remote failures are only printed; the dialog stays open and the user sees no
            // message.
            ex.printStackTrace();
        }
    }
}
