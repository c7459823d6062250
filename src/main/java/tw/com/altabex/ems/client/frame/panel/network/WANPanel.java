/*
 * Builds a Swing form for WAN interface settings. The top holds a WAN1/WAN2 selector and four
 * mutually exclusive IP mode radio buttons, the middle is a card area with the static, PPPoE and
 * PPTP field sets, and the bottom holds Apply and Cancel buttons. The constructor runs jbInit once
 * to create, lay out and wire every component. After that, each radio button reaches its handler
 * through a small adapter class, and the handlers either switch the visible card or toggle whether
 * the static fields are enabled.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class WANPanel extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Card container. The names given to add in jbInit must match the strings the radio handlers
	 * pass to cardLayout1.show, because show does nothing for an unknown name.
	 */
	JPanel mainPanel = new JPanel();

	CardLayout cardLayout1 = new CardLayout();

	BorderLayout borderLayout2 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	JPanel jPanel2 = new JPanel();

	FlowLayout flowLayout1 = new FlowLayout();

	FlowLayout flowLayout2 = new FlowLayout();

	FlowLayout flowLayout3 = new FlowLayout();

	JRadioButton jRadioButton2 = new JRadioButton();

	JRadioButton jRadioButton3 = new JRadioButton();

	JComboBox<String> jComboBox1 = new JComboBox<>();

	JTextField jTextField1 = new JTextField();

	JPanel jPanel3 = new JPanel();

	/**
	 * Holds all four mode buttons, so selecting one deselects the others.
	 */
	ButtonGroup buttonGroup1 = new ButtonGroup();

	JRadioButton jRadioButton1 = new JRadioButton();

	JButton cancelButton = new JButton();

	JPanel jPanel4 = new JPanel();

	JButton applyButton = new JButton();

	JPanel staticPanel = new JPanel();

	JRadioButton jRadioButton4 = new JRadioButton();

	JPanel pppoePanel = new JPanel();

	JPanel pptpPanel = new JPanel();

	JLabel jLabel5 = new JLabel();

	GridLayout gridLayout1 = new GridLayout();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	XYLayout xYLayout1 = new XYLayout();

	TitledBorder titledBorder1;

	TitledBorder titledBorder2;

	TitledBorder titledBorder3;

	TitledBorder titledBorder4;

	TitledBorder titledBorder5;

	XYLayout xYLayout2 = new XYLayout();

	XYLayout xYLayout3 = new XYLayout();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JTextField jTextField5 = new JTextField();

	JTextField jTextField2 = new JTextField();

	JTextField jTextField3 = new JTextField();

	JTextField jTextField4 = new JTextField();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel8 = new JLabel();

	JTextField jTextField7 = new JTextField();

	JLabel jLabel7 = new JLabel();

	JTextField jTextField6 = new JTextField();

	JTextField jTextField8 = new JTextField();

	JTextField jTextField9 = new JTextField();

	JLabel jLabel9 = new JLabel();

	JLabel jLabel11 = new JLabel();

	JTextField jTextField10 = new JTextField();

	JLabel jLabel10 = new JLabel();

	JTextField jTextField11 = new JTextField();

	JLabel jLabel12 = new JLabel();

	JComboBox<String> jComboBox2 = new JComboBox<>();

	/**
	 * Any exception from jbInit is only printed, so a failure leaves the panel with whatever
	 * components were added before it.
	 */
	public WANPanel() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the static card and re-enables its five labels and fields, undoing what the DHCP
	 * handler disabled.
	 */
	void jRadioButton1_actionPerformed(ActionEvent e) {
		cardLayout1.show(mainPanel, "staticPanel");
		jLabel1.setEnabled(true);
		jLabel2.setEnabled(true);
		jLabel3.setEnabled(true);
		jLabel4.setEnabled(true);
		jLabel5.setEnabled(true);

		jTextField1.setEnabled(true);
		jTextField2.setEnabled(true);
		jTextField3.setEnabled(true);
		jTextField4.setEnabled(true);
		jTextField5.setEnabled(true);
	}

	/**
	 * Greys out the static IP labels and fields but does not change the visible card; only the
	 * Static handler enables them again.
	 */
	void jRadioButton2_actionPerformed(ActionEvent e) {
		jLabel1.setEnabled(false);
		jLabel2.setEnabled(false);
		jLabel3.setEnabled(false);
		jLabel4.setEnabled(false);
		jLabel5.setEnabled(false);

		jTextField1.setEnabled(false);
		jTextField2.setEnabled(false);
		jTextField3.setEnabled(false);
		jTextField4.setEnabled(false);
		jTextField5.setEnabled(false);
	}

	/**
	 * Switches cards only and leaves the static fields' enabled state as it was.
	 */
	void jRadioButton3_actionPerformed(ActionEvent e) {
		cardLayout1.show(mainPanel, "pppoePanel");
	}

	void jRadioButton4_actionPerformed(ActionEvent e) {
		cardLayout1.show(mainPanel, "pptpPanel");
	}

	/**
	 * Called once from the constructor. Because the card order set here decides which card shows
	 * first, add calls on mainPanel must keep staticPanel first.
	 */
	void jbInit() throws Exception {
		// All five titled borders share an etched border with a white highlight and a gray shadow.
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
				"Network Interface");
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
				"IP Mode");
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
				"Static IP Setting");
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
				"PPPoE Setting");
		titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),
				"PPTP");
		// Right alignment puts Apply and Cancel at the bottom right of the panel.
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		setLayout(borderLayout1);
		jRadioButton2.setText("DHCP");
		jRadioButton2.addActionListener(new WANPanel_jRadioButton2_actionAdapter(this));
		jRadioButton3.setText("PPPoE");
		jRadioButton3.addActionListener(new WANPanel_jRadioButton3_actionAdapter(this));
		cancelButton.setText("Cancel");
		mainPanel.setLayout(cardLayout1);
		mainPanel.setBorder(null);
		mainPanel.setDebugGraphicsOptions(0);
		applyButton.setText("Apply");
		jPanel4.setDebugGraphicsOptions(0);
		jPanel4.setLayout(flowLayout2);
		// setSelected fires no action event, so the first view depends on staticPanel being the
		// first card added and on its fields being enabled by default.
		jRadioButton1.setSelected(true);
		jRadioButton1.setText("Static");
		jRadioButton1.addActionListener(new WANPanel_jRadioButton1_actionAdapter(this));
		jPanel3.setBorder(titledBorder2);
		jPanel3.setDebugGraphicsOptions(0);
		jPanel3.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.setPreferredSize(new Dimension(500, 450));
		jPanel1.setLayout(gridLayout1);
		// Zero rows with one column stacks the children vertically, adding a row for each one:
		// jPanel2 above jPanel3.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		jPanel2.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		jPanel2.setBorder(titledBorder1);
		jRadioButton4.setText("PPTP");
		jRadioButton4.addActionListener(new WANPanel_jRadioButton4_actionAdapter(this));
		jTextField1.setText("");
		jLabel2.setText("Subnet Mask :");
		staticPanel.setLayout(xYLayout1);
		jLabel1.setText("IP Address :");
		jTextField2.setText("");
		jTextField3.setText("");
		jLabel3.setToolTipText("");
		jLabel3.setText("Gateway IP :");
		jTextField5.setText("");
		jTextField4.setText("");
		jLabel4.setText("Primary DNS :");
		jLabel5.setText("Secondary DNS :");

		staticPanel.setBorder(titledBorder3);
		pppoePanel.setBorder(titledBorder4);
		pppoePanel.setLayout(xYLayout2);
		jTextField8.setText("");
		jTextField7.setText("");
		jTextField6.setText("");
		jLabel6.setText("User Name :");
		jLabel8.setText("Authentication :");
		jLabel8.setToolTipText("");
		jLabel7.setText("Password :");
		pptpPanel.setLayout(xYLayout3);
		jTextField9.setText("");
		jTextField10.setText("");
		jTextField11.setText("");
		jLabel9.setText("User Name :");
		jLabel11.setToolTipText("");
		jLabel11.setText("Authentication :");
		jLabel10.setText("Password :");
		pptpPanel.setBorder(titledBorder5);
		jLabel12.setText("PPTP Encryption :");
		jLabel12.setToolTipText("");
		// The card area takes the center and the buttons the south; the interface and mode groups
		// go north below.
		this.add(mainPanel, BorderLayout.CENTER);
		this.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(applyButton, null);
		jPanel4.add(cancelButton, null);
		jPanel3.add(jRadioButton1, null);
		jPanel3.add(jRadioButton2, null);
		jPanel3.add(jRadioButton3, null);
		jPanel1.add(jPanel2, null);
		jPanel2.add(jComboBox1, null);
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jPanel3, null);
		jPanel3.add(jRadioButton4, null);
		// Grouping is done after the buttons are placed; order does not matter, because the group
		// affects selection only, not layout.
		buttonGroup1.add(jRadioButton1);
		buttonGroup1.add(jRadioButton2);
		buttonGroup1.add(jRadioButton3);
		buttonGroup1.add(jRadioButton4);

		// XYConstraints are x, y, width, height. Labels sit at x 15 with width 125, fields at x
		// 150 with width 300, and each row is 40 pixels below the last, for example y 10, 50, 90.
		staticPanel.add(jLabel1, new XYConstraints(15, 10, 125, 25));
		staticPanel.add(jTextField1, new XYConstraints(150, 10, 300, 25));
		staticPanel.add(jLabel2, new XYConstraints(15, 50, 125, 25));
		staticPanel.add(jTextField2, new XYConstraints(150, 50, 300, 25));
		// Added first, so CardLayout shows this card before any radio button is pressed.
		mainPanel.add(staticPanel, "staticPanel");
		staticPanel.add(jLabel3, new XYConstraints(15, 90, 125, 25));
		staticPanel.add(jTextField3, new XYConstraints(150, 90, 300, 25));
		// These last two rows sit one pixel further right than the rows above.
		staticPanel.add(jLabel4, new XYConstraints(16, 130, 125, 25));
		staticPanel.add(jTextField4, new XYConstraints(151, 130, 300, 25));
		staticPanel.add(jTextField5, new XYConstraints(151, 170, 300, 25));
		staticPanel.add(jLabel5, new XYConstraints(16, 170, 125, 25));

		// This card name must match the string in jRadioButton3_actionPerformed, and "pptpPanel"
		// must match jRadioButton4_actionPerformed.
		mainPanel.add(pppoePanel, "pppoePanel");
		pppoePanel.add(jLabel6, new XYConstraints(15, 10, 125, 25));
		pppoePanel.add(jTextField6, new XYConstraints(150, 10, 300, 25));
		pppoePanel.add(jLabel7, new XYConstraints(15, 50, 125, 25));
		pppoePanel.add(jTextField7, new XYConstraints(150, 50, 300, 25));
		pppoePanel.add(jLabel8, new XYConstraints(15, 90, 125, 25));
		pppoePanel.add(jTextField8, new XYConstraints(150, 90, 300, 25));
		mainPanel.add(pptpPanel, "pptpPanel");

		pptpPanel.add(jLabel9, new XYConstraints(15, 10, 125, 25));
		pptpPanel.add(jTextField9, new XYConstraints(150, 10, 300, 25));
		pptpPanel.add(jLabel10, new XYConstraints(15, 50, 125, 25));
		pptpPanel.add(jTextField10, new XYConstraints(150, 50, 300, 25));
		pptpPanel.add(jLabel11, new XYConstraints(15, 90, 125, 25));
		pptpPanel.add(jTextField11, new XYConstraints(150, 90, 300, 25));
		pptpPanel.add(jLabel12, new XYConstraints(15, 130, 125, 25));
		pptpPanel.add(jComboBox2, new XYConstraints(150, 130, 300, 25));
		// A combo box selects the first item added, so WAN1 is the initial interface.
		jComboBox1.addItem("WAN1");
		jComboBox1.addItem("WAN2");
		// PPTP encryption choices; MPPE, added first, is selected initially.
		jComboBox2.addItem("MPPE");
		jComboBox2.addItem("Required MPPE(40/128 bits)");
		jComboBox2.addItem("Maxinum MPPE(128 bits)");

	}
}
