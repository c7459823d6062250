/*
 * Builds a Swing form for denial-of-service protection settings: an Enable/Disable radio pair at
 * the top, Apply/Cancel at the bottom, and in the centre a three-column grid stacked above eleven
 * "Block ..." check boxes. The constructor creates the components and jbInit configures and nests
 * them. gridInit then applies the grid's defaults, loads its rows from
 * conf/table/firewall/DoS_Data.txt and styles its columns. The class attaches no listeners, so the
 * controls only hold state for other code to read.
 */
package tw.com.altabex.ems.client.frame.panel.firewall;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.common.editors.CheckboxEditor;
import com.elegantj.jfc.common.renderers.CheckboxRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

/**
 * 型式描述
 * <p>標題:DoSPanel </p>
 * <p>描述:DoS(阻斷式攻擊-阻斷是服務的攻擊行為)  </p>
 */
public class DoSPanel extends JPanel {
  JPanel mainPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  TitledBorder titledBorder1;
  JPanel optionsPanel;
  FlowLayout flowLayout1;
  JRadioButton disableButton;
  JRadioButton enableButton;
  ButtonGroup buttonGroup1;
  JButton cancelButton;
  FlowLayout flowLayout2;
  JButton applyButton;
  JPanel btnPanel;
  TitledBorder titledBorder2;
  DataGrid grid1;
  TextDataProvider data1;
  GridLayout gridLayout1;
  JPanel jPanel1;
  GridLayout gridLayout2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  JCheckBox jCheckBox1;
  JCheckBox jCheckBox2;
  JCheckBox jCheckBox3;
  JCheckBox jCheckBox4;
  JCheckBox jCheckBox5;
  JCheckBox jCheckBox6;
  JCheckBox jCheckBox7;
  JCheckBox jCheckBox8;
  JCheckBox jCheckBox9;
  JCheckBox jCheckBox10;
  JCheckBox jCheckBox11;

