/*
 * Provides a modal provisioning dialog where the user browses a remote FTP directory, picks a
 * file, and chooses firmware upgrade, restore or backup. The user also picks a device type,
 * protocol, trigger and schedule name, and marks networks and devices YES, NO or blank in a
 * property tree. FTP connect, disconnect and directory listing run on background threads and hand
 * their results to the event thread through the ConnectUI, DisconnectUI and UpdateUI runnables,
 * which call back into update. jbInit builds the layout, runs the refresh logic, creates the
 * property table held in _table and loads triggers from the server. Apply turns the tree into
 * network ids plus per-device add and remove lists, packs them into a HashMap request and sends it
 * through the shared ActionServlet.
 */
package tw.com.altabex.ems.client.dialog;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.advance.TrigerData;
import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.ftp.FtpFile;
import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.swing.JCoDirComboBox;
import tw.com.altabex.ems.client.ftp.swing.JCoFileTable;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.ems.client.mrtg.Util;
import tw.com.altabex.ems.client.telnet.AEmulator;
import tw.com.altabex.ems.client.telnet.Telnet;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ProvisionDialog
    extends JDialog {
    /**
     * Uses the main frame as owner, title "Provision", modal and no device; the given node
     * replaces the ElementManager tree that the rootNode field would otherwise hold, so the
     * property table and all device lookups cover only the tree under that node.
     */
    public ProvisionDialog(DefaultMutableTreeNode rootNode) {
        this(EMSMainFrame.getInstance(), "Provision", true, null, rootNode);
    }

    /**
     * Same owner, title and modality, but rootNode keeps its field default: the root entity's tree
     * node from ElementManager.
     */
    public ProvisionDialog() {
        this(EMSMainFrame.getInstance(), "Provision", true, null);
    }

    public ProvisionDialog(Frame frame, String title, boolean modal,
                           Device device, DefaultMutableTreeNode rootNode) {
        super(frame, title, modal);
        try {
            this.title = title;
            this.device = device;
            this.setSize(new Dimension(700, 600));
            // Must be assigned before jbInit, because createTable and the selection helpers read
            // rootNode; field initializers have already run at this point, so this overwrites the
            // ElementManager default.
            this.rootNode = rootNode;
            jbInit();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Exceptions from jbInit or initDialog are printed and not rethrown, so the
            // constructor does not propagate them to the caller.
            EMSClientUtil.initDialog(this, 700,
                                     600,
                                     new ProvisionDialog_cancelButton_actionAdapter(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Variant without a node argument: rootNode keeps the default set by its field initializer.
     */
    public ProvisionDialog(Frame frame, String title, boolean modal,
                           Device device) {
        super(frame, title, modal);
        try {
            this.title = title;
            this.device = device;
            this.setSize(new Dimension(700, 600));
            jbInit();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            EMSClientUtil.initDialog(this, 700,
                                     600,
                                     new ProvisionDialog_cancelButton_actionAdapter(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //---------------------------------variable deceleration--------------------------------------
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton applyButton = new JButton();
    JButton refreshButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel upgradePanel = new JPanel();
    JPanel upgradeFTPPanel = new JPanel();
    TitledBorder titledBorder2;
    TitledBorder titledBorder1;
    JPanel mainPanel = new JPanel();
    JPanel upgradeFunctionPanel = new JPanel();
    JCoDirComboBox directoryComboBox = new JCoDirComboBox();
    JLabel directoryLabel = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel upgradeDirectoryPanel = new JPanel();
    JCoFileTable ftpTable = new JCoFileTable();
    JScrollPane ftpTableScrollPane = new JScrollPane();
    /**
     * Single FTP client shared by the Connect, Disconnect and Update workers; its isConnected
     * state decides whether refresh connects or re-lists the directory.
     */
    Ftp client = new Ftp();
    String title = null;
    /**
     * Default tree, evaluated for every instance; the node-taking constructor overwrites it before
     * jbInit runs.
     */
    DefaultMutableTreeNode rootNode = ElementManager.getInstance().getRootEntity().getDefaultMutableTreeNode();
    /**
     * Read once from client data and used as the FTP host in Connect.
     */
    String serverHost = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel functionPanel = new JPanel();
    TitledBorder titledBorder3;
    JPanel statusPanel = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    ButtonGroup typeButtonGroup = new ButtonGroup();
    JRadioButton fwUpgradeRadioButton = new JRadioButton();
    JRadioButton restoreRadioButton = new JRadioButton();
    JRadioButton backupRadioButton = new JRadioButton();
    JPanel transferTypePanel = new JPanel();
    JTextField backupFileTextField = new JTextField();
    BorderLayout borderLayout5 = new BorderLayout();
    AEmulator emu = null;
    Telnet telnet = null;
    /**
     * Created by getPropertyTablePane near the end of jbInit; the device-type listener and every
     * selection helper read it, so they depend on jbInit having reached that point.
     */
    PropertyTable _table;
    /**
     * Filled by getTFTPAddress at the end of jbInit.
     */
    String tftpAddress = "";
    JPanel transferDevicePanel = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    /**
     * The selected text is appended to the tw.com.altabex.ems.client.kernal package to load the
     * device class, and is also the last segment of the schedule class names checked in apply,
     * e.g. "V3300".
     */
    JComboBox deviceComboBox = new JComboBox(new String[] {"V3300", "CPE"});
    /**
     * Lowercased into the schedule package segment, so "HTTP" becomes "http"; "SNMP" also selects
     * the SNMP request layout in apply.
     */
    JComboBox typeComboBox = new JComboBox(new String[] {"SNMP", "HTTP", "FTP"});
    JLabel deviceLabel = new JLabel();
    JLabel typeLabel = new JLabel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    FlowLayout flowLayout5 = new FlowLayout();
    JLabel trigerLabel = new JLabel();
    JLabel scheduleLabel = new JLabel();
    /**
     * Holds TrigerData items loaded by initTriger; apply sends the selected item's trigger
     * content.
     */
    JComboBox trigerComboBox = new JComboBox();
    /**
     * Schedule name; apply refuses to run while it is empty.
     */
    JTextField scheduleFiled = new JTextField();
    Device device = null;

    //-------------------------------------------------------
    //initialize variables
    //-------------------------------------------------------
    private void jbInit() throws Exception {
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select File"); //$NON-NLS-1$
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select Devices"); //$NON-NLS-1$
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(
            Color.white, new Color(165, 163, 151)), "Select Type");
        mainPanel.setLayout(borderLayout2);
        upgradePanel.setLayout(borderLayout5);
        applyButton.setText("Apply"); //$NON-NLS-1$
        applyButton.addActionListener(new ProvisionDialog_applyButton_actionAdapter(this));
        upgradeFunctionPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        cancelButton.setText("Close"); //$NON-NLS-1$
        cancelButton.addActionListener(new ProvisionDialog_cancelButton_actionAdapter(this));
        upgradeFTPPanel.setBorder(titledBorder2);
        upgradeFTPPanel.setDebugGraphicsOptions(0);
        upgradeFTPPanel.setPreferredSize(new Dimension(438, 225));
        upgradeFTPPanel.setLayout(borderLayout3);
        upgradeDirectoryPanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        directoryLabel.setText("Directory : "); //$NON-NLS-1$
        upgradeDirectoryPanel.setAlignmentX((float) 0.5);
        refreshButton.setSelected(false);
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new ProvisionDialog_refreshButton_actionAdapter(this));
        directoryComboBox.setPreferredSize(new Dimension(150, 21));
        functionPanel.setLayout(borderLayout4);
        statusPanel.setLayout(borderLayout1);
        upgradePanel.setBorder(null);
        transferDevicePanel.setBorder(titledBorder1);
        transferDevicePanel.setLayout(borderLayout6);
        statusPanel.setBorder(null);
        statusPanel.setPreferredSize(new Dimension(438, 99));
        transferTypePanel.setBorder(titledBorder3);
        transferTypePanel.setLayout(gridLayout1);
        fwUpgradeRadioButton.setText("FirmwareUpgrade");
        restoreRadioButton.setText("Restore");
        backupRadioButton.setText("Backup");
        fwUpgradeRadioButton.setActionCommand("FirmwareUpgrade");
        restoreRadioButton.setActionCommand("Restore");
        backupRadioButton.setActionCommand("Backup");
        // Backup is the only type whose file name is typed by the user; the change listener ties
        // the text field's editability to this radio button.
        backupRadioButton.addChangeListener(new
                                            ProvisionDialog_backupRadioButton_changeAdapter(this));
        backupFileTextField.setPreferredSize(new Dimension(100, 22));
        scheduleFiled.setPreferredSize(new Dimension(100, 22));
        // Starts read-only because firmware upgrade is selected by default further down.
        backupFileTextField.setEditable(false);
        backupFileTextField.setText("");
        // Two rows and one column: the radio row (jPanel3) above the device, protocol, trigger and
        // schedule row (jPanel2).
        gridLayout1.setColumns(1);
        gridLayout1.setRows(2);
        deviceLabel.setText("Device Type : ");
        typeLabel.setText("Apply Type : ");
        trigerLabel.setText("Trigger : ");
        scheduleLabel.setText("Schedule Name : ");
        jPanel3.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        jPanel2.setLayout(flowLayout5);
        flowLayout5.setAlignment(FlowLayout.LEFT);

        jPanel2.add(deviceLabel, null);
        jPanel2.add(deviceComboBox, null);
        jPanel2.add(typeLabel, null);
        jPanel2.add(typeComboBox, null);
        jPanel2.add(trigerLabel, null);
        jPanel2.add(trigerComboBox, null);
        jPanel2.add(scheduleLabel, null);
        jPanel2.add(scheduleFiled, null);

        // File browser sits at the top of upgradePanel, type and device selection below it, and
        // the Apply and Close buttons in the south of mainPanel.
        this.getContentPane().add(mainPanel);
        mainPanel.add(upgradePanel, BorderLayout.CENTER);
        upgradePanel.add(upgradeFTPPanel, BorderLayout.NORTH);
        upgradePanel.add(statusPanel, BorderLayout.CENTER);
        statusPanel.add(transferTypePanel, BorderLayout.NORTH);
        statusPanel.add(transferDevicePanel, BorderLayout.CENTER);
        upgradeFunctionPanel.add(applyButton, null);
        upgradeFunctionPanel.add(cancelButton, null);
        mainPanel.add(functionPanel, BorderLayout.SOUTH);
        functionPanel.add(upgradeFunctionPanel, BorderLayout.
                          CENTER);
        upgradeFTPPanel.add(upgradeDirectoryPanel, BorderLayout.NORTH);
        upgradeDirectoryPanel.add(directoryLabel, null);
        upgradeDirectoryPanel.add(directoryComboBox, null);
        upgradeDirectoryPanel.add(refreshButton, null);
        upgradeFTPPanel.add(ftpTableScrollPane, BorderLayout.CENTER);
        ftpTableScrollPane.getViewport().add(ftpTable, null);
        transferTypePanel.add(jPanel3, null);
        jPanel3.add(fwUpgradeRadioButton, null);
        jPanel3.add(restoreRadioButton, null);
        jPanel3.add(backupRadioButton, null);
        jPanel3.add(backupFileTextField, null);
        transferTypePanel.add(jPanel2, null);

        // Single selection matches apply, which reads only getSelectedFile.
        ftpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Runs the refresh logic with a null event: when the client reports not connected, this
        // starts the background Connect, whose ConnectUI callback fills the table; otherwise it
        // lists the combo box's directory.
        refreshButton_actionPerformed(null);
        // Choosing a directory in the combo box re-lists it through update.
        directoryComboBox.setDirActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                update(directoryComboBox.getSelectedDir());
            }
        });
        // A double click on a directory row opens it; clicks with no selected row or on a plain
        // file are ignored.
        ftpTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    int s = ftpTable.getSelectedRow();
                    if (s < 0) {
                        return;
                    }
                    CoFile file = ftpTable.getElementAt(s);
                    if (!file.isDirectory()) {
                        return;
                    }
                    update(file);
                }
            }
        });
        // Enter does the same as a double click: only a selected directory is opened.
        ftpTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    int s = ftpTable.getSelectedRow();
                    if (s < 0) {
                        return;
                    }
                    CoFile file = ftpTable.getElementAt(s);
                    if (!file.isDirectory()) {
                        return;
                    }
                    update(file);
                }
            }
        });
        // Firmware upgrade is the default type; the group keeps the three radio buttons mutually
        // exclusive.
        typeButtonGroup.add(fwUpgradeRadioButton);
        fwUpgradeRadioButton.setSelected(true);
        typeButtonGroup.add(restoreRadioButton);
        typeButtonGroup.add(backupRadioButton);
        // On a device type change the existing table is reused rather than rebuilt: pending edits
        // are stopped, the root property's values are cleared and reset to NO, and editability is
        // cleared with null and then granted to the new device class and to Network, the same
        // steps createTable takes for the first type.
        deviceComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (_table != null) {
                        _table.editingStopped(null);
                    }
                    List oldList = ( (PropertyTableModel) _table.getModel()).
                        getOriginalProperties();
                    ( (EntityDefaultProperty) oldList.get(0)).clearValue();
                    ( (EntityDefaultProperty) oldList.get(0)).setValue("NO");
                    ( (EntityDefaultProperty) oldList.get(0)).setEditable(
                        false, null);
                    try {
                        Class klass = Class.forName(
                            "tw.com.altabex.ems.client.kernal." +
                            deviceComboBox.getSelectedItem()
                            .toString());
                        ( (EntityDefaultProperty) oldList.get(0)).setEditable(
                            true, klass);
                        ( (EntityDefaultProperty) oldList.get(0)).setEditable(
                            true,
                            Class.forName(
                                "tw.com.altabex.ems.client.kernal.Network"));
                    }
                    catch (ClassNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    // Refreshes the panel's UI so the table reflects the reset values.
                    transferDevicePanel.updateUI();
                }
            }
        });
        // Builds _table for the initially selected first item, V3300; this must come before
        // anything that reads _table, such as apply or the device listener.
        transferDevicePanel.add(getPropertyTablePane(deviceComboBox.
            getSelectedItem().toString()), BorderLayout.CENTER);
        // Asks the server for tftp.address and stores the answer.
        this.tftpAddress = getTFTPAddress();
        // Loads trigger choices last; if the server call fails the combo box stays empty and apply
        // stops at its trigger check.
        initTriger();
    }

    /**
     * Shared by the Close button and the cancel adapter passed to EMSClientUtil.initDialog.
     */
    void cancelButton_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    //初始建立
    void refreshButton_actionPerformed(ActionEvent e) {
        // Not connected: start the background connect and stop here, because ConnectUI lists the
        // working directory once login succeeds. Connected: re-list the directory shown in the
        // combo box.
        if (this.client != null && !client.isConnected()) {
            connect();
            return;
        }
        update(directoryComboBox.getSelectedDir());
    }

    //更新目錄列表
    void update(CoFile dir) {
        // A directory whose connection has dropped triggers a disconnect instead of a listing;
        // DisconnectUI then calls update(null), which passes a null directory and null files on to
        // UpdateUI.
        if (dir != null && !dir.isConnected()) {
            disconnect();
            return;
        }
        // Listing runs off the event thread because listCoFiles may wait on the FTP server.
        new Thread(new Update(dir)).start();
    }

    void connect() {
        // Skips the connect when the client already reports a connection.
        if (this.client != null && !this.client.isConnected()) {
            new Thread(new Connect()).start();
        }
    }

    void disconnect() {
        // Disconnecting may wait on the server, so it runs in its own thread and posts
        // DisconnectUI when done.
        new Thread(new Disconnect()).start();
    }

    /** Swing components are designed to operate inside the event thread. */
    class ConnectUI
        implements Runnable {
        /**
         * Whether login succeeded and the directory to list; run does nothing when done is false,
         * leaving the table as it was.
         */
        boolean done;
        FtpFile cwd;

        ConnectUI(boolean done, FtpFile cwd) {
            this.done = done;
            this.cwd = cwd;
        }

        public void run() {
            if (done) {
                update(cwd);
            }
        }
    }

    class DisconnectUI
        implements Runnable {
        /**
         * A null directory makes Update skip listing and hand null directory and files to
         * UpdateUI.
         */
        public void run() {
            update( (CoFile) null);
        }
    }

    class Disconnect
        implements Runnable {
        public void run() {
            client.disconnect();
            SwingUtilities.invokeLater(new DisconnectUI());
        }
    }

    class Connect
        implements Runnable {
        public void run() {
            boolean done = false;
            FtpFile cwd = null;
            try {
                // Active socket mode is set before each connect attempt.
                client.getContext().setActiveSocketMode(true);

                // Logs in to serverHost with the "tftp" argument and the ftp.user and ftp.password
                // client properties; a false result is reported to the user as a wrong password.
                done = client.connect(new FtpConnect(serverHost, "tftp",
                    ClientConstants.getProperty("ftp.user"), ClientConstants.getProperty("ftp.password")));
                if (done) {
                    // The server's current directory after login becomes the first directory
                    // shown.
                    cwd = new FtpFile(client.pwd(), client);
                }
                else {
                    JOptionPane.showMessageDialog(
                        ProvisionDialog.this, "Password incorrect!", "Warning",
                        JOptionPane.WARNING_MESSAGE);
                }
            }
            catch (IOException e) {
                // An I/O failure leaves done false and cwd null, so ConnectUI changes nothing.
                JOptionPane.showMessageDialog(
                    ProvisionDialog.this,
                    "Ftp connection failed! Please info server administrator!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            }
            // Posted after both the success path and the IOException path.
            SwingUtilities.invokeLater(new ConnectUI(done, cwd));
        }
    }

    class UpdateUI
        implements Runnable {
        CoFile dir;
        CoFile[] files;

        UpdateUI(CoFile dir, CoFile[] files) {
            this.dir = dir;
            this.files = files;
        }

        public void run() {
            // Saves the selection before replacing the table contents, then passes that same array
            // back after the new files are set.
            CoFile[] sel = ftpTable.getSelectedFiles();
            directoryComboBox.setDir(dir);
            ftpTable.setFiles(files);
            ftpTable.setSelectedFiles(sel);
        }
    }

    class Update
        implements Runnable {
        CoFile dir;
        CoFile[] files = null;

        Update(CoFile dir) {
            this.dir = dir;
        }

        public void run() {
            // A null directory is not listed and produces null files.
            if (dir != null) {
                files = dir.listCoFiles();
                // A null listing counts as failure: the directory and files already shown are sent
                // back unchanged, so the view does not switch to a directory that could not be
                // read.
                if (files == null) {
                    dir = directoryComboBox.getDir();
                    files = ftpTable.getFiles();
                }
            }
            SwingUtilities.invokeLater(new UpdateUI(dir, files));
        }
    }

    void backupRadioButton_stateChanged(ChangeEvent e) {
        // Only Backup uses a typed file name, so the field is editable just while Backup is
        // selected.
        if (this.backupRadioButton.isSelected()) {
            backupFileTextField.setEditable(true);
        }
        else {
            this.backupFileTextField.setEditable(false);
        }
    }

    //單次排程，透过actionServlet到EMSServer
    void applyButton_actionPerformed(ActionEvent e) {
        // Checks run in this order: schedule name, then the per-type file selection and schedule
        // class check, then the trigger; each failure shows an error and returns without
        // contacting the server.
        if (scheduleFiled.getText().equals("")) {
            Util.error(this, "Please set the Schedule name!!");
            return;
        }
        HashMap request = new HashMap();
        String filename = null;
        String protocolType = typeComboBox.getSelectedItem().toString();
        String deviceType = deviceComboBox.getSelectedItem().toString();
        getSelectedDevice(deviceType);
        // Slots: [0] file name, [1] SERVER_HOST, [2] "1" for firmware upgrade and backup or "2"
        // for restore.
        String[] actionValues = new String[3];
        String dir = "";
        String user = (String) GlobalDataManager.getInstance().getClientData(
            "USER");
        // CLIENT_ADDRESS comes from the same SERVER_HOST client data that the FTP host uses.
        String clientAddr = (String) GlobalDataManager.getInstance().
            getClientData("SERVER_HOST");
        // Sent as CLIENT_TIME, in milliseconds since the epoch.
        Long time = new Long(System.currentTimeMillis());
        if (fwUpgradeRadioButton.isSelected()) {
            //先判斷是否已選file
            if (this.ftpTable.getSelectedFile() == null) {
                Util.error(this, "Please select a file to upgrade firmware!!");
                return;
            }
            try {
                // Support for a protocol and device pair is decided only by whether a schedule
                // class with that name exists and can be instantiated. For example, SNMP with
                // V3300 looks up "tw.com.altabex.framework.schedule.firmwareupgrade.snmp.V3300".
                // The instance is thrown away; only the exception matters.
                Class klass = Class.forName(
                    "tw.com.altabex.framework.schedule.firmwareupgrade." +
                    protocolType.toLowerCase() + "." + deviceType);
                klass.newInstance();
            }
            catch (Exception ex1) {
                Util.error(this, "The FWUpgrade Schedule for " + deviceType +
                           " device does not supprt " + protocolType);
                return;
            }
            // Makes the browsed directory relative to /tftp by dropping its first five characters:
            // "/tftp/fw/v2" gives "/fw/v2" and then "fw/v2\"; "/tftp" itself gives "" and stays
            // empty.
            dir = directoryComboBox.getSelectedDir().getAbsolutePath().
                substring(5);
            if (dir.length() != 0) {
                dir = dir.substring(1) + "\\";
            }
            // Files under /tftp/ are sent relative to it, so "/tftp/fw/a.bin" gives "fw/a.bin";
            // any other path gets ".." in front, so "/images/a.bin" gives "../images/a.bin".
            if (this.ftpTable.getSelectedFile().getAbsolutePath().startsWith(
                "/tftp/")) {
                filename = ftpTable.getSelectedFile().getAbsolutePath().
                    substring(6);
            }
            else {
                filename = ".." +
                    ftpTable.getSelectedFile().getAbsolutePath();
            }

            actionValues[2] = "1";
            request.put("ACTION_TYPE", "FirmwareUpgrade");
        }
        else if (this.restoreRadioButton.isSelected()) {
            //先判斷是否已選file
            if (ftpTable.getSelectedFile() == null) {
                Util.error(this, "Please select a file to restore!!");
                return;
            }
            try {
                // Same existence check as for firmware upgrade, but under the restore package; for
                // example HTTP with CPE loads tw.com.altabex.framework.schedule.restore.http.CPE.
                Class klass = Class.forName(
                    "tw.com.altabex.framework.schedule.restore." +
                    protocolType.toLowerCase() + "." + deviceType);
                klass.newInstance();
            }
            catch (Exception ex1) {
                Util.error(this, "The Restore Schedule for " + deviceType +
                           " device does not supprt " + protocolType);
                return;
            }
            // Directory and file name are derived exactly as in the firmware branch.
            dir = directoryComboBox.getSelectedDir().getAbsolutePath().
                substring(5);
            if (dir.length() != 0) {
                dir = dir.substring(1) + "\\";
            }
            if (ftpTable.getSelectedFile().getAbsolutePath().startsWith(
                "/tftp/")) {
                filename = ftpTable.getSelectedFile().getAbsolutePath().
                    substring(6);
            }
            else {
                filename = ".." +
                    ftpTable.getSelectedFile().getAbsolutePath();
            }

            actionValues[2] = "2";
            request.put("ACTION_TYPE", "Restore");
        }
        else if (this.backupRadioButton.isSelected()) {
            try {
                Class klass = Class.forName(
                    "tw.com.altabex.framework.schedule.backup." +
                    protocolType.toLowerCase() + "." + deviceType);
                klass.newInstance();
            }
            catch (Exception ex1) {
                Util.error(this, "The Backup Schedule for " + deviceType +
                           " device does not supprt " + protocolType);
                return;
            }
            // Backup uses different directory rules: outside /tftp the path gets "..", so "/data"
            // becomes "../data"; inside it, with more than five characters, the first six are
            // dropped, so "/tftp/bk" becomes "bk" with no trailing backslash; "/tftp" alone leaves
            // dir empty.
            if (!this.directoryComboBox.getSelectedDir().getAbsolutePath().
                startsWith("/tftp")) {
                dir = ".." +
                    this.directoryComboBox.getSelectedDir().getAbsolutePath();
            }
            else if (this.directoryComboBox.getSelectedDir().getAbsolutePath().
                     length() > 5) {
                dir = this.directoryComboBox.getSelectedDir().getAbsolutePath().
                    substring(6);
            }
            // The backup file name comes from the typed text and not from the table selection, so
            // no file needs to be selected for a backup.
            filename = this.backupFileTextField.getText();
            actionValues[2] = "1";
            request.put("ACTION_TYPE", "Backup");
        }
        //利用trigerData取得Trigermanager trigerContent資料
        TrigerData data = (TrigerData) trigerComboBox.getSelectedItem();
        if (data == null) {
            Util.error(this, "Please select a trigger!!");
            return;
        }
        String content = data.getTrigerContent();

        HashMap requestList = new HashMap();
        actionValues[0] = filename;
        actionValues[1] = (String)GlobalDataManager.getInstance().getClientData("SERVER_HOST");
        // SNMP requests carry ACTION_VALUES and always take FILENAME from the backup text field,
        // so the browsed file appears only in ACTION_VALUES[0]; other protocols omit ACTION_VALUES
        // and put the browsed or typed name into FILENAME.
        if (protocolType.equals("SNMP")) {
            requestList.put("DEVICE_TYPE", deviceType);
            requestList.put("PROTOCOL_TYPE", protocolType);
            requestList.put("DIR", dir);
            // Networks are sent by their effective value (YES), while devices reach ADDDEVICES and
            // REMOVEDEVICES only where their own value overrides what they inherit.
            requestList.put("NETWORKID", this.getSelectedNetWorkId());
            // An explicit YES under an inherited NO becomes an add, and an explicit NO under an
            // inherited YES becomes a remove; both lists are sent as device ids.
            Device[] alist = getSelectedPartDevice(deviceType);
            String[] addlist = new String[alist.length];
            for (int i = 0; i < alist.length; i++) {
                addlist[i] = alist[i].getId();
            }
            Device[] rlist = getUnSelectedPartDevice(deviceType);
            String[] removelist = new String[rlist.length];
            for (int i = 0; i < rlist.length; i++) {
                removelist[i] = rlist[i].getId();
            }
            requestList.put("ADDDEVICES", addlist);
            requestList.put("REMOVEDEVICES", removelist);
            requestList.put("FILENAME", this.backupFileTextField.getText());
            requestList.put("ACTION_VALUES", actionValues);
        }
        else {
            requestList.put("DEVICE_TYPE", deviceType);
            requestList.put("PROTOCOL_TYPE", protocolType);
            requestList.put("NETWORKID", this.getSelectedNetWorkId());
            Device[] alist = getSelectedPartDevice(deviceType);
            String[] addlist = new String[alist.length];
            for (int i = 0; i < alist.length; i++) {
                addlist[i] = alist[i].getId();
            }
            Device[] rlist = getUnSelectedPartDevice(deviceType);
            String[] removelist = new String[rlist.length];
            for (int i = 0; i < rlist.length; i++) {
                removelist[i] = rlist[i].getId();
            }
            requestList.put("ADDDEVICES", addlist);
            requestList.put("REMOVEDEVICES", removelist);
            if (this.backupRadioButton.isSelected()) {
                requestList.put("FILENAME", this.backupFileTextField.getText());
            }
            else {
                requestList.put("FILENAME", filename);
            }
            requestList.put("DIR", dir);
        }
        // Trigger content, schedule name and session data sit at the top level of the request;
        // device and file details go inside REQUEST_LIST.
        request.put("REQUEST_LIST", requestList);
        request.put("SCHEDULE_NAME", scheduleFiled.getText());
        request.put("TRIGGER", content);
        request.put("SESSION_USER", user);
        request.put("CLIENT_TIME", time);
        request.put("CLIENT_ADDRESS", clientAddr);

        HashMap response = null;
        try {
            // ScheduleTrigerAction on the server receives the request; when the call returns
            // without a RemoteException the dialog reports success and closes.
            response = this.actionServlet.
                execute(
                    "tw.com.altabex.server.servlet.actions.ScheduleTrigerAction",
                    request);
            Util.info(this,
                      "The Schedule is registering Successful!! To see the log , Reference 'Systemm Manager'->'Log'");
            this.dispose();
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
            Util.info(this,
                      "The Schedule is registering Fail!!Please check all the data is setting correctly");
        }
    }

    //依property table的設定取得所選device
    private Device[] getSelectedDevice(String deviceType) {
        // If the device class cannot be loaded, klass stays null, no node's class equals it, and
        // the result is empty.
        Class klass = null;
        try {
            klass = Class.forName("tw.com.altabex.ems.client.kernal." +
                                  deviceType);
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        HashMap tmpmap = new HashMap();
        // Commits any cell still being edited, so a value the user has just picked is included
        // before values are read.
        _table.editingStopped(null);
        PropertyTableFactory.getInstance();
        List alist = PropertyTableFactory.getProperty(_table);
        EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
        // Fills tmpmap with each entity's chosen value keyed by name, as the lookups below use it:
        // "YES", "NO", " " for inherit, or no entry at all.
        rootProperty.getValue(tmpmap);

        ArrayList deviceList = new ArrayList();
        // Only leaves whose user object class is exactly the device class count; subclasses do not
        // match.
        Enumeration enumeration = rootNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.
                nextElement();
            if (!child.isLeaf()) {
                continue;
            }
            if (child.getUserObject().getClass().equals(klass)) {
                Device aDevice = (Device) child.getUserObject();
                String code = (String) tmpmap.get(aDevice.getName());
                // Blank or missing means inherit: walk up to the nearest ancestor with a non-blank
                // value and include the device only if that value is YES. Example: network N is
                // YES and device d is blank, so d is included; had d been NO it would be left out
                // whatever N says.
                if (code == null || code.equals(" ")) {
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.
                        getParent();
                    // The walk ends only at a YES or NO ancestor; createTable sets the root to NO,
                    // so the walk can stop there.
                    while (true) {
                        Object data = tmpmap.get( ( (Entity) parent.
                            getUserObject()).getName());
                        if (data == null || data.equals(" ")) {
                            parent = (DefaultMutableTreeNode) parent.getParent();
                            continue;
                        }
                        if (data.equals("YES")) {
                            deviceList.add(aDevice);
                        }
                        break;
                    }
                }
                else {
                    if (code.equals("YES")) {
                        deviceList.add(aDevice);
                    }
                    continue;
                }
            }
        }
        return (Device[]) deviceList.toArray(new Device[0]);
    }

    //取得本身設為NO但上層設為YES的device
    private Device[] getUnSelectedPartDevice(String deviceType) {
        Class klass = null;
        try {
            klass = Class.forName("tw.com.altabex.ems.client.kernal." +
                                  deviceType);
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        HashMap tmpmap = new HashMap();
        _table.editingStopped(null);
        PropertyTableFactory.getInstance();
        List alist = PropertyTableFactory.getProperty(_table);
        EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
        rootProperty.getValue(tmpmap);

        // Returns only exceptions: devices set explicitly to NO whose nearest non-blank ancestor
        // is YES. Example: network N YES with device d NO gives d; d NO under a blank N under a
        // root set NO gives nothing.
        ArrayList deviceList = new ArrayList();
        Enumeration enumeration = rootNode.breadthFirstEnumeration();
        // The first enumerated node is rootNode itself. If it is a leaf, the result is empty
        // either way; otherwise the loop continues with the remaining nodes.
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.
            nextElement();
        if (!child.isLeaf()) {
            while (enumeration.hasMoreElements()) {
                child = (DefaultMutableTreeNode) enumeration.nextElement();
                if (!child.isLeaf()) {
                    continue;
                }
                if (child.getUserObject().getClass().equals(klass)) {
                    Device aDevice = (Device) child.getUserObject();
                    String code = (String) tmpmap.get(aDevice.getName());
                    // Missing or blank own values are skipped, because such devices follow their
                    // ancestors and need no override.
                    if (code != null && code.equals("NO")) {
                        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.
                            getParent();
                        while (true) {
                            Object data = tmpmap.get( ( (Entity) parent.
                                getUserObject()).getName());
                            if (data == null || data.equals(" ")) {
                                parent = (DefaultMutableTreeNode) parent.getParent();
                                continue;
                            }
                            if (data.equals("YES")) {
                                deviceList.add(aDevice);
                            }
                            break;
                        }
                    }
                    else {
                        continue;
                    }
                }
            }
        }
        else {
            Device aDevice = (Device) child.getUserObject();
            String code = (String) tmpmap.get(aDevice.getName());
            if (code != null && code.equals("NO")) {
                return new Device[0];
            }
        }
        return (Device[]) deviceList.toArray(new Device[0]);
    }

    //取得本身設為YES但上層設為NO的device
    private Device[] getSelectedPartDevice(String deviceType) {
        Class klass = null;
        try {
            klass = Class.forName("tw.com.altabex.ems.client.kernal." +
                                  deviceType);
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        HashMap tmpmap = new HashMap();
        _table.editingStopped(null);
        PropertyTableFactory.getInstance();
        List alist = PropertyTableFactory.getProperty(_table);
        EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
        rootProperty.getValue(tmpmap);

        // Mirror of getUnSelectedPartDevice: returns devices set explicitly to YES whose nearest
        // non-blank ancestor is NO. Example: root NO, network N blank, device d YES gives d.
        ArrayList deviceList = new ArrayList();
        Enumeration enumeration = rootNode.breadthFirstEnumeration();
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.
            nextElement();
        if (!child.isLeaf()) {
            while (enumeration.hasMoreElements()) {
                child = (DefaultMutableTreeNode) enumeration.nextElement();
                if (!child.isLeaf()) {
                    continue;
                }
                if (child.getUserObject().getClass().equals(klass)) {
                    Device aDevice = (Device) child.getUserObject();
                    String code = (String) tmpmap.get(aDevice.getName());
                    if (code != null && code.equals("YES")) {
                        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.
                            getParent();
                        // Unlike the other walks, this one stops at the top of the tree, so a YES
                        // device with no non-blank ancestor is left out.
                        while (parent != null) {
                            Object data = tmpmap.get( ( (Entity) parent.
                                getUserObject()).getName());
                            if (data == null || data.equals(" ")) {
                                parent = (DefaultMutableTreeNode) parent.getParent();
                                continue;
                            }
                            if (data.equals("NO")) {
                                deviceList.add(aDevice);
                            }
                            break;
                        }
                    }
                    else {
                        continue;
                    }
                }
            }
        }
        else {
            // A root that is itself a leaf is returned alone when set to YES; here its class is
            // not compared with the device type.
            Device aDevice = (Device) child.getUserObject();
            String code = (String) tmpmap.get(aDevice.getName());
            if (code != null && code.equals("YES")) {
                deviceList.add(aDevice);
            }
        }
        return (Device[]) deviceList.toArray(new Device[0]);
    }

    /**
     * Collects ids of non-leaf nodes, rootNode included, whose effective value is YES, resolved as
     * in getSelectedDevice: an own YES or NO wins, and blank or missing inherits from the nearest
     * non-blank ancestor. Every non-leaf node's user object must be a Network for the cast below
     * to succeed.
     */
    private String[] getSelectedNetWorkId() {
        HashMap tmpmap = new HashMap();
        _table.editingStopped(null);
        PropertyTableFactory.getInstance();
        List alist = PropertyTableFactory.getProperty(_table);
        EntityDefaultProperty rootProperty = (EntityDefaultProperty) alist.get(0);
        rootProperty.getValue(tmpmap);

        ArrayList newtorkList = new ArrayList();
        Enumeration enumeration = rootNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.
                nextElement();
            // A network node with no children is a leaf and is skipped as well.
            if (child.isLeaf()) {
                continue;
            }
            Network aNetwork = (Network) child.getUserObject();
            String code = (String) tmpmap.get(aNetwork.getName());
            if (code == null || code.equals(" ")) {
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.
                    getParent();
                while (true) {
                    Object data = tmpmap.get( ( (Entity) parent.
                        getUserObject()).getName());
                    if (data == null || data.equals(" ")) {
                        parent = (DefaultMutableTreeNode) parent.getParent();
                        continue;
                    }
                    if (data.equals("YES")) {
                        newtorkList.add(aNetwork);
                    }
                    break;
                }
            }
            else {
                if (code.equals("YES")) {
                    newtorkList.add(aNetwork);
                }
                continue;
            }
        }
        // Only ids are returned, in breadth-first order.
        Network[] tmplist = (Network[]) newtorkList.toArray(new Network[0]);
        String[] result = new String[tmplist.length];
        for (int i = 0; i < tmplist.length; i++) {
            result[i] = tmplist[i].getId();
        }
        return result;
    }

    /**
     * 取得tftp位址
     * @return String
     */
    private String getTFTPAddress() {
        // Asks ServerPropertyQryAction for tftp.address; an empty or missing value, or a
        // RemoteException, falls back to ClientConstants.SERVER.
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("PROPERTY_NAME", "tftp.address");
        try {
            response = this.actionServlet.
                execute(
                    "tw.com.altabex.server.servlet.actions.ServerPropertyQryAction",
                    request);
            String propertyValue = (String) response.get("PROPERTY_VALUE");
            if (propertyValue != null && !propertyValue.equals("")) {
                return propertyValue;
            }
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return ClientConstants.SERVER;
    }

    /**
     * 執行trigermanager資料維護
     * @param data String[]
     * @return HashMap
     */
    public HashMap executeDataMaintainAction(String functionType, String[] data) {
        // Calls DataMaintainAction on the trigermanager table, where FUNCTION_TYPE picks the
        // operation and ROW_DATA supplies its values. The method returns null if the remote call
        // throws, so callers must check the result.
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            request.put("TABLE_NAME", "trigermanager");
            request.put("FUNCTION_TYPE", functionType);
            request.put("ROW_DATA", data);
            response = this.actionServlet.
                execute(
                    "tw.com.altabex.server.servlet.actions.DataMaintainAction",
                    request);
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * 初始化triger comboBox顯示記錄
     */
    public void initTriger() {
        // Filters with "%" in each of four fields; each result row is a String array whose first
        // four entries build one TrigerData.
        HashMap response = this.executeDataMaintainAction("Filter",
            new String[] {"%", "%", "%", "%"});
        // A failed call leaves the current items untouched.
        if (response == null) {
            return;
        }
        Object[] resultSet = (Object[]) response.get("RESULT_SET");
        // Cleared before refilling, so repeated calls do not duplicate triggers.
        trigerComboBox.removeAllItems();
        for (int i = 0; i < resultSet.length; i++) {
            String[] s = (String[]) resultSet[i];
            TrigerData tmpProfile = new TrigerData(s[0], s[1], s[2], s[3]);
            trigerComboBox.addItem(tmpProfile);
        }
    }

    //加入Network、CPE等property
    public Component getPropertyTablePane(String deviceType) {
        JPanel panel = new JPanel(new BorderLayout());
        // Sets _table as a side effect; the device listener and selection helpers read this field,
        // not the returned panel.
        this._table = createTable(deviceType);
        PropertyPane propertyPane = new PropertyPane(this._table);
        // Hides the first five toolbar components, then clicks the second one programmatically, so
        // its action takes effect while the toolbar buttons stay hidden.
        propertyPane.getToolBar().getComponent(0).setVisible(false);
        propertyPane.getToolBar().getComponent(1).setVisible(false);
        propertyPane.getToolBar().getComponent(2).setVisible(false);
        propertyPane.getToolBar().getComponent(3).setVisible(false);
        propertyPane.getToolBar().getComponent(4).setVisible(false);
        ( (JideButton) propertyPane.getToolBar().getComponent(1)).doClick();
        propertyPane.setShowDescription(false);
        panel.add(propertyPane, BorderLayout.CENTER);
        return panel;
    }

    //建立只有所選device類型與Network可編輯的property table
    private PropertyTable createTable(String deviceType) {
        // One-entry list holding the root property, from which the selection helpers later read
        // every entity's value at index 0.
        List list = new ArrayList();
        PropertyTableFactory.getInstance();
        Entity rootEntity = (Entity) rootNode.getUserObject();
        EntityDefaultProperty rootProperty = (EntityDefaultProperty) rootEntity.
            getProperty();
        // Sets a blank/YES/NO combo context through the two-argument overload and a YES/NO context
        // through the one-argument overload; both use the non-editable generic combo box.
        rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox",
            new String[] {" ", "YES", "NO"}), null);
        rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox",
            new String[] {"YES", "NO"}));
        // Root starts at NO, so nothing is selected until the user sets YES somewhere; this also
        // gives the upward inherit walks a value to stop at.
        rootProperty.setValue("NO");
        // Editability is first cleared with a null class, then granted for the selected device
        // class and for Network; the device combo listener repeats these steps on a type change.
        rootProperty.setEditable(false, null);
        try {
            Class klass = Class.forName("tw.com.altabex.ems.client.kernal." +
                                        deviceComboBox.getSelectedItem().
                                        toString());
            rootProperty.setEditable(true, klass);
            rootProperty.setEditable(true,
                                     Class.forName(
                "tw.com.altabex.ems.client.kernal.Network"));
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        list.add(rootProperty);
        PropertyTableModel model = new PropertyTableModel(list);
        PropertyTable table = new PropertyTable(model);
        // Only the first level below the root is expanded when the table is first shown.
        table.expandFirstLevel();
        return table;
    }
}
