/*
 * Shows a small undecorated modal dialog that sends an SNMP reboot set request for one device,
 * then fills a progress bar while the device restarts. The constructor builds the components in
 * jbInit, then deviceReboot sends the request through the shared action servlet. On success,
 * deviceReboot starts a background thread that steps the bar once per second and disposes the
 * dialog when the bar is full. Because the request runs inside the constructor, a failure is known
 * before any caller shows the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class V3300RebootProgressDialog extends JDialog {

    ActionServlet actionServlet;
    Border border1;
    BorderLayout borderLayout1;
    Device device;
    JLabel jLabel1;
    JProgressBar jProgressBar1;
    JPanel panel1 = new JPanel();
    /**
     * Set only in deviceReboot's two failure paths, which run during construction, so its value is
     * settled before show can be called.
     */
    private boolean rebootFailed;

    public V3300RebootProgressDialog(Frame frame, Device device) {
        super(frame, "", true);

        this.borderLayout1 = new BorderLayout();
        this.device = null;
        this.jProgressBar1 = new JProgressBar();
        this.actionServlet = GlobalDataManager.getInstance().getActionServlet();
        this.jLabel1 = new JLabel();
        this.device = device;
        // Must come before the dialog is displayed, since Swing rejects decoration changes once a
        // window is displayable.
        setUndecorated(true);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EMSClientUtil.initDialog(this, 300, 40, null);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Runs last so the label, bar and servlet exist when the request is sent and the progress
        // thread starts.
        this.deviceReboot();

    }

    /**
     * Sends the set request with the device's write community and SNMP port through the action
     * servlet. On an SNMP error or a remote failure only a message is shown, the progress thread is
     * not started and show() does nothing.
     */
    private void deviceReboot() {
        this.setTitle("System Reboot");
        HashMap data = new HashMap();
        HashMap rc = null;
        data.put("IP", this.device.getIP());
        data.put("WRITE_COMMUNITY", this.device.getWriteCommunity());
        data.put("SNMP_PORT", this.device.getSnmpPort());
        data.put("ACTION_NAME", "FirmwareRebootAction");
        data.put("ACTION_PORT", "0");
        data.put("ACTION_VALUES", new String[]{"1"});
        try {
            rc = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", data);

            // Only the exact string TRUE marks a failure; the SNMP error is turned into a timeout
            // exception so it shares the message path with remote failures.
            if (rc.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            }

        } catch (RemoteException re) {
            re.printStackTrace();
            rebootFailed = true;
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + re.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (SnmpTimeOutException se) {
            rebootFailed = true;
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + se.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // With a range of 0 to 70 and one step per second, the dialog disposes itself about 70
        // seconds after a successful request.
        this.jProgressBar1.setMinimum(0);
        this.jProgressBar1.setMaximum(70);
        this.jProgressBar1.setValue(0);
        CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
        pEvent.setParemeter("MIN_VALUE", new Integer(0));
        pEvent.setParemeter("MAX_VALUE", new Integer(90));
        pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
        this.menuItemChanged(pEvent);
        // Advance the bar once per second until full, then close the dialog
        Thread t1 = new Thread(new Runnable() {

            public void run() {
                jLabel1.setText("Please wait, Rebooting.....");
                while (jProgressBar1.getValue() < jProgressBar1.getMaximum()) {
                    jProgressBar1.setValue(jProgressBar1.getValue() + 1);
                    try {
                        // An interrupt is swallowed, so it only cuts one wait short and the loop
                        // keeps stepping.
                        Thread.currentThread().sleep(1000);
                    } catch (InterruptedException ie) {
                    }
                }
                // Disposing ends the modal show call in the caller, which blocks until this point.
                dispose();

            }
        });
        // Started from the constructor, so the bar may already be advancing before the caller
        // shows the dialog.
        t1.start();
    }

    /**
     * Puts the label above the bar inside a panel with a 3-pixel matte border in the inactive
     * caption color.
     */
    private void jbInit() throws Exception {
        this.border1 = BorderFactory.createMatteBorder(3, 3, 3, 3, SystemColor.inactiveCaption);
        this.getContentPane().setBackground(new Color(236, 233, 216));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setEnabled(true);
        this.setResizable(false);
        this.setTitle("");
        this.panel1.setLayout(borderLayout1);
        this.panel1.setBorder(border1);
        this.jLabel1.setMaximumSize(new Dimension(134, 20));
        this.jLabel1.setPreferredSize(new Dimension(134, 20));
        this.jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel1.setText("Please wait.......,Processing");
        this.jProgressBar1.setMaximumSize(new Dimension(32767, 10));
        this.jProgressBar1.setMinimumSize(new Dimension(10, 10));
        this.jProgressBar1.setPreferredSize(new Dimension(100, 10));
        this.getContentPane().add(panel1);
        panel1.add(jProgressBar1, BorderLayout.CENTER);
        panel1.add(jLabel1, BorderLayout.NORTH);
    }

    private void menuItemChanged(CallBackEvent pEvent) {
        this.getRootPane();
    }

    /**
     * On failure no progress thread runs, so nothing would ever dispose the dialog; skipping
     * display keeps the caller from blocking on a window that never closes.
     */
    public void show() {
        if (!rebootFailed) {
            super.show();
        }
    }
}
