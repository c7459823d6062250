/*
 * Edits a network device's settings in a modal dialog by deleting the device on the server and
 * inserting it again under the same id. The constructor stores the incoming values and prefills
 * the text fields, then jbInit builds the top, bottom and centre panels. It also loads the device
 * types from the server, selects the current one and locks that choice. Pressing OK reaches
 * okButton_actionPerformed through a separate adapter class, which validates input, checks for
 * duplicates, sends a delete, updates the client tree, then sends an insert and fires a callback
 * event. deleteName keeps the original name for the delete and the frame lookup, while type and
 * version must be set before jbInit reads them.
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
import javax.swing.JInternalFrame;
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
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.DeviceType;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * <p>Used to update device configuration parameters</p>
 */
public class DeviceUpdDialog
    extends JDialog {

    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Border bottomBorder;
    JPanel bottomPanel = new JPanel();
    JSeparator bottomSeparator = new JSeparator();
    JButton cancelButton = new JButton();
    JPanel centerPanel = new JPanel();
    WindowsCloseListener closeListener = null;
    JPanel contentPanel = new JPanel();
    /**
     * Original device name as passed to the constructor. It is sent as NAME to the delete action
     * and used to find the device's internal frame, and it does not change when the user edits the
     * name field.
     */
    String deleteName = null;
    JTextField deviceIPTextField = new JTextField();
    JTextField deviceNameTextField = new JTextField();
    JPasswordField devicePasswordField = new JPasswordField();
    JTextField deviceSnmpPortTextField = new JTextField();
    JTextField deviceSnmpReadCommunityTextField = new JTextField();
    JTextField deviceSnmpTrapCommunityTextField = new JTextField();
    JComboBox deviceSnmpVersionComboBox = new JComboBox();
    JTextField deviceSnmpWriteCommunityTextField = new JTextField();
    JComboBox deviceTypeComboBox = new JComboBox();
    JTextField deviceUserTextField = new JTextField();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton helpButton = new JButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JPanel leftButtonPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel rightbuttonPanel = new JPanel();
    JLabel titleLabel = new JLabel();
    Border topBorder;
    JPanel topPanel = new JPanel();
    JSeparator topSeparator = new JSeparator();
    JPanel topSeparatorPanel = new JPanel();
    /**
     * Device type name from the constructor. initDeviceType compares it with the first column of
     * each server row, so it must not be null by the time jbInit runs.
     */
    String type = null;
    /**
     * Initial SNMP version. If it is neither "V2" nor "V1", setSelectedItem on the non-editable
     * combo box leaves "V2", the first item added, selected.
     */
    String version = null;
    XYLayout xYLayout1 = new XYLayout();

    /**
     * DeviceUpdDialog constructor comment.
     * @param deviceName display name of the device
     * @param deviceIp domain name or ip of the device
     * @param deviceSnmpPort SNMP port
     * @param deviceRead SNMP read community
     * @param deviceWrite SNMP write community
     * @param snmpVersion SNMP version
     * @param deviceType device type name
     */
    public DeviceUpdDialog(String deviceName, String deviceIp, String deviceSnmpPort, String deviceRead, String
                           deviceWrite, String snmpVersion, String deviceType) {
        // Modal dialog owned by the application's main frame, so input to the main window is
        // blocked until this dialog closes.
        super(EMSMainFrame.getInstance(), "Update Device", true);
        deleteName = deviceName;
        deviceIPTextField.setText(deviceIp);
        deviceNameTextField.setText(deleteName);
        deviceSnmpPortTextField.setText(deviceSnmpPort);
        deviceSnmpReadCommunityTextField.setText(deviceRead);
        deviceSnmpWriteCommunityTextField.setText(deviceWrite);
        // version and type are stored before jbInit, because initCenterPanel and initDeviceType
        // read them while building the form.
        version = snmpVersion;
        type = deviceType;
        try {
            // The close listener must exist before jbInit, because initBottomPanel attaches it to
            // the Cancel button. It is also passed to initDialog below.
            closeListener = new WindowsCloseListener(this);
            jbInit();
            pack();
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            EMSClientUtil.initDialog(this, 440, 510, closeListener);

        }
        catch (Exception ex) {
            // Any exception while building the form is only printed, so the dialog can still be
            // shown partly built.
            ex.printStackTrace();
        }
    }

    /**
     * Method initBottomPanel
     *
     */
    private void initBottomPanel() {
        bottomPanel.setLayout(borderLayout3);
        bottomPanel.setBorder(bottomBorder);
        // The OK button goes through the adapter class, which calls okButton_actionPerformed on
        // this dialog.
        okButton.addActionListener(new
                                   tw.com.altabex.ems.client.dialog.
                                   DeviceUpdDialog_okButton_actionAdapter(this));
        bottomPanel.add(leftButtonPanel, BorderLayout.WEST);
        bottomPanel.add(rightbuttonPanel, BorderLayout.CENTER);
        bottomPanel.add(bottomSeparator, BorderLayout.NORTH);
        leftButtonPanel.setPreferredSize(new Dimension(150, 10));
        leftButtonPanel.setLayout(flowLayout1);
        // Alignment 0 is FlowLayout.LEFT, so the Help button sits at the left edge of its fixed
        // 150-pixel-wide panel.
        flowLayout1.setAlignment(0);
        leftButtonPanel.add(helpButton, null);
        helpButton.setPreferredSize(new Dimension(80, 25));
        helpButton.setText("Help");
        rightbuttonPanel.setLayout(flowLayout2);
        // Alignment 2 is FlowLayout.RIGHT, so OK and Cancel are pushed to the right edge of the
        // bottom bar.
        flowLayout2.setAlignment(2);
        rightbuttonPanel.add(okButton, null);
        rightbuttonPanel.add(cancelButton, null);
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setText("Cancel");
        // Cancel shares the close listener that is handed to EMSClientUtil.initDialog.
        cancelButton.addActionListener(closeListener);
        okButton.setPreferredSize(new Dimension(80, 25));
        okButton.setText("OK");
    }

    /**
     * Method initCenterPanel
     *
     */
    private void initCenterPanel() {
        // XYLayout places each component at absolute pixel coordinates. Rows are 45 pixels apart
        // starting at y=5 (5, 50, 95, …, 365), labels sit at x=25 with width 120, and inputs sit
        // at x=160 with width 245.
        centerPanel.setLayout(xYLayout1);
        jLabel1.setText("Display Name");
        jLabel2.setText("Domain Name / IP");
        jLabel3.setText("SNMP Port");
        jLabel4.setText("SNMP Read Community");
        jLabel5.setText("SNMP Write Community");
        jLabel6.setText("SNMP Version");
        // "V2" is added first, so it is the default selection when version matches neither item.
        deviceSnmpVersionComboBox.addItem("V2");
        deviceSnmpVersionComboBox.addItem("V1");
        deviceSnmpVersionComboBox.setSelectedItem(version);
        centerPanel.add(jLabel1, new XYConstraints(25, 5, 120, 25));
        centerPanel.add(jLabel2, new XYConstraints(25, 50, 120, 25));
        centerPanel.add(jLabel3, new XYConstraints(25, 95, 120, 25));
        centerPanel.add(jLabel4, new XYConstraints(25, 140, 120, 25));
        centerPanel.add(jLabel5, new XYConstraints(25, 185, 120, 25));
        centerPanel.add(deviceNameTextField, new XYConstraints(160, 5, 245, 25));
        centerPanel.add(deviceIPTextField, new XYConstraints(160, 50, 245, 25));
        centerPanel.add(deviceSnmpPortTextField, new XYConstraints(160, 95, 245,
            25));
        centerPanel.add(deviceSnmpReadCommunityTextField,
                        new XYConstraints(160, 140, 245, 25));
        centerPanel.add(deviceSnmpWriteCommunityTextField,
                        new XYConstraints(160, 185, 245, 25));
        // Login user sits at y=320, after the version (230) and type (275) rows that are added
        // further down.
        centerPanel.add(jLabel8, new XYConstraints(25, 320, 120, 25));
        centerPanel.add(deviceUserTextField, new XYConstraints(160, 320, 245, 25));
        centerPanel.add(jLabel9, new XYConstraints(25, 365, 120, 25));
        centerPanel.add(devicePasswordField, new XYConstraints(160, 365, 245, 25));
        centerPanel.add(jLabel6, new XYConstraints(25, 230, 120, 25));
        centerPanel.add(deviceSnmpVersionComboBox,
                        new XYConstraints(160, 230, 245, 25));
        centerPanel.add(jLabel7, new XYConstraints(25, 275, 120, 25));
        centerPanel.add(deviceTypeComboBox, new XYConstraints(160, 275, 245, 25));
        // The trap community row uses the same y=320 slot as the login user row. It is hidden just
        // below, so only the login user row shows there.
        centerPanel.add(jLabel10, new XYConstraints(25, 320, 120, 25));
        centerPanel.add(deviceSnmpTrapCommunityTextField,
                        new XYConstraints(160, 320, 245, 25));
        jLabel10.setVisible(false);
        deviceSnmpTrapCommunityTextField.setVisible(false);
    }

    /**
     * fill the device type combobox and select the current device type
     */
    private void initDeviceType() {
        // The device types come from the server through the shared action servlet, using an empty
        // request.
        ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            response = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.DeviceTypeQryAction",
                request);
            // DEVICETYPE is a String[][] in which each row has three columns. Column 0 is the
            // value compared with type.
            String[][] devicetype = (String[][]) response.get("DEVICETYPE");
            for (int i = 0; i < devicetype.length; i++) {
                deviceTypeComboBox.addItem(new DeviceType(devicetype[i][0],
                    devicetype[i][1], devicetype[i][2]));
            }
            // This runs a second pass over the rows to select the current type. If several rows
            // match, the last one wins. If none match, the combo box keeps the first item, which
            // is auto-selected when it is added.
            for (int i = 0; i < devicetype.length; i++) {
                if (type.equals(devicetype[i][0])) {
                    deviceTypeComboBox.setSelectedIndex(i);
                }
            }
        }
        catch (RemoteException ex) {
            // A remote failure is printed and nothing is added, because the rows are only read
            // after execute returns.
            ex.printStackTrace();
        }
    }

    /**
     * Method initTopPanel
     *
     */
    private void initTopPanel() {
        topPanel.setLayout(borderLayout2);
        // Font style 1 is Font.BOLD, so the title is drawn bold at size 11.
        titleLabel.setFont(new Font("Microsoft Sans Serif", 1, 11));
        // bottomBorder is read here, which is why jbInit creates the borders before calling
        // initTopPanel.
        titleLabel.setBorder(bottomBorder);
        titleLabel.setPreferredSize(new Dimension(100, 25));
        titleLabel.setText("Update Device");
        topSeparatorPanel.setLayout(borderLayout4);
        topSeparatorPanel.setBorder(topBorder);
        topPanel.setBorder(bottomBorder);
        topPanel.add(titleLabel, BorderLayout.WEST);
        topPanel.add(topSeparatorPanel, BorderLayout.CENTER);
        topSeparatorPanel.add(topSeparator, BorderLayout.CENTER);
    }

    /**
     * Component initialization.
     *
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        // Both borders are created first because initTopPanel and initBottomPanel read them.
        bottomBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        topBorder = BorderFactory.createEmptyBorder(10, 5, 0, 0);
        contentPanel.setLayout(borderLayout1);
        initTopPanel();
        jLabel7.setText("Device Type");
        jLabel8.setText("Login User");
        jLabel9.setText("Login Password");
        deviceUserTextField.setText("");
        // The trap community field gets a default value even though initCenterPanel hides it.
        deviceSnmpTrapCommunityTextField.setText("trap");
        jLabel10.setText("Snmp Trap Community");
        contentPanel.add(topPanel, BorderLayout.NORTH);
        initBottomPanel();
        contentPanel.add(bottomPanel, BorderLayout.SOUTH);
        initCenterPanel();
        // Device types must be loaded before the visibility check below, which reads the selected
        // item.
        initDeviceType();
        contentPanel.add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // The login user and password rows are shown only when the selected type's text does not
        // contain "Slave". For example, a type whose toString includes "Slave" hides both rows.
        deviceTypeComboBox.addItemListener(new ItemListener() {
            /**
             * itemStateChanged
             *
             * @param e ItemEvent
             */
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (deviceTypeComboBox.getSelectedItem().toString().
                        indexOf("Slave") < 0) {
                        jLabel8.setVisible(true);
                        jLabel9.setVisible(true);
                        deviceUserTextField.setVisible(true);
                        devicePasswordField.setVisible(true);
                    }
                    else {
                        jLabel8.setVisible(false);
                        jLabel9.setVisible(false);
                        deviceUserTextField.setVisible(false);
                        devicePasswordField.setVisible(false);
                    }
                }
            }
        });
        // The same rule is applied once here for the initial selection, since the listener was
        // added after the selection was made and so did not fire.
        if (deviceTypeComboBox.getSelectedItem().toString().indexOf("Slave") <
            0) {
            jLabel8.setVisible(true);
            jLabel9.setVisible(true);
            deviceUserTextField.setVisible(true);
            devicePasswordField.setVisible(true);
        }
        else {
            jLabel8.setVisible(false);
            jLabel9.setVisible(false);
            deviceUserTextField.setVisible(false);
            devicePasswordField.setVisible(false);
        }
        // The type combo box is disabled, so the user cannot change the device type in this
        // dialog.
        deviceTypeComboBox.setEnabled(false);
    }

    /**
     * Method okButton_actionPerformed
     *
     * @param e ActionEvent
     */
    void okButton_actionPerformed(ActionEvent e) {
        // Only an exactly empty string is rejected here; a name made only of spaces passes this
        // check.
        if (deviceNameTextField.getText().equals("")) {
            JOptionPane.showMessageDialog(null,
                                          "Please input the device name!!",
                                          "Update Device",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (deviceIPTextField.getText().equals("")) {
            JOptionPane.showMessageDialog(null,
                                          "Please input the device ip or domain name!!",
                                          "Update Device",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The result is discarded. The call only checks that the text is an IP literal or a
            // name that InetAddress.getByName can resolve, which may mean a DNS lookup on the
            // event thread.
            Inet4Address.getByName(deviceIPTextField.getText());
        }
        catch (UnknownHostException ex1) {
            JOptionPane.showMessageDialog(null,
                                          "Please input valid ip or domain name!!",
                                          "New Device",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

        // This assumes the tree's selected node holds this Device and that its parent node holds a
        // Network. Otherwise the casts or getSelectionPath fail.
        JTree tree = EMSMainFrame.getInstance().getMainTree();
        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) tree.
            getSelectionPath().getLastPathComponent();
        Device entity = (Device) treenode.getUserObject();
        Network pentity = (Network) ( (DefaultMutableTreeNode) treenode.
                                     getParent()).getUserObject();
        // The old id is captured before the delete and sent again as DEVICEID, so the re-inserted
        // device keeps its id.
        String r_id = entity.getId();
        // Only the password is trimmed; name, IP and the community strings are sent exactly as
        // typed.
        String loginpassword = new String(devicePasswordField.getPassword()).
            trim();
        HashMap response = null;
        try {
            HashMap request = new HashMap();
            request.put("NAME", deviceNameTextField.getText());
            request.put("IP", deviceIPTextField.getText());
            // DeviceChkAction receives the new name and IP and returns DEVICE_COUNT, which is
            // compared here as a String.
            response = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.DeviceChkAction", request);
            // When both name and IP changed, no existing device may match, so the count must be
            // "0".
            if (!deviceNameTextField.getText().equals(entity.getName()) &&
                !deviceIPTextField.getText().equals(entity.getIP())) {
                if (!response.get("DEVICE_COUNT").equals("0")) {
                    JOptionPane.showMessageDialog(null,
                        "The device name and ip is existed!!", "Update Device",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else if (deviceNameTextField.getText().equals(entity.getName()) ^
                     deviceIPTextField.getText().equals(entity.getIP())) {
                // Exactly one of name and IP changed (the XOR above), so the unchanged value still
                // matches this device and the count must be exactly "1". For example, the same
                // name with a new IP gives "1" when no other device uses that IP. When neither
                // changed, no check is made.
                if (!response.get("DEVICE_COUNT").equals("1")) {
                    JOptionPane.showMessageDialog(null,
                        "The device name and ip is existed!!", "Update Device",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // The same request map is reused. NAME is reset to the original name, while IP still
            // holds the new IP from the check.
            request.put("NAME", deleteName);
            response = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.DeviceDelAction", request);
            // A null ERROR means the delete succeeded.
            String error = (String) response.get("ERROR");
            if (error == null) {
                // The old device is removed from its parent entity and, by its stored name, from
                // the element manager's root entity.
                Entity parentEntity = (Entity) ( (DefaultMutableTreeNode)
                    treenode.getParent()).getUserObject();
                parentEntity.removeEntity(entity);
                ElementManager.getInstance().getTotalRootEntity().removeEntity(entity.
                    getName());
                // The tree and topology view are refreshed so that the removed device disappears
                // from both.
                tree.updateUI();
                EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().
                    refresh();
                // Any internal frame open for the old name is removed from the desktop and
                // disposed.
                JInternalFrame deviceFrame = EMSMainFrame.getInstance().
                    getInternalFrame(deleteName);
                if (deviceFrame != null) {
                    EMSMainFrame.getInstance().getDesktopPane().remove(
                        deviceFrame);
                    deviceFrame.dispose();
                    EMSMainFrame.getInstance().getDesktopPane().updateUI();
                }

            }
            else { // message alert
                JOptionPane.showMessageDialog(null, error, "Warning",
                                              JOptionPane.WARNING_MESSAGE);
            }
            // The insert is sent only if the delete reported no error. It reuses the old
            // device id as DEVICEID.
            request.put("NAME", deviceNameTextField.getText());
            // These fields are filled even after a failed delete, but the insert below is sent
            // only when error is still null.
            request.put("IP", deviceIPTextField.getText());
            request.put("EDITION", ClientConstants.EDITION);
            request.put("PORT", deviceSnmpPortTextField.getText());
            request.put("READCOMMUNITY",
                        deviceSnmpReadCommunityTextField.getText());
            request.put("WRITECOMMUNITY",
                        deviceSnmpWriteCommunityTextField.getText());
            // SNMPVERSION is the combo item itself, either "V2" or "V1".
            request.put("SNMPVERSION", deviceSnmpVersionComboBox.getSelectedItem());
            request.put("DEVICETYPE",
                        ( (DeviceType) deviceTypeComboBox.getSelectedItem()).getName());
            request.put("LOGINUSER", deviceUserTextField.getText());
            request.put("LOGINPASSWORD", loginpassword);
            // The parent network's type and id tell the insert where to attach the device.
            request.put("PARENTTYPE", pentity.getType());
            request.put("PARENTID", pentity.getId());
            request.put("TYPE", "Device");
            request.put("DEVICEID", r_id);
            if (error == null) {
                response = actionServlet.execute(
                    "tw.com.altabex.server.servlet.actions.DeviceInsAction", request);
                // From here, error holds the insert's result instead of the delete's.
                error = (String) response.get("ERROR");
            }

            // error is the delete's result, or the insert's once the delete succeeded. On an
            // error, three warnings are shown and the dialog stays open.
            if (error != null) {
                // After a failed delete, the user has already seen that error text once in the
                // earlier warning before these three appear.
                JOptionPane.showMessageDialog(null,
                                              "Update Device error!!",
                                              "Warning",
                                              JOptionPane.WARNING_MESSAGE);
                JOptionPane.showMessageDialog(null,
                                              "The error is " + error,
                                              "Warning",
                                              JOptionPane.WARNING_MESSAGE);
                JOptionPane.showMessageDialog(null,
                    "Please contact with the system admin",
                    "Warning",
                    JOptionPane.WARNING_MESSAGE);
            }
            else {
                // On success, the insert response is passed to ElementManager's callback listeners
                // in an event labelled "New Device". This method does not re-add the tree node it
                // removed above.
                CallBackEvent event = new CallBackEvent(this, "New Device");
                event.setParameters(response);
                ElementManager.getInstance().fireCallBackChanged(event);
                // The dialog closes only on success; every error path leaves it open.
                this.dispose();
            }

        }
        catch (RemoteException ex) {
            // A remote failure is printed and reported, and the dialog stays open. If it happens
            // after the delete, the device may already be gone.
            ex.printStackTrace();
            // The catch covers the check, delete and insert calls alike.
            JOptionPane.showMessageDialog(null,
                                          "Update Device error!!",
                                          "Warning",
                                          JOptionPane.WARNING_MESSAGE);
        }

    }

}
