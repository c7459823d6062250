/*
 * Builds a Swing panel that shows PPTP settings in a flex grid, with Apply and Cancel buttons
 * right-aligned below. It creates the components, arranges them in jbInit, and only then loads the
 * grid's rows in gridInit.
 */
package tw.com.altabex.ems.client.frame.panel.vpn;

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

public class PPTPPanel extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();

	BorderLayout borderLayout4;

	private TextDataProvider data1;

	FlowLayout flowLayout1;

	JFlexGrid grid1;

	JButton jButton1;

	JButton jButton2 = new JButton();

	JPanel jPanel2;

	/**
	 * Construct the panel
	 */
	public PPTPPanel() {
		grid1 = new JFlexGrid();

		jButton1 = new JButton();
		jPanel2 = new JPanel();
		flowLayout1 = new FlowLayout();

		borderLayout4 = new BorderLayout();
		data1 = new TextDataProvider();

		// If jbInit throws, gridInit is skipped; the exception is only printed, so the constructor
		// still returns an object.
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
		// Uses the same PPTP data and XML pair that PolicyTablePanel loads into its lower grid.
		JFlexGrid.retrieveData(grid1, data1, "conf/table/vpn/PPTP_Data.txt",
				"conf/table/vpn/PPTP.xml");
	}

	/**
	 * Component initialization
	 * 
	 * @throws java.lang.Exception
	 */
	void jbInit() throws Exception {
		jButton2.setText("Cancel");
		this.setLayout(borderLayout1);
		// TitledBorder takes 4 and 2 as justification and position; the title is plain 11-point
		// black text.
		grid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
				null, null), "PPTP Setting", 4, 2, new java.awt.Font(
				"sansserif.plain", 0, 11), new Color(0, 0, 0)));

		jButton1.setText("Apply");
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		// The button row sits in SOUTH at its preferred height, while the grid in CENTER fills the
		// remaining space.
		this.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jButton1, null);
		jPanel2.add(jButton2, null);
		this.add(grid1, BorderLayout.CENTER);
		setPreferredSize(new Dimension(500, 450));
	}

}
