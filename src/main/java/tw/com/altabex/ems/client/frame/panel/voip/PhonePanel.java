/*
 * Shows two JFlexGrid tables, one for phone numbers and one for speed dial entries, each in its
 * own titled frame, stacked above a right-aligned row of Apply and Cancel buttons. The constructor
 * creates the components, jbInit arranges them, and gridInit then loads each grid from its own
 * pair of files. If either step throws, the exception is printed and construction still completes.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class PhonePanel extends JPanel {
  BorderLayout borderLayout1;
  BorderLayout borderLayout2;
  BorderLayout borderLayout3;
  private TextDataProvider data1;
  private TextDataProvider data2;
  FlowLayout flowLayout1;
  JFlexGrid grid1;
  JFlexGrid grid2;
  GridLayout gridLayout1;
  JButton jButton1;
  JButton jButton2;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3;
  JPanel jPanel4 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;

  public PhonePanel() {
    flowLayout1 = new FlowLayout();
    jButton1 = new JButton();
    jButton2 = new JButton();
    borderLayout1 = new BorderLayout();
    borderLayout2 = new BorderLayout();
    borderLayout3 = new BorderLayout();
    jPanel3 = new JPanel();
    gridLayout1 = new GridLayout();
    grid1 = new JFlexGrid();
    grid2 = new JFlexGrid();
    data1 = new TextDataProvider();
    data2 = new TextDataProvider();
    try {
      jbInit();
      gridInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Each grid is paired with its own TextDataProvider, so the two tables hold separate data: grid1
   * gets the phone number files and grid2 the speed dial files.
   */
  void gridInit() {
    JFlexGrid.retrieveData(grid1, data1,
                           "conf/table/voip/PhoneNumber_Data.txt",
                           "conf/table/voip/PhoneNumber.xml");
    JFlexGrid.retrieveData(grid2, data2,
                           "conf/table/voip/SpeedDial_Data.txt",
                           "conf/table/voip/SpeedDial.xml");
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Phone Number Settings (for SIP and H.323 only)");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Speed Dial List Settings (for SIP and H.323 only)");

    this.setLayout(borderLayout3);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(borderLayout1);
    jPanel2.setBorder(titledBorder2);
    jPanel2.setLayout(borderLayout2);
    jPanel4.setLayout(flowLayout1);
    // Alignment 2 equals FlowLayout.RIGHT, which pushes the buttons to the right.
    flowLayout1.setAlignment(2);
    jButton1.setText("Apply");
    jButton2.setText("Cancel");
    jPanel3.setDebugGraphicsOptions(0);
    jPanel3.setLayout(gridLayout1);
    // Rows 0 with one column makes GridLayout add one row per child, and every row gets the same
    // height. With two frames, each takes half of the centre area left over after the button
    // strip.
    gridLayout1.setColumns(1);
    gridLayout1.setRows(0);
    this.setPreferredSize(new Dimension(500, 450));
    this.add(jPanel4, BorderLayout.SOUTH);
    jPanel4.add(jButton1, null);
    jPanel4.add(jButton2, null);
    this.add(jPanel3, BorderLayout.CENTER);
    // Add order sets the vertical order in the single-column grid, so the speed dial frame
    // (jPanel2) sits above the phone number frame (jPanel1).
    jPanel3.add(jPanel2, null);
    jPanel2.add(grid2, BorderLayout.CENTER);
    jPanel3.add(jPanel1, null);
    jPanel1.add(grid1, BorderLayout.CENTER);
  }
}
