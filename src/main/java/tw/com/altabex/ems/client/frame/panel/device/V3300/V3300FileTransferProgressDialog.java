/*
 * Shows a small undecorated progress dialog while a device operation named by type runs. A
 * background thread counts the bar up to maxTime, one step per second. It then sends a type +
 * "StatusAction" SNMP get request through the action servlet and reads the first response string.
 * On success it reports the result, and when type is "Restore" it offers a reboot. The reboot
 * sends a set request and then runs a second, 60-step bar. A failure or an unrecognized reply ends
 * with this dialog closed. The owner dialog is also closed on success, on failure and after a
 * reboot, but not when the reply matches neither case.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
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
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

@SuppressWarnings("serial")
public class V3300FileTransferProgressDialog extends JDialog
{
    Border border1;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPanel = new JPanel();
    JProgressBar mainProgressBar = new JProgressBar();
    /**
     * The bar thread reads this value once it starts, and that thread is started inside the
     * constructor. A setMaxTime call therefore changes the wait only if it runs before that read.
     */
    private int maxTime = 10;
    TitledBorder titledBorder1;
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    JLabel jLabel1 = new JLabel();
    private Device device;
    private String type;
    /**
     * The owner dialog passed to the constructor. Several outcome paths close it together with
     * this dialog.
     */
    private Dialog dialog;
    
    public V3300FileTransferProgressDialog(Dialog dialog, String type, boolean isModal, Device device)
    {
        // The title becomes type + " is processing!!", but setUndecorated below hides the title
        // bar, so only deviceReboot's later setTitle changes what this field holds.
        super(dialog, type + " is processing!!", isModal);
        try
        {
            this.dialog = dialog;
            this.device = device;
            this.type = type;
            // Removing decorations is only allowed before the dialog becomes displayable, which is
            // why it comes before layout and sizing.
            setUndecorated(true);
            jbInit();
            setSize(300, 40);
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            EMSClientUtil.centerWindow(this);
            // The countdown starts last, after layout and centering, so the bar exists before the
            // thread first updates it.
            startProgressBar();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    /**
     * Sends a get request for type + "StatusAction" using the device's read community; a type of
     * "Backup" asks for "BackupStatusAction".
     */
    @SuppressWarnings("unchecked")
    HashMap checkStatus()
    {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", type + "StatusAction");
        request.put("ACTION_PORT", "0");
        try
        {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
                    request);
            // An SNMP_ERROR of "TRUE" is turned into a timeout exception that is caught just
            // below. That shows an error dialog, but the response map is still returned to the
            // caller.
            if (response.get("SNMP_ERROR").equals("TRUE"))
            {
                throw new SnmpTimeOutException();
            }
        }
        catch (RemoteException e2)
        {
            e2.printStackTrace();
        }
        catch (SnmpTimeOutException ex)
        {
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
        }
        // This is null only when execute threw RemoteException. startProgressBar treats null the
        // same as a reply it cannot recognize.
        return response;
    }
    
    /**
     * Uses the write community and the set-request action, sending "1" as the single value of
     * FirmwareRebootAction.
     */
    @SuppressWarnings("unchecked")
    private void deviceReboot()
    {
        setTitle("System Reboot");
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
        request.put("ACTION_NAME", "FirmwareRebootAction");
        request.put("ACTION_PORT", "0");
        request.put("ACTION_VALUES", new String[] { "1" });
        try
        {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
                    request);
            if (response.get("SNMP_ERROR").equals("TRUE"))
            {
                throw new SnmpTimeOutException();
            }
        }
        catch (RemoteException e2)
        {
            e2.printStackTrace();
        }
        catch (SnmpTimeOutException ex)
        {
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
            // On an SNMP error both dialogs close at once and no reboot countdown runs.
            dispose();
            dialog.dispose();
            return;
        }
        // With a maximum of 60 and a one-second sleep per step, the reboot wait lasts about a
        // minute before both dialogs close.
        mainProgressBar.setMinimum(0);
        mainProgressBar.setMaximum(60);
        mainProgressBar.setValue(0);
        jLabel1.setText("System Rebooting......");
        Thread thread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        // An interrupt is ignored, so the loop keeps counting and never ends
                        // early.
                        while (mainProgressBar.getValue() < mainProgressBar.getMaximum())
                        {
                            mainProgressBar.setValue(mainProgressBar.getValue() + 1);
                            try
                            {
                                Thread.currentThread().sleep(1000);
                            }
                            catch (InterruptedException e)
                            {
                            }
                        }
                        V3300FileTransferProgressDialog.this.dispose();
                        dialog.dispose();
                    }
                });
        thread.start();
    }
    
    public int getMaxTime()
    {
        return maxTime;
    }
    
    /**
     * The main panel gets an etched border with 5-pixel padding inside it. The label goes at the
     * top and the bar fills the center.
     */
    private void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(SystemColor.inactiveCaption,
                new Color(165, 163, 151)), "");
        border1 = BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(SystemColor.activeCaption, new Color(165, 163, 151)),
                BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.setLayout(borderLayout1);
        mainPanel.setBorder(border1);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Please wait ......");
        jLabel1.setVerticalAlignment(SwingConstants.CENTER);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(mainProgressBar, BorderLayout.CENTER);
        mainPanel.add(jLabel1, BorderLayout.NORTH);
    }
    
    public void setMaxTime(int maxTime)
    {
        this.maxTime = maxTime;
    }
    
    /**
     * With the default maxTime of 10, the loop runs 10 times and sleeps one second after each
     * step. The status check therefore starts about 10 seconds after construction.
     */
    @SuppressWarnings("unchecked")
    private void startProgressBar()
    {
        Thread mainThread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        mainProgressBar.setMinimum(0);
                        mainProgressBar.setMaximum(maxTime);
                        mainProgressBar.setValue(0);
                        while (mainProgressBar.getValue() < mainProgressBar.getMaximum())
                        {
                            mainProgressBar.setValue(mainProgressBar.getValue() + 1);
                            try
                            {
                                Thread.currentThread().sleep(1000);
                            }
                            catch (InterruptedException e)
                            {
                            }
                        }
                        HashMap response = checkStatus();
                        String[] snmpResponse = response == null ? null
                                : (String[]) response.get("SNMP_RESPONSE");
                        // The test is indexOf(...) > 0, so the keyword must come after the first
                        // character. "Restore Success" matches at index 8, but a string that
                        // starts with "Success" gives 0 and does not match.
                        if (snmpResponse != null && snmpResponse.length > 0 && snmpResponse[0] != null
                                && snmpResponse[0].indexOf("Success") > 0)
                        {
                            JOptionPane.showMessageDialog(V3300FileTransferProgressDialog.this,
                                    "This " + type + " successfully!", "Info",
                                    JOptionPane.INFORMATION_MESSAGE);
                            // The comparison is exact and case-sensitive, so only the type
                            // "Restore" is offered a reboot.
                            if (type.equals("Restore"))
                            {
                                int option = JOptionPane
                                        .showConfirmDialog(
                                                V3300FileTransferProgressDialog.this,
                                                "Do you want to reboot device right now?",
                                                "Reboot", JOptionPane.YES_NO_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE);
                                // On Yes, deviceReboot closes both dialogs itself, either after
                                // its countdown or on error. On No, both close now.
                                if (option == JOptionPane.YES_OPTION)
                                    deviceReboot();
                                else
                                {
                                    V3300FileTransferProgressDialog.this.dispose();
                                    dialog.dispose();
                                }
                            }
                            else
                            {
                                V3300FileTransferProgressDialog.this.dispose();
                                dialog.dispose();
                            }
                        }
                        else if (snmpResponse != null && snmpResponse.length > 0 && snmpResponse[0] != null
                                && snmpResponse[0].indexOf("Fail") > 0)
                        {
                            JOptionPane.showMessageDialog(V3300FileTransferProgressDialog.this,
                                    "This " + type + " unsuccessfully!\n"
                                            + "Please try again!!", "Warning",
                                    JOptionPane.WARNING_MESSAGE);
                            V3300FileTransferProgressDialog.this.dispose();
                            dialog.dispose();
                        }
                        else
                        {
                            // Reached on a null or empty response, or when neither keyword
                            // matches. Only this dialog closes and the owner dialog stays open.
                            V3300FileTransferProgressDialog.this.dispose();
                        }
                    }
                });
        mainThread.start();
    }
}
