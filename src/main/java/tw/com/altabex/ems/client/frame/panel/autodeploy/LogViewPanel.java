/*
 * Swing panel for browsing and deleting auto-deploy logs through remote actions run by the shared
 * ActionServlet. A chain of selection events drives it: loading deploy names selects one, which
 * makes getLogTime fill the start-time combo, and selecting a time makes getLogData fill six
 * read-only fields and the detail grid. The constructor creates the widgets, jbInit lays them out
 * and wires the listeners, and initGUI then configures the grid and starts the chain. Refresh and
 * Delete rerun getLogName, and a failed query clears the shown log through showLogError.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.util.TableUtil;

public class LogViewPanel
    extends JPanel
{
  /**
   * Taken from GlobalDataManager; each query and delete is a named server action run through its
   * execute method with a HashMap request.
   */
  ActionServlet actionServlet;

  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;

  DataGrid dataGrid1;

  FlowLayout flowLayout1;

  JButton jButton1;
  JButton jButton2;

  JComboBox jComboBox1;
  JComboBox jComboBox2;

  JLabel jLabel1;
  JLabel jLabel2;
  JLabel jLabel3;
  JLabel jLabel4;
  JLabel jLabel5;
  JLabel jLabel6;
  JLabel jLabel7;
  JLabel jLabel8;

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2;
  JPanel jPanel3;
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JTextField jTextField1;
  JTextField jTextField2;
  JTextField jTextField3;
  JTextField jTextField4;
  JTextField jTextField5;
  JTextField jTextField6;
  /**
   * Table model of dataGrid1, cast once in the constructor; getLogData fills it with the detail
   * rows.
   */
  DefaultJFCTableModel logModel;

  TextDataProvider textDataProvider1;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  XYLayout xYLayout1;

  public LogViewPanel ()
  {
    // The widgets are created here because jbInit only configures and places them, and it would
    // throw a NullPointerException on any field left null.
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    flowLayout1 = new FlowLayout();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jComboBox1 = new JComboBox();
    jComboBox2 = new JComboBox();
    xYLayout1 = new XYLayout();
    jTextField6 = new JTextField();
    jLabel6 = new JLabel();
    jLabel4 = new JLabel();
    jTextField2 = new JTextField();
    jLabel8 = new JLabel();
    jLabel3 = new JLabel();
    jTextField1 = new JTextField();
    jLabel5 = new JLabel();
    jTextField3 = new JTextField();
    jTextField5 = new JTextField();
    jTextField4 = new JTextField();
    jLabel7 = new JLabel();
    borderLayout2 = new BorderLayout();
    actionServlet = GlobalDataManager.getInstance().getActionServlet();
    dataGrid1 = new DataGrid();
    logModel = (DefaultJFCTableModel) dataGrid1.getModel();
    jButton1 = new JButton();
    jButton2 = new JButton();
    textDataProvider1 = new TextDataProvider();

    try
    {
      // Order matters: jbInit registers the combo listeners before initGUI calls getLogName, so
      // the first load cascades into times and log data; an exception from either is only printed,
      // leaving the panel partly built.
      jbInit();
      this.initGUI();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

  }

  /**
   * Asks the server to delete the log identified by the selected deploy name and start time, then
   * shows the server's MESSAGE in an info dialog; the Delete handler reloads the lists afterwards.
   */
  void delLog()
  {
    Object logName = jComboBox1.getSelectedItem();
    Object logTime = jComboBox2.getSelectedItem();

    // Both selections are required; a null or empty entry, as when either combo is empty, makes it
    // return without sending a request.
    if (logName == null || logTime == null || logName.equals("") || logTime.equals(""))
      return;

    HashMap request = new HashMap();
    HashMap response = null;

try
{
      request.put("DEPLOYNAME", logName);
      request.put("STARTTIME", logTime);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployLogDelAction", request);
      JOptionPane.showMessageDialog(null, response.get("MESSAGE"), "Info", JOptionPane.INFORMATION_MESSAGE);
}
catch (RemoteException ex){}
  }

  /**
   * Queries one log by DEPLOYNAME and STARTTIME and shows it; it runs from the time combo's
   * SELECTED event, once per new time selection.
   */
  void getLogData()
  {
    Object logName = jComboBox1.getSelectedItem();
    Object logTime = jComboBox2.getSelectedItem();

    if (logName == null || logTime == null || logName.equals("") || logTime.equals(""))
      return;

    HashMap request = new HashMap();
    HashMap response = null;

try
{
      request.put("DEPLOYNAME", logName);
      request.put("STARTTIME", logTime);
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployLogQryAction", request);

// LOG is read at indices 0 to 5 in label order: 0 deploy name, 1 network name, 2 profile name, 3
// status, 4 start time, 5 end time, matching the labels placed beside jTextField1 to jTextField6.
String[] log = (String[])response.get("LOG");

jTextField1.setText(log[0]);
jTextField2.setText(log[1]);
jTextField3.setText(log[2]);
jTextField4.setText(log[3]);
jTextField5.setText(log[4]);
jTextField6.setText(log[5]);

// LOGDETAIL is a two-dimensional string array of rows given to TableUtil.setModel for the Log
// Detail tab.
String[][] logdetail = (String[][]) response.get("LOGDETAIL");
TableUtil.setModel(logModel, logdetail);
}
catch (RemoteException ex){ showLogError(ex); }
  }

  /**
   * Reloads deploy names from the server; with no names it clears the time combo, the six fields
   * and the grid so no earlier log stays shown.
   */
  void getLogName()
  {
    HashMap request = new HashMap();
    HashMap response = null;
    // Emptying the combo first means the next addItem goes into an empty default Swing model,
    // which selects that first item and fires a SELECTED event, so getLogTime runs during the
    // loop.
    jComboBox1.removeAllItems();

try
{
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployLogsQryAction", request);

      String[] deploynames = (String[])response.get("DEPLOYNAMES");

for (int i=0; i<deploynames.length; i++)
        jComboBox1.addItem(deploynames[i]);

// Selecting deploynames[0] again leaves the selection unchanged because the first addItem already
// picked it; with names A and B, A is selected and its times load once.
if (jComboBox1.getItemCount() > 0)
        jComboBox1.setSelectedItem(deploynames[0]);
      else
{
if (jComboBox2.getItemCount() > 0)
          jComboBox2.removeAllItems();

jTextField1.setText("");
jTextField2.setText("");
jTextField3.setText("");
jTextField4.setText("");
jTextField5.setText("");
jTextField6.setText("");

        dataGrid1.setRowCount(0);
      }
}
catch (RemoteException ex)
{
      // On failure the time combo is emptied too, and showLogError clears the fields and grid.
      jComboBox2.removeAllItems();
      showLogError(ex);
}
  }

  /**
   * Fills the start-time combo for the selected deploy name; it is called only from the name
   * combo's SELECTED event, so an item is selected when toString runs.
   */
  void getLogTime()
  {
    HashMap request = new HashMap();
    HashMap response = null;
    // As in getLogName, the first added time is auto-selected and fires getLogData, and the later
    // setSelectedItem picks that same first time.
    jComboBox2.removeAllItems();

try
{
      request.put("DEPLOYNAME", jComboBox1.getSelectedItem().toString());
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.AutoDeployLogtimesQryAction", request);

      String[] starttimes = (String[])response.get("STARTTIMES");

for (int i=0; i<starttimes.length; i++)
        jComboBox2.addItem(starttimes[i]);

if (jComboBox2.getItemCount() > 0)
        jComboBox2.setSelectedItem(starttimes[0]);
}
catch (RemoteException ex){ showLogError(ex); }
  }

  /**
   * Clears the six fields and the grid, then reports the failed remote query.
   */
  private void showLogError(RemoteException ex)
  {
    jTextField1.setText("");
    jTextField2.setText("");
    jTextField3.setText("");
    jTextField4.setText("");
    jTextField5.setText("");
    jTextField6.setText("");
    dataGrid1.setRowCount(0);
    JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Loads the grid's layout and data from the two conf files through JFlexGrid, sets tall rows,
   * then runs the first getLogName load.
   */
  public void initGUI()
  {
     JFlexGrid.retrieveData(dataGrid1,
                            textDataProvider1,
                            "conf/table/autodeploy/LogView_Data.txt",
                            "conf/table/autodeploy/LogView.xml");
     dataGrid1.setRowHeight(125);

     getLogName();
  }

/**
 * Refresh keeps the user's place by saving both selections, reloading, then reselecting them. If
 * the saved name is still listed and differs from the reloaded first name, reselecting it fires
 * getLogTime; reselecting the saved time then fires getLogData. A name or time no longer listed is
 * ignored by the non-editable combo, so the reload's first entries stay selected.
 */
void jButton1_actionPerformed(ActionEvent e) {
    Object selectedName = jComboBox1.getSelectedItem();
    Object selectedTime = jComboBox2.getSelectedItem();

    getLogName();

    jComboBox1.setSelectedItem(selectedName);
    jComboBox2.setSelectedItem(selectedTime);
}

/**
 * Delete removes the selected log, then reloads everything from the first deploy name, so the
 * deleted entry drops out of the combos.
 */
void jButton2_actionPerformed(ActionEvent e) {
    delLog();
    getLogName();
}

void jComboBox1_itemStateChanged(ItemEvent e) {
  // Only SELECTED events act; a selection change also fires DESELECTED for the old item, and
  // removeAllItems fires DESELECTED with nothing left selected.
  if (e.getStateChange() == ItemEvent.SELECTED)
      getLogTime();
}

void jComboBox2_itemStateChanged(ItemEvent e) {
  if (e.getStateChange() == ItemEvent.SELECTED)
      getLogData();
}


  void jbInit()
      throws Exception
  {
// Sets properties and builds a fixed tree: the selector row and buttons in the north panel, and a
// tabbed pane in the center holding the Log fields tab and the Log Detail grid tab.
titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    this.setLayout(borderLayout1);
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jLabel1.setText("Deploy Name :");
    jLabel1.setPreferredSize(new Dimension(75, 17));
    jLabel2.setText("Deploy Time:");
    jLabel2.setPreferredSize(new Dimension(75, 17));
    jComboBox1.setPreferredSize(new Dimension(150, 21));
    jComboBox1.addItemListener(new LogViewPanel_jComboBox1_itemAdapter(this));
    jComboBox2.setPreferredSize(new Dimension(150, 21));
    jComboBox2.addItemListener(new LogViewPanel_jComboBox2_itemAdapter(this));
    jPanel2.setLayout(xYLayout1);
    jTextField6.setEditable(false);
    jTextField6.setText("");
    jLabel6.setToolTipText("");
    jLabel6.setText("Status:");
    jLabel4.setToolTipText("");
    jLabel4.setText("Network Name:");
    jTextField2.setText("");
    jTextField2.setEditable(false);
    jLabel8.setText("End Time:");
    jLabel8.setToolTipText("");
    jLabel3.setText("Deploy Name:");
    jLabel3.setToolTipText("");
    jTextField1.setText("");
    jTextField1.setEditable(false);
    jLabel5.setToolTipText("");
    jLabel5.setText("Profile Name:");
    jTextField3.setText("");
    jTextField3.setEditable(false);
    jTextField3.setDoubleBuffered(false);
    jTextField5.setEditable(false);
    jTextField5.setText("");
    jTextField4.setText("");
    jTextField4.setEditable(false);
    jLabel7.setText("Start Time:");
    jLabel7.setToolTipText("");
    jPanel2.setBorder(titledBorder2);
    jPanel3.setLayout(borderLayout2);
    dataGrid1.setSearchPanelVisible(false);
    jButton1.setText("Refresh");
    jButton1.addActionListener(new LogViewPanel_jButton1_actionAdapter(this));
    jButton2.setText("Delete");
    jButton2.addActionListener(new LogViewPanel_jButton2_actionAdapter(this));
    this.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jComboBox1, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(jComboBox2, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "Log");
    // XYConstraints give x, y, width and height: rows sit 40 pixels apart from y 26 (26, 66, up to
    // 226), labels at x 50 and 125 wide, fields at x 185 and 300 wide.
    jPanel2.add(jLabel3, new XYConstraints(50, 26, 125, 25));
    jPanel2.add(jTextField1, new XYConstraints(185, 26, 300, 25));
    jPanel2.add(jLabel4, new XYConstraints(50, 66, 125, 25));
    jPanel2.add(jTextField2, new XYConstraints(185, 66, 300, 25));
    jPanel2.add(jLabel5, new XYConstraints(50, 106, 125, 25));
    jPanel2.add(jTextField3, new XYConstraints(186, 106, 300, 25));
    jPanel2.add(jLabel6, new XYConstraints(50, 146, 125, 25));
    jPanel2.add(jTextField4, new XYConstraints(185, 146, 300, 25));
    jPanel2.add(jLabel7, new XYConstraints(50, 186, 125, 25));
    jPanel2.add(jTextField5, new XYConstraints(185, 186, 300, 25));
    jPanel2.add(jLabel8, new XYConstraints(50, 226, 125, 25));
    jPanel2.add(jTextField6, new XYConstraints(185, 226, 300, 25));
    jTabbedPane1.add(jPanel3, "Log Detail");
    jPanel3.add(dataGrid1, BorderLayout.CENTER);
  }
}
