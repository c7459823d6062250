/*
 * Shows the IPSec and PPTP setting grids together in one panel, stacked one above the other, with
 * a shared right-aligned Apply and Cancel row along the bottom. Each grid has its own data
 * provider and is wrapped in its own BorderLayout panel. A one-column GridLayout holds the two
 * wrappers. The constructor creates every component, jbInit builds the component tree, and
 * gridInit then loads both grids from their text and XML files.
 */
package tw.com.altabex.ems.client.frame.panel.vpn;

import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class PolicyTablePanel extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();

	BorderLayout borderLayout2;

	BorderLayout borderLayout3;

	private TextDataProvider data1;

	private TextDataProvider data2;

	FlowLayout flowLayout1;

	JFlexGrid grid1;

	JFlexGrid grid2;

	GridLayout gridLayout1;

	JButton jButton1;

	JButton jButton2 = new JButton();

	JPanel jPanel1;

	JPanel jPanel2;

	JPanel jPanel3;

	JPanel jPanel4;

	/**
	 * Construct the panel
	 */
	public PolicyTablePanel() {
		flowLayout1 = new FlowLayout();
		jButton1 = new JButton();
		jPanel2 = new JPanel();
		jPanel1 = new JPanel();
		gridLayout1 = new GridLayout();
		borderLayout2 = new BorderLayout();
		jPanel4 = new JPanel();
		grid1 = new JFlexGrid();
		grid2 = new JFlexGrid();
		borderLayout3 = new BorderLayout();
		jPanel3 = new JPanel();
		data1 = new TextDataProvider();
		data2 = new TextDataProvider();
		// Both steps share one try block. A failure in jbInit skips both loads. A failure in the
		// first load inside gridInit skips the second one.
		try {
			jbInit();
			gridInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Grid initializing
	 */
	void gridInit() {
		// Each grid gets its own provider. Loading IPSec into grid1 and PPTP into grid2 must match
		// the border titles set in jbInit.
		JFlexGrid.retrieveData(grid1, data1, "conf/table/vpn/IPSec_Data.txt",
				"conf/table/vpn/IPSec.xml");
		JFlexGrid.retrieveData(grid2, data2, "conf/table/vpn/PPTP_Data.txt",
				"conf/table/vpn/PPTP.xml");
	}

	/**
	 * Component initialization
	 * 
	 * @throws java.lang.Exception
	 */
	void jbInit() throws Exception {
		jPanel2.setLayout(flowLayout1);
		jButton1.setText("Apply");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jButton2.setText("Cancel");
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout3);
		// With zero rows and one column, GridLayout adds a row for each child. The two wrapper
		// panels therefore stack vertically and get equal heights, about 225 pixels each at the
		// 450-pixel preferred height.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		jPanel4.setLayout(borderLayout2);
		jPanel3.setDebugGraphicsOptions(0);
		jPanel3.setLayout(gridLayout1);
		grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
				null, null), "IPSec Setting", 4, 2, new java.awt.Font(
				"sansserif.plain", 0, 11), new Color(0, 0, 0)));
		grid2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
				null, null), "PPTP Setting", 4, 2, new java.awt.Font(
				"sansserif.plain", 0, 11), new Color(0, 0, 0)));

		jPanel2.add(jButton1, null);
		jPanel2.add(jButton2, null);
		// Add order decides stacking: jPanel4, holding the IPSec grid, goes in first and so sits
		// on top. The null constraints are ignored by GridLayout and FlowLayout.
		this.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel4, null);
		jPanel4.add(grid1, BorderLayout.CENTER);
		jPanel3.add(jPanel1, null);
		jPanel1.add(grid2, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(500, 450));
	}

}
