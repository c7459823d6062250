/*
 * Builds a Swing form for LAN settings. A tabbed pane in the centre holds an IP tab with address
 * and subnet mask fields, and a DHCP tab with range fields, DNS fields and an Enable/Disable pair.
 * Apply and Cancel buttons sit right-aligned along the bottom. The constructor creates the
 * components and then calls jbInit, which sets texts, layouts and borders and places each
 * component. No listeners are attached here, and every text field starts empty.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class LANPanel extends JPanel {
  JPanel IPPanel;
  /**
   * The layout managers are field initializers, so they exist before the constructor body runs;
   * the other components are created in the constructor before jbInit uses them.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel jPanel4;
  JButton cancelButton;
  JButton applyButton;
  JTabbedPane jTabbedPane1;
  JPanel DHCPPanel;
  XYLayout xYLayout1;
  JLabel jLabel1;
  JTextField jTextField1;
  JTextField jTextField2;
  JLabel jLabel2;
  XYLayout xYLayout2;
  JLabel jLabel3;
  JTextField jTextField3;
  JTextField jTextField5;
  JLabel jLabel4;
  JTextField jTextField4;
  JLabel jLabel5;
  JTextField jTextField6;
  JLabel jLabel6;
  JLabel jLabel7;
  JRadioButton jRadioButton1;
  JRadioButton jRadioButton2;
  /**
   * One line border is shared by both tab panels. It is assigned only in jbInit, so it is null
   * until then.
   */
  Border border1;
  public LANPanel() {
    cancelButton = new JButton();
    applyButton = new JButton();
    jPanel4 = new JPanel();
    jTabbedPane1 = new JTabbedPane();
    IPPanel = new JPanel();
    DHCPPanel = new JPanel();
    xYLayout1 = new XYLayout();
    jTextField2 = new JTextField();
    jTextField1 = new JTextField();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    xYLayout2 = new XYLayout();
    jTextField5 = new JTextField();
    jTextField4 = new JTextField();
    jTextField3 = new JTextField();
    jLabel6 = new JLabel();
    jLabel3 = new JLabel();
    jLabel5 = new JLabel();
    jLabel4 = new JLabel();
    jTextField6 = new JTextField();
    jLabel7 = new JLabel();
    jRadioButton1 = new JRadioButton();
    jRadioButton2 = new JRadioButton();
    // jbInit must run after all the components above exist, because it configures and adds them.
    // If it throws, the exception is printed and the panel stays partly built, and construction
    // does not fail.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption,1);
    jPanel4.setLayout(flowLayout2);
    jPanel4.setDebugGraphicsOptions(0);
    applyButton.setText("Apply");
    cancelButton.setText("Cancel");
    // With right alignment, Apply and then Cancel sit at the right edge of the south strip, in the
    // order they are added.
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    IPPanel.setBorder(border1);
    // XYLayout places each child at absolute coordinates from XYConstraints(x, y, width, height).
    // Each row sits 40 pixels below the one before it (y = 25, 65, 105, 145, 185).
    IPPanel.setLayout(xYLayout1);
    DHCPPanel.setBorder(border1);
    DHCPPanel.setLayout(xYLayout2);
    jTextField2.setText("");
    jTextField1.setText("");
    jLabel1.setText("IP Address :");
    jLabel2.setText("Subnet Mask :");
    jTextField5.setText("");
    jTextField4.setText("");
    jTextField3.setText("");
    jLabel6.setText("Primary DNS :");
    jLabel3.setText("Start IP :");
    jLabel5.setText("Primary DNS :");
    jLabel5.setToolTipText("");
    jLabel4.setText("End IP :");
    jTextField6.setText("");
    jLabel7.setText("Status :");
    jRadioButton1.setText("Enable");
    jRadioButton2.setText("jRadioButton2");
    jRadioButton2.setText("Disable");
    jPanel4.add(applyButton, null);
    jPanel4.add(cancelButton, null);
    this.add(jTabbedPane1, BorderLayout.CENTER);
    // The second argument is the tab title. The IP tab is added first, so it is the tab shown at
    // start.
    jTabbedPane1.add(IPPanel, "LAN IP Configuration");
    IPPanel.add(jLabel1, new XYConstraints(25, 25, 125, 25));
    IPPanel.add(jTextField1, new XYConstraints(160, 25, 300, 25));
    IPPanel.add(jTextField2, new XYConstraints(160, 65, 300, 25));
    IPPanel.add(jLabel2, new XYConstraints(25, 65, 125, 25));
    jTabbedPane1.add(DHCPPanel, "DHCP Server Configuration");
    // Labels are in the column at x=25 and fields at x=160. Under XYLayout only the constraints
    // decide placement; the order of the add calls does not.
    DHCPPanel.add(jLabel3, new XYConstraints(25, 25, 125, 25));
    DHCPPanel.add(jTextField3, new XYConstraints(160, 25, 300, 25));
    DHCPPanel.add(jLabel4, new XYConstraints(25, 65, 125, 25));
    DHCPPanel.add(jTextField4, new XYConstraints(160, 65, 300, 25));
    DHCPPanel.add(jTextField5, new XYConstraints(160, 105, 300, 25));
    DHCPPanel.add(jLabel5, new XYConstraints(25, 105, 125, 25));
    DHCPPanel.add(jLabel7, new XYConstraints(25, 185, 125, 25));
    DHCPPanel.add(jLabel6, new XYConstraints(25, 145, 125, 25));
    DHCPPanel.add(jRadioButton1, new XYConstraints(160, 185, 130, 25));
    DHCPPanel.add(jTextField6, new XYConstraints(160, 145, 300, 25));
    DHCPPanel.add(jRadioButton2, new XYConstraints(300, 185, 130, -1));
    // The group makes Enable and Disable mutually exclusive. Neither starts selected, because
    // setSelected is never called.
    ButtonGroup statusGroup = new ButtonGroup();
    statusGroup.add(jRadioButton1);
    statusGroup.add(jRadioButton2);
    this.add(jPanel4, BorderLayout.SOUTH);
  }
}
