/*
 * Shows one global setting of a device, titled IGMP Snooping Global Status, and changes it over
 * SNMP through the shared action servlet. The constructor creates every component, stores the
 * device and then runs jbInit. jbInit lays out a status row above an enable/disable radio pair and
 * ends with an initial refresh. refresh sends a read request and copies the first returned string
 * into the label and radio buttons. Apply sends a set request with "1" or "0" and, on success,
 * calls refresh again. A reported SNMP error in either path disposes the dialog and shows an error
 * box.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Each button reaches its handler through a small adapter class that forwards the event, and all
 * state is held in the package-visible fields at the end of the class.
 */
public class IGMPSnoopDialog extends JDialog
{

    /**
     * modal is passed straight to JDialog; any exception from layout or dialog setup is printed
     * and swallowed, so the constructor still returns a dialog object.
     */
    public IGMPSnoopDialog(Frame frame, String title, boolean modal, Device device)
    {
        super(frame, title, modal);
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        panel1 = new JPanel();
        borderLayout1 = new BorderLayout();
        this.device = null;
        centerPanel = new JPanel();
        buttomPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        flowLayout1 = new FlowLayout();
        enableRadioButton = new JRadioButton();
        disableRadioButton = new JRadioButton();
        jLabel1 = new JLabel();
        buttonGroup1 = new ButtonGroup();
        statusLabel = new JLabel();
        refreshButton = new JButton();
        gridLayout1 = new GridLayout();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        flowLayout2 = new FlowLayout();
        flowLayout3 = new FlowLayout();
        // device has to be set before jbInit, because jbInit ends with refresh(), which reads the
        // device's IP, read community and SNMP port.
        this.device = device;
        try
        {
            jbInit();
            // The close listener is built first because initDialog receives it.
            closeListener = new WindowsCloseListener(this);
            EMSClientUtil.initDialog(this, 400, 160, closeListener);
            // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window releases the dialog
            // rather than hiding it.
            setDefaultCloseOperation(2);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the radio choice to the device under IGMPStatusAction with ACTION_PORT "0" and the
     * write community, while refresh reads with the read community. The response is checked in
     * order: SNMP_ERROR "TRUE" becomes a timeout that disposes the dialog. An error status above
     * zero shows a warning with its text. Otherwise a success box appears and refresh rereads the
     * value so the label matches the device.
     */
    void applyButton_actionPerformed(ActionEvent e)
    {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "IGMPStatusAction");
        request.put("ACTION_PORT", "0");
        // Only the enable button is tested; because of the button group, an unselected enable
        // means disable, which sends "0".
        if(enableRadioButton.isSelected())
            request.put("ACTION_VALUES", (new String[] {
                "1"
            }));
        else
            request.put("ACTION_VALUES", (new String[] {
                "0"
            }));
        try
        {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
            if(response.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();
            String errorStatus = (String)response.get("SNMP_SET_ERROR_STATUS");
            String errorStatusText = (String)response.get("SNMP_SET_ERROR_STATUS_TEXT");
            if(StringUtil.parseInt(errorStatus) > 0)
                JOptionPane.showMessageDialog(this, (new StringBuffer()).append("This IGMP Snooping Global setting unsuccessfully!\nError Status :").append(errorStatusText).toString(), "Warning", JOptionPane.WARNING_MESSAGE);
            else
            {
                JOptionPane.showMessageDialog(this, "This IGMP Snooping Global setting successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);
                refresh();
            }
        }
        catch (RemoteException ex)
        {
            ex.printStackTrace();
        }
        catch (SnmpTimeOutException ex)
        {
            // The dialog is disposed before the error box, so the box is shown with no parent
            // window.
            dispose();
            JOptionPane.showMessageDialog(null, (new StringBuffer()).append("Fail to get Data!\nError Status : ").append(ex.getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    void cancelButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    private void jbInit()
        throws Exception
    {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "IGMP Snooping Global Status");
        panel1.setLayout(borderLayout1);
        centerPanel.setBorder(titledBorder1);
        centerPanel.setLayout(gridLayout1);
        applyButton.setText("Apply");
        applyButton.addActionListener(new IGMPSnoopDialog_applyButton_actionAdapter(this));
        cancelButton.setText("Close");
        cancelButton.addActionListener(new IGMPSnoopDialog_cancelButton_actionAdapter(this));
        buttomPanel.setLayout(flowLayout1);
        // Alignment 2 is FlowLayout.RIGHT, so Refresh, Apply and Close sit at the right of the
        // bottom bar.
        flowLayout1.setAlignment(2);
        // The enable selection and the label text "enable" hold only until the refresh at the end
        // of this method replaces them with the device's value.
        enableRadioButton.setSelected(true);
        enableRadioButton.setText("enable");
        disableRadioButton.setText("disable");
        jLabel1.setText("Current Status : ");
        statusLabel.setText("enable");
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new IGMPSnoopDialog_refreshButton_actionAdapter(this));
        // Zero columns with two rows makes GridLayout stack the status row above the radio-button
        // row.
        gridLayout1.setColumns(0);
        gridLayout1.setRows(2);
        gridLayout1.setVgap(0);
        jPanel2.setLayout(flowLayout2);
        jPanel1.setLayout(flowLayout3);
        // Alignment 0 is FlowLayout.LEFT for both inner rows.
        flowLayout3.setAlignment(0);
        flowLayout2.setAlignment(0);
        getContentPane().add(panel1);
        panel1.add(centerPanel, "Center");
        panel1.add(buttomPanel, "South");
        buttomPanel.add(refreshButton, null);
        buttomPanel.add(applyButton, null);
        buttomPanel.add(cancelButton, null);
        centerPanel.add(jPanel2, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(statusLabel, null);
        centerPanel.add(jPanel1, null);
        jPanel1.add(enableRadioButton, null);
        jPanel1.add(disableRadioButton, null);
        // One group keeps exactly one of the two buttons selected, which is what lets Apply look
        // at enableRadioButton alone.
        buttonGroup1.add(enableRadioButton);
        buttonGroup1.add(disableRadioButton);
        // refresh runs last because it writes into statusLabel and the radio buttons, which must
        // already exist.
        refresh();
        // Only applyButton is handed to the security check under the IGMPSnoopDialog key; Refresh
        // and Close are not passed.
        EMSSecurityManager.getInstance().functionSecurityCheck("IGMPSnoopDialog", new AbstractButton[] {
            applyButton
        }, "");
    }

    /**
     * Reads the setting through a plain request action. The first string of SNMP_RESPONSE goes
     * into the label. Exactly "enable" selects the enable button, and any other text selects
     * disable. A null or empty response array leaves the label and buttons as they were.
     */
    void refresh()
    {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "IGMPStatusAction");
        request.put("ACTION_PORT", "0");
        try
        {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
            if(response.get("SNMP_ERROR").equals("TRUE"))
                throw new SnmpTimeOutException();
            String snmpResponse[] = (String[])response.get("SNMP_RESPONSE");
            if(snmpResponse != null && snmpResponse.length > 0)
            {
                statusLabel.setText(snmpResponse[0]);
                if(snmpResponse[0].equals("enable"))
                    enableRadioButton.setSelected(true);
                else
                    disableRadioButton.setSelected(true);
            }
        }
        catch (RemoteException ex)
        {
            ex.printStackTrace();
            // Unlike the timeout path, a remote failure keeps the dialog open.
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (SnmpTimeOutException ex)
        {
            // A reported SNMP error disposes the dialog, and this can happen during construction,
            // because jbInit calls refresh before initDialog runs.
            dispose();
            JOptionPane.showMessageDialog(null, (new StringBuffer()).append("Fail to get Data!\nError Status : ").append(ex.getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    void refreshButton_actionPerformed(ActionEvent e)
    {
        refresh();
    }

    /**
     * Shared servlet from GlobalDataManager that carries every request this dialog sends.
     */
    ActionServlet actionServlet;
    WindowsCloseListener closeListener;
    JPanel panel1;
    BorderLayout borderLayout1;
    /**
     * Source of IP, communities and SNMP port for every request; it must not be null once jbInit
     * runs.
     */
    Device device;
    JPanel centerPanel;
    JPanel buttomPanel;
    JButton applyButton;
    JButton cancelButton;
    FlowLayout flowLayout1;
    JRadioButton enableRadioButton;
    JRadioButton disableRadioButton;
    JLabel jLabel1;
    ButtonGroup buttonGroup1;
    /**
     * Shows the last string read from the device, not the current radio selection.
     */
    JLabel statusLabel;
    JButton refreshButton;
    TitledBorder titledBorder1;
    GridLayout gridLayout1;
    JPanel jPanel1;
    JPanel jPanel2;
    FlowLayout flowLayout2;
    FlowLayout flowLayout3;
}
