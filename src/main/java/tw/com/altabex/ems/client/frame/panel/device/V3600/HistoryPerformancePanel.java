/*
 * Shows a table of 15-minute history performance records for one port of a device. The user picks
 * the port in a combo box and picks ATU-C or ATU-R with two radio buttons. jbInit builds the
 * widgets, then initGUI loads the grid's data and definition files, fills the 96 index strings and
 * registers the combo listener. The port selection, either radio button, the Refresh button and
 * refresh() all lead to refreshPortPerformance. That method runs on a new thread: it disables the
 * inputs, clears the grid and reads the device's last performance time. It then fetches the 96
 * records and fills rows stepping back 15 minutes each, and finally re-enables the inputs.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.frame.panel.device.TabbedActivePanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DataGridTableModel;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.util.DateTimeUtil;
import tw.com.altabex.framework.util.StringUtil;

public class HistoryPerformancePanel extends JPanel implements TabbedActivePanel
{
  BorderLayout borderLayout1;
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  /**
   * Defaults to the globally current device; the one-argument constructor replaces it before
   * building the panel.
   */
  Device device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
  protected EMSPortChooserComboBox portComboBox = new EMSPortChooserComboBox(EMSPortChooserComboBox.SINGLE);
  DataGrid dataGrid1 = new DataGrid();
  JButton refreshButton;
  JRadioButton jRadioButton1;
  JPanel searchPanel;
  VerticalFlowLayout verticalFlowLayout1;
  JRadioButton jRadioButton2;
  JLabel jLabel1;
  TitledBorder titledBorder1;
  ButtonGroup buttonGroup1 = new ButtonGroup();
  TextDataProvider textDataProvider1 = new TextDataProvider();
  /**
   * Record indices "1" to "96", sent as ACTION_INDEX. With the 15-minute step per row, the table
   * spans 96 × 15 = 1440 minutes back from the device's last performance time.
   */
  String[] indexInfo = new String[96];


  /**
   * Any exception from building the panel is printed, and the panel is left partly built.
   */
  public HistoryPerformancePanel(Device device)
  {
    try
    {
      this.device = device;
      jbInit();
      initGUI();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Keeps the device taken from the CURRENT_DEVICE client data.
   */
  public HistoryPerformancePanel()
  {
    try
    {
      jbInit();
      initGUI();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }



  void initGUI()
  {
    // Loads the grid's column setup and initial content from these two configuration files before
    // any fetch runs.
    dataGrid1.retrieveData("conf/V3600/PortHistoryPerformance_Data.txt",
                            "conf/V3600/PortHistoryPerformance.xml");
    for(int i=0; i<indexInfo.length; i++)
    {
      // Fills the entries with one-based strings, so entry 0 holds "1" and entry 95 holds "96".
      indexInfo[i] = "" + (i+1);
    }

    // Registered only after the widgets exist, so selection changes made from here on are what
    // trigger fetches.
    portComboBox.addItemListener(new HistoryPerformancePanel_portComboBox_itemAdapter(this));
  }

  public boolean isRefresh()
  {
    return true;
  }

  /**
   * Switching between ATU-C and ATU-R changes the requested action and the column layout, so the
   * table is refetched.
   */
  void jRadioButton1_actionPerformed(ActionEvent e)
  {
    refreshPortPerformance();
  }

  void jRadioButton2_actionPerformed(ActionEvent e)
  {
    refreshPortPerformance();
  }

  void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder("");
    searchPanel = new JPanel();
    verticalFlowLayout1 = new VerticalFlowLayout();
    searchPanel.setLayout(verticalFlowLayout1);
    jRadioButton1 = new JRadioButton();
    jRadioButton1.setText("ATU-C");
    jRadioButton1.addActionListener(new HistoryPerformancePanel_jRadioButton1_actionAdapter(this));
    // ATU-C is selected by default. Together with the button group, this ensures exactly one of
    // the two ACTION_NAME branches in refreshPortPerformance applies.
    jRadioButton1.setSelected(true);
    refreshButton = new JButton();
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new HistoryPerformancePanel_refreshButton_actionAdapter(this));
    refreshButton.setPreferredSize(new Dimension(75, 25));
    dataGrid1.setSearchPanelVisible(false);
    portComboBox.setPreferredSize(new Dimension(75, 21));
    borderLayout1 = new BorderLayout();
    this.setLayout(borderLayout1);
    jRadioButton2 = new JRadioButton();
    jRadioButton2.setText("ATU-R");
    jRadioButton2.addActionListener(new HistoryPerformancePanel_jRadioButton2_actionAdapter(this));
    jLabel1 = new JLabel();
    jLabel1.setPreferredSize(new Dimension(75, 17));
    jLabel1.setText("Port Number :");
    searchPanel.setBorder(titledBorder1);
    searchPanel.add(jLabel1, null);
    searchPanel.add(portComboBox, null);
    searchPanel.add(jRadioButton1, null);
    searchPanel.add(jRadioButton2, null);
    searchPanel.add(refreshButton, null);
    this.add(dataGrid1, BorderLayout.CENTER);
    this.add(searchPanel, BorderLayout.EAST);
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
    // Hands the Refresh button to the security manager's function check under this panel's name.
    EMSSecurityManager.getInstance().functionSecurityCheck("HistoryPerformancePanel", new AbstractButton[]{refreshButton},"");
  }
  void portComboBox_itemStateChanged(ItemEvent e)
  {
    // A selection change fires both a DESELECTED and a SELECTED event; reacting only to SELECTED
    // avoids starting two fetches.
    if(e.getStateChange() == ItemEvent.SELECTED)
      refreshPortPerformance();
  }

  /**
   * Fetches directly only when a port is already selected. Otherwise it selects port 1 and does
   * not call refreshPortPerformance itself, leaving the fetch to the combo's item listener.
   */
  public void refresh()
  {
    if(portComboBox.getSelectedItem() == null)
      portComboBox.setSelectedEMSPortChooser(new int[]{1});
    else
      refreshPortPerformance();
  }

  void refreshButton_actionPerformed(ActionEvent e)
  {
    refreshPortPerformance();
  }

  /**
   * Each call starts a new thread, so the remote calls do not block the caller.
   */
  void refreshPortPerformance()
  {
    new Thread(new Runnable(){
         public void run()
         {
           // Disables every input for the duration of the fetch, so the user cannot start another
           // fetch while this one runs. Each exit path below re-enables them.
           portComboBox.setEnabled(false);
           jRadioButton1.setEnabled(false);
           jRadioButton2.setEnabled(false);
           refreshButton.setEnabled(false);

           // Clears the old rows first, so a failed or skipped fetch leaves the table empty rather
           // than stale.
           dataGrid1.setRowCount(0);

           HashMap request = new HashMap();
           HashMap response = null;
           request.put("IP",device.getIP());
           request.put("READ_COMMUNITY",device.getReadCommunity());
           request.put("SNMP_PORT",device.getSnmpPort());
           GregorianCalendar g = null;
           try
           {
             response = actionServlet.execute(
             "tw.com.altabex.server.servlet.actions.SnmpGetDeviceTimeAction",
             request);

             // PERFORMANCELASTTIME is a millisecond timestamp string. It becomes the time shown on
             // the first row, and later rows count back from it.
             String lastTime = ((String) response.get("PERFORMANCELASTTIME"));

             if (lastTime != null)
             {
               g = DateTimeUtil. getGregorianCalendar();
               g.setTimeInMillis(StringUtil.parseLong(lastTime));
             }
           }
           catch(RemoteException ex)
           {
             // On a connection failure the inputs are re-enabled here and the method returns
             // early, skipping the common re-enable at the end.
             JOptionPane.showMessageDialog(dataGrid1,
                  "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                  "CMS Client " + ClientConstants.VERSION,
                  JOptionPane.WARNING_MESSAGE);
             portComboBox.setEnabled(true);
             jRadioButton1.setEnabled(true);
             jRadioButton2.setEnabled(true);
             refreshButton.setEnabled(true);
             return;
           }

           // Without a last performance time nothing more is requested: the table stays empty, the
           // inputs are re-enabled, and no message is shown.
           if(g != null)
           {
             if(jRadioButton1.isSelected())
               request.put("ACTION_NAME","PortAtucHistoryPerformanceAction");
             if(jRadioButton2.isSelected())
               request.put("ACTION_NAME","PortAturHistoryPerformanceAction");
             // Sends the selected combo item itself as the port.
             request.put("ACTION_PORT",portComboBox.getSelectedItem());
             request.put("ACTION_INDEX",indexInfo);

             try
             {
               response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendMultiRequestAction",
                                                         request);
               String[][] snmpResponse =
                   (String[][])response.get("SNMP_RESPONSE");
               DataGridTableModel model = dataGrid1.getModel();
               // One table row per returned record.
               model.setRowCount(snmpResponse.length);
               if(jRadioButton1.isSelected())
               {
                 for(int i=0; i<snmpResponse.length; i++)
                 {
                   // ATU-C copies all but the last two values of each record into columns 1
                   // onward. For example, a 14-value record fills columns 1 to 12.
                   for(int j=0; j<snmpResponse[i].length - 2; j++)
                   {
                     model.setValueAt(snmpResponse[i][j],i,j+1);
                   }
                   // Stamps column 0, then moves the calendar back 15 minutes for the next row. If
                   // the last time is 10:00, rows 0, 1 and 2 show 10:00, 09:45 and 09:30.
                   model.setValueAt(DateTimeUtil.toNormalFormat(g),i,0);
                   g.add(Calendar.MINUTE, -15);
                 }
               }
               if(jRadioButton2.isSelected())
               {
                 for(int i=0; i<snmpResponse.length; i++)
                 {
                   // ATU-R uses values 0 to 11 of each record. Values 0–1 go to columns 1–2,
                   // column 3 gets "-----", values 2–3 go to columns 4–5, column 6 gets "-----",
                   // and values 4–11 go to columns 7–14.
                   for(int j=0; j<2; j++)
                   {
                     model.setValueAt(snmpResponse[i][j],i,j+1);
                   }
                   model.setValueAt("-----", i, 3);
                   for(int j=2; j<4; j++)
                   {
                     model.setValueAt(snmpResponse[i][j],i,j+2);
                   }
                   model.setValueAt("-----", i, 6);
                   for(int j=4; j<12; j++)
                   {
                     model.setValueAt(snmpResponse[i][j],i,j+3);
                   }
                   model.setValueAt(DateTimeUtil.toNormalFormat(g),i,0);
                   g.add(Calendar.MINUTE, -15);
                 }
               }
             }
             catch (RemoteException ex)
             {
               JOptionPane.showMessageDialog(dataGrid1,
                  "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                  "CMS Client " + ClientConstants.VERSION,
                  JOptionPane.WARNING_MESSAGE);
               portComboBox.setEnabled(true);
               jRadioButton1.setEnabled(true);
               jRadioButton2.setEnabled(true);
               refreshButton.setEnabled(true);
               return;
             }
           }
           // Normal completion, or a skipped fetch, re-enables the inputs here.
           portComboBox.setEnabled(true);
           jRadioButton1.setEnabled(true);
           jRadioButton2.setEnabled(true);
           refreshButton.setEnabled(true);
         }
       }).start();
  }

  /**
   * The port number must be non-null. When it is already selected, the panel refetches directly.
   * Otherwise it only changes the selection and leaves the fetch to the combo's item listener.
   */
  public void setSelectedItem(String portNumber)
  {
    if(portNumber.equals(portComboBox.getSelectedItem()))
      refreshPortPerformance();
    else
      portComboBox.setSelectedItem(portNumber);
  }
}
