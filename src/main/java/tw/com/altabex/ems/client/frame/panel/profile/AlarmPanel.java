/*
 * Lays out a form for an alarm profile with three parts: a name row at the top, two side-by-side
 * boxes of threshold fields in the middle, and Apply and Cancel buttons at the bottom. Every
 * component is created in the constructor, then configured and placed in jbInit. Nothing here
 * attaches listeners or reads or loads the field values. The down-stream box holds four label and
 * field pairs and the up-stream box holds five. Each pair sits at fixed pixel coordinates, so
 * moving a row means editing its XYConstraints by hand.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AlarmPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2;
  FlowLayout flowLayout1;
  JButton jButton1;
  JButton applyButton1;
  JButton cancelButton1;
  JTextField jTextField1;
  JLabel jLabel3 = new JLabel();
  JPanel jPanel3;
  FlowLayout flowLayout3;
  JPanel jPanel1;
  JPanel jPanel4;
  JPanel jPanel5;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  XYLayout xYLayout1;
  JLabel jLabel4;
  JTextField jTextField2;
  JLabel jLabel5;
  JTextField jTextField3;
  JLabel jLabel6;
  JTextField jTextField4;
  JLabel jLabel7;
  JTextField jTextField5;
  GridLayout gridLayout1;
  XYLayout xYLayout2;
  JLabel jLabel8;
  JTextField jTextField6;
  JTextField jTextField7;
  JLabel jLabel9;
  JTextField jTextField8;
  JLabel jLabel10;
  JTextField jTextField9;
  JLabel jLabel11;
  JTextField jTextField10;
  JLabel jLabel12;

  /**
   * Creation order here is free, but every field jbInit touches must exist before it runs. An
   * exception from jbInit is only printed, and the partly built panel is still returned.
   */
  public AlarmPanel() {
    applyButton1 = new JButton();
    jPanel3 = new JPanel();
    jButton1 = new JButton();
    jPanel2 = new JPanel();
    flowLayout1 = new FlowLayout();
    cancelButton1 = new JButton();
    jPanel1 = new JPanel();
    flowLayout3 = new FlowLayout();
    jTextField1 = new JTextField();
    gridLayout1 = new GridLayout();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    xYLayout1 = new XYLayout();
    jLabel4 = new JLabel();
    jTextField2 = new JTextField();
    jLabel5 = new JLabel();
    jTextField3 = new JTextField();
    jLabel6 = new JLabel();
    jTextField4 = new JTextField();
    jLabel7 = new JLabel();
    jTextField5 = new JTextField();
    xYLayout2 = new XYLayout();
    jLabel8 = new JLabel();
    jTextField6 = new JTextField();
    jTextField7 = new JTextField();
    jLabel9 = new JLabel();
    jTextField8 = new JTextField();
    jLabel10 = new JLabel();
    jTextField9 = new JTextField();
    jLabel11 = new JLabel();
    jTextField10 = new JTextField();
    jLabel12 = new JLabel();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Add or Select a Alarm Profile");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Down Stream");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Up Stream");
    // The up-stream box's last row ends at y 170 + 25 = 195 pixels inside its border, which sets
    // how tall each half of the centre must be.
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    jLabel3.setText("Alarm Profile Name :");
    jLabel3.setPreferredSize(new Dimension(105, 17));
    jLabel3.setToolTipText("");
    applyButton1.setText("Apply");
    jPanel3.setLayout(flowLayout1);
    jButton1.setText("...");
    jPanel2.setLayout(flowLayout3);
    jPanel2.setDebugGraphicsOptions(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cancelButton1.setText("Cancel");
    // A GridLayout built with no arguments uses a single row, so jPanel4 and jPanel5 sit side by
    // side with equal widths.
    jPanel1.setLayout(gridLayout1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    jTextField1.setPreferredSize(new Dimension(100, 25));
    jTextField1.setText("");
    jPanel3.setBorder(titledBorder1);
    jPanel4.setBorder(titledBorder2);
    jPanel4.setLayout(xYLayout1);
    jPanel5.setBorder(titledBorder3);
    jPanel5.setDebugGraphicsOptions(0);
    jPanel5.setLayout(xYLayout2);
    jPanel1.setBorder(null);
    jLabel4.setToolTipText("");
    jLabel4.setText("LOFS Threshold :");
    jTextField2.setText("");
    jLabel5.setText("LOSS Threshold :");
    jLabel5.setToolTipText("");
    jTextField3.setText("");
    jLabel6.setText("LPRS Threshold :");
    jLabel6.setToolTipText("");
    jTextField4.setText("");
    jLabel7.setText("ES Threshold :");
    jLabel7.setToolTipText("");
    jTextField5.setText("");
    jLabel8.setText("LOFS Threshold :");
    jLabel8.setToolTipText("");
    jTextField6.setText("");
    jTextField7.setText("");
    jLabel9.setToolTipText("");
    jLabel9.setText("ES Threshold :");
    jTextField8.setText("");
    jLabel10.setToolTipText("");
    jLabel10.setText("LPRS Threshold :");
    jTextField9.setText("");
    jLabel11.setToolTipText("");
    jLabel11.setText("LOSS Threshold :");
    jTextField10.setText("");
    jLabel12.setText("LOLS Threshold :");
    jLabel12.setToolTipText("");
    // Apply and Cancel go into the right-aligned bottom row in this order, so Apply appears to the
    // left of Cancel.
    jPanel2.add(applyButton1, null);
    jPanel2.add(cancelButton1, null);
    this.add(jPanel3, BorderLayout.NORTH);
    this.add(jPanel1, BorderLayout.CENTER);
    // In the down-stream box, labels sit at x 10 and fields at x 115, each 100 by 25. Rows start
    // at y 10 and are 40 pixels apart (10, 50, 90, 130).
    jPanel1.add(jPanel4, null);
    jPanel4.add(jLabel4,      new XYConstraints(10, 10, 100, 25));
    jPanel4.add(jTextField2,     new XYConstraints(115, 10, 100, 25));
    jPanel4.add(jLabel5,      new XYConstraints(10, 50, 100, 25));
    jPanel4.add(jTextField3,     new XYConstraints(115, 50, 100, 25));
    jPanel4.add(jLabel6,       new XYConstraints(10, 90, 100, 25));
    jPanel4.add(jTextField4,     new XYConstraints(115, 90, 100, 25));
    jPanel4.add(jLabel7,       new XYConstraints(10, 130, 100, 25));
    jPanel4.add(jTextField5,     new XYConstraints(115, 130, 100, 25));
    jPanel1.add(jPanel5, null);
    // The up-stream box uses the same grid plus a fifth row at y 170. Its fields pair with labels
    // by position, not by number: LOFS with jTextField8, LOSS with jTextField6, LPRS with
    // jTextField9, ES with jTextField7, and LOLS with jTextField10.
    jPanel5.add(jLabel8,      new XYConstraints(10, 10, 100, 25));
    jPanel5.add(jTextField8,    new XYConstraints(115, 10, 100, 25));
    jPanel5.add(jLabel11,     new XYConstraints(10, 50, 100, 25));
    jPanel5.add(jTextField6,     new XYConstraints(115, 50, 100, 25));
    jPanel5.add(jLabel10,       new XYConstraints(10, 90, 100, 25));
    jPanel5.add(jTextField9,    new XYConstraints(115, 90, 100, 25));
    jPanel5.add(jLabel9,      new XYConstraints(10, 130, 100, 25));
    jPanel5.add(jTextField7,     new XYConstraints(115, 130, 100, 25));
    jPanel5.add(jLabel12,        new XYConstraints(10, 170, 100, 25));
    jPanel5.add(jTextField10,     new XYConstraints(115, 170, 100, 25));
    // The name row flows left: the label, then the 100-pixel-wide text field, then the "..."
    // button.
    jPanel3.add(jLabel3, null);
    jPanel3.add(jTextField1, null);
    jPanel3.add(jButton1, null);
    this.add(jPanel2, BorderLayout.SOUTH);
  }
}
