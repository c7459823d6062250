/*
 * Builds a panel with a titled JFlexGrid for route settings in the center and a right-aligned
 * Apply/Cancel button row at the bottom. The constructor creates the components, jbInit arranges
 * them, and gridInit then loads the grid from a route data file and an XML table description. Any
 * exception from jbInit is printed, skipping gridInit, and the panel is still returned.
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

public class RoutePanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2;
  private TextDataProvider data1;
    FlowLayout flowLayout1;
  JFlexGrid grid1 = new JFlexGrid();
  JButton jButton1;
  JButton jButton2 = new JButton();
  JPanel jPanel2;

  public RoutePanel() {
    jButton1 = new JButton();
    jPanel2 = new JPanel();
        borderLayout2 = new BorderLayout();
        flowLayout1 = new FlowLayout();
    data1 = new TextDataProvider();

    try {
      jbInit();
      gridInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  void gridInit() {
     // Passes the grid, the text provider and the two relative paths to JFlexGrid; the first names
     // the rows and the second the table layout.
     JFlexGrid.retrieveData(grid1, data1, "conf/table/advance/Route_Data.txt",
                         "conf/table/advance/Route.xml");
     }
  void jbInit() throws Exception {
    jPanel2.setLayout(flowLayout1);
    jButton1.setText("Apply");
    jButton2.setText("Cancel");
    grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null),"Route Setting",TitledBorder.LEADING,TitledBorder.TOP,new Font("sansserif.plain",0,11),new Color(0, 0, 0)));
    this.setLayout(borderLayout1);
    // Alignment is read at layout time, so setting it after jPanel2.setLayout still right-aligns
    // the buttons.
    flowLayout1.setAlignment(FlowLayout.RIGHT);
     this.add(grid1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
    this.setPreferredSize(new Dimension(500, 450));
  }
}
