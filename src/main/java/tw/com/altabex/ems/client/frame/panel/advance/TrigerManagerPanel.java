/*
 * A Swing panel for listing, loading, saving and deleting named triggers that are stored on the
 * server in the trigermanager table through executeDataMaintainAction. Construction fetches all
 * rows into the editable name combo with refreshData, builds the layout in jbInit, and then
 * initGUI parses the selected trigger's comma-separated content back into the Once/Schedule
 * controls. Save and Delete rebuild that content string from the controls in the same format, so
 * getContent, the Save handler and initGUI must agree on field order and count. oldItem holds the
 * trigger last loaded into the form, and Delete requires it to still match both the typed name and
 * the form contents.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.datepicker.JDatePicker;
import tw.com.altabex.framework.javabean.datetimepicker.JDateTimePicker;
import tw.com.altabex.framework.util.DateTimeUtil;
import tw.com.altabex.framework.util.StringUtil;

public class TrigerManagerPanel
    extends JPanel {
  /**
   * Obtained from GlobalDataManager in the constructor and used by every server call, so it must
   * be set before refreshData runs.
   */
  ActionServlet actionServlet;
  Border border1;
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;
  ButtonGroup buttonGroup1;
  ButtonGroup buttonGroup2;
  CardLayout cardLayout1;
  JDateTimePicker dateTime;
  FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  JButton jButton1;
  JButton jButton2 = new JButton();
  JButton jButton3;
  JCheckBox jCheckBox1;
  JCheckBox jCheckBox3;
  JComboBox<Object> jComboBox1;
  JComboBox<Object> jComboBox2;
  JComboBox<Object> jComboBox5;
  JComboBox<Object> jComboBox6;
  JComboBox<Object> jComboBox7;
  JComboBox<Object> jComboBox8;
  JDatePicker jDatePicker1;
  JDatePicker jDatePicker2;
  JLabel jLabel1;
  JLabel jLabel11;
  JLabel jLabel2;
  JLabel jLabel3;
  JLabel jLabel5;
  JLabel jLabel6;
  JLabel jLabel7;
  JLabel jLabel8;
  JPanel jPanel1;
  JPanel jPanel2;
  JPanel jPanel3;
  JPanel jPanel4;
  JPanel jPanel5;
  JRadioButton jRadioButton1;
  JRadioButton jRadioButton2;
  JRadioButton jRadioButton4;
  JRadioButton jRadioButton5;
  JTabbedPane jTabbedPane1;
  JTextField jTextField7;
  JPanel mainPanel;
  /**
   * The last TrigerData loaded into the form. It is set by combo selection and by initGUI, and the
   * Delete handler reads it to decide what to remove.
   */
  Object oldItem;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  XYLayout xYLayout1;
  XYLayout xYLayout2;
  public TrigerManagerPanel() {
    jButton1 = new JButton();
    jPanel2 = new JPanel();
    flowLayout1 = new FlowLayout();
    jTabbedPane1 = new JTabbedPane();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    xYLayout1 = new XYLayout();
    borderLayout2 = new BorderLayout();
    flowLayout2 = new FlowLayout();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    mainPanel = new JPanel();
    cardLayout1 = new CardLayout();
    xYLayout2 = new XYLayout();
    jCheckBox1 = new JCheckBox();
    jComboBox7 = new JComboBox<Object>();
    jComboBox6 = new JComboBox<Object>();
    jComboBox5 = new JComboBox<Object>();
    jLabel8 = new JLabel();
    jComboBox8 = new JComboBox<Object>();
    jLabel5 = new JLabel();
    jLabel7 = new JLabel();
    jLabel6 = new JLabel();
    buttonGroup1 = new ButtonGroup();
    jRadioButton1 = new JRadioButton();
    jRadioButton2 = new JRadioButton();
    jRadioButton4 = new JRadioButton();
    jRadioButton5 = new JRadioButton();
    dateTime = new JDateTimePicker();
    jDatePicker1 = new JDatePicker();
    jLabel2 = new JLabel();
    jTextField7 = new JTextField();
    jLabel3 = new JLabel();
    jDatePicker2 = new JDatePicker();
    jComboBox1 = new JComboBox<Object>();
    jLabel11 = new JLabel();
    jComboBox2 = new JComboBox<Object>();
    jButton3 = new JButton();
    buttonGroup2 = new ButtonGroup();
    // Fetched before refreshData because that call goes straight to the server through this
    // servlet.
    actionServlet =
        (ActionServlet) GlobalDataManager.getInstance().getActionServlet();
    jCheckBox3 = new JCheckBox();
    jLabel1 = new JLabel();
    // Runs before jbInit registers the combo's item listener, so filling the list here reaches no
    // handler. Adding the first item to the emptied list makes it the selection, which initGUI
    // below then loads.
    refreshData();
    try {
      jbInit();
      // Needs jbInit first so that the day list in jComboBox1 and the radio button groups exist
      // before stored values are applied to them.
      initGUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sends one request to the server-side data maintenance action for the trigermanager table. In
   * this panel functionType is Filter, Insert or Delete, and data is always a four-element row of
   * name, content, time and user. Returns the server's response map, or null when the remote call
   * throws, and every caller treats null as a signal to stop without touching the list.
   */
  public HashMap executeDataMaintainAction(String functionType,
                                           String data[]) {
    HashMap request = new HashMap();
    HashMap response = null;
    try {
      request.put("TABLE_NAME", "trigermanager");
      request.put("FUNCTION_TYPE", functionType);
      request.put("ROW_DATA", data);
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
    }
    return response;
  }



  /**
   * Serialises the form into stored trigger content: "Once" for Now, "Once,<date-time>" for At,
   * and "Schedule,<start date>,<time>,<day>", plus a fifth end-date field when End Time is ticked.
   * Returns an empty string when no branch matches, for example Once with neither Now nor At
   * selected.
   */
  public String getContent() {
    String content = "";
    if (jRadioButton2.isSelected()) {
      if (jCheckBox3.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton2.getText()).append(
            ",").append(jDatePicker1.getSelectedItem()).append(",").
            append(jTextField7.getText()).append(",").append(jComboBox1.
            getSelectedItem()).append(",").append(jDatePicker2.
                                                  getSelectedItem()).toString();
      }
      else {
        content = (new StringBuffer()).append(jRadioButton2.getText()).append(
            ",").append(jDatePicker1.getSelectedItem()).append(",").
            append(jTextField7.getText()).append(",").append(jComboBox1.
            getSelectedItem()).toString();
      }
    }
    else if (jRadioButton1.isSelected()) {
      if (jRadioButton5.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton1.getText()).append(
            ",").append(dateTime.getSelectedItem()).toString();
      }
      else if (jRadioButton4.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton1.getText()).
            toString();
      }
    }

    return content;
  }

  /**
   * Loads the selected trigger into the controls by splitting its content on commas and choosing
   * the form by field count. One field is Once/Now, two are Once/At, four are Schedule without an
   * end date and five are Schedule with one. Any other count, a typed string or no selection
   * leaves the controls unchanged.
   */
  public void initGUI() {
    if (jComboBox2.getSelectedItem() == null) {
      return;
    }

    if (! (jComboBox2.getSelectedItem() instanceof TrigerData))
      return;

    TrigerData triger = (TrigerData) jComboBox2.getSelectedItem();
    // Also recorded here so that a trigger loaded at construction or after Delete is the one the
    // Delete handler compares against.
    oldItem = triger;
    String tb = triger.getTrigerContent();
    String[] value = StringUtil.split(tb, ",");
    if (value.length == 1) {
      // setSelected fires no action events, so these calls do not switch the visible card.
      jRadioButton1.setSelected(true);
      jRadioButton4.setSelected(true);
    }
    else if (value.length == 2) {
      jRadioButton1.setSelected(true);
      jRadioButton5.setSelected(true);

      dateTime.setSelectedItem(value[1]);
    }
    else if (value.length == 4) {
      jRadioButton2.setSelected(true);
      jDatePicker1.setSelectedItem(value[1]);
      jTextField7.setText(value[2]);
      jComboBox1.setSelectedItem(value[3]);
      jCheckBox3.setSelected(false);
      // The end picker is disabled explicitly because unticking the box only reaches the item
      // listener when its state actually changes.
      jDatePicker2.setEnabled(false);
    }
    else if (value.length == 5) {
      jRadioButton2.setSelected(true);
      jDatePicker1.setSelectedItem(value[1]);
      jTextField7.setText(value[2]);
      jComboBox1.setSelectedItem(value[3]);
      // Ticking the box enables jDatePicker2 through the item listener, but only if the box was
      // previously unticked.
      jCheckBox3.setSelected(true);
      jDatePicker2.setSelectedItem(value[4]);
    }

  }

  /**
   * Save takes the name typed into the editable combo, asks for confirmation, builds the content
   * string and writes it to the server. An existing entry with that name and identical content is
   * left alone; one with different content is deleted first and the new row is then inserted.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    JTextComponent editor = (JTextComponent) jComboBox2.getEditor().
        getEditorComponent();
    String newFilename = editor.getText();
    // Only the empty string is rejected, so a name made of spaces passes.
    if (newFilename.equals("")) {
      JOptionPane.showMessageDialog(EMSMainFrame.getInstance
                                    (),
                                    (new StringBuffer()).append("\n").append(
          "Please key in the filename!").append("\n\n").
                                    toString(), "Confirmation", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Option type 0 is YES_NO_OPTION, so the answer is YES, NO or CLOSED, and only YES continues.
    int ret = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance
                                            (),
                                            (new StringBuffer()).append("\n").
                                            append(
                                                "Are you sure you want to save this trigger?").
                                            append("\n\n").toString(),
                                            "Confirmation", 0);
    if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION) {
      return;
    }

    // Follows the same rules as getContent; a format change must be made there, here and in
    // initGUI together.
    String content = "";
    if (jRadioButton2.isSelected()) {
      if (jCheckBox3.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton2.getText()).append(
            ",").append(jDatePicker1.getSelectedItem()).append(",").
            append(jTextField7.getText()).append(",").append(jComboBox1.
            getSelectedItem()).append(",").append(jDatePicker2.
                                                  getSelectedItem()).toString();
      }
      else {
        content = (new StringBuffer()).append(jRadioButton2.getText()).append(
            ",").append(jDatePicker1.getSelectedItem()).append(",").
            append(jTextField7.getText()).append(",").append(jComboBox1.
            getSelectedItem()).toString();
      }
    }
    else if (jRadioButton1.isSelected()) {
      if (jRadioButton5.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton1.getText()).append(
            ",").append(dateTime.getSelectedItem()).toString();
      }
      else if (jRadioButton4.isSelected()) {
        content = (new StringBuffer()).append(jRadioButton1.getText()).
            toString();
      }
    }

    //an existing trigger with the same name but other content gets replaced
    HashMap response = null;
    int size = jComboBox2.getItemCount();
    TrigerData selectedTriger = null;
    // Stops at the first entry with the same name. If its content is identical, the save ends with
    // nothing sent to the server.
    for (int i = 0; i < size; i++) {
      TrigerData tmpTriger = (TrigerData) jComboBox2.getItemAt(i);
      if (tmpTriger.getTrigerName().equals(newFilename)) {
        if (tmpTriger.getTrigerContent().equals(content)) {
          return;
        }
        else {
          //only modified details field.
          selectedTriger = tmpTriger;
        }
        break;
      }
    }

    if (selectedTriger != null) {
      // The delete row carries the stored name and old content, with time and user left blank.
      String[] data = {
          newFilename, selectedTriger.getTrigerContent(),
          "", ""};
      response = null;
      if (data != null) {
        response = executeDataMaintainAction("Delete", data);
        if (response == null) {
          return;
        }
        int updateCount = ( (Integer) response.get("UPDATE_COUNT")).intValue();
        // The old entry leaves the list only when the server reports at least one affected row.
        // With a count of zero, execution still continues to the insert.
        if (updateCount > 0) {
          jComboBox2.removeItem(selectedTriger);
          if (jComboBox2.getItemCount() > 0) {
            jComboBox2.setSelectedIndex(0);
          }
        }
      }
    }

    response = null;
    // The save time and the logged-in user from client data become the third and fourth columns,
    // the order refreshData reads back.
    String systime = DateTimeUtil.toNormalFormat(System.currentTimeMillis());
    String user = (
        String) GlobalDataManager.getInstance().getClientData("USER");
    TrigerData saveTriger = new TrigerData(newFilename, content,
                                           systime, user);
    String[] data = {
        newFilename, content, systime, user};
    response = executeDataMaintainAction("Insert", data);
    if (response == null) {
      return;
    }
    int updateCount = ( (Integer) response.get("UPDATE_COUNT")).intValue();
    // Selecting the new item reaches the combo listener, which records it in oldItem when it
    // differs from the previous one and reloads the form.
    if (updateCount > 0) {
      jComboBox2.addItem(saveTriger);
      jComboBox2.setSelectedItem(saveTriger);
    }

  }

  /**
   * Delete removes the trigger last loaded into the form, but only while the combo text still
   * shows its name and getContent still reproduces its content. Otherwise the click clears the
   * selection and oldItem. For example, loading "Once" and then choosing At turns getContent into
   * "Once,<date-time>", so nothing is deleted.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    //Delete Action
    TrigerData trigerData = (TrigerData)
        oldItem;
    String s = jComboBox2.getEditor().getItem().
        toString();

    String detail = getContent();

    //must be the same with both name & detail fields.
    if (trigerData == null ||
        trigerData.getTrigerName().compareTo(s) != 0 ||
        detail.compareTo(trigerData.getTrigerContent()) != 0) {
      // initGUI returns at once because the selection is null, so the controls keep their current
      // values.
      jComboBox2.setSelectedItem(null);
      oldItem = null;
      initGUI();
      return;
    }

    String[] data = {
        trigerData.getTrigerName(), trigerData.getTrigerContent(),
        "", ""};
    HashMap response = null;
    if (data != null) {
      int ret = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance
                                              (),
                                              (new StringBuffer()).append(
          "\n").append(
          "Are you sure you want to delete this profile?").append(
          "\n\n").toString(), "Confirmation", 0);
      if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION) {
        return;
      }
      response = executeDataMaintainAction("Delete", data);
      if (response == null) {
        return;
      }
      int updateCount = ( (Integer) response.get("UPDATE_COUNT")).intValue();
      // After a successful delete the first remaining trigger is selected and loaded. With an
      // empty list, oldItem is cleared, so a further Delete click only resets.
      if (updateCount > 0) {
        jComboBox2.removeItem(trigerData);
        if (jComboBox2.getItemCount() > 0) {
          jComboBox2.setSelectedIndex(0);
          oldItem = jComboBox2.getSelectedItem();
        }
        else {
          jComboBox2.setSelectedItem(null);
          oldItem = null;
        }
        initGUI();
      }
    }
  }

  /**
   * Rebuilds the trigger list from the server through refreshData.
   */
  void jButton3_actionPerformed(ActionEvent e) {
    refreshData();
  }

  /**
   * Keeps the end date picker enabled only while End Time is ticked, which is also the condition
   * for writing the fifth content field.
   */
  void jCheckBox3_itemStateChanged(ItemEvent e) {
    if (e.getSource() == jCheckBox3) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        jDatePicker2.setEnabled(true);
      }
      else if (e.getStateChange() == ItemEvent.DESELECTED) {
        jDatePicker2.setEnabled(false);
      }
    }
  }

  /**
   * Reacts only to SELECTED events. Re-selecting the loaded trigger is ignored, and text typed
   * into the editable combo arrives as a non-TrigerData item that is also ignored, so oldItem and
   * the form still reflect the last real trigger.
   */
  void jComboBox2_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      Object newItem = jComboBox2.getSelectedItem();
      if (newItem == null) {
        jComboBox2.setSelectedItem(null);
        return;
      }

      if (newItem.equals(oldItem)) {
        return;
      }
      else {
        if (newItem instanceof TrigerData) {
          oldItem = newItem;
        }
        else {
          return;
        }
      }

      initGUI();
    }
  }

  /**
   * Shows the card registered under the name jPanel5, which holds the trigger setting controls.
   */
  void jRadioButton1_actionPerformed(ActionEvent e) {
    cardLayout1.show(mainPanel, "jPanel5");
  }

  void jRadioButton2_actionPerformed(ActionEvent e) {
    cardLayout1.show(mainPanel, "jPanel6");
  }

  void jTextField6_actionPerformed(ActionEvent e) {

  }

  /**
   * Builds the component tree: the name combo with Refresh across the top, the trigger setting
   * card in the centre, and Save and Delete along the bottom, with fixed XY positions inside the
   * card.
   */
  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Add or Modify Triger");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Trigger Setting");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Enable VLAN tag Setting");
    border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1);
    jPanel2.setLayout(flowLayout1);
    jButton1.setText("Save");
    jButton1.addActionListener(new TrigerManagerPanel_jButton1_actionAdapter(this));
    jButton2.setText("Delete");
    jButton2.addActionListener(new TrigerManagerPanel_jButton2_actionAdapter(this));
    this.setPreferredSize(new Dimension(700, 450));
    this.setLayout(borderLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel3.setLayout(xYLayout1);
    jPanel1.setLayout(borderLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    jPanel4.setBorder(titledBorder1);
    jPanel4.setDebugGraphicsOptions(0);
    jPanel4.setLayout(flowLayout2);
    jPanel5.setLayout(xYLayout2);
    mainPanel.setLayout(cardLayout1);
    jPanel5.setBorder(titledBorder2);
    jPanel5.setPreferredSize(new Dimension(600, 133));
    jPanel3.setBorder(border1);
    jCheckBox1.setToolTipText("");
    jCheckBox1.setText("Enable Port Rating(Kbps)");
    jLabel8.setText("LAN Port4:");
    jLabel8.setToolTipText("");
    jLabel5.setToolTipText("");
    jLabel5.setText("LAN Port1:");
    jLabel7.setText("LAN Port3:");
    jLabel7.setToolTipText("");
    jLabel6.setText("LAN Port2:");
    jLabel6.setToolTipText("");
    jRadioButton1.setText("Once");
    jRadioButton2.setText("Schedule");
    jRadioButton4.setText("Now");
    jRadioButton5.setText("At");
    jLabel2.setText("At");
    jTextField7.setText("12:00:00");
    jLabel3.setText("On");
    jLabel11.setText("Trigger Name");
    jButton3.setText("Refresh");
    jButton3.addActionListener(new TrigerManagerPanel_jButton3_actionAdapter(this));
    jComboBox2.setPreferredSize(new Dimension(120, 20));
    jComboBox2.setEditable(true);
    jPanel1.setPreferredSize(new Dimension(500, 195));
    jCheckBox3.setText("End Time");
    jCheckBox3.addItemListener(new TrigerManagerPanel_jCheckBox3_itemAdapter(this));
    jLabel1.setText("Start Time");
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(jPanel5, "jPanel5");
    jPanel5.add(jRadioButton5, new XYConstraints(90, 23, 58, 33));
    jPanel5.add(jRadioButton4, new XYConstraints(90, 0, 58, 33));
    jPanel5.add(dateTime, new XYConstraints(152, 25, 141, 25));
    jPanel5.add(jRadioButton2, new XYConstraints(2, 65, 82, 33));
    jPanel5.add(jRadioButton1, new XYConstraints(2, 10, 68, 33));
    jPanel5.add(jLabel1, new XYConstraints(100, 65, 55, 15));
    jPanel5.add(jDatePicker1, new XYConstraints(85, 85, 90, 25));
    jPanel5.add(jLabel2, new XYConstraints(220, 65, 19, 20));
    jPanel5.add(jLabel3, new XYConstraints(317, 65, 22, 20));
    jPanel5.add(jTextField7, new XYConstraints(180, 85, 90, 25));
    jPanel5.add(jComboBox1, new XYConstraints(275, 85, 90, 25));
    jPanel5.add(jDatePicker2, new XYConstraints(375, 85, 90, 25));
    jPanel5.add(jCheckBox3, new XYConstraints(375, 57, 74, 24));
    jPanel1.add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(jLabel11, null);
    jPanel4.add(jComboBox2, null);
    jPanel4.add(jButton3, null);
    jPanel3.add(jCheckBox1, new XYConstraints(25, 25, 150, 25));
    jPanel3.add(jLabel5, new XYConstraints(25, 65, 125, 25));
    jPanel3.add(jComboBox5, new XYConstraints(160, 65, 300, 25));
    jPanel3.add(jLabel6, new XYConstraints(25, 105, 125, 25));
    jPanel3.add(jComboBox6, new XYConstraints(160, 105, 300, 25));
    jPanel3.add(jLabel7, new XYConstraints(25, 145, 125, 25));
    jPanel3.add(jComboBox7, new XYConstraints(160, 145, 300, 25));
    jPanel3.add(jLabel8, new XYConstraints(25, 185, 125, 25));
    jPanel3.add(jComboBox8, new XYConstraints(160, 185, 300, 25));
    this.add(jPanel2, BorderLayout.SOUTH);
    // These day names are what content field four holds, and initGUI selects them by value.
    jComboBox1.addItem("Everyday");
    jComboBox1.addItem("Sunday");
    jComboBox1.addItem("Monday");
    jComboBox1.addItem("Tuesday");
    jComboBox1.addItem("Wednesday");
    jComboBox1.addItem("Thursday");
    jComboBox1.addItem("Friday");
    jComboBox1.addItem("Saturday");

    // The groups make Once/Schedule and Now/At mutually exclusive, which getContent relies on to
    // pick a single branch.
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);

    buttonGroup2.add(jRadioButton4);
    buttonGroup2.add(jRadioButton5);
    // Registered last, so selection changes made before this point, including those from
    // refreshData in the constructor, reach no handler.
    jComboBox2.addItemListener(new TrigerManagerPanel_jComboBox2_itemAdapter(this));
    jCheckBox3.setSelected(false);
  }

  /**
   * Requests every stored trigger by passing % in each of the four columns. It then replaces the
   * combo contents with one TrigerData per returned row, read in the order name, content, time,
   * user. A failed call leaves the current list untouched.
   */
  public void refreshData()
  {
    HashMap response = executeDataMaintainAction("Filter", new String[]{"%", "%", "%", "%"});
    if (response == null) {
      return;
    }
    Object[] resultSet = (Object[]) response.get("RESULT_SET");

    // Once the listener is registered, the first row added after clearing becomes selected, and
    // the combo listener loads it unless it equals oldItem.
    jComboBox2.removeAllItems();
    for(int i=0;i<resultSet.length;i++){
      String[] s = (String[])resultSet[i];
      TrigerData tmpProfile = new TrigerData(s[0],s[1],s[2],s[3]);
      jComboBox2.addItem(tmpProfile);
    }
  }
}
