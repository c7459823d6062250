/*
 * Lets the user pick a file in the server's TFTP directory through an FTP view, then tells one
 * device by SNMP set to upgrade firmware from that file, back up into it, or restore from it, and
 * polls the device until the transfer ends. The constructor builds the panels and starts a first
 * listing, which also opens the FTP session. Apply turns the chosen FTP path into a TFTP-relative
 * one (getTftpPath), sends the set (startTransfer) and, if the device accepts it, hands over to
 * showProgress, which polls getStatus and disposes the dialog when done. The one Ftp client is
 * shared by the listing threads and by dispose, which disconnects it on a thread of its own.
 * Subclasses can replace getActionPrefix, getTransferType and showProgress.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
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

import tw.com.altabex.ems.client.dialog.ProgressDialog;
import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.ftp.FtpFile;
import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.swing.JCoDirComboBox;
import tw.com.altabex.ems.client.ftp.swing.JCoFileTable;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Firmware upgrade, backup or restore of one device through the server's TFTP area. The file is
 * chosen in the FTP view of the area (account tftp/admin/admin on the server host); Apply tells
 * the device by SNMP (&lt;prefix&gt;&lt;type&gt;Action, values {file below /tftp, TFTP server
 * address}; type Upgrade, Backup or Restore) and follows the transfer with a progress dialog.
 * A title with "Upgrade" makes a firmware upgrade dialog, any other a backup/restore dialog.
 * MasterFileTransferDialog and V3300FileTransferDialog change the actions and progress dialogs.
 */
