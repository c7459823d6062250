/*
 * Dialog for viewing and changing the long-term performance data collection setting of one device
 * port. When it is built it lays out the form. Then refresh queries DSLPmQryAction and loads the
 * start date, optional end date and status from the first returned row. Apply sends the form
 * through DSLPmInsAction, with dates as millisecond strings and flags as "1" or "0", and reports
 * the result. It then refreshes the owning LongTermPMViewPanel if one was given and closes the
 * dialog. deviceName, entityName and port are the keys of both requests.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.ems.client.mrtg.Util;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.datepicker.JDatePicker;
import tw.com.altabex.framework.javabean.datepicker.JDatePopupPanel;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class LongTermPMDialog extends JDialog {
    /**
     * Action servlet taken from GlobalDataManager when the dialog is created and used for both the
     * query and the update.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().
                                  getActionServlet();
    /**
     * Sent as DEVICEENTITY together with deviceName as DEVICENAME; entityName is also the text of
     * the Device Name field.
     */
    String entityName = "";
    String deviceName = "";
    String port = null;
    /**
     * Set only by the second constructor; when present it is refreshed after Apply.
     */
    LongTermPMViewPanel panel = null;
    WindowsCloseListener closeListener = null;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel centerPanel = new JPanel();
    JPanel buttomPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton closeButton = new JButton();
    JButton applyButton = new JButton();
    TitledBorder titledBorder1;
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JTextField devicenameTextField = new JTextField();
    JTextField portTextField = new JTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JRadioButton enableRadioButton = new JRadioButton();
    JRadioButton disableRadioButton = new JRadioButton();
    JCheckBox activeEndDateCheckBox = new JCheckBox();
    JDatePicker startDatePicker = new JDatePicker();
    JDatePicker endDatePicker = new JDatePicker();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    /**
     * @param frame Frame
     */
    public LongTermPMDialog(Frame frame, String title, boolean modal,SlaveDevice dev, String port) {
        super(frame, title, modal);
        if(dev.getMasterDevice()!=null){
            this.deviceName = dev.getMasterDevice().getDisplayName();
            this.entityName = dev.getDisplayName();
        }else{
            this.deviceName = dev.getDisplayName();
            this.entityName = dev.getDisplayName();
        }
        this.port = port;
        try{
            jbInit();
            closeListener = new WindowsCloseListener(this);
            EMSClientUtil.initDialog(this,440,340,closeListener);
            // Closing the window disposes the dialog instead of hiding it.
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            refresh();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Takes the names directly and keeps the calling panel so that Apply can refresh it; this
     * constructor does not set DISPOSE_ON_CLOSE itself.
     */
    public LongTermPMDialog(Frame frame, String title, boolean modal,String deviceName, String entityName,String port,  LongTermPMViewPanel panel) {
        super(frame, title, modal);
        this.deviceName = deviceName;
        this.entityName = entityName;
        this.port = port;
        this.panel = panel;
        try{
            jbInit();
            closeListener = new WindowsCloseListener(this);
            EMSClientUtil.initDialog(this,440,340,closeListener);
            refresh();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The end date picker is usable only while the active box is checked, matching the
     * ENABLEENDDATE flag that Apply sends.
     */
    void activeEndDateCheckBox_itemStateChanged(ItemEvent e) {
        if(e.getStateChange()==ItemEvent.SELECTED){
            this.endDatePicker.setEnabled(true);
        }else{
            this.endDatePicker.setEnabled(false);
        }
    }

    void applyButton_actionPerformed(ActionEvent e) {
        portTextField.setText(port);
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("DEVICENAME",deviceName);
        request.put("DEVICEENTITY",entityName);
        request.put("DEVICEPORT",port);
        // Dates go as epoch milliseconds in decimal text, e.g. getTime() of 1000 gives "1000";
        // refresh parses the same form back with Long.parseLong.
        request.put("STARTDATE",""+startDatePicker.getSelectedDate().getTime());
        if(activeEndDateCheckBox.isSelected()){
            request.put("ENABLEENDDATE","1");
        }else{
            request.put("ENABLEENDDATE","0");
        }
        // ENDDATE is sent whatever the checkbox state; only ENABLEENDDATE records whether it is
        // active.
        request.put("ENDDATE",""+endDatePicker.getSelectedDate().getTime());
        if(enableRadioButton.isSelected()){
            request.put("STATUS","1");
        }else{
            request.put("STATUS","0");
        }
        try{
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DSLPmInsAction", request);
            String updateResult = (String)response.get("UPDATERESULT");
            // Only an UPDATERESULT of exactly "TRUE" counts as success; any other string shows the
            // error message.
            if(updateResult.equals("TRUE")){
                Util.info(this,"Setting is successful!!");
            }else{
                Util.error(this,"Setting is unsuccessful!! \n Please try again!!");
            }

        }catch(RemoteException ex){
            ex.printStackTrace();
        }
        // The owning panel is refreshed and the dialog disposed whether the update succeeded,
        // failed or threw RemoteException.
        if(panel!=null)
            panel.refresh();
        this.dispose();
    }

    void closeButton_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Setting long Term Performance Data Collection");
        panel1.setLayout(borderLayout1);
        centerPanel.setBorder(titledBorder1);
        centerPanel.setLayout(xYLayout1);
        buttomPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        closeButton.setText("Close");
        closeButton.addActionListener(new LongTermPMDialog_closeButton_actionAdapter(this));
        applyButton.setText("Apply");
        applyButton.addActionListener(new LongTermPMDialog_applyButton_actionAdapter(this));
        jLabel1.setText("Device Name : ");
        devicenameTextField.setAlignmentX((float) 0.5);
        devicenameTextField.setEditable(false);
        devicenameTextField.setSelectionStart(11);
        devicenameTextField.setText("");
        portTextField.setText("");
        portTextField.setSelectionStart(11);
        portTextField.setAlignmentX((float) 0.5);
        portTextField.setEditable(false);
        jLabel2.setText("Port : ");
        jLabel3.setText("Start Date : ");
        jLabel4.setText("End Date : ");
        jLabel5.setText("Status : ");
        // Enable is the status shown until refresh reads a stored one; buttonGroup1 keeps the two
        // radio buttons mutually exclusive.
        enableRadioButton.setSelected(true);
        enableRadioButton.setText("enable");
        disableRadioButton.setText("disable");
        activeEndDateCheckBox.setText("active");
        activeEndDateCheckBox.addItemListener(new LongTermPMDialog_activeEndDateCheckBox_itemAdapter(this));
        endDatePicker.setEditable(false);
        this.getContentPane().add(panel1);
        panel1.add(centerPanel, BorderLayout.CENTER);
        // XYLayout places each component at an absolute x, y, width and height; the form rows sit
        // at y 15, 65, 115, 165 and 215, 50 pixels apart, with labels at x 20 and fields at x 150.
        centerPanel.add(jLabel1, new XYConstraints(20, 15, 100, 30));
        panel1.add(buttomPanel, BorderLayout.SOUTH);
        buttomPanel.add(applyButton, null);
        buttomPanel.add(closeButton, null);
        centerPanel.add(devicenameTextField, new XYConstraints(150, 15, 150, 30));
        centerPanel.add(jLabel2, new XYConstraints(20, 65, 100, 30));
        centerPanel.add(portTextField, new XYConstraints(150, 65, 150, 30));
        centerPanel.add(jLabel3, new XYConstraints(20, 115, 100, 30));
        centerPanel.add(jLabel4, new XYConstraints(20, 165, 100, 30));
        centerPanel.add(jLabel5, new XYConstraints(20, 215, 100, 30));
        centerPanel.add(enableRadioButton, new XYConstraints(150, 215, 100, 30));
        centerPanel.add(disableRadioButton, new XYConstraints(265, 215, 100, 30));
        // On the end-date row the active checkbox sits at x 150 and the picker beside it at x 230.
        centerPanel.add(activeEndDateCheckBox, new XYConstraints(150, 165, 65, 30));
        centerPanel.add(startDatePicker, new XYConstraints(150, 115, 150, 30));
        centerPanel.add(endDatePicker, new XYConstraints(230, 165, 150, 30));
        buttonGroup1.add(enableRadioButton);
        buttonGroup1.add(disableRadioButton);
    }

    /**
     * Also fills the read-only Device Name and Port fields from entityName and port before
     * querying.
     */
    void refresh() {
        devicenameTextField.setText(entityName);
        portTextField.setText(port);
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("DEVICENAME",deviceName);
        request.put("DEVICEENTITY",entityName);
        request.put("DEVICEPORT",port);
        try{
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DSLPmQryAction", request);
            String[][] tableValues = (String[][])response.get("TABLEVALUES");

            // A null TABLEVALUES leaves the form's defaults. Only row 0 is read: column 4 holds
            // the start time in milliseconds, 5 the end-date flag, 6 the end time and 7 the
            // status, where "1" means active or enabled.
            if(tableValues!=null){
                startDatePicker.setSelectedItem(JDatePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong(tableValues[0][4]))));
                if(tableValues[0][5].equals("1")){
                    activeEndDateCheckBox.setSelected(true);
                    endDatePicker.setSelectedItem(JDatePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong(tableValues[0][6]))));
                }else{
                    // When the flag is not "1" the end picker keeps whatever date it already had.
                    activeEndDateCheckBox.setSelected(false);
                }
                if(tableValues[0][7].equals("1")){
                    this.enableRadioButton.setSelected(true);
                }else{
                    disableRadioButton.setSelected(true);
                }
            }
        }catch(RemoteException ex){
            // On a RemoteException the fields keep their defaults and only a stack trace is
            // printed.
            ex.printStackTrace();
        }
    }
}
