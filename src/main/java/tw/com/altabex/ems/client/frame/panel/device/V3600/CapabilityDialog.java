/*
 * Shows and edits one device port's Tx capability configuration over SNMP, sending requests
 * through the client's action servlet. The constructor builds the Swing layout in jbInit and then
 * calls refresh. refresh asks the server for the port's capability list, its actual value and its
 * configured values, fills the list and preselects the configured entries. Apply joins the
 * selected entries with '|' and sends them as one SNMP set, then reloads on success. Both requests
 * read the shared device and port fields, so these must be set before jbInit and refresh run.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class CapabilityDialog
    extends JDialog
{

  /**
   * Gateway for both server requests, taken from the global data manager when the dialog is built.
   */
  ActionServlet actionServlet;
  /**
   * Backs cTxList; refresh clears and refills it, so list indices match positions in the
   * capability array returned by the server.
   */
  DefaultListModel cTxListModel;
  BorderLayout borderLayout1;
  FlowLayout flowLayout1;
  JPanel panel1;
  JPanel buttomPanel;
  JButton applyButton;
  JButton cancelButton;
  JPanel centerPanel;
  XYLayout xYLayout1;
  JScrollPane jScrollPane1;
  JList cTxList;
  JLabel jLabel1;
  JLabel jLabel2;
  JTextField aTxTextField;
  JButton refreshButton;
  TitledBorder titledBorder1;
  WindowsCloseListener closeListener = null;
  Device device = null;
  String port = null;

  public CapabilityDialog(Frame parent, String title, boolean modal,
                          Device device, String port)
  {
    super(parent, title, modal);
    actionServlet = GlobalDataManager.getInstance().getActionServlet();
    panel1 = new JPanel();
    borderLayout1 = new BorderLayout();
    centerPanel = new JPanel();
    buttomPanel = new JPanel();
    applyButton = new JButton();
    cancelButton = new JButton();
    flowLayout1 = new FlowLayout();
    refreshButton = new JButton();
    xYLayout1 = new XYLayout();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jScrollPane1 = new JScrollPane();
    cTxListModel = new DefaultListModel();
    cTxList = new JList(cTxListModel);
    aTxTextField = new JTextField();

    // Assigned before jbInit, whose border title shows the port, and before refresh, which puts
    // both values into the request.
    this.device = device;
    this.port = port;
    try
    {
      jbInit();
      closeListener = new WindowsCloseListener(this);
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 285, 450, closeListener);
      // Any exception from layout, dialog setup or the first load is only printed, and the dialog
      // object is still returned to the caller.
      refresh();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  void applyButton_actionPerformed(ActionEvent e)
  {
    // Multiple selections become one string; for example, selecting "A" and "B" gives "A|B".
    String sTx = StringUtil.join(cTxList.getSelectedValues(), "|");
    System.out.println(sTx);
    // Only a null join result stops the request and shows the warning.
    if (sTx == null)
    {
      JOptionPane.showMessageDialog(this,
                                    "Please select one at least!\n",
                                    "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }

    HashMap request = new HashMap();
    HashMap response = null;

    // The set uses the write community, while refresh uses the read community; the action name and
    // port tell the server what to set.
    request.put("IP", device.getIP());
    request.put("WRITE_COMMUNITY", device.getWriteCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "CapabilitySetAction");
    request.put("ACTION_PORT", port);
    // The whole joined selection travels as a single value.
    request.put("ACTION_VALUES", new String[]
                {sTx});

    try
    {
      // A response whose SNMP_ERROR is "TRUE" is turned into SnmpTimeOutException so it reaches
      // the error dialog below; the flag is read without a null check, so the response must carry
      // it.
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",
          request);
      // timeout
      if (response.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();
      else
      {
        String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
        String errorStatusText = (String) response.get(
            "SNMP_SET_ERROR_STATUS_TEXT");
        // A status above zero counts as failure and shows the server's status text; otherwise it
        // counts as success and the dialog reloads, so the list reflects the device.
        if (StringUtil.parseInt(errorStatus) > 0)
        {
          JOptionPane.showMessageDialog(this,
                                        "This Tx Capability Configuration unsuccessfully!\n" +
                                        "Error Status :" + errorStatusText,
                                        "Warning", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(this,
                                        "This Tx Capability Configuration successfully!",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);
          refresh();
        }
      }
    }
    catch (RemoteException ex)
    {
      // Remote failures are only printed, and the user sees no message.
      ex.printStackTrace();
    }
    catch (SnmpTimeOutException ex)
    {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  void cancelButton_actionPerformed(ActionEvent e)
  {
    // Closes without sending anything, so unapplied selections are dropped.
    this.dispose();
  }

  private void jbInit() throws Exception
  {
    // The title embeds port, which is why the constructor assigns port before calling jbInit.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)),
        "Port " + port + " -- Tx Capability Configuration");
    panel1.setLayout(borderLayout1);
    applyButton.setText("Apply");
    applyButton.addActionListener(new CapabilityDialog_applyButton_actionAdapter(this));
    cancelButton.setText("Close");
    cancelButton.addActionListener(new CapabilityDialog_cancelButton_actionAdapter(this));
    buttomPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new
                                    CapabilityDialog_refreshButton_actionAdapter(this));
    centerPanel.setLayout(xYLayout1);
    jLabel1.setText("Configured Tx Capability : ");
    jLabel2.setText("Actual Tx Capability:");
    centerPanel.setBorder(titledBorder1);
    aTxTextField.setEditable(false);
    aTxTextField.setText("");
    // Refresh is added before Apply and Close, so the right-aligned row reads Refresh, Apply,
    // Close.
    buttomPanel.add(refreshButton, null);
    this.getContentPane().add(panel1);
    panel1.add(centerPanel, BorderLayout.CENTER);
    panel1.add(buttomPanel, BorderLayout.SOUTH);
    buttomPanel.add(applyButton, null);
    buttomPanel.add(cancelButton, null);
    // XYLayout uses absolute positions: the actual value sits at the top and the configured list
    // below it.
    centerPanel.add(jLabel2, new XYConstraints(15, 10, 150, 20));
    centerPanel.add(jLabel1, new XYConstraints(15, 85, 150, 20));
    centerPanel.add(jScrollPane1, new XYConstraints(20, 120, 225, 200));
    centerPanel.add(aTxTextField, new XYConstraints(20, 40, 225, 30));
    jScrollPane1.getViewport().add(cTxList, null);

    // Security
    EMSSecurityManager.getInstance().functionSecurityCheck("CapabilityDialog",
        new AbstractButton[]
        {
        applyButton}
        , "");
  }

  void refresh()
  {
    // Clearing first stops entries from piling up across repeated refreshes, and leaves the list
    // empty if the request fails.
    cTxListModel.removeAllElements();
    HashMap request = new HashMap();
    HashMap response = null;

    request.put("IP", device.getIP());
    // Reading uses the read community, unlike the set in applyButton_actionPerformed.
    request.put("READ_COMMUNITY", device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("ACTION_NAME", "CapabilityStatusAction");
    request.put("ACTION_PORT", port);

    try
    {
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
          request);
      // timeout
      if (response.get("SNMP_ERROR").equals("TRUE"))
        throw new SnmpTimeOutException();
      else
      {
        // [0] capabilities, [1] actual, [2] configured; lists are '|' separated
        String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
        // This guard only proves that index 0 exists; indices 1 and 2 are read too, so a non-empty
        // response must hold at least three elements.
        if (snmpResponse != null && snmpResponse.length > 0)
        {

          String[] capability = StringUtil.split(snmpResponse[0], "|");
          for (int i = 0; i < capability.length; i++)
          {
            cTxListModel.addElement(capability[i]);
          }

          aTxTextField.setText(snmpResponse[1]);

          // Each configured value is mapped to its index in capability by string match; for
          // example, capabilities "A|B|C" with config "C|A" give {2,0}. A value with no match
          // stays 0 and selects the first entry, and if a value repeats, the last match wins.
          String[] config = StringUtil.split(snmpResponse[2], "|");
          int[] configInt = new int[config.length];
          for (int i = 0; i < config.length; i++)
          {
            for (int j = 0; j < capability.length; j++)
            {
              if (capability[j].equals(config[i]))
              {
                configInt[i] = j;
              }
            }

          }
          // Replaces any earlier selection with the configured entries.
          cTxList.setSelectedIndices(configInt);
        }

      }
    }
    catch (RemoteException ex)
    {
      ex.printStackTrace();
    }
    catch (SnmpTimeOutException ex)
    {
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\n" + "Error Status : " +
                                    ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
      // When this happens during construction, the dialog is disposed before it is ever shown.
      this.dispose();
    }
  }

  void refreshButton_actionPerformed(ActionEvent e)
  {
    // Reloading from the device discards any selection not yet applied.
    refresh();
  }
}
