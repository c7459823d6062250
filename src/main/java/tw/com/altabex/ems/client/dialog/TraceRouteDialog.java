/*
 * Lets the user run the operating system's trace route tool against an IP and watch its output.
 * The constructor creates the widgets, lays them out in jbInit, and sizes the dialog through
 * EMSClientUtil.initDialog. dataInit then fills in the IP of the client data stored under
 * CURRENT_DEVICE and starts a trace at once. Each press of Apply starts a TraceRoute on its own
 * thread. currentTrace is guarded by the text area's lock and marks the one run allowed to write,
 * so starting a new trace clears the area and makes any older run stop at its next output line.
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

public class TraceRouteDialog extends JDialog {
  BorderLayout borderLayout1;
  JPanel panel1 = new JPanel();
 WindowsCloseListener closeListener = null;
  JPanel jPanel1;
  JTextField jTextField1;
  JLabel jLabel1;
  JButton jButton1;
  JPanel jPanel2;
  BorderLayout borderLayout2;
  GridBagLayout gridBagLayout1;
  JScrollPane jScrollPane1;
  JButton jButton2;
  JTextArea jTextArea1;
  /**
   * The run most recently started by Apply; older runs compare themselves with it and stop once
   * replaced. It is read and written only while holding jTextArea1's lock.
   */
  private TraceRoute currentTrace;

  public TraceRouteDialog() {
    this(EMSMainFrame.getInstance(), "Trace Route Tool", false);
  }

  public TraceRouteDialog(Frame frame, String title, boolean modal) {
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
    try {
        closeListener = new WindowsCloseListener(this);
        jbInit();
        EMSClientUtil.initDialog(this, 440, 440, closeListener);
        dataInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void dataInit() {
    // With no device under CURRENT_DEVICE the field stays empty and nothing runs; otherwise the
    // device IP is filled in and a trace starts as if Apply were pressed, with a null event.
    Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    if (device != null) {
      jTextField1.setText(device.getIP());
      jButton1_actionPerformed(null);
    }
  }

  void jButton1_actionPerformed(ActionEvent e) {
    // The check uses the untrimmed text; trimming happens later, inside the run.
    if (!jTextField1.getText().equals("")) {
      TraceRoute trace = new TraceRoute();
      // Swapping currentTrace and clearing under the same lock the runs take for appending means
      // an older run either appended before the clear or sees the new currentTrace and breaks,
      // never writing after it.
      synchronized (jTextArea1) {
        currentTrace = trace;
        jTextArea1.setText("");
      }
      // The trace runs off the event thread so that reading its long-running output does not block
      // the dialog.
      new Thread(trace).start();
    }
    else {
      JOptionPane.showMessageDialog(this, "Please Input the Device IP!!", "Information",
                                    JOptionPane.INFORMATION_MESSAGE);
    }
  }

  void jButton2_actionPerformed(ActionEvent e) {
    dispose();
  }

  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    // Only the height 45 matters here: in the NORTH slot BorderLayout keeps the preferred height
    // and stretches the width.
    jPanel1.setPreferredSize(new Dimension(10, 45));
    jPanel1.setLayout(gridBagLayout1);
    jLabel1.setText("IP:");
    jButton1.setText("Apply");
    jButton1.addActionListener(new TraceRouteDialog_jButton1_actionAdapter(this));
    jTextField1.setText("");
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setLayout(borderLayout2);
    jTextArea1.setToolTipText("");
    jTextArea1.setText("");
    jButton2.addActionListener(new TraceRouteDialog_jButton2_actionAdapter(this));
    jButton2.setText("Cancel");
    jButton2.addActionListener(new TraceRouteDialog_jButton2_actionAdapter(this));
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    // Row 0 holds label (column 0), field (1), Apply (2) and Cancel (3); only the field has weight
    // 1.0 with horizontal fill, so it takes all extra width.
    jPanel1.add(jTextField1, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
  			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 0), 169, 3));
    jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
  			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 10, 0), 19, 8));
    jPanel1.add(jButton1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
  			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 33, 0));
    jPanel1.add(jButton2,  new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 20), 15, 0));
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea1, null);
  }

  // Runs the platform's trace route command and streams its output into the text area
  private class TraceRoute implements Runnable {
    public void run() {
      // The field is read when the thread runs, not when Apply was pressed.
      String ip = jTextField1.getText().trim();
      // A value starting with '-' would be taken by the tool as an option, so it is refused with
      // the same message as an empty field.
      if (ip.startsWith("-")) {
        JOptionPane.showMessageDialog(TraceRouteDialog.this, "Please Input the Device IP!!", "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // The IP goes in its own array element, so exec passes it to the tool as a single argument
      // with no shell parsing.
      String[] command;
      if (EMSMainFrame.getInstance().isWindows()) {
        command = new String[] {"tracert", ip};
      }
      else {
        command = new String[] {"traceroute", ip};
      }
      Runtime runTime = Runtime.getRuntime();
      try {
        Process process = runTime.exec(command);
        BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String s;
        // Only standard output is read; readLine returns null once the process closes it.
        while ( (s = input.readLine()) != null) {
          String line = s.trim();
          synchronized (jTextArea1) {
            // A newer run has replaced this one, so reading stops and the process is destroyed
            // below.
            if (currentTrace != this) {
              break;
            }
            // Blank lines are dropped; each kept line is trimmed and given its own newline.
            if (line.length() > 0) {
              jTextArea1.append(line + "\n");
            }
          }
        }
        input.close();
        process.destroy();
      }
      catch (IOException e) {
        // A failure to start the tool or read its output shows an error box instead of output.
        JOptionPane.showMessageDialog(TraceRouteDialog.this, "Failed to execute trace route utility.",
                                      "Exception", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

}
