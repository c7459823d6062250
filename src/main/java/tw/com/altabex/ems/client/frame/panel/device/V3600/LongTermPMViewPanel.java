/*
 * Shows long-term performance monitoring entries in an upper grid and, in a lower tabbed pane, the
 * data rows for the entry selected above. The constructor lays out the components in jbInit, then
 * initGUI sets up both grids from files under conf/V3600 and calls refresh to fill the upper grid
 * from the server. Query Data fills the lower grid for the selected row through refreshData, and
 * Update opens a modal LongTermPMDialog for that row with this panel passed in. Both server calls
 * go through the shared actionServlet with a map keyed DEVICENAME, DEVICEENTITY and DEVICEPORT and
 * read back a TABLEVALUES string matrix.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.datepicker.JDatePopupPanel;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.util.DateTimeUtil;

public class LongTermPMViewPanel extends JPanel {
  /**
   * Taken from GlobalDataManager when the panel is created and used by both refresh and
   * refreshData for their server requests.
   */
  private ActionServlet actionServlet=GlobalDataManager.getInstance().getActionServlet();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel statusLabel = new JLabel();
  JSplitPane jSplitPane1 = new JSplitPane();
  JPanel dslpmPanel = new JPanel();
  TextDataProvider textDataProvider1 = new TextDataProvider();
  TextDataProvider textDataProvider2 = new TextDataProvider();
  BorderLayout borderLayout2 = new BorderLayout();
  DataGrid dataGrid1 = new DataGrid();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel chartPanel = new JPanel();
  JPanel tablePanel = new JPanel();
  DataGrid dataGrid2 = new DataGrid();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton updateButton = new JButton();
  JButton chartButton = new JButton();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  TitledBorder titledBorder1;
  JButton queryDataButton = new JButton();
  JButton refreshButton = new JButton();
  TitledBorder titledBorder2=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Long Term Performance Data");

  public LongTermPMViewPanel() {
   // An exception from either step is printed and not rethrown, so the caller still gets a panel,
   // possibly partly built or with an empty upper grid.
   try {
      jbInit();
      initGUI();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }

  public void initGUI()
  {
    JFlexGrid.setLicenseKey(dataGrid1, textDataProvider1);
    JFlexGrid.setDefaultProperties(dataGrid1);
    JFlexGrid.setDefaultProperties(dataGrid2);
    // Each grid is bound to its own TextDataProvider and loaded from a data text file plus an XML
    // definition; refresh then overwrites the rows of dataGrid1 with server values.
    JFlexGrid.retrieveData(dataGrid1,textDataProvider1,"conf/V3600/LongTermPM_Data.txt","conf/V3600/LongTermPM.xml");
    JFlexGrid.retrieveData(dataGrid2,textDataProvider2,"conf/V3600/LongTermPMDetail_Data.txt","conf/V3600/LongTermPMDetail.xml");
    refresh();
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    this.setLayout(borderLayout1);
    dataGrid1.setSearchPanelVisible(false);
    statusLabel.setText("");
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setOpaque(true);
    jSplitPane1.setDividerSize(7);
    jSplitPane1.setOneTouchExpandable(true);
    dslpmPanel.setLayout(borderLayout2);
    jTabbedPane1.setBorder(titledBorder2);
    chartPanel.setLayout(borderLayout3);
    tablePanel.setLayout(borderLayout4);
    updateButton.setText("Update");
    // Update and Query Data go through adapters that first check for a selected row, while Refresh
    // calls straight through; Chart gets no listener and is hidden below.
    updateButton.addActionListener(new LongTermPMViewPanel_updateButton_actionAdapter(this));
    chartButton.setText("Chart");
    jPanel1.setLayout(verticalFlowLayout1);
    queryDataButton.setText("Query Data");
    queryDataButton.addActionListener(new LongTermPMViewPanel_queryDataButton_actionAdapter(this));
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new LongTermPMViewPanel_refreshButton_actionAdapter(this));
    this.add(statusLabel, BorderLayout.SOUTH);
    this.add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.add(dslpmPanel, JSplitPane.TOP);
    dslpmPanel.add(dataGrid1, BorderLayout.CENTER);
    jSplitPane1.add(jTabbedPane1, JSplitPane.BOTTOM);
    jTabbedPane1.add(tablePanel, "Data");
    tablePanel.add(dataGrid2, BorderLayout.CENTER);
    dslpmPanel.add(jPanel1, BorderLayout.EAST);
    jPanel1.add(refreshButton, null);
    jPanel1.add(updateButton, null);
    jPanel1.add(chartButton, null);
    jPanel1.add(queryDataButton, null);
    // Puts the divider 225 pixels from the top, setting the initial height of the upper grid area.
    jSplitPane1.setDividerLocation(225);
    chartButton.setVisible(false);
    // All four buttons, including the hidden Chart button, are passed to the security manager
    // under this panel's name.
    EMSSecurityManager.getInstance().functionSecurityCheck("LongTermPMViewPanel",new AbstractButton[]{updateButton,queryDataButton,refreshButton,chartButton},"");
  }

  /**
   * Reached only after the adapter has confirmed that a row of dataGrid1 is selected.
   */
  void queryDataButton_actionPerformed(ActionEvent e)
  {
    refreshData();
  }

  void refresh()
  {
    HashMap request=new HashMap();
    HashMap response=null;
    // Every key is sent as "All", unlike refreshData, which sends the selected row's name, entity
    // and port.
    request.put("DEVICENAME","All");
    request.put("DEVICEENTITY","All");
    request.put("DEVICEPORT","All");

    try
    {
      response=actionServlet.execute("tw.com.altabex.server.servlet.actions.DSLPmQryAction",request);
      // Each row must have at least eight entries: columns 4 and 6 are millisecond timestamps
      // formatted with JDatePopupPanel.DATE_FORMAT, and columns 5 and 7 are flags where "1" shows
      // "enable" and any other value, such as "0", shows "disable".
      String[][] tableValues=(String[][])response.get("TABLEVALUES");
      if(tableValues!=null)
      {
        dataGrid1.setRowCount(tableValues.length);
        for(int i=0;i<tableValues.length;i++)
        {
          dataGrid1.setValueAt(tableValues[i][0],i,0);
          dataGrid1.setValueAt(tableValues[i][1],i,1);
          dataGrid1.setValueAt(tableValues[i][2],i,2);
          dataGrid1.setValueAt(tableValues[i][3],i,3);
          // Long.parseLong throws NumberFormatException on a non-numeric value, and only
          // RemoteException is caught here, so such a row would end the fill partway through.
          dataGrid1.setValueAt(JDatePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong(tableValues[i][4]))),i,4);
          if(tableValues[i][5].equals("1"))
            dataGrid1.setValueAt("enable",i,5);
          else
            dataGrid1.setValueAt("disable",i,5);

          dataGrid1.setValueAt(JDatePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong(tableValues[i][6]))),i,6);
          if(tableValues[i][7].equals("1"))
            dataGrid1.setValueAt("enable",i,7);
          else
            dataGrid1.setValueAt("disable",i,7);
        }
      }
      else
      {
        // A null matrix clears the upper grid rather than leaving the old rows.
        dataGrid1.setRowCount(0);
      }
    } catch (RemoteException ex)
    {
      // When the remote call fails, the grid keeps whatever rows it showed before.
      ex.printStackTrace();
    }

  }

  void refreshButton_actionPerformed(ActionEvent e) {
    refresh();
  }


  public void refreshData()
  {
    HashMap request=new HashMap();
    HashMap response=null;

    // The query-data adapter guarantees a selection, so index is not -1 here; grid columns 1 to 3
    // hold the name, entity and port sent as keys.
    int index=dataGrid1.getSelectedRow();
    request.put("DEVICENAME",(String)dataGrid1.getValueAt(index,1));
    request.put("DEVICEENTITY",(String)dataGrid1.getValueAt(index,2));
    request.put("DEVICEPORT",(String)dataGrid1.getValueAt(index,3));

    try
    {
      response=actionServlet.execute("tw.com.altabex.server.servlet.actions.DSLPmDataQryAction",request);
      String[][] tableValues=(String[][])response.get("TABLEVALUES");
      if(tableValues!=null)
      {
        dataGrid2.setRowCount(tableValues.length);
        for(int i=0;i<tableValues.length;i++)
        {
          // Source column 1 becomes the formatted time in grid column 0, and source column 0 is
          // not shown.
          dataGrid2.setValueAt(DateTimeUtil.toNormalFormat(Long.parseLong(tableValues[i][1])),i,0);
          // Copies source columns 2 through 16 into grid columns 1 through 15, so each row needs
          // 17 entries; for example, tableValues[i][2] lands in grid column 1.
          for(int j=2;j<17;j++)
          {
            dataGrid2.setValueAt(tableValues[i][j],i,j-1);
          }
        }
      }
      else
      {
        dataGrid2.setRowCount(0);
      }
    } catch (RemoteException ex)
    {
      ex.printStackTrace();
    }
  }

  void updateButton_actionPerformed(ActionEvent e) {
    // Climbs the container chain to the enclosing Frame, which becomes the dialog owner; if none
    // is found, object ends as null and the dialog gets no owner.
    Container object=this.getParent();
    while(object!=null && !(object instanceof Frame))
        object=object.getParent();

    int index=dataGrid1.getSelectedRow();
    // The dialog is created modal and receives the selected row's name, entity and port and this
    // panel.
    new LongTermPMDialog((Frame)object,"Long Term PM Setting",true,(String)dataGrid1.getValueAt(index,1),(String)dataGrid1.getValueAt(index,2),(String)dataGrid1.getValueAt(index,3),this).show();
  }
}
