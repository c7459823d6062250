/*
 * Swing dialog for creating an auto-deploy schedule: the user names it, picks a network and a
 * profile, and can enable a start date, time, loop count and loop interval. The constructor builds
 * the fixed-position layout, then asks the server for network and profile names to fill the two
 * combo boxes. Apply gathers the fields into a request map and sends it to the server's schedule
 * update action. It then shows the returned message, re-initialises the auto-deploy log frame and
 * closes the dialog. The Enable checkbox controls whether the timing fields can be edited, and
 * they are sent only while it is checked.
 */
package tw.com.altabex.ems.client.dialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.frame.AutoDeployLogFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.datepicker.JDatePicker;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDeployScheduleDialog extends JDialog{

    /**
     * Registered as Cancel's action listener in jbInit and handed to EMSClientUtil.initDialog, so
     * the constructor creates it before either of those runs.
     */
    WindowsCloseListener closeListener = null;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JPanel mainPanel = new JPanel();
    JButton applyButton = new JButton();
    XYLayout xYLayout1 = new XYLayout();
    JPanel btnPanel = new JPanel();
    JButton cancelButton = new JButton();
    FlowLayout flowLayout2 = new FlowLayout();
    TitledBorder titledBorder1;
    JLabel jLabel2 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JComboBox jComboBox2 = new JComboBox();
    JTextField jTextField1 = new JTextField();
    /**
     * Server gateway fetched once when the dialog is constructed; both queries and the save go
     * through its execute method with an action class name and a request map.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    JLabel jLabel5 = new JLabel();
    JDatePicker jDatePicker1 = new JDatePicker();
    JLabel jLabel6 = new JLabel();
    JSpinner jSpinner1 = new JSpinner();
    JLabel jLabel7 = new JLabel();
    JSpinner jSpinner2 = new JSpinner();
    JLabel jLabel8 = new JLabel();
    JTextField jTextField2 = new JTextField();
    JTextField jTextField3 = new JTextField();
    JLabel jLabel9 = new JLabel();
    /**
     * Hour of the start time, 0 to 23; the default of 12 is replaced by the current hour in
     * jbInit.
     */
    SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(12, 0, 23, 1);
    /**
     * Minute of the start time; the default of 30 is replaced by the current minute in jbInit.
     */
    SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(30, 0, 60, 1);
    JLabel jLabel10 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JCheckBox jCheckBox1 = new JCheckBox();

    /**
     * Unowned, non-modal dialog with an empty title.
     */
    public AutoDeployScheduleDialog() {
        this(null, "", false);
    }

    public AutoDeployScheduleDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // Order matters: the listener exists before jbInit wires Cancel to it, and the combos are
        // filled before pack sizes the window. Any exception is only printed, which can leave a
        // half-built dialog on screen.
        try {

            closeListener = new WindowsCloseListener(this);
            jbInit();
            initUI();
            pack();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            EMSClientUtil.initDialog(this, 500, 480, closeListener);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the save request from the form, with every value as a string. The dialog stays open
     * when no profile is selected or on a RemoteException; otherwise it refreshes the log frame
     * and disposes itself.
     */
    void applyButton_actionPerformed(ActionEvent e) {
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            request.put("SCHEDULENAME", jTextField1.getText());
            String networkname = jComboBox1.getSelectedItem().toString();
            // The placeholder entry added first by initUI is sent to the server as "Network View".
            if (networkname.equals("All Network"))
                networkname = "Network View";
            request.put("NETWORKNAME", networkname);
            // Checked after the name and network are already in the request; returning here
            // discards that request and leaves the dialog open. This happens when the profile
            // query returned no names or failed.
            if (jComboBox2.getSelectedItem() == null) {
                JOptionPane.showMessageDialog(this, "No profile selected.", "Message",
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
            request.put("PROFILENAME", jComboBox2.getSelectedItem().toString());
            if (jCheckBox1.isSelected()){
                // Start time in epoch milliseconds is the picked date plus the hours and minutes;
                // for 14:30 that adds 14*3600000 + 30*60000 = 52,200,000 ms to the date.
                long time = jDatePicker1.getSelectedDate().getTime() +
                            spinnerModel1.getNumber().longValue()*3600000 +
                            spinnerModel2.getNumber().longValue()*60000;
                request.put("STARTTIME", time + "");
                // Loop count and interval are passed exactly as typed, with no parsing or range
                // check in this dialog.
                request.put("LOOPCOUNT", jTextField2.getText());
                request.put("LOOPINTERVAL", jTextField3.getText());
                request.put("SCHEDULE", "ON");
            }
            else {
                // With the checkbox cleared only the flag is sent; the start time and loop keys
                // are left out of the request.
                request.put("SCHEDULE", "OFF");
            }
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployScheduleUpdAction",
                                              request);
            // Shows whatever the server put under MESSAGE; any response that arrives without a
            // RemoteException is treated as success.
            JOptionPane.showMessageDialog(this, response.get("MESSAGE"), "Message",
                                          JOptionPane.INFORMATION_MESSAGE);
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Failed to save the schedule.", "Error",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Reached only after the server call returned, so the log frame is re-initialised before
        // the dialog closes.
        AutoDeployLogFrame.getInstance().initGUI();

        this.dispose();
    }

    /**
     * Fills both combo boxes from the server. Each query has its own try block so a failed network
     * query does not stop the profiles from loading; RemoteExceptions are dropped silently,
     * leaving the affected combo empty or holding only the placeholder.
     */
    private void initUI() {
        HashMap request = new HashMap();
        HashMap response = null;
        try {
            // The placeholder is added before the query so the network combo has an entry even if
            // the query fails.
            jComboBox1.addItem("All Network");;
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.NetworksQryAction",
                                       request);
            String[] networknames = (String[]) response.get("NETWORKNAMES");
            for(int i = 0; i < networknames.length; i++){
                jComboBox1.addItem(networknames[i]);
            }
            jComboBox1.setSelectedIndex(0);
        }
        catch (RemoteException ex2) {
        }

        try {
            // Reuses the same empty request map that was sent for the network query.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfilesQryAction",
                                       request);
            String[] profilenames = (String[]) response.get("PROFILENAMES");
            for(int i = 0; i < profilenames.length; i++){
                jComboBox2.addItem(profilenames[i]);
            }
            // With zero profiles nothing is selected, which makes Apply show its warning and stop.
            if (profilenames.length > 0)
                jComboBox2.setSelectedItem(profilenames[0]);

        }
        catch (RemoteException ex2) {
        }

    }

    /**
     * Keeps the timing fields' enabled state in step with the checkbox; jbInit disables them to
     * match the checkbox's initial unchecked state.
     */
    void jCheckBox1_itemStateChanged(ItemEvent e) {
        if(e.getStateChange() == ItemEvent.SELECTED){
            jDatePicker1.setEnabled(true);
            jSpinner1.setEnabled(true);
            jSpinner2.setEnabled(true);
            jTextField2.setEnabled(true);
            jTextField3.setEnabled(true);
        }else if(e.getStateChange() == ItemEvent.DESELECTED){
            jDatePicker1.setEnabled(false);
            jSpinner1.setEnabled(false);
            jSpinner2.setEnabled(false);
            jTextField2.setEnabled(false);
            jTextField3.setEnabled(false);
        }
    }

    /**
     * Builds the absolutely positioned form: labels at x 25, inputs at x 160, rows about 45 pixels
     * apart from the schedule name at y 15 down to the loop interval at y 325, with Apply and
     * Cancel right-aligned in the bottom panel.
     */
    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(165, 163, 151)), "Schedule Setting");
        panel1.setLayout(borderLayout1);
        jLabel1.setToolTipText("");
        jLabel1.setText("Schedule Name:");
        mainPanel.setLayout(xYLayout1);
        applyButton.setText("Apply");
        applyButton.addActionListener(new
                                      AutoDeployScheduleDialog_applyButton_actionAdapter(this));
        btnPanel.setLayout(flowLayout2);
        btnPanel.setBorder(null);
        btnPanel.setDebugGraphicsOptions(0);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(closeListener);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        mainPanel.setBorder(titledBorder1);
        jLabel2.setText("Network:");
        jLabel2.setToolTipText("");
        jLabel3.setText("Profile:");
        jLabel3.setToolTipText("");
        jTextField1.setText("");
        jLabel5.setToolTipText("");
        jLabel5.setText("Start Date:");
        jLabel6.setText("Start Time:");
        jLabel6.setToolTipText("");
        jLabel7.setText(":");
        jLabel8.setText("Loop Count:");
        jLabel8.setToolTipText("");
        // Loop count and interval both default to 1; the interval field is labelled in minutes by
        // the label beside it.
        jTextField2.setText("1");
        jTextField3.setText("1");
        jLabel9.setToolTipText("");
        jLabel9.setText("Loop Interval:");
        jSpinner1.setModel(spinnerModel1);
        jSpinner2.setModel(spinnerModel2);
        jLabel10.setText("min");
        jLabel10.setToolTipText("");
        jLabel4.setText("Schedule Time:");
        jLabel4.setToolTipText("");
        jCheckBox1.setText("Enable");
        jCheckBox1.addItemListener(new AutoDeployScheduleDialog_jCheckBox1_itemAdapter(this));
        this.getContentPane().add(panel1, BorderLayout.WEST);
        mainPanel.add(jLabel1, new XYConstraints(25, 15, 125, 25));
        mainPanel.add(jLabel2, new XYConstraints(25, 60, 125, 25));
        mainPanel.add(jComboBox1, new XYConstraints(160, 60, 300, 25));
        mainPanel.add(jLabel3, new XYConstraints(25, 105, 125, 25));
        mainPanel.add(jComboBox2, new XYConstraints(160, 105, 300, 25));
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
        btnPanel.add(applyButton, null);
        btnPanel.add(cancelButton, null);
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(jTextField1, new XYConstraints(160, 15, 300, 25));
        mainPanel.add(jLabel5, new XYConstraints(25, 195, 125, 25));
        mainPanel.add(jDatePicker1, new XYConstraints(160, 195, 150, 25));
        mainPanel.add(jLabel6, new XYConstraints(25, 240, 125, 25));
        mainPanel.add(jSpinner1, new XYConstraints(160, 240, 50, 25));
        mainPanel.add(jLabel7, new XYConstraints(235, 241, 10, 25));
        mainPanel.add(jSpinner2, new XYConstraints(260, 240, 50, 25));
        mainPanel.add(jLabel8, new XYConstraints(25, 285, 125, 25));
        mainPanel.add(jTextField2, new XYConstraints(160, 285, 300, 25));
        mainPanel.add(jLabel9, new XYConstraints(25, 325, 125, 25));
        mainPanel.add(jTextField3, new XYConstraints(160, 325, 180, 25));
        mainPanel.add(jLabel10, new XYConstraints(350, 325, 110,25));
        mainPanel.add(jLabel4, new XYConstraints(25, 150, 125, 25));
        mainPanel.add(jCheckBox1, new XYConstraints(160, 150, 150, 25));
        // The timing fields start disabled because the Enable checkbox starts unchecked.
        jDatePicker1.setEnabled(false);
        jSpinner1.setEnabled(false);
        jSpinner2.setEnabled(false);
        jTextField2.setEnabled(false);
        jTextField3.setEnabled(false);

        // Presets the time spinners to the current local hour and minute, overriding the models'
        // defaults.
        GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(System.currentTimeMillis());
        spinnerModel1.setValue(new Integer(now.get(Calendar.HOUR_OF_DAY)));
        spinnerModel2.setValue(new Integer(now.get(Calendar.MINUTE)));
    }
}
