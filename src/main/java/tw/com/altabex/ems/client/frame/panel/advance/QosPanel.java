/*
 * Builds a QoS settings panel where two radio buttons at the top choose between a Layer2 view and
 * a Layer3 view shown in the center. mainPanel uses a CardLayout holding two cards: jPanel3, which
 * carries an 802.1p label and a combo box placed by XYLayout, and grid1, whose rows are loaded
 * from the Layer3 data and XML files. Each radio button reaches its handler here through a small
 * adapter class, and each handler flips the card by name. The names passed to cardLayout1.show
 * must match the constraint strings given to mainPanel.add, or the switch does nothing.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class QosPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;
  ButtonGroup buttonGroup1;
  CardLayout cardLayout1;
  private TextDataProvider data1;
      FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  JFlexGrid grid1;
  JButton jButton1;
  JButton jButton2 = new JButton();
  JComboBox jComboBox1;
  JLabel jLabel11;
  JPanel jPanel1;
  JPanel jPanel2;
  JPanel jPanel3;
  JRadioButton jRadioButton1;
  JRadioButton jRadioButton2;
  JPanel mainPanel;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  XYLayout xYLayout1;

  public QosPanel() {
    grid1 = new JFlexGrid();
    borderLayout2 = new BorderLayout();
    jButton1 = new JButton();
    jPanel2 = new JPanel();
        flowLayout1 = new FlowLayout();
    jRadioButton2 = new JRadioButton();
    jRadioButton1 = new JRadioButton();
    jPanel1 = new JPanel();
        flowLayout2 = new FlowLayout();
    mainPanel = new JPanel();
    jPanel3 = new JPanel();
         cardLayout1 = new CardLayout();
     xYLayout1 = new XYLayout();
jComboBox1 = new JComboBox();
     jLabel11 = new JLabel();
    buttonGroup1 = new ButtonGroup();
        data1 = new TextDataProvider();
    try {
      jbInit();
      // Runs after jbInit, so grid1 is already a card of mainPanel when its rows are loaded.
      gridInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  void gridInit() {
    JFlexGrid.retrieveData(grid1, data1, "conf/table/advance/QosLayer3_Data.txt",
                         "conf/table/advance/QosLayer3.xml");
  }

  /**
   * Shows the Layer2 card; "jPanel3" is the constraint used when jPanel3 was added to mainPanel.
   */
  void jRadioButton1_actionPerformed(ActionEvent e) {
    cardLayout1.show(mainPanel,"jPanel3");
  }

  /**
   * Shows the Layer3 grid and hides its search panel again every time this view is chosen.
   */
  void jRadioButton2_actionPerformed(ActionEvent e) {
    cardLayout1.show(mainPanel,"grid1");
    grid1.setSearchPanelVisible(false);
  }


  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select Qos Type");
     titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Layer2 Setting");
    jPanel2.setLayout(flowLayout1);
    jButton1.setText("Apply");
    jButton2.setText("Cancel");
    this.setLayout(borderLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jRadioButton2.setText("Layer3");
    jRadioButton2.addActionListener(new QosPanel_jRadioButton2_actionAdapter(this));
    jRadioButton1.setToolTipText("");
    // Layer2 starts selected, which agrees with CardLayout showing the first card added, jPanel3,
    // until a radio button is clicked.
    jRadioButton1.setSelected(true);
    jRadioButton1.setText("Layer2");
    jRadioButton1.addActionListener(new QosPanel_jRadioButton1_actionAdapter(this));
    jPanel1.setLayout(flowLayout2);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setDebugGraphicsOptions(0);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    mainPanel.setLayout(cardLayout1);
    jPanel3.setBorder(titledBorder2);
    jPanel3.setLayout(xYLayout1);
    grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null),"Layer3 Setting",TitledBorder.LEADING,TitledBorder.TOP,new Font("sansserif.plain",0,11),new Color(0, 0, 0)));
    this.setPreferredSize(new Dimension(500, 450));
    jLabel11.setText("802.1p :");
    jLabel11.setToolTipText("");
    // Adding order matters: the first card added is the one CardLayout displays initially.
    mainPanel.add(jPanel3, "jPanel3");
    mainPanel.add(grid1, "grid1");
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
    this.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jRadioButton1, null);
    jPanel1.add(jRadioButton2, null);
    this.add(mainPanel, BorderLayout.CENTER);
     // XYConstraints are x, y, width and height in pixels, so the label sits at the left and the
     // combo box starts at x = 150 on the same row.
     jPanel3.add(jLabel11, new XYConstraints(15, 10, 125, 25));
     jPanel3.add(jComboBox1, new XYConstraints(150, 10, 300, 25));
    // The bound is inclusive, so eight items "0" through "7" are added, as strings rather than
    // numbers.
    for ( int ii=0;ii<=7;ii++)
        jComboBox1.addItem(ii+"");
     // Grouping makes the two radio buttons mutually exclusive, so selecting one clears the other.
     buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
  }
}
