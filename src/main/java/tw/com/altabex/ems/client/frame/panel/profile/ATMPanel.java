/*
 * Builds a fixed-size ATM profile screen with three parts: a titled name row at the top, a
 * JFlexGrid in the centre, and Apply and Cancel buttons at the bottom. The grid is filled from
 * configuration files. The constructor creates every component first, lays them out in jbInit, and
 * only then loads the grid. This order means the grid already sits inside its titled border when
 * its data arrives.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class ATMPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2;
  FlowLayout flowLayout1;
  JButton jButton1;
  JButton cancelButton1;
  JButton applyButton1;
  JTextField jTextField1;
  JLabel jLabel3;
  JPanel jPanel3;
  FlowLayout flowLayout3 = new FlowLayout();
  TitledBorder titledBorder1;
  JFlexGrid grid1;
  TextDataProvider data1;

  /**
   * If jbInit throws, gridInit is skipped; either failure is only printed, and the panel is still
   * returned to the caller.
   */
  public ATMPanel() {
    flowLayout1 = new FlowLayout();
    jButton1 = new JButton();
    cancelButton1 = new JButton();
    applyButton1 = new JButton();
    jPanel2 = new JPanel();
    jTextField1 = new JTextField();
    jLabel3 = new JLabel();
    jPanel3 = new JPanel();
    grid1 = new JFlexGrid();
    data1 = new TextDataProvider();
    try {
      jbInit();
      gridInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pairs a data text file with an XML file for grid1 and data1; both paths go to
   * JFlexGrid.retrieveData exactly as written.
   */
  void gridInit(){
    JFlexGrid.retrieveData(grid1,data1,"conf/table/profile/ATMProfile_Data.txt","conf/table/profile/ATMProfile.xml");
  }



  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Add or Select a ATM Profile");
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setLayout(flowLayout3);
    applyButton1.setText("Apply");
    cancelButton1.setText("Cancel");
    jButton1.setText("...");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    // This 500 by 450 size is only a preferred size, so it has effect only when the parent's
    // layout honours preferred sizes.
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    jTextField1.setPreferredSize(new Dimension(100, 25));
    jTextField1.setText("");
    jLabel3.setText("Line Profile Name :");
    jLabel3.setPreferredSize(new Dimension(95, 17));
    jLabel3.setToolTipText("");
    jPanel3.setLayout(flowLayout1);
    jPanel3.setBorder(titledBorder1);
    grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null),"Selected ATM Profile Setting",TitledBorder.LEADING,TitledBorder.TOP,new Font("sansserif.plain", 0, 11),new Color(0,0,0)));
    jPanel2.add(applyButton1, null);
    jPanel2.add(cancelButton1, null);
    // BorderLayout regions hold the name row in NORTH, the grid in CENTER taking all leftover
    // space, and the button row in SOUTH.
    this.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel3, null);
    jPanel3.add(jTextField1, null);
    jPanel3.add(jButton1, null);
    this.add(grid1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
  }
}
