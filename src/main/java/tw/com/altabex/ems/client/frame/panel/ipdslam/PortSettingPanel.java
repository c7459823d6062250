/*
 * Builds a static Swing form for one port's settings: labels, combo boxes, a text field and four
 * two-choice radio rows placed at fixed pixel positions inside a titled panel, with right-aligned
 * Apply and Cancel buttons along the bottom. The constructor allocates the components and jbInit
 * configures, positions and groups them, so jbInit relies on that allocation. Only the port number
 * combo is filled, with entries 0 to 23; the other combos start empty and no listeners are
 * attached.
 */
package tw.com.altabex.ems.client.frame.panel.ipdslam;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PortSettingPanel
	extends JPanel {
  JButton cancelButton1;
  JButton applyButton1;
  JPanel jPanel1;
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  XYLayout xYLayout1;
  JLabel jLabel4;
  JComboBox jComboBox3;
  JLabel jLabel2;
  JRadioButton jRadioButton1;
  JRadioButton jRadioButton2;
  ButtonGroup buttonGroup1;
  JComboBox jComboBox2;
  JLabel jLabel1;
  JLabel jLabel3;
  JComboBox jComboBox4;
  JLabel jLabel5;
  JTextField jTextField2;
  JLabel jLabel6;
  JLabel jLabel7;
  JLabel jLabel8;
  JLabel jLabel9;
  JRadioButton jRadioButton4;
  JRadioButton jRadioButton3;
  JRadioButton jRadioButton5;
  JRadioButton jRadioButton6;
  ButtonGroup buttonGroup2;
  JRadioButton jRadioButton7;
  JRadioButton jRadioButton8;
  JComboBox jComboBox1;
  /**
   * Unlike the other components, this button bar is created by its field initialiser, which runs
   * before the constructor body, so it already exists when jbInit lays it out.
   */
  JPanel jPanel111 = new JPanel();
  ButtonGroup buttonGroup3;
  ButtonGroup buttonGroup4;
  TitledBorder titledBorder1;

  public PortSettingPanel() {
    cancelButton1 = new JButton();
    applyButton1 = new JButton();
    jPanel1 = new JPanel();
    xYLayout1 = new XYLayout();
    jLabel4 = new JLabel();
    jLabel2 = new JLabel();
    jComboBox3 = new JComboBox();
    jRadioButton1 = new JRadioButton();
    jComboBox2 = new JComboBox();
    jLabel1 = new JLabel();
    jLabel3 = new JLabel();
    jComboBox4 = new JComboBox();
    jRadioButton2 = new JRadioButton();
    jLabel5 = new JLabel();
    jLabel6 = new JLabel();
    jTextField2 = new JTextField();
    jLabel7 = new JLabel();
    jRadioButton3 = new JRadioButton();
    jRadioButton4 = new JRadioButton();
    jRadioButton5 = new JRadioButton();
    jLabel8 = new JLabel();
    jRadioButton6 = new JRadioButton();
    jRadioButton7 = new JRadioButton();
    jLabel9 = new JLabel();
    jRadioButton8 = new JRadioButton();
    jComboBox1 = new JComboBox();
    buttonGroup1 = new ButtonGroup();
    buttonGroup2 = new ButtonGroup();
    buttonGroup3 = new ButtonGroup();
    buttonGroup4 = new ButtonGroup();
    // Any exception from jbInit is printed and swallowed, leaving the panel partly assembled
    // instead of failing construction.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(255, 255, 255),
        new Color(165, 163, 151)), "Port Setting");
    jPanel111.setLayout(flowLayout3);
    jPanel111.setDebugGraphicsOptions(0);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    cancelButton1.setText("Cancel");
    applyButton1.setText("Apply");
    jPanel1.setBorder(titledBorder1);
    // XYLayout places each child at the absolute x, y, width and height given in its
    // XYConstraints, so rows are spaced by hand at 5, 45, 85, 125, 160, 195 and 230 pixels from
    // the top.
    jPanel1.setLayout(xYLayout1);
    jLabel4.setToolTipText("");
    jLabel4.setText("Alarm Profile :");
    jLabel2.setText("Mac Bound :");
    jRadioButton1.setSelected(true);
    jRadioButton1.setText("Enable");
    jLabel1.setToolTipText("");
    jLabel1.setText("Port No : ");
    jLabel3.setText("Line Profile :");
    jLabel3.setToolTipText("");
    // Only the last setText on a component takes effect, so this button shows Disable.
    jRadioButton2.setText("jRadioButton2");
    jRadioButton2.setText("Disable");
    jLabel5.setToolTipText("");
    jLabel5.setText("ATM Profile :");
    jLabel6.setText("Mac Count : ");
    jLabel6.setToolTipText("");
    jTextField2.setText("");
    jLabel7.setText("In Service :");
    jRadioButton3.setText("Off");
    jRadioButton3.setSelected(true);
    jRadioButton4.setText("Disable");
    jRadioButton4.setText("On");
    jRadioButton5.setText("jRadioButton2");
    jRadioButton5.setText("Disable");
    jLabel8.setText("Alarm Mask :");
    jRadioButton6.setSelected(true);
    jRadioButton6.setText("Enable");
    jRadioButton7.setText("Off");
    jRadioButton7.setSelected(true);
    jLabel9.setText("Isolate Enable :");
    jRadioButton8.setText("Disable");
    jRadioButton8.setText("On");
    jPanel111.add(applyButton1, null);
    jPanel111.add(cancelButton1, null);
    this.add(jPanel1, BorderLayout.CENTER);
    // The first two rows hold two label/control columns: labels at x 20 and x 250, controls at x
    // 120 and x 350, each control 100 pixels wide.
    jPanel1.add(jLabel1, new XYConstraints(20, 5, 90, 25));
    jPanel1.add(jComboBox1, new XYConstraints(120, 5, 100, 25));
    jPanel1.add(jLabel3, new XYConstraints(250, 5, 90, 25));
    jPanel1.add(jComboBox2, new XYConstraints(350, 5, 100, 25));
    jPanel1.add(jComboBox3, new XYConstraints(120, 45, 100, 25));
    jPanel1.add(jLabel4, new XYConstraints(20, 45, 90, 25));
    jPanel1.add(jLabel5, new XYConstraints(250, 40, 90, 25));
    jPanel1.add(jComboBox4, new XYConstraints(350, 45, 100, 25));
    // From this row down a single column is used, with controls starting at x 155 after wider
    // 125-pixel labels; the text field spans 300 pixels, ending at x 455.
    jPanel1.add(jTextField2, new XYConstraints(155, 85, 300, 25));
    jPanel1.add(jLabel6, new XYConstraints(20, 85, 125, 25));
    jPanel1.add(jLabel2, new XYConstraints(20, 125, 125, 25));
    // Each radio row puts its preselected button at x 155 and the alternative at x 295, e.g. Mac
    // Bound shows Enable (selected) then Disable.
    jPanel1.add(jRadioButton1, new XYConstraints(155, 125, 130, -1));
    jPanel1.add(jRadioButton2, new XYConstraints(295, 125, 130, -1));
    jPanel1.add(jLabel7, new XYConstraints(20, 160, 125, 25));
    jPanel1.add(jRadioButton3, new XYConstraints(155, 160, 130, -1));
    jPanel1.add(jRadioButton4, new XYConstraints(295, 160, 130, -1));
    jPanel1.add(jLabel8, new XYConstraints(20, 195, 125, 25));
    jPanel1.add(jRadioButton7, new XYConstraints(155, 195, 130, -1));
    jPanel1.add(jRadioButton8, new XYConstraints(295, 195, 130, -1));
    jPanel1.add(jLabel9, new XYConstraints(20, 230, 125, 25));
    jPanel1.add(jRadioButton6, new XYConstraints(155, 230, 130, -1));
    jPanel1.add(jRadioButton5, new XYConstraints(295, 230, 130, -1));
    this.add(jPanel111, BorderLayout.SOUTH);
    // Each ButtonGroup holds the two buttons of one row, making them mutually exclusive; the
    // preselected buttons (Enable, Off, Off, Enable for Mac Bound, In Service, Alarm Mask and
    // Isolate Enable) give each group its starting choice.
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
    buttonGroup2.add(jRadioButton3);
    buttonGroup2.add(jRadioButton4);
    buttonGroup3.add(jRadioButton7);
    buttonGroup3.add(jRadioButton8);
    buttonGroup4.add(jRadioButton6);
    buttonGroup4.add(jRadioButton5);
    // Adds the strings 0 through 23 as port numbers; the combo stores text, so code reading the
    // selection gets a String, and the first item added, 0, becomes the initial selection.
    for(int i = 0; i < 24; i++) {
      jComboBox1.addItem(""+i);
    }
  }
}