  /**
   * All components are built before jbInit, which only configures them. jbInit and gridInit share
   * one try block, so a failure in jbInit also skips loading the grid, and the exception is only
   * printed.
   */
  public DoSPanel() {
    flowLayout1 = new FlowLayout();
    disableButton = new JRadioButton();
    enableButton = new JRadioButton();
    optionsPanel = new JPanel();
    cancelButton = new JButton();
    flowLayout2 = new FlowLayout();
    applyButton = new JButton();
    btnPanel = new JPanel();
    grid1 = new DataGrid();
    data1 = new TextDataProvider();
    jPanel1 = new JPanel();
    gridLayout1 = new GridLayout();
    jCheckBox1 = new JCheckBox();
    jCheckBox2 = new JCheckBox();
    jCheckBox3 = new JCheckBox();
    jCheckBox4 = new JCheckBox();
    jCheckBox5 = new JCheckBox();
    jCheckBox6 = new JCheckBox();
    jCheckBox7 = new JCheckBox();
    jCheckBox8 = new JCheckBox();
    jCheckBox9 = new JCheckBox();
    jCheckBox10 = new JCheckBox();
    jCheckBox11 = new JCheckBox();
    gridLayout2 = new GridLayout();
    buttonGroup1 = new ButtonGroup();
    try {
      jbInit();
      gridInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Defaults are applied before retrieveData and the per-column settings after it, so columns 0 to
   * 2 are styled on the loaded grid. The widths 180 + 150 + 120 add up to 450 pixels, against the
   * panel's preferred width of 500.
   */
  void gridInit() {
    JFlexGrid.setDefaultProperties(grid1);
    JFlexGrid.retrieveData(grid1, data1, "conf/table/firewall/DoS_Data.txt");

    grid1.setColumnWidth(0, 180);
    grid1.setColumnBackgroundNonSelectionColor(JFlexGrid.getColumnColor(0), 0);
    // Column 0 gets a matching checkbox renderer and editor, so its cells both draw and edit as
    // check boxes. Changing only one of the two would make display and editing disagree.
    grid1.setColumnCellRenderer(new CheckboxRenderer(), 0);
    grid1.setColumnCellEditor(new CheckboxEditor(), 0);

    grid1.setColumnWidth(1, 150);
    grid1.setColumnBackgroundNonSelectionColor(JFlexGrid.getColumnColor(1), 1);

    grid1.setColumnWidth(2, 120);
    grid1.setColumnBackgroundNonSelectionColor(JFlexGrid.getColumnColor(2), 2);

  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
            "DoS Enable or Disable"
    );
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
            "DoS Enable Setting"
    );
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Options");
    grid1.setSortColumnOnClick(false);
    grid1.setColumnResizingAllowed(false);
    grid1.setPopupVisible(false);
    grid1.setColumnSelectionAllowed(false);
    grid1.setSearchPanelVisible(false);
    grid1.setRowResizingAllowed(false);
    mainPanel.setLayout(gridLayout2);
    this.setLayout(borderLayout1);
    // Alignment 0 is FlowLayout.LEFT, so the Enable/Disable pair sits at the left of its titled
    // strip.
    flowLayout1.setAlignment(0);
    disableButton.setActionCommand("DISABLE");
    disableButton.setText("Disable");
    enableButton.setActionCommand("ENABLE");
    enableButton.setText("Enable");
    optionsPanel.setBorder(titledBorder1);
    optionsPanel.setDebugGraphicsOptions(0);
    optionsPanel.setLayout(flowLayout1);
    cancelButton.setText("Cancel");
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    applyButton.setText("Apply");
    btnPanel.setDebugGraphicsOptions(0);
    btnPanel.setLayout(flowLayout2);
    mainPanel.setBorder(titledBorder2);
    this.setPreferredSize(new Dimension(500, 450));
    jPanel1.setBorder(titledBorder4);
    jPanel1.setLayout(gridLayout1);
    // A 4-by-3 GridLayout gives 12 equal cells, and the 11 check boxes fill them row by row in the
    // add order below, leaving the last cell of the fourth row empty. A twelfth option would fill
    // that cell. A thirteenth would make GridLayout keep the 4 rows and grow a fourth column.
    gridLayout1.setColumns(3);
    gridLayout1.setRows(4);
    jCheckBox1.setText("Block IP options");
    jCheckBox2.setText("Block TCP flag scan");
    jCheckBox3.setText("Block Land");
    jCheckBox4.setText("Block Tear Drop");
    jCheckBox5.setText("Block Smurf");
    jCheckBox6.setText("Block Ping of Death");
    jCheckBox7.setText("Block trace route");
    jCheckBox8.setToolTipText("");
    jCheckBox8.setText("Block ICMP fragment");
    jCheckBox9.setText("Block SYN fragement");
    jCheckBox10.setText("Block Unknown Protocol");
    jCheckBox11.setText("Block Fraggle Attack");
    // With 0 rows and 1 column, GridLayout adds as many rows as needed. grid1 and jPanel1
    // therefore stack vertically, and each gets half of mainPanel's height.
    gridLayout2.setColumns(1);
    gridLayout2.setRows(0);
    this.add(optionsPanel, BorderLayout.NORTH);
    optionsPanel.add(enableButton, null);
    optionsPanel.add(disableButton, null);
    this.add(btnPanel, BorderLayout.SOUTH);
    btnPanel.add(applyButton, null);
    btnPanel.add(cancelButton, null);
    this.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(grid1, null);
    mainPanel.add(jPanel1, null);
    jPanel1.add(jCheckBox1, null);
    jPanel1.add(jCheckBox2, null);
    jPanel1.add(jCheckBox3, null);
    jPanel1.add(jCheckBox4, null);
    jPanel1.add(jCheckBox5, null);
    jPanel1.add(jCheckBox6, null);
    jPanel1.add(jCheckBox7, null);
    jPanel1.add(jCheckBox8, null);
    jPanel1.add(jCheckBox9, null);
    jPanel1.add(jCheckBox10, null);
    jPanel1.add(jCheckBox11, null);
    // Grouping makes Enable and Disable mutually exclusive; neither starts selected.
    buttonGroup1.add(enableButton);
    buttonGroup1.add(disableButton);
  }

}
