/*
 * Builds a Swing panel with one grid in the centre and Apply and Cancel buttons right-aligned
 * below it. The constructor creates the remaining components, jbInit lays them out, and gridInit
 * fills grid1 through data1 from the IPFilter files under conf/table/firewall.
 */
package tw.com.altabex.ems.client.frame.panel.firewall;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import tw.com.altabex.framework.table.JFlexGrid;

/**
 * 型式描述
 * <p>標題: IPFilterPanel </p>
 * <p>描述: IP Filter </p>
 */
public class IPFilterPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JFlexGrid grid1 = new JFlexGrid();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2;
  private TextDataProvider data1;
  JButton jButton1;
  JButton jButton2;
  FlowLayout flowLayout1;
  JPanel jPanel2;

  /**
   * grid1 and jPanel1 come from field initializers, and the rest must exist before jbInit uses
   * them. A failure in jbInit is printed and also skips gridInit, which leaves the grid empty.
   */
  public IPFilterPanel() {
    jButton2 = new JButton();
    flowLayout1 = new FlowLayout();
    jButton1 = new JButton();
    borderLayout2 = new BorderLayout();
    jPanel2 = new JPanel();
    data1 = new TextDataProvider();
    try {
      jbInit();
      gridInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void gridInit() {
    JFlexGrid.retrieveData(grid1, data1, "conf/table/firewall/IPFilter_Data.txt", "conf/table/firewall/IPFilter.xml");
  }

  void jbInit() throws Exception {
    jPanel1.setLayout(borderLayout2);
    this.setLayout(borderLayout1);
    jButton2.setText("Cancel");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jButton1.setText("Apply");
    jPanel2.setLayout(flowLayout1);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(grid1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.SOUTH);
    this.setPreferredSize(new Dimension(500, 450));
  }
}
