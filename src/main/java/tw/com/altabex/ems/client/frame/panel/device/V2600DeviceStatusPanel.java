/*
 * Shows a device's identity and SNMP settings in a bordered "Device Information" tab beside a
 * "Device Performance" tab, with a V2600StatusPanel header on top and a right-aligned "Device
 * Manager" button at the bottom. Each constructor creates the components, jbInit configures and
 * places them, and init then copies values from the Device kept in GlobalDataManager under
 * "CURRENT_DEVICE". Button clicks reach jButton1_actionPerformed through the adapter class, and
 * that method fires a "DeviceManagerBrowser" callback to the hosting frame or document.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.panel.device.type.V2600StatusPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;

public class V2600DeviceStatusPanel extends JPanel implements DeviceStatusPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    XYLayout xYLayout1;
    JLabel jLabel8;
    JLabel jLabel4;
    JTextField jTextField9;
    DevicePerformancePanel jPanel4;
    JLabel jLabel1;
    JTextField jTextField7;
    JLabel jLabel3;
    JTextField jTextField3;
    JLabel jLabel2;
    JButton jButton1;

    /**
     * Each component field without a declaration initializer is created here first. jbInit calls
     * methods on all of them, and a null one would throw before the layout is finished.
     */
    public V2600DeviceStatusPanel(Device device) {
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jTextField9 = new JTextField();
        jPanel4 = new DevicePerformancePanel();
        jTextField7 = new JTextField();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jTextField3 = new JTextField();
        jLabel2 = new JLabel();
        jButton1 = new JButton();
        jTextField8 = new JTextField();
        jPanel2 = new JPanel();
        jTextField5 = new JTextField();
        jLabel9 = new JLabel();
        borderLayout2 = new BorderLayout();
        flowLayout1 = new FlowLayout();
        jLabel7 = new JLabel();
        jPanel1 = new V2600StatusPanel();
        jTextField2 = new JTextField();
        jPanel6 = new JPanel();
        xYLayout1 = new XYLayout();
        jLabel6 = new JLabel();
        jTextField1 = new JTextField();
        jTextField4 = new JTextField();
        jTabbedPane1 = new JTabbedPane();
        jLabel5 = new JLabel();
        // init must follow jbInit, because jbInit sets every text field to an empty string. A
        // failure in either step is printed and the panel is returned with the later steps
        // skipped. One example is a NullPointerException from init when nothing is stored under
        // CURRENT_DEVICE.
        try {
            jbInit();
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    JTextField jTextField8;
    JPanel jPanel2;
    JTextField jTextField5;
    JLabel jLabel9;
    BorderLayout borderLayout2;
    FlowLayout flowLayout1;
    JLabel jLabel7;
    V2600StatusPanel jPanel1;
    JTextField jTextField2;
    JPanel jPanel6;
    JLabel jLabel6;
    JTextField jTextField1;
    JTextField jTextField4;
    JTabbedPane jTabbedPane1;
    JLabel jLabel5;
    /**
     * Created at its declaration; field initializers run before the constructor body, so it exists
     * by the time jbInit and init use it.
     */
    JTextField jTextField6 = new JTextField();

    /**
     * Repeats the Device constructor's creation sequence, so a component added to one list must
     * also be added to the other.
     */
    public V2600DeviceStatusPanel() {
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jTextField9 = new JTextField();
        jPanel4 = new DevicePerformancePanel();
        jTextField7 = new JTextField();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jTextField3 = new JTextField();
        jLabel2 = new JLabel();
        jButton1 = new JButton();
        jTextField8 = new JTextField();
        jPanel2 = new JPanel();
        jTextField5 = new JTextField();
        jLabel9 = new JLabel();
        borderLayout2 = new BorderLayout();
        flowLayout1 = new FlowLayout();
        jLabel7 = new JLabel();
        jPanel1 = new V2600StatusPanel();
        jTextField2 = new JTextField();
        jPanel6 = new JPanel();
        xYLayout1 = new XYLayout();
        jLabel6 = new JLabel();
        jTextField1 = new JTextField();
        jTextField4 = new JTextField();
        jTabbedPane1 = new JTabbedPane();
        jLabel5 = new JLabel();
        try {
            jbInit();
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the nine fields from the current device. Each field's property must match the label
     * jbInit places next to it; for example, jTextField3 holds the write community beside "Write
     * Community :".
     */
    void init() {
        Device currDevice = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        jTextField1.setText(currDevice.getDisplayName());
        jTextField2.setText(currDevice.getSysName());
        jTextField3.setText(currDevice.getWriteCommunity());
        jTextField4.setText(currDevice.getSnmpPort());
        jTextField5.setText(currDevice.getDeviceTypeDisplayName());
        jTextField6.setText(currDevice.getIP());
        jTextField7.setText(currDevice.getSysLocation());
        jTextField8.setText(currDevice.getReadCommunity());
        jTextField9.setText(currDevice.getSnmpVersion());
    }

    /**
     * Asks the enclosing frame, or else the document the view is embedded in (looked up in
     * GlobalDataManager under DeviceMainPanel), to open the device manager browser.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        CallBackEvent callbackevent = new CallBackEvent(this, "DeviceManagerBrowser");
        // A DefaultInternalFrame that is the root pane's parent receives the callback directly.
        // Any other host is taken to be an EMSDocumentComponent stored in GlobalDataManager, keyed
        // by this panel's direct parent component.
        if (getRootPane().getParent() instanceof DefaultInternalFrame)
            ((DefaultInternalFrame) getRootPane().getParent()).fireCallBackChanged(callbackevent);
        else //embedded into EMS
            ((EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(getParent())).fireCallBackChanged(callbackevent);
    }

    public void panelInit() throws Exception {
    }
    /**
     * Stays null until the start of jbInit, which builds it before jPanel2.setBorder reads it.
     */
    Border border1;

    void jbInit() throws Exception {
        // A one-pixel line in the system's inactive caption colour, used to outline the
        // information tab.
        border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1);
        jTextField3.setText("");
        jLabel3.setText("Write Community :");
        jLabel1.setText("Display Name :");
        jTextField7.setText("");
        jTextField9.setText("");
        jLabel4.setText("SNMP Port :");
        jLabel8.setText("Read Community : ");
        jTextField6.setText("");
        // The 675 width fits the right column of the grid, whose fields end at x = 485 + 150 =
        // 635.
        this.setPreferredSize(new Dimension(675, 525));
        this.setLayout(borderLayout1);
        jLabel2.setText("Sys Name :");
        jButton1.setText("Device Manager");
        jButton1.addActionListener(new V2600DeviceStatusPanel_jButton1_actionAdapter(this));
        jTextField8.setText("");
        jPanel2.setLayout(xYLayout1);
        jTextField5.setText("");
        jLabel9.setText("SNMP Version :");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jLabel7.setText("Sys Location :");
        jTextField2.setText("");
        jPanel6.setLayout(flowLayout1);
        jPanel6.setBorder(null);
        jLabel6.setText("IP : ");
        jTextField1.setText("");
        jTextField4.setText("");
        jLabel5.setText("Device Type :");
        jPanel2.setBorder(border1);
        // Header NORTH, button bar SOUTH and tabs CENTER, so the tabs get the height the other two
        // leave.
        this.add(jPanel1, BorderLayout.NORTH);
        this.add(jPanel6, BorderLayout.SOUTH);
        jPanel6.add(jButton1, null);
        this.add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(jPanel2, "Device Information");
        // Labels are 120 wide at x 25 or 350, and fields are 150 wide at x 160 or 485. Rows are 25
        // high and start 45 apart, giving y 25, 70, 115, 160 and 205.
        jPanel2.add(jLabel1, new XYConstraints(25, 25, 120, 25));
        jPanel2.add(jTextField1, new XYConstraints(160, 25, 150, 25));

        jPanel2.add(jLabel6, new XYConstraints(350, 25, 120, 25));
        jPanel2.add(jTextField6, new XYConstraints(485, 25, 150, 25));

        jPanel2.add(jLabel2, new XYConstraints(25, 70, 120, 25));
        jPanel2.add(jTextField2, new XYConstraints(160, 70, 150, 25));

        jPanel2.add(jLabel7, new XYConstraints(350, 70, 120, 25));
        jPanel2.add(jTextField7, new XYConstraints(485, 70, 150, 25));

        jPanel2.add(jLabel3, new XYConstraints(25, 115, 120, 25));
        jPanel2.add(jTextField3, new XYConstraints(160, 115, 150, 25));

        jPanel2.add(jLabel8, new XYConstraints(350, 115, 120, 25));
        jPanel2.add(jTextField8, new XYConstraints(485, 115, 150, 25));

        // This row sits one pixel further left (24, 159, 484) than the others.
        jPanel2.add(jLabel4, new XYConstraints(24, 160, 120, 25));
        jPanel2.add(jTextField4, new XYConstraints(159, 160, 150, 25));

        jPanel2.add(jLabel9, new XYConstraints(350, 160, 120, 25));
        jPanel2.add(jTextField9, new XYConstraints(484, 160, 150, 25));

        // With nine fields in two columns, the Device Type row has only the left-hand pair.
        jPanel2.add(jLabel5, new XYConstraints(25, 205, 120, 25));
        jPanel2.add(jTextField5, new XYConstraints(160, 205, 150, 25));
        jTabbedPane1.add(jPanel4, "Device Performance");
    }
}