public class FileTransferDialog extends JDialog {
  /**
   * Target of every SNMP request; its IP, communities and port are read again for each request.
   */
  protected Device device;
  protected ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * FTP host, read once when the dialog is created.
   */
  String serverHost = (String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
  /**
   * One FTP session per dialog, opened lazily by the first update and closed by dispose.
   */
  Ftp client = new Ftp();
  JCoDirComboBox directoryComboBox = new JCoDirComboBox();
  JCoFileTable ftpTable = new JCoFileTable();
  /**
   * Makes the choices exclusive; all three buttons join it even though only some are added to the
   * panel.
   */
  ButtonGroup typeButtonGroup = new ButtonGroup();
  JRadioButton upgradeRadioButton = new JRadioButton();
  JRadioButton restoreRadioButton = new JRadioButton();
  JRadioButton backupRadioButton = new JRadioButton();
  JTextField backupFileTextField = new JTextField();
  protected JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  JButton refreshButton = new JButton();

  /**
   * jbInit must run after super has set the title, because isUpgrade reads it to choose which type
   * buttons appear.
   */
  public FileTransferDialog(Frame frame, String title, boolean modal, Device device) {
    super(frame, title, modal);
    this.device = device;
    try {
      jbInit();
      pack();
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 480, 420, new FileTransferDialog_cancelButton_actionAdapter(this));
      // The client is not connected yet, so this passes null to update, which connects and lists
      // the FTP login directory.
      refreshButton_actionPerformed(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Case-sensitive substring test on the title: "Firmware Upgrade" matches, "upgrade" does not.
   */
  protected boolean isUpgrade() {
    return getTitle().indexOf("Upgrade") >= 0;
  }

  /**
   * Prefix of the SNMP action names.
   */
  protected String getActionPrefix() {
    return "";
  }

  /**
   * "Upgrade", "Restore" or "Backup".
   */
  protected String getTransferType() {
    // Upgrade is tested first and Backup is the fallback when neither of the other two is
    // selected; in a backup/restore dialog the upgrade button is never shown, so it stays
    // unselected.
    return upgradeRadioButton.isSelected() ? "Upgrade" : restoreRadioButton.isSelected() ? "Restore" : "Backup";
  }

  /**
   * Backup needs the current directory and a typed name, while upgrade and restore need a selected
   * non-directory row; in either case the path is built before the user is asked to confirm.
   */
  public void applyButton_actionPerformed(ActionEvent e) {
    String type = getTransferType();
    CoFile file = ftpTable.getSelectedFile();
    CoFile dir = directoryComboBox.getSelectedDir();
    String fileName;
    if (type.equals("Backup")) {
      String name = backupFileTextField.getText().trim();
      if (dir == null || name.length() == 0) {
        JOptionPane.showMessageDialog(this, "Please key in the backup file name!", "Warning", JOptionPane.WARNING_MESSAGE);
        return;
      }
      fileName = getTftpPath(dir.getAbsolutePath());
      // A directory of exactly "/tftp" maps to "", so the name is used bare: "/tftp" plus "b.cfg"
      // gives "b.cfg", and "/tftp/cfg" plus "b.cfg" gives "cfg/b.cfg".
      fileName = fileName.length() == 0 ? name : fileName + "/" + name;
    } else {
      if (file == null || file.isDirectory()) {
        JOptionPane.showMessageDialog(this, "Please select a file to " + (type.equals("Restore") ? "restore" : "upgrade firmware") + "!",
                                      "Warning", JOptionPane.WARNING_MESSAGE);
        return;
      }
      fileName = getTftpPath(file.getAbsolutePath());
    }
    int ret = JOptionPane.showConfirmDialog(this, "\nAre you sure you want to " + type + " " + device.getDisplayName()
        + " with " + fileName + "?\n\n", "Confirmation", JOptionPane.YES_NO_OPTION);
    // Short-circuit order: nothing is sent unless the user answers Yes, and polling starts only
    // after the device has accepted the set. For Backup, file is whatever row happens to be
    // selected and may be null.
    if (ret == JOptionPane.YES_OPTION && startTransfer(type, fileName)) {
      showProgress(type, file);
    }
  }

  /**
   * Path of a file of the FTP area as the TFTP server sees it: "/tftp/fw/a.bin" gives "fw/a.bin",
   * a path outside the area gives "../other/a.bin".
   */
  String getTftpPath(String path) {
    // The exact area root gives an empty path, which applyButton_actionPerformed uses to avoid a
    // leading slash.
    if (path.equals("/tftp")) {
      return "";
    }
    // substring(6) drops the six characters of "/tftp/". A sibling such as "/tftpdata/x" does not
    // start with "/tftp/", so it becomes "../tftpdata/x".
    return path.startsWith("/tftp/") ? path.substring(6) : ".." + path;
  }

  /**
   * Tells the device to start; false (after telling the user) if it did not accept.
   */
  boolean startTransfer(String type, String fileName) {
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    // For example, with no prefix a restore sends "RestoreAction".
    request.put("ACTION_NAME", getActionPrefix() + type + "Action");
    request.put("ACTION_PORT", "0");
    // The TFTP address is queried from the server again on each Apply.
    request.put("ACTION_VALUES", new String[] {fileName, getTFTPAddress()});
    try {
      HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
      // A "TRUE" error flag is routed to the timeout branch below, so it shows the "Fail to set
      // Data" message.
      if (response.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      // A positive SNMP error status means the device refused the set; its text is shown and no
      // progress dialog follows.
      if (StringUtil.parseInt((String) response.get("SNMP_SET_ERROR_STATUS")) > 0) {
        JOptionPane.showMessageDialog(this, "This " + type + " set unsuccessfully!\nError Status :"
            + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Warning", JOptionPane.WARNING_MESSAGE);
        return false;
      }
      return true;
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!\nPlease check CMS Server status!!\n",
                                    "CMS Client " + ClientConstants.VERSION, JOptionPane.WARNING_MESSAGE);
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(this, "Fail to set Data!\nError Status : " + ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }

  /**
   * Follows the transfer: polls &lt;type&gt;StatusAction every second until its answer holds
   * "Success" or "Fail", at most five minutes; the dialog closes when it is over.
   */
  protected void showProgress(final String type, CoFile file) {
    // Uses the owner frame when there is one, otherwise a new JFrame. The maximum of 300 matches
    // 300 one-second polls, so the bar fills at the five-minute limit.
    final ProgressDialog progress = new ProgressDialog(getOwner() instanceof JFrame ? (JFrame) getOwner() : new JFrame(),
                                                       type + " is processing!!");
    progress.setMaxValue(300);
    progress.setMessage("Please wait ......");
    new Thread(new Runnable() {
      public void run() {
        String result = "";
        // The stop flag is checked before each wait, so a user stop ends polling within about one
        // second.
        for (int i = 1; i <= 300 && !progress.getIsStop(); i++) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException ex) {
            break;
          }
          progress.setValue(i);
          result = getStatus(type + "StatusAction");
          // Uses indexOf > 0, so the word must appear after the first character: "upgradeSuccess"
          // ends the loop, but a status that begins with "Success" does not.
          if (result.indexOf("Success") > 0 || result.indexOf("Fail") > 0) {
            break;
          }
        }
        // The flag is read before finish is called. A stopped run then returns without a result
        // message and leaves this dialog open.
        boolean cancelled = progress.getIsStop();
        progress.finish();
        if (cancelled) {
          return;
        }
        // Reaching the limit without either word, or being interrupted, lands in the unsuccessful
        // branch.
        if (result.indexOf("Success") > 0) {
          JOptionPane.showMessageDialog(null, "This " + type + " successfully!", "Info", JOptionPane.INFORMATION_MESSAGE);
        } else {
          JOptionPane.showMessageDialog(null, "This " + type + " unsuccessfully!\nPlease try again!!", "Warning",
                                        JOptionPane.WARNING_MESSAGE);
        }
        dispose();
      }
    }).start();
    // The thread is started before show, so polling is already running while the progress dialog
    // is displayed.
    progress.show();
  }

  /**
   * First value of a status action, "" when it cannot be read.
   */
  String getStatus(String actionName) {
    // Uses the read community and the plain get action, unlike the set in startTransfer.
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", actionName);
    request.put("ACTION_PORT", "0");
    try {
      HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction", request);
      String[] value = (String[]) response.get("SNMP_RESPONSE");
      // Comparing the constant first tolerates a missing flag. An error, an empty array or a
      // remote failure all give "", which showProgress counts as not finished yet.
      if (!"TRUE".equals(response.get("SNMP_ERROR")) && value != null && value.length > 0 && value[0] != null) {
        return value[0];
      }
    } catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return "";
  }

  /**
   * The address the device reaches the TFTP server at: server property tftp.address, else the
   * EMS server.
   */
  String getTFTPAddress() {
    // A null or empty property falls back to ClientConstants.SERVER, as does a failed remote call.
    HashMap request = new HashMap();
    request.put("PROPERTY_NAME", "tftp.address");
    try {
      String value = (String) actionServlet.execute("tw.com.altabex.server.servlet.actions.ServerPropertyQryAction",
                                                    request).get("PROPERTY_VALUE");
      if (value != null && !value.equals("")) {
        return value;
      }
    } catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return ClientConstants.SERVER;
  }

  public void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Lists the chosen directory again; the first time connects to the FTP area.
   */
  public void refreshButton_actionPerformed(ActionEvent e) {
    // Until the first connection succeeds, every press passes null so that update connects first;
    // after that it lists the directory chosen in the combo box again.
    update(client.isConnected() ? directoryComboBox.getSelectedDir() : null);
  }

  /**
   * Lists dir (connecting first when needed) off the event thread.
   */
  void update(final CoFile dir) {
    // Network work runs on a new thread for each call. Only the final UI update is posted to the
    // event thread; the error dialogs are shown from the worker thread.
    new Thread(new Runnable() {
      public void run() {
        CoFile current = dir;
        CoFile[] files = null;
        try {
          if (!client.isConnected()) {
            // Active mode must be set before connect for it to apply to this session.
            client.getContext().setActiveSocketMode(true);
            if (!client.connect(new FtpConnect(serverHost, "tftp", ClientConstants.getProperty("ftp.user"), ClientConstants.getProperty("ftp.password")))) {
              JOptionPane.showMessageDialog(FileTransferDialog.this, "Password incorrect!", "Warning",
                                            JOptionPane.WARNING_MESSAGE);
              return;
            }
            // On the connecting call, the directory that was passed in is ignored and the login
            // directory is listed instead.
            current = new FtpFile(client.pwd(), client);
          }
          // A null dir on an already connected client lists nothing, and the view stays as it was.
          files = current == null ? null : current.listCoFiles();
        } catch (IOException ex) {
          JOptionPane.showMessageDialog(FileTransferDialog.this, "Ftp connection failed! Please info server administrator!",
                                        "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if (files == null) {
          return;
        }
        final CoFile listed = current;
        final CoFile[] list = files;
        // The combo box and the table are changed only on the event thread, and always together,
        // so the table matches the shown directory.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            directoryComboBox.setDir(listed);
            ftpTable.setFiles(list);
          }
        });
      }
    }).start();
  }

  /**
   * The backup file name can be typed only while Backup is chosen.
   */
  public void backupRadioButton_stateChanged(ChangeEvent e) {
    // Backup is the only choice that uses the typed name, so the field is editable only while
    // Backup is selected.
    backupFileTextField.setEditable(backupRadioButton.isSelected());
  }

  public void restoreRadioButton_stateChanged(ChangeEvent e) {
    backupFileTextField.setEditable(backupRadioButton.isSelected());
  }

  /**
   * Reached by Close, by the window close box (DISPOSE_ON_CLOSE) and by the end of showProgress.
   * The disconnect runs on its own thread so that closing does not wait on the FTP server.
   */
  public void dispose() {
    if (client.isConnected()) {
      new Thread(new Runnable() {
        public void run() {
          client.disconnect();
        }
      }).start();
    }
    super.dispose();
  }

  /**
   * Builds the file panel (directory combo box, Refresh, file table), the type panel and the
   * button row. Choosing a directory in the combo box or double-clicking a directory row both go
   * through update.
   */
  private void jbInit() throws Exception {
    JPanel mainPanel = new JPanel(new BorderLayout());
    JPanel filePanel = new JPanel(new BorderLayout());
    filePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select File"));
    JPanel directoryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    directoryComboBox.setPreferredSize(new Dimension(200, 21));
    directoryComboBox.setDirActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        update(directoryComboBox.getSelectedDir());
      }
    });
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new FileTransferDialog_refreshButton_actionAdapter(this));
    directoryPanel.add(new JLabel("Directory : "), null);
    directoryPanel.add(directoryComboBox, null);
    directoryPanel.add(refreshButton, null);
    ftpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ftpTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int s = ftpTable.getSelectedRow();
        // Only a double click on a selected directory row opens it; double-clicking a file does
        // nothing.
        if (e.getClickCount() > 1 && s >= 0 && ftpTable.getElementAt(s).isDirectory()) {
          update(ftpTable.getElementAt(s));
        }
      }
    });
    filePanel.add(directoryPanel, BorderLayout.NORTH);
    filePanel.add(new JScrollPane(ftpTable), BorderLayout.CENTER);

    JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    typePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select Type"));
    upgradeRadioButton.setText("Firmware Upgrade");
    restoreRadioButton.setText("Restore");
    backupRadioButton.setText("Backup");
    backupRadioButton.addChangeListener(new FileTransferDialog_backupRadioButton_changeAdapter(this));
    backupFileTextField.setPreferredSize(new Dimension(150, 22));
    backupFileTextField.setEditable(false);
    typeButtonGroup.add(upgradeRadioButton);
    typeButtonGroup.add(restoreRadioButton);
    typeButtonGroup.add(backupRadioButton);
    // In an upgrade dialog only the upgrade button is shown. Otherwise Restore starts selected and
    // the backup name field starts read-only.
    if (isUpgrade()) {
      upgradeRadioButton.setSelected(true);
      typePanel.add(upgradeRadioButton, null);
    } else {
      restoreRadioButton.setSelected(true);
      typePanel.add(restoreRadioButton, null);
      typePanel.add(backupRadioButton, null);
      typePanel.add(new JLabel("File Name : "), null);
      typePanel.add(backupFileTextField, null);
    }

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    applyButton.setText("Apply");
    applyButton.addActionListener(new FileTransferDialog_applyButton_actionAdapter(this));
    cancelButton.setText("Close");
    cancelButton.addActionListener(new FileTransferDialog_cancelButton_actionAdapter(this));
    buttonPanel.add(applyButton, null);
    buttonPanel.add(cancelButton, null);
    JPanel southPanel = new JPanel(new BorderLayout());
    southPanel.add(typePanel, BorderLayout.CENTER);
    southPanel.add(buttonPanel, BorderLayout.SOUTH);
    mainPanel.add(filePanel, BorderLayout.CENTER);
    mainPanel.add(southPanel, BorderLayout.SOUTH);
    this.getContentPane().add(mainPanel);
  }
}
