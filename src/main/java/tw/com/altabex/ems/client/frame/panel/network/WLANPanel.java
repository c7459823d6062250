/*
 * Builds a five-tab Swing panel for wireless LAN settings: basic ESSID and radio options, 802.1x
 * and RADIUS values, WEP keys, WPA authentication, and an access-control grid. The constructor
 * calls jbInit to create the borders and labels, place controls with absolute XY constraints and
 * fill the combo boxes. It then calls gridInit to load the grid's rows through a text data
 * provider. Radio buttons are paired in three ButtonGroups so each pair is exclusive. On the WPA
 * tab, the two authentication radios switch the key-format combo and key field on or off.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

public class WLANPanel extends JPanel {
  /**
   * Each tab has its own Apply/Cancel pair in a right-aligned flow panel docked SOUTH; this pair
   * and cancelButton belong to the Access Control tab.
   */
  JButton applyButton = new JButton();
  JPanel jPanel51 = new JPanel();
  JButton cancelButton = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();
  /**
   * Placed in the Access Control tab by jbInit and filled by gridInit through data1, so jbInit
   * must finish before the grid is shown with data.
   */
  JFlexGrid grid1 = new JFlexGrid();
  BorderLayout borderLayout3 = new BorderLayout();
  JButton applyButton1 = new JButton();
  JButton cancelButton1 = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel jPanel11 = new JPanel();
  JPanel jPanel12 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel1 = new JLabel();
  JRadioButton jRadioButton1 = new JRadioButton();
  JLabel jLabel2 = new JLabel();
  JRadioButton jRadioButton2 = new JRadioButton();
  JLabel jLabel4 = new JLabel();
  JComboBox jComboBox2 = new JComboBox();
  JComboBox jComboBox1 = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JComboBox jComboBox3 = new JComboBox();
  JLabel jLabel6 = new JLabel();
  JCheckBox jCheckBox1 = new JCheckBox();
  JCheckBox jCheckBox2 = new JCheckBox();
  JCheckBox jCheckBox3 = new JCheckBox();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  JButton cancelButton2 = new JButton();
  JButton applyButton2 = new JButton();
  JPanel jPanel21 = new JPanel();
  JPanel jPanel22 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JLabel jLabel12 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JTextField jTextField3 = new JTextField();
  JLabel jLabel13 = new JLabel();
  JTextField jTextField4 = new JTextField();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  JTextField jTextField5 = new JTextField();
  JLabel jLabel16 = new JLabel();
  JLabel jLabel17 = new JLabel();
  BorderLayout borderLayout5 = new BorderLayout();
  JButton applyButton3 = new JButton();
  JButton cancelButton3 = new JButton();
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel jPanel31 = new JPanel();
  JPanel jPanel32 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  JRadioButton jRadioButton3 = new JRadioButton();
  JRadioButton jRadioButton4 = new JRadioButton();
  XYLayout xYLayout3 = new XYLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JComboBox jComboBox4 = new JComboBox();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel19 = new JLabel();
  JLabel jLabel110 = new JLabel();
  JLabel jLabel111 = new JLabel();
  /**
   * The four WEP keys, placed on rows Key1 to Key4 of jPanel7 in this numeric order.
   */
  JPasswordField jPasswordField1 = new JPasswordField();
  JPasswordField jPasswordField2 = new JPasswordField();
  JPasswordField jPasswordField3 = new JPasswordField();
  JPasswordField jPasswordField4 = new JPasswordField();
  BorderLayout borderLayout6 = new BorderLayout();
  JButton applyButton4 = new JButton();
  JPanel jPanel41 = new JPanel();
  JButton cancelButton4 = new JButton();
  FlowLayout flowLayout6 = new FlowLayout();
  JPanel jPanel42 = new JPanel();
  XYLayout xYLayout4 = new XYLayout();
  JRadioButton jRadioButton5 = new JRadioButton();
  JLabel jLabel8 = new JLabel();
  JRadioButton jRadioButton6 = new JRadioButton();
  JLabel jLabel9 = new JLabel();
  JComboBox jComboBox5 = new JComboBox();
  JComboBox jComboBox6 = new JComboBox();
  /**
   * jPasswordField5 is the WPA key field toggled by the authentication radios; jPasswordField7
   * sits on the 802.1x tab's MD5 Key row and jPasswordField6 on its Shared Secret row.
   */
  JPasswordField jPasswordField5 = new JPasswordField();
  JPasswordField jPasswordField6 = new JPasswordField();
  JPasswordField jPasswordField7 = new JPasswordField();
  /**
   * Groups, in order: ESSID broadcast Enable/Disable, WEP 64/128 bits, and WPA Preshared
   * Key/802.1x.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  ButtonGroup buttonGroup2 = new ButtonGroup();
  ButtonGroup buttonGroup3 = new ButtonGroup();

  TextDataProvider data1 = new TextDataProvider();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  TitledBorder titledBorder6;
  Border border1;
  TitledBorder titledBorder7;

  /**
   * If jbInit throws, gridInit is skipped; either exception is only printed, so the caller always
   * gets a panel, possibly half built.
   */
  public WLANPanel() {
    try {
      jbInit();

      gridInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void gridInit() {
    // Relative paths, so they resolve against the process working directory if JFlexGrid opens
    // them as plain files.
    JFlexGrid.retrieveData(grid1, data1, "conf/table/network/WLAN_Data.txt",
                           "conf/table/network/WLAN.xml");
  }

  /**
   * Reached through WLANPanel_jRadioButton6_actionAdapter when the 802.1x radio is clicked; the
   * Preshared Key listener in jbInit re-enables the same two controls. ActionEvents come from user
   * clicks, not from setSelected, so the enabled state is not refreshed if the selection is
   * changed in code.
   */
  void jRadioButton6_actionPerformed(ActionEvent e) {
    jComboBox6.setEnabled(false);
    jPasswordField5.setEnabled(false);
  }

  /**
   * Runs in three stages: configure borders, texts and layouts; add components to their
   * containers; then build the button groups and combo items. Tabs appear in the order they are
   * added: Basic Configuration, 802.1x, WEP, WPA, Access Control.
   */
  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "WLAN/SSID");
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "802.1x");
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "802.1x Setting");
    titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "WEP Mode");
    titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Key Provisioning");
    // One-pixel line border used around the WPA tab's content panel jPanel42.
    border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1);
    // 500x450 is only a preferred size; the enclosing container may still resize the panel.
    this.setPreferredSize(new Dimension(500, 450));
    this.setLayout(borderLayout1);
    jPanel5.setLayout(borderLayout2);
    applyButton.setText("Apply");
    jPanel51.setLayout(flowLayout2);
    jPanel51.setDebugGraphicsOptions(0);
    cancelButton.setText("Cancel");
    // 2 is FlowLayout.RIGHT, so Apply and Cancel sit at the right edge; flowLayout3 to flowLayout6
    // use the same value for the other tabs.
    flowLayout2.setAlignment(2);
    // Font style 0 is Font.PLAIN; the titled border frames the whole grid rather than a wrapper
    // panel.
    grid1.setBorder(
        new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,
                                          null, null),
                         "Access Control Setting", TitledBorder.LEADING,
                         TitledBorder.TOP,
                         new Font("sansserif.plain", 0, 11),
                         new Color(0, 0, 0)));
    jPanel1.setLayout(borderLayout3);
    applyButton1.setText("Apply");
    cancelButton1.setText("Cancel");
    flowLayout3.setAlignment(2);
    jPanel11.setDebugGraphicsOptions(0);
    jPanel11.setLayout(flowLayout3);
    jPanel12.setBorder(titledBorder2);
    jPanel12.setLayout(xYLayout1);
    jTextField1.setText("");
    jLabel1.setToolTipText("");
    jLabel1.setText("ESSID : ");
    // ESSID broadcast starts as enabled; selecting jRadioButton2 clears this through buttonGroup1.
    jRadioButton1.setSelected(true);
    jRadioButton1.setText("Enable");
    jLabel2.setText("ESSID BroadCast :");
    // The second setText replaces the first, so the button shows "Disable".
    jRadioButton2.setText("jRadioButton2");
    jRadioButton2.setText("Disable");
    jLabel4.setToolTipText("");
    jLabel4.setText(" Transmission Rate :");
    jLabel3.setText("Wireless Mode :");
    jLabel3.setToolTipText("");
    jLabel5.setToolTipText("");
    jLabel5.setText("Channel :");
    jLabel6.setText("Security :");
    jLabel6.setToolTipText("");
    jCheckBox1.setText("WEP");
    jCheckBox2.setText("WEP+802.1x");
    jCheckBox3.setText("WPA");
    // The border title reads "802.1x Setting" while the tab title added later reads "802.1x".
    jPanel2.setBorder(titledBorder5);
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setLayout(borderLayout4);
    flowLayout4.setAlignment(2);
    cancelButton2.setText("Cancel");
    applyButton2.setText("Apply");
    jPanel21.setLayout(flowLayout4);
    jPanel21.setDebugGraphicsOptions(0);
    jPanel22.setLayout(xYLayout2);
    jLabel12.setText("Session idle time :");
    jLabel12.setToolTipText("");
    jTextField2.setText("");
    jTextField3.setText("");
    jLabel13.setToolTipText("");
    jLabel13.setText("Re-Authentication Period :");
    jTextField4.setText("");
    jLabel14.setToolTipText("");
    jLabel14.setText("Quiet Period :");
    jLabel15.setText("RADIUS Server IP :");
    jLabel15.setToolTipText("");
    jTextField5.setText("");
    jLabel16.setToolTipText("");
    jLabel16.setText("MD5 Key :");
    jLabel17.setText("Shared Secret :");
    jLabel17.setToolTipText("");
    jPanel3.setLayout(borderLayout5);
    applyButton3.setText("Apply");
    cancelButton3.setText("Cancel");
    flowLayout5.setAlignment(2);
    jPanel31.setDebugGraphicsOptions(0);
    jPanel31.setLayout(flowLayout5);
    // Stacks the WEP Mode box above the key box; the fixed 485x70 preferred size of jPanel6 keeps
    // the mode box short.
    jPanel32.setLayout(verticalFlowLayout1);
    jPanel6.setBorder(titledBorder6);
    jPanel6.setPreferredSize(new Dimension(485, 70));
    jPanel6.setLayout(flowLayout1);
    // 64-bit WEP is the default; jRadioButton4 joins the same group so only one length can be
    // chosen.
    jRadioButton3.setSelected(true);
    jRadioButton3.setText("64-bits");
    jRadioButton4.setText("128-bits");
    verticalFlowLayout1.setVerticalFill(true);
    jPanel7.setLayout(xYLayout3);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel7.setBorder(titledBorder7);
    jPanel7.setDebugGraphicsOptions(0);
    jLabel7.setToolTipText("");
    jLabel7.setText("Default Key ID :");
    jLabel18.setToolTipText("");
    jLabel18.setText("Key1 :");
    jLabel19.setText("Key3 :");
    jLabel19.setToolTipText("");
    jLabel110.setText("Key2 :");
    jLabel110.setToolTipText("");
    jLabel111.setToolTipText("");
    jLabel111.setText("Key4 :");
    jPasswordField1.setText("");
    jPasswordField2.setText("");
    jPasswordField3.setText("");
    jPasswordField4.setText("");
    jPanel4.setLayout(borderLayout6);
    applyButton4.setText("Apply");
    jPanel41.setDebugGraphicsOptions(0);
    jPanel41.setLayout(flowLayout6);
    cancelButton4.setText("Cancel");
    flowLayout6.setAlignment(2);
    jPanel42.setBorder(border1);
    jPanel42.setLayout(xYLayout4);
    jRadioButton5.setToolTipText("");
    // Preshared Key starts selected, which matches jComboBox6 and jPasswordField5 starting
    // enabled.
    jRadioButton5.setSelected(true);
    jRadioButton5.setText("Preshared Key");
    jLabel8.setToolTipText("");
    jLabel8.setText("Encryption Method :");
    // Only the second text, "802.1x", is shown on this radio button.
    jRadioButton6.setText("Disable");
    jRadioButton6.setText("802.1x");
    // The 802.1x radio routes through a separate adapter class while Preshared Key uses an inline
    // listener; the two do mirror-image enable/disable work.
    jRadioButton6.addActionListener(new
                                    WLANPanel_jRadioButton6_actionAdapter(this));
    jRadioButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBox6.setEnabled(true);
        jPasswordField5.setEnabled(true);
      }
    });
    jLabel9.setText("Authentication :");
    jPasswordField5.setText("");
    jPasswordField6.setText("");
    jPasswordField7.setText("");
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel1, "Basic Configuration");
    jPanel1.add(jPanel11, BorderLayout.SOUTH);
    jPanel11.add(applyButton1, null);
    jPanel11.add(cancelButton1, null);
    jPanel1.add(jPanel12, BorderLayout.CENTER);
    // XYConstraints take x, y, width, height in pixels. Rows step 40 px down from y=10 (10, 50,
    // 90, 130, 170, 210); labels start at x=20 with width 125, and fields start at x=155 with
    // width 300, ending at x=455.
    jPanel12.add(jLabel1, new XYConstraints(20, 10, 125, 25));
    jPanel12.add(jTextField1, new XYConstraints(155, 10, 300, 25));
    jPanel12.add(jLabel2, new XYConstraints(20, 50, 125, 25));
    // A height of -1 lets XYLayout use the radio button's preferred height instead of a fixed 25.
    jPanel12.add(jRadioButton1, new XYConstraints(155, 50, 130, -1));
    jPanel12.add(jRadioButton2, new XYConstraints(295, 50, 130, -1));
    jPanel12.add(jLabel3, new XYConstraints(20, 90, 125, 25));
    jPanel12.add(jComboBox1, new XYConstraints(155, 90, 300, 25));
    jPanel12.add(jLabel4, new XYConstraints(20, 130, 125, 25));
    jPanel12.add(jComboBox2, new XYConstraints(155, 130, 300, 25));
    jPanel12.add(jLabel5, new XYConstraints(20, 170, 125, 25));
    jPanel12.add(jComboBox3, new XYConstraints(155, 170, 300, 25));
    jPanel12.add(jLabel6, new XYConstraints(20, 210, 125, 25));
    // The three security check boxes are not in a ButtonGroup, so any combination, including none,
    // can be ticked at once.
    jPanel12.add(jCheckBox1, new XYConstraints(155, 210, 50, -1));
    jPanel12.add(jCheckBox2, new XYConstraints(220, 210, 90, -1));
    jPanel12.add(jCheckBox3, new XYConstraints(325, 210, 90, -1));
    jTabbedPane1.add(jPanel2, "802.1x");
    jPanel2.add(jPanel21, BorderLayout.SOUTH);
    jPanel21.add(applyButton2, null);
    jPanel21.add(cancelButton2, null);
    jPanel2.add(jPanel22, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel3, "WEP");
    jPanel3.add(jPanel31, BorderLayout.SOUTH);
    jPanel31.add(applyButton3, null);
    jPanel31.add(cancelButton3, null);
    jTabbedPane1.add(jPanel4, "WPA");
    jPanel4.add(jPanel41, BorderLayout.SOUTH);
    jPanel41.add(applyButton4, null);
    jPanel41.add(cancelButton4, null);
    jPanel4.add(jPanel42, BorderLayout.CENTER);
    // The WPA tab uses its own grid: x=25 for labels, x=160 for fields, rows at y=25, 65, 105 and
    // 145. The key-format combo and key field have no labels of their own and sit under the
    // Authentication row.
    jPanel42.add(jLabel8, new XYConstraints(25, 25, 125, 25));
    jPanel42.add(jComboBox5, new XYConstraints(160, 25, 300, 25));
    jPanel42.add(jLabel9, new XYConstraints(25, 65, 125, 25));
    jPanel42.add(jRadioButton5, new XYConstraints(160, 65, 130, -1));
    jPanel42.add(jRadioButton6, new XYConstraints(300, 65, 130, -1));
    jPanel42.add(jComboBox6, new XYConstraints(160, 105, 300, 25));
    jPanel42.add(jPasswordField5, new XYConstraints(160, 145, 300, 25));
    jTabbedPane1.add(jPanel5, "Access Control");
    jPanel5.add(jPanel51, BorderLayout.SOUTH);
    jPanel51.add(applyButton, null);

    jPanel51.add(cancelButton, null);
    jPanel5.add(grid1, BorderLayout.CENTER);
    // Position comes from each constraint, not from the order of the add calls. By y value, the
    // rows read Session idle time, Re-Authentication Period, Quiet Period, RADIUS Server IP, MD5
    // Key and Shared Secret.
    jPanel22.add(jLabel13, new XYConstraints(20, 50, 125, 25));
    jPanel22.add(jTextField3, new XYConstraints(155, 50, 300, 25));
    jPanel22.add(jLabel14, new XYConstraints(20, 90, 125, 25));
    jPanel22.add(jTextField4, new XYConstraints(155, 90, 300, 25));
    jPanel22.add(jLabel15, new XYConstraints(20, 130, 125, 25));
    jPanel22.add(jTextField5, new XYConstraints(155, 130, 300, 25));
    jPanel22.add(jLabel16, new XYConstraints(20, 170, 125, 25));
    jPanel22.add(jLabel12, new XYConstraints(20, 10, 125, 25));
    jPanel22.add(jTextField2, new XYConstraints(155, 10, 300, 25));
    jPanel22.add(jLabel17, new XYConstraints(20, 210, 125, 25));
    jPanel22.add(jPasswordField7, new XYConstraints(155, 170, 300, 25));
    jPanel22.add(jPasswordField6, new XYConstraints(155, 210, 300, 25));
    // The WEP content is added here, after the Access Control tab has been built, but the WEP tab
    // itself was inserted earlier, so tab order is unchanged.
    jPanel3.add(jPanel32, BorderLayout.CENTER);
    jPanel32.add(jPanel6, null);
    jPanel6.add(jRadioButton3, null);
    jPanel6.add(jRadioButton4, null);
    jPanel32.add(jPanel7, null);
    // Label field names do not follow key order: jLabel110 is Key2 at y=90, jLabel19 is Key3 at
    // y=130 and jLabel111 is Key4 at y=170.
    jPanel7.add(jLabel18, new XYConstraints(20, 50, 125, 25));
    jPanel7.add(jLabel110, new XYConstraints(20, 90, 125, 25));
    jPanel7.add(jLabel19, new XYConstraints(20, 130, 125, 25));
    jPanel7.add(jLabel111, new XYConstraints(20, 170, 125, 25));
    jPanel7.add(jLabel7, new XYConstraints(20, 10, 125, 25));
    jPanel7.add(jComboBox4, new XYConstraints(155, 10, 300, 25));
    jPanel7.add(jPasswordField1, new XYConstraints(155, 50, 300, 25));
    jPanel7.add(jPasswordField2, new XYConstraints(155, 90, 300, 25));
    jPanel7.add(jPasswordField3, new XYConstraints(155, 130, 300, 25));
    jPanel7.add(jPasswordField4, new XYConstraints(155, 170, 300, 25));
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
    buttonGroup2.add(jRadioButton3);
    buttonGroup2.add(jRadioButton4);
    buttonGroup3.add(jRadioButton5);
    buttonGroup3.add(jRadioButton6);
    // With the default combo model, the first item added becomes the selection, so the initial
    // values are 11b, Automatic, channel 1, key ID 1, TKIP and Characters(8-63).
    jComboBox1.addItem("11b");
    jComboBox1.addItem("11g");
    jComboBox1.addItem("11b+11g");
    // Rates are listed fastest first after Automatic, so an index into this combo is not a rate
    // value.
    jComboBox2.addItem("Automatic");
    jComboBox2.addItem("54Mbps");
    jComboBox2.addItem("48Mbps");
    jComboBox2.addItem("36Mbps");
    jComboBox2.addItem("24Mbps");
    jComboBox2.addItem("18Mbps");
    jComboBox2.addItem("12Mbps");
    jComboBox2.addItem("11Mbps");
    jComboBox2.addItem("9Mbps");
    jComboBox2.addItem("6Mbps");
    jComboBox2.addItem("5.5Mbps");
    jComboBox2.addItem("2Mbps");
    jComboBox2.addItem("1Mbps");
    // channels 1-11
    for (int i = 1; i <= 11; i++) {
      // The items are Strings built by concatenation, for example "7", so getSelectedItem returns
      // text that must be parsed to get a number.
      jComboBox3.addItem("" + i);
    }
    // default WEP key ids 1-4
    for (int i = 1; i <= 4; i++) {
      // These strings match the Key1 to Key4 rows of the WEP key panel.
      jComboBox4.addItem("" + i);
    }
    jComboBox5.addItem("TKIP");
    // These format options are on the combo that the authentication radios enable and disable
    // together with jPasswordField5.
    jComboBox6.addItem("Characters(8-63)");
    jComboBox6.addItem("Hex digits(64)");
  }

}
