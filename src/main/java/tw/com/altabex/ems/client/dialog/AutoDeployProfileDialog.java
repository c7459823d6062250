/*
 * Edits auto-deploy profiles held by the server, where each profile pairs a name with a device
 * type name and a text command. Every server exchange goes through the shared ActionServlet,
 * sending a HashMap request to a named server action class and reading keys from the returned
 * HashMap. The constructor loads the device types first and then the profile names; selecting a
 * name in the editable profile combo triggers getProfileData, which fills the type combo and the
 * command area. Apply and Delete each first ask the server whether the entered name exists,
 * confirm with the user, send the change, and then reload the name list.
 */
package tw.com.altabex.ems.client.dialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.DeviceType;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AutoDeployProfileDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel btnPanel = new JPanel();
  JPanel topPanel = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel mainPanel = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cancelButton = new JButton();
  JButton applyButton = new JButton();
  WindowsCloseListener closeListener = null;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JLabel jLabel1 = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel3 = new JLabel();
  /**
   * Holds DeviceType objects built in initDeviceType; getProfileData and
   * applyButton_actionPerformed cast every item to DeviceType without checking.
   */
  JComboBox jComboBox1 = new JComboBox<>();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea jTextArea1 = new JTextArea();
  JButton jButton1 = new JButton();
  /**
   * Fetched once when the dialog is created; every server request in this class goes through it.
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * Editable combo of profile names: the user may pick an existing name or type a new one, and
   * Apply and Delete act on whatever getSelectedItem returns.
   */
  JComboBox jComboBox2 = new JComboBox<>();
  JButton delButton = new JButton();
  public AutoDeployProfileDialog() {
    // The no-argument form has no owner frame and is not modal.
    this(null, "Profile Dialog", false);
  }
  public AutoDeployProfileDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      // Must exist before jbInit, which registers it on the Cancel button; registering it while
      // still null would leave Cancel without this listener.
      closeListener = new WindowsCloseListener(this);
      jbInit();
      pack();
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
      EMSClientUtil.initDialog(this, 500, 480, closeListener);
      // Device types load before profiles because loading profiles selects a name, which fires
      // getProfileData, and that method can only select a type already present in jComboBox1.
      initDeviceType();
      initProfile(null);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Makes two round trips. AutoDeployProfileChkAction answers PROFILEEXIT, where NO means the name
   * is new, and the prompt wording follows that answer. Only a Yes reply sends
   * AutoDeployProfileUpdAction, reusing the same request map with PROFILENAME plus the type name
   * and the command text.
   */
  void applyButton_actionPerformed(ActionEvent e) {
    HashMap request = new HashMap();
    HashMap response = null;
    String profileExit = null;
    try {
      request.put("PROFILENAME", jComboBox2.getSelectedItem());
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfileChkAction", request);
      profileExit = (String)response.get("PROFILEEXIT");
    } catch (RemoteException ex) {
      ex.printStackTrace();
      return;
    }
    int option = 1;
    if (profileExit.equals("NO"))
      option = JOptionPane.showConfirmDialog(this, "Profile does not exit. Do you want to add it?", "Profile Add", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
    else
      option = JOptionPane.showConfirmDialog(this, "Profile already exit. Do you want to update it?", "Profile Update", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

    if (option == JOptionPane.YES_OPTION) {
      try {
        request.put("PROFILENAME", jComboBox2.getSelectedItem());
        // The server receives the type's name string, not the DeviceType object.
        request.put("PROFILEDEVICETYPE", ((DeviceType)jComboBox1.getSelectedItem()).getName());
        request.put("PROFILETEXTCOMMAND", jTextArea1.getText());
        response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfileUpdAction", request);
        JOptionPane.showMessageDialog(this, response.get("MESSAGE"), "Message", JOptionPane.INFORMATION_MESSAGE);
        // Reloading the names lets a newly added name appear in the list, and passing the current
        // name reselects it, which fires getProfileData and refreshes the fields from the server's
        // copy.
        initProfile(jComboBox2.getSelectedItem().toString());
      } catch (RemoteException ex) {
        ex.printStackTrace();
      }
    }
  }
  void delButton_actionPerformed(ActionEvent e) {
    HashMap request = new HashMap();
    HashMap response = null;
    String profileExit = null;
    try {
      request.put("PROFILENAME", jComboBox2.getSelectedItem());
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfileChkAction", request);
      profileExit = (String)response.get("PROFILEEXIT");
    } catch (RemoteException ex) {
      ex.printStackTrace();
      return;
    }
    // Starting at 1, the value of JOptionPane.NO_OPTION, means the not-found branch, which only
    // shows a warning, leaves option unequal to YES_OPTION and skips the delete request.
    int option = 1;
    if (profileExit.equals("NO"))
      JOptionPane.showMessageDialog(this, "Profile does not exit. You can not delete it!!", "Profile Delete", JOptionPane.WARNING_MESSAGE);
    else
      option = JOptionPane.showConfirmDialog(this, "Profile already exit. Do you want to delete it?", "Profile Delete", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

    if (option == JOptionPane.YES_OPTION) {
      try {
        request.put("PROFILENAME", jComboBox2.getSelectedItem());
        response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfileDelAction", request);
        JOptionPane.showMessageDialog(this, response.get("MESSAGE"), "Message", JOptionPane.INFORMATION_MESSAGE);
        // With null, initProfile selects the first remaining name, or clears the command area when
        // no names are left.
        initProfile(null);
      } catch (RemoteException ex) {
        ex.printStackTrace();
      }
    }
  }
  /**
   * Fills the form from AutoDeployProfileQryAction for the selected name. A non-null ERROR entry
   * or a RemoteException returns with the type combo and the command area unchanged. PROFILEDATA
   * is read as at least three strings: index 1 is matched against DeviceType names, and index 2
   * becomes the command text.
   */
  void getProfileData() {
    HashMap request = new HashMap();
    HashMap response = null;
    try {
      request.put("PROFILENAME", jComboBox2.getSelectedItem());
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfileQryAction", request);
      String error = (String)response.get("ERROR");
      if (error != null) {
        return;
      }
      String[] profiledata = (String[])response.get("PROFILEDATA");
      // the combo holds DeviceType items: select the one of the profile's type name
      for (int i = 0; i < jComboBox1.getItemCount(); i++)
        if (((DeviceType)jComboBox1.getItemAt(i)).getName().equals(profiledata[1]))
          jComboBox1.setSelectedIndex(i);
      // The command text is replaced even if no device type matched; in that case the type combo
      // keeps its earlier selection.
      jTextArea1.setText(profiledata[2]);
    } catch (RemoteException ex) {
    }
  }
  /**
   * Appends one DeviceType per DEVICETYPE row, built from that row's first three columns in order.
   * A RemoteException leaves the combo as it was.
   */
  void initDeviceType() {
    HashMap request = new HashMap();
    HashMap response = null;
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceTypeQryAction", request);
      String[][] devicetype = (String[][])response.get("DEVICETYPE");
      for (int i = 0; i < devicetype.length; i++)
         jComboBox1.addItem(new DeviceType(devicetype[i][0],
                                    devicetype[i][1],
                                    devicetype[i][2]));
      jComboBox1.setSelectedItem(devicetype[0]);
    } catch (RemoteException ex) {}
  }
  /**
   * Clears and refills the profile combo from AutoDeployProfilesQryAction. Adding the first name
   * to the emptied default combo model selects it, which fires the item listener and so
   * getProfileData. The later setSelectedItem then moves to the requested name or stays on the
   * first. An empty list clears only the command area, and the type combo keeps its selection.
   */
  void initProfile(String profilename) {
    HashMap request = new HashMap();
    HashMap response = null;
    jComboBox2.removeAllItems();
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployProfilesQryAction", request);
      String[] profilenames = (String[])response.get("PROFILENAMES");
      for (int i = 0; i < profilenames.length; i++)
      jComboBox2.addItem(profilenames[i]);
      if (jComboBox2.getItemCount() > 0) {
        if (profilename != null)
          jComboBox2.setSelectedItem(profilename);
        else
          jComboBox2.setSelectedItem(profilenames[0]);
      } else
         jTextArea1.setText("");
    } catch (RemoteException ex) {
    }
  }
  /**
   * Copies a user-chosen local file into the command area. Each byte read becomes one char with a
   * value from 0 to 255, so no character-set decoding takes place. A read error keeps and shows
   * the bytes read so far. A missing file leaves the buffer empty, so the area ends up blank.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    JFileChooser f = new JFileChooser();
    f.setDialogTitle("Select the command text file");
    int retVal = f.showOpenDialog(this);
    if (retVal == JFileChooser.APPROVE_OPTION) {
      File selectedfile = f.getSelectedFile();
      FileInputStream fi = null;
      StringBuffer buf = new StringBuffer();
      try {
      fi = new FileInputStream(selectedfile);
      int in;
      while(true) {
        try {
            if ((in = fi.read()) >= 0)
            buf.append((char)in);
              else
            break;
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "File Read Error!!", "Warning", JOptionPane.WARNING_MESSAGE);
            break;
        }
      }
      } catch (FileNotFoundException ex) {
      JOptionPane.showMessageDialog(this, "No Such file!!", "Warning", JOptionPane.WARNING_MESSAGE);
      } finally{
        try{
           fi.close();
        } catch(Exception eio){}
      }
      jTextArea1.setText("");
      jTextArea1.setText(buf.toString());
    }
  }
  /**
   * Only SELECTED events load data, so the DESELECTED event that goes with each change, including
   * the one from removeAllItems, does not cause a second server query.
   */
  void jComboBox2_itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
      getProfileData();
  }
  /**
   * Builds the layout: the name row on top; the device type, the file button and the command area
   * at fixed XYConstraints coordinates in the middle; and Apply, Delete and Cancel right-aligned
   * at the bottom. Cancel uses closeListener directly, while the other buttons and the name combo
   * go through their adapter classes.
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Add or Modify Profile");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Profile Content");
    panel1.setLayout(borderLayout1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    btnPanel.setLayout(flowLayout2);
    btnPanel.setBorder(null);
    btnPanel.setDebugGraphicsOptions(0);
    topPanel.setBorder(titledBorder1);
    topPanel.setDebugGraphicsOptions(0);
    topPanel.setLayout(flowLayout1);
    mainPanel.setLayout(xYLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(closeListener);
    applyButton.setText("Apply");
    applyButton.addActionListener(new AutoDeployProfileDialog_applyButton_actionAdapter(this));
    mainPanel.setBorder(titledBorder2);
    jLabel1.setText("Profile Name :");
    jLabel1.setPreferredSize(new Dimension(105, 17));
    jLabel1.setToolTipText("");
    jLabel3.setText("Text Command:");
    jLabel3.setToolTipText("");
    jLabel2.setToolTipText("");
    jLabel2.setText("Device Type:");
    jTextArea1.setToolTipText("");
    jTextArea1.setText("");
    jButton1.setText("Selected File");
    jButton1.addActionListener(new AutoDeployProfileDialog_jButton1_actionAdapter(this));
    jComboBox2.setPreferredSize(new Dimension(100, 21));
    jComboBox2.setEditable(true);
    jComboBox2.addItemListener(new AutoDeployProfileDialog_jComboBox2_itemAdapter(this));
    delButton.setText("Delete");
    delButton.addActionListener(new AutoDeployProfileDialog_delButton_actionAdapter(this));
    getContentPane().add(panel1);
    panel1.add(btnPanel,  BorderLayout.SOUTH);
    btnPanel.add(applyButton, null);
    btnPanel.add(delButton, null);
    btnPanel.add(cancelButton, null);
    panel1.add(topPanel, BorderLayout.NORTH);
    panel1.add(mainPanel, BorderLayout.CENTER);
    topPanel.add(jLabel1, null);
    topPanel.add(jComboBox2, null);
    mainPanel.add(jLabel2, new XYConstraints(25, 15, 125, 25));
    mainPanel.add(jComboBox1, new XYConstraints(160, 15, 300, 21));
    mainPanel.add(jLabel3, new XYConstraints(25, 55, 125, 25));
    mainPanel.add(jScrollPane1, new XYConstraints(25, 90, 435, 225));
    mainPanel.add(jButton1, new XYConstraints(160, 55, 100, 25));
    jScrollPane1.getViewport().add(jTextArea1, null);
  }
}
