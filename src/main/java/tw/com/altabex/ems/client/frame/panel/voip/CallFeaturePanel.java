/*
 * Builds a 500 by 450 settings panel that shows one JFlexGrid inside a titled, etched frame, with
 * Apply and Cancel buttons along the bottom. The constructor creates every component, then jbInit
 * lays them out and gridInit fills the grid, in that order, so the grid is already placed when its
 * data is loaded.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class CallFeaturePanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;
  private TextDataProvider data1;
  FlowLayout flowLayout1;
  JFlexGrid grid1;
  JButton jButton1;
  JButton jButton2;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  TitledBorder titledBorder1;

  public CallFeaturePanel() {
    jButton1 = new JButton();
    jButton2 = new JButton();
    flowLayout1 = new FlowLayout();
    borderLayout2 = new BorderLayout();
    grid1 = new JFlexGrid();
    data1 = new TextDataProvider();
    try {
      jbInit();
      // If jbInit throws, this call is skipped. The exception is only printed, so construction
      // still returns a partly built panel rather than failing.
      gridInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void gridInit() {
    // The grid and its provider are passed with two relative paths, a data text file and an XML
    // file; renaming either file means changing the string here.
    JFlexGrid.retrieveData(grid1, data1,
                           "conf/table/voip/CallFeature_Data.txt",
                           "conf/table/voip/CallFeature.xml");
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)),
                                     "Call Feature Setting (for SIP and H.323 only)");
    this.setLayout(borderLayout1);
    jButton1.setText("Apply");
    jButton2.setText("Cancel");
    jPanel2.setLayout(flowLayout1);
    // Alignment 2 is FlowLayout.RIGHT, so the two buttons sit at the right edge of the bottom
    // strip.
    flowLayout1.setAlignment(2);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(borderLayout2);
    this.setPreferredSize(new Dimension(500, 450));
    this.setRequestFocusEnabled(true);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(grid1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
  }
}
