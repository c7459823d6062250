/*
 * A Swing dialog that shows firmware and hardware versions for a control device and for the slave
 * device it exposes. The constructor casts the supplied Device to ControlDevice and takes its
 * slave. It then calls jbInit, which lays out one titled grid for each device and ends by running
 * the refresh handler, so the SNMP queries finish before pack() sizes the window. getVersionData
 * sends both requests through the shared ActionServlet and copies the returned strings into the
 * value labels. The Close and Refresh buttons reach the dialog through two small adapter classes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600M;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.ControlDevice;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class MasterFirmwareVersionDialog
    extends JDialog {

    JPanel mainPanel = new JPanel();
    JPanel slaveInfoPanel = new JPanel();
    JPanel functionPanel;
    JPanel masterInfoPanel;
    JPanel infoPanel;
    ActionServlet actionServlet;
    Device device;
    ControlDevice controlDevice;

    BorderLayout borderLayout2;
    BorderLayout borderLayout4;
    FlowLayout flowLayout1;

    JLabel hVersionLabel;
    JLabel hVersionValue;
    JLabel cSVersionLabel;
    JLabel cSVersionValue;
    JLabel dSVersionLabel;
    JLabel dSVersionValue;
    JLabel modelLabel;
    JLabel modelValue;
    JLabel softwareLabel;
    JLabel softwareValue;
    JLabel hardwareLabel;
    JLabel hardwareValue;

    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    JPanel upgradeFunctionPanel;
    GridLayout gridLayout1;
    GridLayout gridLayout2;
    GridLayout gridLayout3;
    JButton cancelButton;
    Ftp client;

    String serverHost;

    JButton refreshButton;
    ButtonGroup typeButtonGroup;

    public MasterFirmwareVersionDialog() {
        this(null, "Firmware Upgrade", false, null);
    }

    public MasterFirmwareVersionDialog(Frame parent, String title, boolean modal,
                                       Device _device) {
        super(parent, title, modal);
        gridLayout2 = new GridLayout();
        hVersionLabel = new JLabel();
        hVersionValue = new JLabel();
        cSVersionLabel = new JLabel();
        cSVersionValue = new JLabel();
        dSVersionLabel = new JLabel();
        dSVersionValue = new JLabel();
        upgradeFunctionPanel = new JPanel();
        flowLayout1 = new FlowLayout();
        borderLayout2 = new BorderLayout();
        cancelButton = new JButton();
        client = new Ftp();
        serverHost = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");

        refreshButton = new JButton();
        typeButtonGroup = new ButtonGroup();
        actionServlet = GlobalDataManager.getInstance().getActionServlet();

        controlDevice = null;
        device = null;

        functionPanel = new JPanel();
        borderLayout4 = new BorderLayout();
        masterInfoPanel = new JPanel();
        gridLayout1 = new GridLayout();
        infoPanel = new JPanel();
        gridLayout3 = new GridLayout();
        modelLabel = new JLabel();
        modelValue = new JLabel();
        softwareLabel = new JLabel();
        softwareValue = new JLabel();
        hardwareLabel = new JLabel();
        hardwareValue = new JLabel();

        // The cast and the slave lookup must come before jbInit, because jbInit reads both display
        // names for the borders and triggers the first fetch. Any exception here, including a
        // ClassCastException for a non-control device, is only printed, and the dialog is left
        // partly built.
        try {
            controlDevice = (ControlDevice) _device;
            device = controlDevice.getSlaveDevice();
            jbInit();
            pack();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // The same close adapter used by the Close button is handed to initDialog, so whatever
            // that helper binds it to also disposes the dialog.
            EMSClientUtil.initDialog(this, 400, 300,
                                     new MasterFirmwareVersionDialog_cancelButton_actionAdapter(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Queries the slave first and then the master, reusing one request map. An SNMP error on the
     * slave returns early, so the master query is skipped. A RemoteException on the slave is
     * printed and the master query still runs. In every failure case, labels keep whatever text
     * they had before.
     */
    public void getVersionData() {

        // Both requests set the same five keys, so the second request replaces every value from
        // the first and nothing stale is carried over.
        HashMap Data = new HashMap();
        HashMap responseData = null;

        // Versions of the slave device
        Data.put("IP", device.getIP());
        Data.put("READ_COMMUNITY", device.getReadCommunity());
        Data.put("SNMP_PORT", device.getSnmpPort());
        Data.put("ACTION_NAME", "FirmwareVersionAction");
        Data.put("ACTION_PORT", "0");

        try {
            responseData = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", Data);
            // An SNMP error flag is turned into SnmpTimeOutException, so protocol errors and
            // timeouts share one error-dialog path.
            if (responseData.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();

            String[] dataValue = (String[]) responseData.get("SNMP_RESPONSE");

            // A missing response, or one with fewer than three entries, updates nothing. For
            // example, a two-element array leaves all three slave labels unchanged.
            if ( (dataValue == null) || (dataValue.length < 3))
                ;
            else {
                // Index 1 fills the DataPlane label and index 2 the ControlPlane label, even
                // though the ControlPlane row comes first on screen.
                hVersionValue.setText(dataValue[0]);
                dSVersionValue.setText(dataValue[1]);
                cSVersionValue.setText(dataValue[2]);
            }

        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
        catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null,
                                          "Fail to get Data!\nError Status : " +
                                          ex.getMessage(),
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
            // Returning here skips the master query, so a slave failure leaves the master labels
            // at their previous values.
            return;

        }
        // Versions of the master (control) device
        Data.put("IP", controlDevice.getIP());
        Data.put("READ_COMMUNITY", controlDevice.getReadCommunity());
        Data.put("SNMP_PORT", controlDevice.getSnmpPort());
        // Only the action name differs from the slave request, and it selects the master's version
        // query on the server side.
        Data.put("ACTION_NAME", "MasterFirmwareVersionAction");
        Data.put("ACTION_PORT", "0");

        try {
            responseData = actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", Data);
            if (responseData.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();

            String[] dataValue = (String[]) responseData.get("SNMP_RESPONSE");

            if ( (dataValue == null) || (dataValue.length < 3))
                ;
            else {
                // The master response maps index 0 to model, 1 to software version and 2 to
                // hardware version.
                modelValue.setText(dataValue[0]);
                softwareValue.setText(dataValue[1]);
                hardwareValue.setText(dataValue[2]);
            }

        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
        catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null,
                                          "Fail to get Data!\nError Status : " +
                                          ex.getMessage(),
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);

        }

    }

    /**
     * Reads device and controlDevice, so it must run after the constructor has set both. It ends
     * with a data fetch, so the labels hold real text before pack() measures them.
     */
    private void jbInit() throws Exception {

        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(165, 163, 151)), device.getDisplayName());
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(165, 163, 151)), controlDevice.getDisplayName());
        mainPanel.setLayout(borderLayout2);
        slaveInfoPanel.setBorder(titledBorder1);
        slaveInfoPanel.setDebugGraphicsOptions(0);
        slaveInfoPanel.setLayout(gridLayout2);
        // A 3x2 grid fills row by row as components are added, so each label/value pair shares one
        // row.
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(0);
        gridLayout2.setRows(3);
        gridLayout2.setVgap(0);
        hVersionLabel.setText("Hardware Version :");
        cSVersionLabel.setText("ControlPlane Firmware :");
        dSVersionLabel.setPreferredSize(new Dimension(103, 35));
        dSVersionLabel.setText("DataPlane Firmware :");
        hVersionValue.setText("");
        cSVersionValue.setText("");
        dSVersionValue.setText("");
        upgradeFunctionPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        cancelButton.setText("Close");
        cancelButton.addActionListener(new
                                       MasterFirmwareVersionDialog_cancelButton_actionAdapter(this));
        refreshButton.setSelected(false);
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new
            MasterFirmwareVersionDialog_refreshButton_actionAdapter(this));
        functionPanel.setLayout(borderLayout4);
        masterInfoPanel.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setRows(3);
        // With rows set to 2 and columns left at 0, the grid stacks its two children vertically:
        // the master panel on top, because it is added first, then the slave panel.
        infoPanel.setLayout(gridLayout3);
        gridLayout3.setRows(2);
        masterInfoPanel.setBorder(titledBorder2);
        modelLabel.setText("Model :");
        softwareLabel.setText("Software Version : ");
        hardwareLabel.setText("Hardware Version : ");
        modelValue.setText("");
        softwareValue.setText("");
        hardwareValue.setText("");
        this.getContentPane().add(mainPanel);
        // The order of these adds decides the grid cells: label, then value, for each of the three
        // rows.
        slaveInfoPanel.add(hVersionLabel, null);
        slaveInfoPanel.add(hVersionValue, null);
        slaveInfoPanel.add(cSVersionLabel, null);
        slaveInfoPanel.add(cSVersionValue, null);
        slaveInfoPanel.add(dSVersionLabel, null);
        slaveInfoPanel.add(dSVersionValue, null);
        upgradeFunctionPanel.add(refreshButton, null);

        upgradeFunctionPanel.add(cancelButton, null);

        mainPanel.add(infoPanel, BorderLayout.CENTER);
        infoPanel.add(masterInfoPanel, null);
        masterInfoPanel.add(modelLabel, null);
        masterInfoPanel.add(modelValue, null);
        masterInfoPanel.add(softwareLabel, null);
        masterInfoPanel.add(softwareValue, null);
        masterInfoPanel.add(hardwareLabel, null);
        masterInfoPanel.add(hardwareValue, null);
        infoPanel.add(slaveInfoPanel, null);
        // The info grid takes the centre of the dialog, and the buttons sit in a right-aligned row
        // along the bottom.
        mainPanel.add(functionPanel, BorderLayout.SOUTH);
        functionPanel.add(upgradeFunctionPanel, BorderLayout.CENTER);

        // The first fetch runs synchronously on the constructing thread. An SNMP error therefore
        // shows a modal message box before the dialog itself appears.
        refreshButton_actionPerformed(null);

    }

    /**
     * Refresh reruns the whole two-device query; nothing is cleared first.
     */
    void refreshButton_actionPerformed(ActionEvent e) {
        getVersionData();
    }

}
