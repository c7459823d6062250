/*
 * Shows a device's hardware, control-plane and data-plane version strings, read over SNMP through
 * the server-side action servlet. The constructor stores the device and then calls jbInit, which
 * builds a three-row label grid with Refresh and Close buttons and ends by running the first
 * fetch. That fetch happens before pack, so the dialog is sized with the fetched text. Refresh
 * repeats getVersionData through its adapter, and Close disposes the dialog. getVersionData writes
 * only into the three value labels and reports its outcome as an int status.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;

public class FirmwareVersionDialog extends JDialog
{
   JPanel mainPanel = new JPanel();
   TitledBorder titledBorder1;
   JPanel infoPanel = new JPanel();
   JLabel hVersionLabel = new JLabel();
   JLabel hVersionValue = new JLabel();
   JLabel cSVersionLabel = new JLabel();
   JLabel cSVersionValue = new JLabel();
   JLabel dSVersionLabel = new JLabel();
   JLabel dSVersionValue = new JLabel();
   JPanel upgradeFunctionPanel = new JPanel();
   GridLayout gridLayout2 = new GridLayout();
   FlowLayout flowLayout1 = new FlowLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   JButton cancelButton = new JButton();
   Ftp client = new Ftp();
   String serverHost =
       (String)GlobalDataManager.getInstance().getClientData("SERVER_HOST");
   JButton refreshButton;
   ButtonGroup typeButtonGroup;
   ActionServlet actionServlet;
   Device device;
   JPanel functionPanel = new JPanel();
   BorderLayout borderLayout4 = new BorderLayout();
   TitledBorder titledBorder2;

   public FirmwareVersionDialog()
   {
     this(null, "Firmware Upgrade", false , null);
   }

   /**
    * The device must be non-null, because jbInit reads its display name and the first fetch reads
    * its IP and SNMP settings. Any exception thrown during setup is only printed, and the dialog
    * is left as far as it got.
    */
   public FirmwareVersionDialog(Frame frame, String title, boolean modal,
                                Device device)
   {
      super(frame, title, modal);
      refreshButton = new JButton();
      typeButtonGroup = new ButtonGroup();
      actionServlet =
          GlobalDataManager.getInstance().getActionServlet();
      this.device = null;
      try
      {
         this.device = device;
         // Builds the components and runs the first version query, all before pack() computes the
         // dialog size.
         jbInit();
         pack();
         setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         // Passes a 350x200 size and a new Close adapter to the shared dialog setup helper, after
         // the content has already been packed.
         EMSClientUtil.initDialog(this, 350, 200, new
             FirmwareVersionDialog_cancelButton_actionAdapter(this));
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   void cancelButton_actionPerformed(ActionEvent e)
   {
      this.dispose();
   }

   /**
    * Sends one SnmpSendRequestAction request for the device. It returns 1 when the call completes,
    * 0 after showing an error dialog for an SNMP failure, and -1 when a RemoteException occurs,
    * which is only printed.
    */
   public int getVersionData()
   {
     HashMap request = new HashMap();
     HashMap response = null;

     request.put("IP", device.getIP());
     request.put("READ_COMMUNITY", device.getReadCommunity());
     request.put("SNMP_PORT", device.getSnmpPort());

     request.put("ACTION_NAME", "FirmwareVersionAction");
     request.put("ACTION_PORT", "0");

     try
     {
       response =
           actionServlet.execute(
           "tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",
           request);

       // An SNMP_ERROR value of "TRUE" is turned into SnmpTimeOutException so that the catch below
       // shows the error message and returns 0.
       if (response.get("SNMP_ERROR").equals("TRUE"))
         throw new SnmpTimeOutException();
       String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
       // When the response holds no values or fewer than three, the labels keep their previous
       // text, yet the method still returns 1.
       if ( (snmpResponse == null || snmpResponse.length < 3))
         ;
       else
       {
         // The response order is hardware, data plane, control plane. The second value therefore
         // goes to the DataPlane label and the third to the ControlPlane label, even though the
         // grid shows ControlPlane first.
         hVersionValue.setText(snmpResponse[0]);
         dSVersionValue.setText(snmpResponse[1]);
         cSVersionValue.setText(snmpResponse[2]);
       }
       return 1;
     }
     catch (RemoteException ex)
     {
       ex.printStackTrace();
       return -1;
     }
     catch (SnmpTimeOutException ex)
     {
       JOptionPane.showMessageDialog(null,
                                     "Fail to get Data!\nError Status : " +
                                     ex.getMessage(),
                                     "Error",
                                     JOptionPane.ERROR_MESSAGE);
       return 0;
     }
   }

  /**
   * Returns the status of the initial fetch; the constructor ignores it.
   */
  private int jbInit() throws Exception
  {
    titledBorder1 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), device.getDisplayName());
    titledBorder2 =
        new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                          new Color(165, 163,
        151)), "Upgrade");
    mainPanel.setLayout(borderLayout2);
    infoPanel.setBorder(titledBorder1);
    infoPanel.setDebugGraphicsOptions(0);
    // Three rows by two columns. The six components added below fill the grid row by row, giving
    // one label/value pair per row.
    infoPanel.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setHgap(0);
    gridLayout2.setRows(3);
    gridLayout2.setVgap(0);
    hVersionLabel.setText("Hardware Version :");
    cSVersionLabel.setText("ControlPlane Firmware :");
    dSVersionLabel.setPreferredSize(new Dimension(103, 35));
    dSVersionLabel.setText("DataPlane Firmware :");
    hVersionValue.setText("");
    cSVersionValue.setText("");
    dSVersionValue.setText("");
    upgradeFunctionPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    cancelButton.setText("Close");
    cancelButton.addActionListener(new FirmwareVersionDialog_cancelButton_actionAdapter(this));
    refreshButton.setSelected(false);
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new FirmwareVersionDialog_refreshButton_actionAdapter(this));
    functionPanel.setLayout(borderLayout4);
    getContentPane().add(mainPanel);
    mainPanel.add(infoPanel, BorderLayout.CENTER);
    infoPanel.add(hVersionLabel, null);
    infoPanel.add(hVersionValue, null);
    infoPanel.add(cSVersionLabel, null);
    infoPanel.add(cSVersionValue, null);
    infoPanel.add(dSVersionLabel, null);
    infoPanel.add(dSVersionValue, null);
    upgradeFunctionPanel.add(refreshButton, null);
    upgradeFunctionPanel.add(cancelButton, null);
    mainPanel.add(functionPanel, BorderLayout.SOUTH);
    functionPanel.add(upgradeFunctionPanel, BorderLayout.CENTER);
    // Runs the first fetch synchronously on the constructing thread, passing a null event, so the
    // dialog opens already populated.
    return refreshButton_actionPerformed(null);
  }

  /**
   * Shared by the Refresh button and jbInit. It returns getVersionData's 1/0/-1 status, which the
   * button adapter discards.
   */
  int refreshButton_actionPerformed(ActionEvent e)
  {
    return getVersionData();
  }

}
