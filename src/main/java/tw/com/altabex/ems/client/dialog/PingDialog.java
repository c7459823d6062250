/*
 * Runs the system ping command against a typed IP and streams its output into a read-only text
 * area. Apply, or opening the dialog while a CURRENT_DEVICE is set, creates a Ping runnable and
 * starts it on a new thread. The runnable and the dialog share currentPing and jTextArea1; every
 * write to the area happens under the area's lock and only while that runnable is still
 * currentPing. Starting a new ping therefore silences the previous one, which stops reading and
 * destroys its process.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class PingDialog extends JDialog
{
    WindowsCloseListener closeListener = null;
    BorderLayout borderLayout1;
    JButton jButton1;
    JPanel jPanel1;
    JPanel jPanel2;
    JLabel jLabel1;
    JTextField jTextField1;
    BorderLayout borderLayout2;
    JScrollPane jScrollPane1;
    JButton jButton2;
    JTextArea jTextArea1;
    /**
     * The runnable whose output may still be shown; it is read and replaced only while holding the
     * lock on jTextArea1.
     */
    private Ping currentPing;
    GridBagLayout gridBagLayout1;
    JPanel panel1 = new JPanel();

    public PingDialog()
    {
        // Non-modal, so the main window stays usable while ping output arrives.
        this(EMSMainFrame.getInstance(), "Ping Tool", false);
    }

    public PingDialog(Frame frame, String title, boolean modal )
    {
        super(frame, title, modal);
        borderLayout1 = new BorderLayout();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        borderLayout2 = new BorderLayout();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton2 = new JButton();
        gridBagLayout1 = new GridBagLayout();
        try
        {
            closeListener = new WindowsCloseListener(this);
            jbInit();
            EMSClientUtil.initDialog(this, 440, 440, closeListener);
            setDefaultCloseOperation( DISPOSE_ON_CLOSE );
            // dataInit runs last because it may start a ping at once, which needs the components
            // built by jbInit.
            dataInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void dataInit()
    {
        // If a device is current, for example after PVC lookup's Find, its IP is filled in and
        // pinged on open; otherwise the field stays empty.
        Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        if( device != null )
        {
            jTextField1.setText( device.getIP() );
            jButton1_actionPerformed(null);
        }
    }

    void jButton1_actionPerformed(ActionEvent e)
    {
        // An empty field only shows a message; whitespace-only text passes this check and is
        // trimmed to empty inside run.
        if(!jTextField1.getText().equals(""))
        {
            Ping ping = new Ping();
            synchronized( jTextArea1 )
            {
                // Swapping currentPing and clearing the area under one lock keeps an older thread
                // from appending between the two steps.
                currentPing = ping;
                jTextArea1.setText("");
            }
            // Ping runs on its own thread so the event thread is not blocked while waiting for
            // output. Each Apply clears the area and starts a new thread; an earlier one stops
            // writing.
            new Thread(ping).start();
        }
        else
            JOptionPane.showMessageDialog( this, "Please Input the Device IP!!", "Information", JOptionPane.INFORMATION_MESSAGE );
    }

    void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        jPanel1.setPreferredSize(new Dimension(10, 45));
        jPanel1.setLayout(gridBagLayout1);
        jLabel1.setText("IP:");
        jButton1.setText("Apply");
        jButton1.addActionListener(new PingDialog_jButton1_actionAdapter(this));
        jTextField1.setText("");
        jPanel2.setDebugGraphicsOptions(0);
        jPanel2.setLayout(borderLayout2);
        jTextArea1.setToolTipText("");
        jTextArea1.setEditable(false);
        jTextArea1.setText("");
        jButton2.addActionListener(new PingDialog_jButton2_actionAdapter(this));
        jButton2.setText("Cancel");
        jButton2.addActionListener(new PingDialog_jButton2_actionAdapter(this));
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jTextField1, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 0), 169, 3));
        jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 10, 0), 19, 8));
        jPanel1.add(jButton1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 33, 0));
        jPanel1.add(jButton2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 20), 15, 0));
        panel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1,  BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTextArea1, null);
    }

    /**
     * Inner class, so it can read the dialog's text field and write its area; each instance runs
     * once on its own thread.
     */
    private class Ping implements Runnable
    {
        public Ping()
        {
        }

        public void run()
        {
            String ip = jTextField1.getText().trim();
            // A value starting with '-' or '/' would be read by ping as an option rather than a
            // host, so it is refused before any process starts.
            if( ip.startsWith("-") || ip.startsWith("/") )
            {
                JOptionPane.showMessageDialog( PingDialog.this, "Invalid IP address.", "Information", JOptionPane.INFORMATION_MESSAGE );
                return;
            }
            String[] strCommand;
            // On Windows ping sends its default number of requests; elsewhere -c 3 stops after
            // three, so the read loop below reaches end of stream.
            if( EMSMainFrame.getInstance().isWindows() )
			{
				strCommand = new String[] { "ping", ip };
            } else
			{
				strCommand = new String[] { "ping", "-c", "3", ip };
            }

            Process process = null;

			try
            {
                // The command is passed as an array, so the IP is one argument and no shell parses
                // it; only standard output is read.
                process = Runtime.getRuntime().exec(strCommand);

                BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String s;
                while( ( s = input.readLine()) != null )
                {
                    String line = s.trim();
                    synchronized( jTextArea1 )
                    {
                        // A superseded runnable leaves the loop here and still falls through to
                        // close and destroy, which ends its ping process.
                        if( currentPing != this )
                            break;
                        if( line.length() > 0 )
                        {
                            jTextArea1.append( line.trim()+"\n");
                        }
                    }
                }

                input.close();
                process.destroy();
            }
            catch (IOException ex)
            {
                // Raised when the command cannot be started or its output cannot be read.
                JOptionPane.showMessageDialog( PingDialog.this, "Failed to execute ping utility.", "Exception", JOptionPane.ERROR_MESSAGE );
            }
        }
    }
}
