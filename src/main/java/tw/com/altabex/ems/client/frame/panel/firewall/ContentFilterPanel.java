/*
 * Builds a fixed Swing form for web content filtering: an Enable/Disable radio pair at the top, a
 * four-tab pane in the centre and Apply/Cancel buttons at the bottom. The constructor first
 * allocates every component, then jbInit sets texts, layouts and borders and nests the components,
 * and gridInit last fills the two grids from text and XML files under conf/table/firewall. The
 * tabs hold a keyword grid, an IP grid, five web-feature check boxes, and a schedule page with day
 * check boxes and from/to time fields. The class attaches no listeners itself, so its controls
 * only hold state for other code to read.
 */
package tw.com.altabex.ems.client.frame.panel.firewall;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

/**
 * 型式描述
 * <p>
 * 標題: ContentFilterPanel
 * </p>
 * <p>
 * 描述: 網頁過濾設定 有四個部份
 * <ul>
 *  <li>關鍵字</li>
 *  <li>IP</li>
 *  <li>網頁特性</li>
 *  <li>排程</li>
 * </ul> 
 * </p>
 */
public class ContentFilterPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JButton cancelButton;
  JButton applyButton;
  JPanel btnPanel;
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2;
  BorderLayout borderLayout3;
  BorderLayout borderLayout4;
  FlowLayout flowLayout1;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  JPanel optionsPanel;
  JPanel mainPanel;
  JRadioButton disableButton;
  JRadioButton enableButton;
  ButtonGroup buttonGroup1;
  GridLayout gridLayout2;
  JTabbedPane jTabbedPane1;
  VerticalFlowLayout verticalFlowLayout1;
  JCheckBox jCheckBox1;
  JCheckBox jCheckBox2;
  JCheckBox jCheckBox3;
  JCheckBox jCheckBox4;
  JCheckBox jCheckBox5;
  JRadioButton jRadioButton1;
  JRadioButton jRadioButton2;
  FlowLayout flowLayout3;
  Border border1;
  JPanel jPanel5;
  JPanel jPanel1;
  JPanel jPanel2;
  JPanel jPanel3;
  JPanel jPanel4;
  JPanel jPanel6;
  JFlexGrid grid1;
  XYLayout xYLayout1;
  JLabel jLabel1;
  JCheckBox jCheckBox6;
  JCheckBox jCheckBox7;
  JCheckBox jCheckBox8;
  JCheckBox jCheckBox9;
  JCheckBox jCheckBox10;
  JCheckBox jCheckBox11;
  JCheckBox jCheckBox12;
  JCheckBox jCheckBox13;
  JLabel jLabel2;
  JLabel jLabel3;
  JLabel jLabel4;
  JTextField jTextField1;
  JLabel jLabel5;
  JTextField jTextField2;
  JTextField jTextField3;
  JTextField jTextField4;
  JLabel jLabel6;
  JFlexGrid grid2;
  /**
   * Row sources for the two grids: gridInit pairs data1 with grid1 (keyword files) and data2 with
   * grid2 (IP files), so swapping them mixes the tables.
   */
  private TextDataProvider data1;
  private TextDataProvider data2;

  /**
   * Every component is created here before jbInit runs, because jbInit only configures and nests
   * these fields. A field left null would throw a NullPointerException inside jbInit.
   */
  public ContentFilterPanel() {
    disableButton = new JRadioButton();
    btnPanel = new JPanel();
    optionsPanel = new JPanel();
    flowLayout1 = new FlowLayout();
    cancelButton = new JButton();
    enableButton = new JRadioButton();
    applyButton = new JButton();
    mainPanel = new JPanel();
    gridLayout2 = new GridLayout();
    jTabbedPane1 = new JTabbedPane();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    borderLayout2 = new BorderLayout();
    grid2 = new JFlexGrid();
    verticalFlowLayout1 = new VerticalFlowLayout();
    jCheckBox1 = new JCheckBox();
    jCheckBox2 = new JCheckBox();
    jCheckBox3 = new JCheckBox();
    jCheckBox4 = new JCheckBox();
    jCheckBox5 = new JCheckBox();
    borderLayout3 = new BorderLayout();
    jPanel5 = new JPanel();
    jPanel6 = new JPanel();
    jRadioButton1 = new JRadioButton();
    jRadioButton2 = new JRadioButton();
    flowLayout3 = new FlowLayout();
    xYLayout1 = new XYLayout();
    jLabel1 = new JLabel();
    jCheckBox6 = new JCheckBox();
    jCheckBox7 = new JCheckBox();
    jCheckBox8 = new JCheckBox();
    jCheckBox9 = new JCheckBox();
    jCheckBox10 = new JCheckBox();
    jCheckBox11 = new JCheckBox();
    jCheckBox12 = new JCheckBox();
    jCheckBox13 = new JCheckBox();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jTextField1 = new JTextField();
    jLabel5 = new JLabel();
    jTextField2 = new JTextField();
    jTextField3 = new JTextField();
    jTextField4 = new JTextField();
    jLabel6 = new JLabel();
    borderLayout4 = new BorderLayout();
    grid1 = new JFlexGrid();
    data1 = new TextDataProvider();
    data2 = new TextDataProvider();
    buttonGroup1 = new ButtonGroup();
    // jbInit and gridInit share one try block. If layout setup throws, gridInit is skipped and
    // both grids stay empty, and the exception is only printed, so the caller still gets a partly
    // built panel.
    try {
      jbInit();
      gridInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Hands each grid, its data provider, a .txt data path and an .xml path to
   * JFlexGrid.retrieveData, one call per grid.
   */
  void gridInit() {
    JFlexGrid.retrieveData(grid1, data1, "conf/table/firewall/Keyword_Data.txt", "conf/table/firewall/Keyword.xml");
    JFlexGrid.retrieveData(grid2, data2, "conf/table/firewall/IP_Data.txt", "conf/table/firewall/IP.xml");
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Enable URL Access Control");
    titledBorder2 = new TitledBorder("");
    titledBorder3 = new TitledBorder("");
    border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1);
    btnPanel.setLayout(flowLayout2);
    btnPanel.setDebugGraphicsOptions(0);
    disableButton.setText("Disable");
    disableButton.setActionCommand("DISABLE");
    // Alignment 2 is FlowLayout.RIGHT, so Apply and Cancel sit at the right edge of the bottom
    // strip.
    flowLayout2.setAlignment(2);
    setPreferredSize(new Dimension(500, 450));
    setLayout(borderLayout1);
    optionsPanel.setBorder(titledBorder1);
    optionsPanel.setDebugGraphicsOptions(0);
    optionsPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cancelButton.setText("Cancel");
    enableButton.setActionCommand("ENABLE");
    enableButton.setText("Enable");
    applyButton.setText("Apply");
    // A GridLayout built with no arguments lays components out in a single row. mainPanel only
    // ever holds jTabbedPane1, so the tabs fill the whole centre area.
    mainPanel.setLayout(gridLayout2);
    mainPanel.setToolTipText("");
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setLayout(borderLayout2);
    jPanel3.setLayout(verticalFlowLayout1);
    jCheckBox1.setText("Java");
    jCheckBox2.setText("ActiveX");
    jCheckBox3.setText("Compressed File");
    jCheckBox4.setText("Cookies");
    jCheckBox5.setText("Exceute Files");
    grid2.setSearchPanelVisible(false);
    jPanel4.setLayout(borderLayout3);
    jRadioButton1.setText("Always Block");
    jRadioButton2.setText("Block Only At");
    jPanel5.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    jPanel5.setBorder(null);
    jPanel6.setLayout(xYLayout1);
    jLabel1.setText("Days of Week :");
    jCheckBox6.setText("All Days");
    jCheckBox7.setText("Sun");
    jCheckBox8.setText("Mon");
    jCheckBox9.setText("Tue");
    jCheckBox10.setText("Wed");
    jCheckBox11.setText("Thu");
    jCheckBox12.setText("Fri");
    jCheckBox13.setText("Sat");
    jLabel2.setText("Time Range of Day :");
    jLabel3.setText("From:");
    jLabel4.setText("To:");
    jLabel5.setText(":");
    jTextField1.setText("");
    jTextField2.setText("");
    jTextField3.setText("");
    jTextField4.setText("");
    jLabel6.setText(":");
    jPanel1.setLayout(borderLayout4);
    jPanel3.setBorder(border1);
    jPanel4.setBorder(border1);
    btnPanel.add(applyButton, null);
    btnPanel.add(cancelButton, null);
    this.add(optionsPanel, BorderLayout.NORTH);
    optionsPanel.add(enableButton, null);
    optionsPanel.add(disableButton, null);
    this.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(jTabbedPane1, null);
    // The tabs are added in this order, which fixes their indices: 0 keywords, 1 IP, 2 web
    // features, 3 schedule. Any code that selects tabs by index depends on this order.
    jTabbedPane1.add(jPanel1, "Restrict Keyword");
    jPanel1.add(grid1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "Restrict IP");
    jPanel2.add(grid2, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel3, "Restrict Web Feature");
    jPanel3.add(jCheckBox1, null);
    jPanel3.add(jCheckBox2, null);
    jPanel3.add(jCheckBox3, null);
    jPanel3.add(jCheckBox4, null);
    jPanel3.add(jCheckBox5, null);
    jTabbedPane1.add(jPanel4, "Restrict Schedule");
    jPanel4.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(jRadioButton1, null);
    jPanel5.add(jRadioButton2, null);
    jPanel4.add(jPanel6, BorderLayout.CENTER);
    // XYLayout places each component at the absolute position in its XYConstraints, so the add
    // order here does not decide where a box appears. The day boxes run from Sun to Sat, left to
    // right, at x = 100, 155, 210, 264, 320, 375 and 430 on the y = 45 row, about 55 pixels apart,
    // with All Days at x = 20.
    jPanel6.add(jCheckBox11, new XYConstraints(320, 45, 50, -1));
    jPanel6.add(jCheckBox6, new XYConstraints(20, 45, 70, -1));
    jPanel6.add(jCheckBox7, new XYConstraints(100, 45, 50, -1));
    jPanel6.add(jCheckBox8, new XYConstraints(155, 45, 50, -1));
    jPanel6.add(jCheckBox9, new XYConstraints(210, 45, 50, -1));
    jPanel6.add(jCheckBox10, new XYConstraints(264, 45, 50, -1));
    jPanel6.add(jCheckBox12, new XYConstraints(375, 45, 50, -1));
    jPanel6.add(jCheckBox13, new XYConstraints(430, 45, 50, -1));
    jPanel6.add(jLabel2, new XYConstraints(15, 90, 120, 25));
    jPanel6.add(jLabel1, new XYConstraints(15, 10, 120, 25));
    // The From row at y = 125 holds jTextField1 at x = 70, a ':' label at x = 130, then
    // jTextField2 at x = 140.
    jPanel6.add(jLabel3, new XYConstraints(25, 125, 40, 25));
    jPanel6.add(jTextField1, new XYConstraints(70, 125, 50, 25));
    jPanel6.add(jLabel5, new XYConstraints(130, 125, 5, 25));
    jPanel6.add(jTextField2, new XYConstraints(140, 125, 50, 25));
    // In the To row at y = 170, the left field at x = 70 is jTextField4 and the right one at x =
    // 140 is jTextField3. The field numbers therefore do not follow the on-screen order, and code
    // reading the time range must pair them this way.
    jPanel6.add(jLabel4, new XYConstraints(25, 170, 40, 25));
    jPanel6.add(jTextField4, new XYConstraints(70, 170, 50, 25));
    jPanel6.add(jTextField3, new XYConstraints(140, 170, 50, 25));
    jPanel6.add(jLabel6, new XYConstraints(130, 170, 5, 25));
    this.add(btnPanel, BorderLayout.SOUTH);
    // Grouping makes Enable and Disable mutually exclusive. Neither starts selected, because no
    // setSelected call is made.
    buttonGroup1.add(enableButton);
    buttonGroup1.add(disableButton);
    // The schedule radio buttons get their own group, so choosing Always Block or Block Only At
    // does not clear the Enable/Disable choice. This group is kept in a local variable, not in a
    // field.
    ButtonGroup scheduleGroup = new ButtonGroup();
    scheduleGroup.add(jRadioButton1);
    scheduleGroup.add(jRadioButton2);
  }


}
