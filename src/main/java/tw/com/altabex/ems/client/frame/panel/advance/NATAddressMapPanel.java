/*
 * Builds a panel with a titled JFlexGrid for NAT address mappings in the center and a
 * right-aligned Apply/Cancel button row at the bottom. The constructor creates the components,
 * jbInit arranges them, and gridInit then fills the grid from a data file and an XML table
 * description. If jbInit throws, the exception is only printed, gridInit is skipped, and the
 * constructor still returns the partly built panel.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class NATAddressMapPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;
  private TextDataProvider data1;
    FlowLayout flowLayout1;
  JFlexGrid grid1 = new JFlexGrid();
  JButton jButton1;
  JButton jButton2 = new JButton();
  JPanel jPanel2;

  public NATAddressMapPanel() {
    jButton1 = new JButton();
    jPanel2 = new JPanel();
        flowLayout1 = new FlowLayout();
        borderLayout2 = new BorderLayout();
        data1 = new TextDataProvider();
    // Layout runs first so the grid is already placed in the panel before its rows are loaded.
    try {
      jbInit();
      gridInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  void gridInit() {
    // Hands the grid, the shared text provider and two relative paths to JFlexGrid; the first path
    // names the row data and the second the table layout.
    JFlexGrid.retrieveData(grid1, data1, "conf/table/advance/NATAddressMap_data.txt",
                         "conf/table/advance/NATAddressMap.xml");
     }

  void jbInit() throws Exception {
    jPanel2.setLayout(flowLayout1);
    jButton1.setText("Apply");
    jButton2.setText("Cancel");
    grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null),"NAT Address Mapping Setting",TitledBorder.LEADING,TitledBorder.TOP,new Font("sansserif.plain",0,11),new Color(0, 0, 0)));
    this.setLayout(borderLayout1);
     // FlowLayout reads its alignment when it lays out children, so setting it after
     // jPanel2.setLayout still right-aligns the buttons.
     flowLayout1.setAlignment(FlowLayout.RIGHT);
    this.add(grid1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
    // Containers that honor preferred sizes will start this panel at 500 by 450 pixels.
    this.setPreferredSize(new Dimension(500, 450));
  }
}
