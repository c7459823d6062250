/*
 * Lets the user pick one of three VoIP protocols, SIP, MGCP or H.323, and shows that protocol's
 * form below the choice. Three radio buttons in one ButtonGroup sit in a top strip. A CardLayout
 * panel in the centre holds one card per protocol, each placed with absolute XYLayout coordinates,
 * and Apply and Cancel sit to the right in a bottom strip. Each protocol button's listener is a
 * separate adapter class that calls back into the matching *_actionPerformed method here, which
 * flips the card by name. The constructor creates all components before jbInit wires and places
 * them, then calls guiInit.
 */
package tw.com.altabex.ems.client.frame.panel.voip;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ProtocolPanel extends JPanel {
  JButton applyButton;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel btnPanel;
  ButtonGroup buttonGroup1;
  ButtonGroup buttonGroup2;
  ButtonGroup buttonGroup3;
  ButtonGroup buttonGroup4;
  ButtonGroup buttonGroup5;
  ButtonGroup buttonGroup6;
  JButton cancelButton;
  /**
   * One instance is shared by protocolContentPanel and the three handlers. CardLayout.show acts on
   * the container whose layout this is, so the handlers must use this same object.
   */
  CardLayout cardLayout1;
  FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  JPanel h323Panel;
  JRadioButton h323RadioButton;
  JLabel jLabel1;
  JLabel jLabel10;
  JLabel jLabel11;
  JLabel jLabel110;
  JLabel jLabel111;
  JLabel jLabel12;
  JLabel jLabel13;
  JLabel jLabel14;
  JLabel jLabel15;
  JLabel jLabel16;
  JLabel jLabel17;
  JLabel jLabel18;
  JLabel jLabel19;
  JLabel jLabel2;
  JLabel jLabel3;
  JLabel jLabel4;
  JLabel jLabel5;
  JLabel jLabel6;
  JLabel jLabel7;
  JLabel jLabel9;
  JRadioButton jRadioButton10;
  JRadioButton jRadioButton11;
  JRadioButton jRadioButton12;
  JRadioButton jRadioButton13;
  JRadioButton jRadioButton14;
  JRadioButton jRadioButton4;
  JRadioButton jRadioButton5;
  JRadioButton jRadioButton6;
  JRadioButton jRadioButton7;
  JRadioButton jRadioButton8;
  JRadioButton jRadioButton9;
  JTextField jTextField1;
  JTextField jTextField10;
  JTextField jTextField11;
  JTextField jTextField12;
  JTextField jTextField13;
  JTextField jTextField14;
  JTextField jTextField2;
  JTextField jTextField3;
  JTextField jTextField4;
  JTextField jTextField5;
  JTextField jTextField6;
  JTextField jTextField7;
  JTextField jTextField8;
  JTextField jTextField9;
  JPanel mgcpPanel;
  JRadioButton mgcpRadioButton;
  JPanel optionsPanel = new JPanel();
  JPanel protocolContentPanel = new JPanel();
  JPanel sipPanel;
  JRadioButton sipRadioButton;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  TitledBorder titledBorder6;
  XYLayout xYLayout1;
  XYLayout xYLayout2;
  XYLayout xYLayout3;

  public ProtocolPanel() {
    buttonGroup1 = new ButtonGroup();
    sipRadioButton = new JRadioButton();
    mgcpRadioButton = new JRadioButton();
    h323RadioButton = new JRadioButton();
    cardLayout1 = new CardLayout();
    sipPanel = new JPanel();
    mgcpPanel = new JPanel();
    h323Panel = new JPanel();
    flowLayout1 = new FlowLayout();
    btnPanel = new JPanel();
    applyButton = new JButton();
    cancelButton = new JButton();
    flowLayout2 = new FlowLayout();
    xYLayout1 = new XYLayout();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jTextField1 = new JTextField();
    jLabel6 = new JLabel();
    jTextField2 = new JTextField();
    jLabel7 = new JLabel();
    jTextField3 = new JTextField();
    jRadioButton4 = new JRadioButton();
    jRadioButton5 = new JRadioButton();
    jRadioButton6 = new JRadioButton();
    jRadioButton7 = new JRadioButton();
    jRadioButton8 = new JRadioButton();
    jTextField4 = new JTextField();
    xYLayout2 = new XYLayout();
    jRadioButton9 = new JRadioButton();
    jLabel9 = new JLabel();
    jLabel10 = new JLabel();
    jTextField5 = new JTextField();
    jLabel11 = new JLabel();
    jTextField6 = new JTextField();
    jLabel13 = new JLabel();
    jRadioButton12 = new JRadioButton();
    jTextField7 = new JTextField();
    jLabel12 = new JLabel();
    jTextField8 = new JTextField();
    jLabel14 = new JLabel();
    jTextField9 = new JTextField();
    xYLayout3 = new XYLayout();
    jTextField10 = new JTextField();
    jLabel15 = new JLabel();
    jTextField11 = new JTextField();
    jLabel16 = new JLabel();
    jTextField12 = new JTextField();
    jLabel17 = new JLabel();
    jRadioButton10 = new JRadioButton();
    jLabel18 = new JLabel();
    jTextField13 = new JTextField();
    jRadioButton13 = new JRadioButton();
    jTextField14 = new JTextField();
    jLabel19 = new JLabel();
    jLabel110 = new JLabel();
    jRadioButton11 = new JRadioButton();
    jRadioButton14 = new JRadioButton();
    jLabel111 = new JLabel();
    buttonGroup2 = new ButtonGroup();
    buttonGroup3 = new ButtonGroup();
    buttonGroup4 = new ButtonGroup();
    buttonGroup5 = new ButtonGroup();
    buttonGroup6 = new ButtonGroup();
    try {
      jbInit();
      // If jbInit throws, guiInit is skipped and the exception is only printed; the constructor
      // still returns.
      guiInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs after jbInit in the constructor. Its body is empty, but anything placed here can rely on
   * every component already being created and laid out.
   */
  public void guiInit() {

  }

  /**
   * The name passed to show must equal the string used when the card was added in jbInit.
   * CardLayout ignores an unknown name and keeps the current card.
   */
  void h323RadioButton_actionPerformed(ActionEvent e) {
    cardLayout1.show(protocolContentPanel, "h323Panel");
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "Select VoIP Protocol");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "SIP Protocol Setting");
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder("");
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "MGCP Protocol Setting");
    titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
        white, new Color(165, 163, 151)), "H.323 Setting");
    this.setLayout(borderLayout1);
    sipRadioButton.setText("SIP");
    // The adapter keeps a reference to this panel, and a click calls back into
    // sipRadioButton_actionPerformed.
    sipRadioButton.addActionListener(new
                                     ProtocolPanel_sipRadioButton_actionAdapter(this));
    mgcpRadioButton.setText("MGCP");
    mgcpRadioButton.addActionListener(new
                                      ProtocolPanel_mgcpRadioButton_actionAdapter(this));
    h323RadioButton.setText("H.323");
    h323RadioButton.addActionListener(new
                                      ProtocolPanel_h323RadioButton_actionAdapter(this));
    optionsPanel.setBorder(titledBorder1);
    optionsPanel.setDebugGraphicsOptions(0);
    optionsPanel.setLayout(flowLayout1);
    // CardLayout shows one child at a time. The first card added, sipPanel below, stays visible
    // until a protocol button is clicked.
    protocolContentPanel.setLayout(cardLayout1);
    protocolContentPanel.setBorder(null);
    protocolContentPanel.setDebugGraphicsOptions(0);
    // Alignment 0 is FlowLayout.LEFT, which keeps the protocol buttons at the left; the alignment
    // 2 set below is FlowLayout.RIGHT, for Apply and Cancel.
    flowLayout1.setAlignment(0);
    applyButton.setText("Apply");
    cancelButton.setText("Cancel");
    btnPanel.setDebugGraphicsOptions(0);
    btnPanel.setLayout(flowLayout2);
    flowLayout2.setAlignment(2);
    sipPanel.setBorder(titledBorder2);
    sipPanel.setDebugGraphicsOptions(0);
    // Each card has its own XYLayout instance: mgcpPanel uses xYLayout1, sipPanel xYLayout2 and
    // h323Panel xYLayout3.
    sipPanel.setLayout(xYLayout2);
    mgcpPanel.setLayout(xYLayout1);
    jLabel1.setText("Local MGCP Port :");
    jLabel2.setText("Call Agent : ");
    jLabel3.setText("Wild-carded RSIP : ");
    jLabel4.setText("EndPoint Name Style :");
    jLabel5.setText("Keep alive expires : ");
    jLabel6.setText("Address : ");
    jLabel7.setText("Port : ");
    mgcpPanel.setBorder(titledBorder5);
    jRadioButton4.setText("Enabled");
    jRadioButton5.setText("Disabled");
    jRadioButton6.setText("aaln/#@[ip_add]");
    jRadioButton7.setText("aaln/#@ip_addr");
    jRadioButton8.setText("aaln/#@mac_addr");
    jRadioButton9.setText("Use");
    jLabel9.setText("Local SIP Port :");
    jLabel10.setText("Proxy/Register Server : ");
    jLabel11.setText("Port : ");
    jLabel13.setText("Address : ");
    jRadioButton12.setText("Do Not Use");
    jLabel12.setText("SIP Domain : ");
    jLabel14.setText("Expires : ");
    h323Panel.setBorder(titledBorder6);
    h323Panel.setLayout(xYLayout3);
    jLabel15.setText("Password : ");
    jLabel16.setText("Port : ");
    jLabel17.setText("Address : ");
    jRadioButton10.setText("Use");
    jLabel18.setText("Expires : ");
    jRadioButton13.setText("Do Not Use");
    jLabel19.setText("Local H.323 Port :");
    jLabel110.setText("GateKeeper");
    jRadioButton11.setText("Enabled");
    jRadioButton14.setText("Disabled");
    jLabel111.setText("Fast Start : ");
    // Every text field starts empty, and nothing in this class writes values into them afterwards.
    jTextField4.setText("");
    jTextField3.setText("");
    jTextField2.setText("");
    jTextField1.setText("");
    jTextField7.setText("");
    jTextField6.setText("");
    jTextField5.setText("");
    jTextField8.setText("");
    jTextField9.setText("");
    jTextField11.setText("");
    jTextField13.setText("");
    jTextField14.setText("");
    jTextField10.setText("");
    jTextField12.setText("");
    this.setPreferredSize(new Dimension(500, 450));
    // XYConstraints take x, y, width and height in pixels. On this card, labels sit at x 15 with
    // width 125 and controls start at x 150. Fields end at x 450 (150 + 300, or 210 + 240), inside
    // the 500-pixel preferred width.
    mgcpPanel.add(jLabel1, new XYConstraints(15, 10, 125, 25));
    mgcpPanel.add(jLabel2, new XYConstraints(15, 50, 125, 25));
    mgcpPanel.add(jTextField1, new XYConstraints(150, 10, 300, 25));
    // Address and Port are indented to x 150 under the Call Agent label, at y 50 and y 90, so they
    // form a sub-group of that setting rather than rows of their own.
    mgcpPanel.add(jLabel6, new XYConstraints(150, 50, 55, 25));
    mgcpPanel.add(jTextField2, new XYConstraints(210, 50, 240, 25));
    mgcpPanel.add(jLabel4, new XYConstraints(15, 190, 125, 25));
    mgcpPanel.add(jLabel3, new XYConstraints(15, 140, 125, 25));
    mgcpPanel.add(jLabel7, new XYConstraints(150, 90, 55, 25));
    mgcpPanel.add(jTextField3, new XYConstraints(210, 90, 240, 25));
    mgcpPanel.add(jRadioButton4, new XYConstraints(150, 140, 80, 25));
    mgcpPanel.add(jRadioButton5, new XYConstraints(260, 140, 80, 25));
    mgcpPanel.add(jRadioButton6, new XYConstraints(150, 190, 105, 25));
    mgcpPanel.add(jRadioButton7, new XYConstraints(260, 190, 105, 25));
    // The third endpoint-style option starts at x 370 with width 115, reaching x 485, which makes
    // it the widest row on this card.
    mgcpPanel.add(jRadioButton8, new XYConstraints(370, 190, 115, 25));
    mgcpPanel.add(jTextField4, new XYConstraints(150, 240, 300, 25));
    mgcpPanel.add(jLabel5, new XYConstraints(15, 240, 125, 25));
    optionsPanel.add(sipRadioButton, null);
    optionsPanel.add(mgcpRadioButton, null);
    optionsPanel.add(h323RadioButton, null);
    this.add(optionsPanel, BorderLayout.NORTH);
    this.add(protocolContentPanel, BorderLayout.CENTER);
    // Cards are added in the order SIP, H.323, MGCP. The names given here are the keys the three
    // handlers pass to cardLayout1.show.
    protocolContentPanel.add(sipPanel, "sipPanel");
    sipPanel.add(jLabel9, new XYConstraints(15, 10, 125, 25));
    sipPanel.add(jTextField7, new XYConstraints(150, 10, 300, 25));
    sipPanel.add(jLabel10, new XYConstraints(15, 50, 125, 25));
    // A height of -1 tells XYLayout to use the button's preferred height instead of a fixed 25.
    sipPanel.add(jRadioButton9, new XYConstraints(150, 50, 80, -1));
    sipPanel.add(jRadioButton12, new XYConstraints(270, 50, 80, -1));
    // The Address, Port, SIP Domain and Expires rows are indented to x 150, with fields at x 240,
    // 40 pixels apart from y 90 to y 210, under the Use/Do Not Use row.
    sipPanel.add(jLabel13, new XYConstraints(150, 90, 85, 25));
    sipPanel.add(jTextField6, new XYConstraints(240, 90, 210, 25));
    sipPanel.add(jTextField5, new XYConstraints(240, 130, 210, 25));
    sipPanel.add(jLabel11, new XYConstraints(150, 130, 85, 25));
    sipPanel.add(jLabel12, new XYConstraints(150, 170, 85, 25));
    sipPanel.add(jTextField8, new XYConstraints(240, 170, 210, 25));
    sipPanel.add(jLabel14, new XYConstraints(150, 210, 85, 25));
    sipPanel.add(jTextField9, new XYConstraints(240, 210, 210, 25));
    protocolContentPanel.add(h323Panel, "h323Panel");
    h323Panel.add(jLabel19, new XYConstraints(15, 10, 125, 25));
    // These components are added out of visual order. Their position comes only from the
    // XYConstraints, so the add order does not change where they appear.
    h323Panel.add(jTextField10, new XYConstraints(240, 90, 210, 25));
    h323Panel.add(jTextField12, new XYConstraints(150, 10, 300, 25));
    h323Panel.add(jLabel110, new XYConstraints(15, 50, 125, 25));
    h323Panel.add(jRadioButton10, new XYConstraints(150, 50, 80, -1));
    h323Panel.add(jRadioButton13, new XYConstraints(270, 50, 80, -1));
    h323Panel.add(jLabel17, new XYConstraints(150, 90, 85, 25));
    h323Panel.add(jLabel16, new XYConstraints(150, 130, 85, 25));
    h323Panel.add(jTextField14, new XYConstraints(240, 130, 210, 25));
    h323Panel.add(jLabel15, new XYConstraints(150, 170, 85, 25));
    h323Panel.add(jTextField13, new XYConstraints(240, 170, 210, 25));
    h323Panel.add(jLabel18, new XYConstraints(150, 210, 85, 25));
    h323Panel.add(jTextField11, new XYConstraints(240, 210, 210, 25));
    protocolContentPanel.add(mgcpPanel, "mgcpPanel");
    this.add(btnPanel, BorderLayout.SOUTH);
    btnPanel.add(applyButton, null);
    btnPanel.add(cancelButton, null);
    // The Fast Start row is added after the button strip but still lands on h323Panel at y 260,
    // below Expires at y 210. With absolute coordinates, the point in jbInit where it is added
    // does not matter.
    h323Panel.add(jLabel111, new XYConstraints(15, 260, 125, 25));
    h323Panel.add(jRadioButton11, new XYConstraints(150, 260, 80, -1));
    h323Panel.add(jRadioButton14, new XYConstraints(270, 260, 80, -1));
    // Each ButtonGroup makes its buttons mutually exclusive: selecting one clears the rest. Group
    // 1 holds the protocol choice, group 2 the SIP proxy use, group 3 the gatekeeper use, group 4
    // fast start, group 5 wild-carded RSIP, and group 6 the three endpoint name styles. Nothing
    // here selects a button, so every group starts with none checked while the SIP card shows.
    buttonGroup1.add(sipRadioButton);
    buttonGroup1.add(mgcpRadioButton);
    buttonGroup1.add(h323RadioButton);
    buttonGroup2.add(jRadioButton9);
    buttonGroup2.add(jRadioButton12);
    buttonGroup3.add(jRadioButton10);
    buttonGroup3.add(jRadioButton13);
    buttonGroup4.add(jRadioButton11);
    buttonGroup4.add(jRadioButton14);
    buttonGroup5.add(jRadioButton4);
    buttonGroup5.add(jRadioButton5);
    buttonGroup6.add(jRadioButton6);
    buttonGroup6.add(jRadioButton7);
    buttonGroup6.add(jRadioButton8);
  }

  /**
   * Shows the card added under the name "mgcpPanel".
   */
  void mgcpRadioButton_actionPerformed(ActionEvent e) {
    cardLayout1.show(protocolContentPanel, "mgcpPanel");
  }

  /**
   * Shows the card added under the name "sipPanel", the same card visible at startup.
   */
  void sipRadioButton_actionPerformed(ActionEvent e) {
    cardLayout1.show(protocolContentPanel, "sipPanel");
  }
}
