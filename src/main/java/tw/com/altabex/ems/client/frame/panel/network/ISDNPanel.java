/*
 * Builds a three-tab Swing panel of ISDN settings: basic configuration, dial-out and dial-in, each
 * with a right-aligned Apply and Cancel bar at its bottom. The constructor first creates every
 * component. jbInit then sets texts, borders, layouts and absolute positions and nests the panels,
 * and gridInit finally loads the dial-in tab's table from two files under conf/table/network. The
 * basic and dial-out tabs group their fields into titled sections stacked by a vertical flow
 * layout, while the dial-in tab holds only the grid. Combo boxes get fixed choice lists, and the
 * radio buttons are paired through button groups.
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
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.table.JFlexGrid;

/**
 * Every widget is a package-private field so that jbInit and gridInit, which run after the
 * constructor has created them, can reach each one by name.
 */
public class ISDNPanel extends JPanel
{
    /**
     * The three tab pages, two layouts and the tabbed pane are created during field
     * initialization, before the constructor body runs; every other field stays null until the
     * constructor assigns it.
     */
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Each tab has its own Apply/Cancel pair in a flow bar: pair 1 sits in jPanel111 on the basic
     * tab, pair 2 in jPanel121 on the dial-out tab, and pair 3 in jPanel31 on the dial-in tab.
     */
    JButton cancelButton1;
    JButton applyButton1;
    FlowLayout flowLayout3;
    JPanel jPanel111;
    BorderLayout borderLayout3;
    JButton cancelButton2;
    JButton applyButton2;
    FlowLayout flowLayout4;
    JPanel jPanel121;
    BorderLayout borderLayout4;
    JPanel jPanel31;
    JButton cancelButton3;
    JButton applyButton3;
    FlowLayout flowLayout5;
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    /**
     * jPanel12 and jPanel22 fill the centre of the basic and dial-out tabs, and each stacks its
     * titled sections from top to bottom with its own VerticalFlowLayout.
     */
    JPanel jPanel12;
    JPanel jPanel22;
    VerticalFlowLayout verticalFlowLayout1;
    /**
     * jPanel4 to jPanel7 are the four sections of the basic tab, and each places its labels and
     * inputs at fixed coordinates through its own XYLayout.
     */
    JPanel jPanel4;
    XYLayout xYLayout1;
    JLabel jLabel1;
    JTextField jTextField1;
    JComboBox jComboBox1;
    JComboBox jComboBox2;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel4;
    XYLayout xYLayout2;
    JPanel jPanel5;
    JLabel jLabel5;
    JLabel jLabel6;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    JLabel jLabel7;
    JTextField jTextField5;
    JLabel jLabel8;
    XYLayout xYLayout3;
    JTextField jTextField6;
    JPanel jPanel6;
    JTextField jTextField7;
    JLabel jLabel9;
    JTextField jTextField8;
    JLabel jLabel10;
    JLabel jLabel11;
    JComboBox jComboBox3;
    XYLayout xYLayout4;
    JPanel jPanel7;
    JLabel jLabel12;
    JTextField jTextField9;
    /**
     * border1 is a single line border shared by jPanel12 and jPanel22, while each of the six
     * titled borders frames exactly one section panel.
     */
    Border border1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    TitledBorder titledBorder4;
    TitledBorder titledBorder5;
    TitledBorder titledBorder6;
    VerticalFlowLayout verticalFlowLayout2;
    /**
     * jPanel8 is the PPP section of the dial-out tab and holds six rows of label and input pairs.
     */
    JPanel jPanel8;
    XYLayout xYLayout5;
    JLabel jLabel13;
    JComboBox jComboBox4;
    JLabel jLabel14;
    JTextField jTextField10;
    JLabel jLabel15;
    JTextField jTextField11;
    JLabel jLabel16;
    JTextField jTextField12;
    JLabel jLabel17;
    JComboBox jComboBox5;
    JLabel jLabel18;
    JTextField jTextField13;
    JLabel jLabel19;
    JRadioButton jRadioButton1;
    JRadioButton jRadioButton2;
    JLabel jLabel115;
    /**
     * buttonGroup1 pairs the Static/Dynamic IP buttons and buttonGroup2 pairs the VJ compression
     * On/Off buttons, so selecting one button of a pair clears the other.
     */
    ButtonGroup buttonGroup1;
    ButtonGroup buttonGroup2;
    JCheckBox jCheckBox1;
    JCheckBox jCheckBox2;
    JLabel jLabel116;
    JRadioButton jRadioButton3;
    JRadioButton jRadioButton4;
    /**
     * jPanel9 is the second dial-out section, holding three dial number fields and two user name
     * fields.
     */
    JPanel jPanel9;
    JLabel jLabel117;
    XYLayout xYLayout6;
    JTextField jTextField14;
    JLabel jLabel118;
    JTextField jTextField15;
    JLabel jLabel119;
    JTextField jTextField16;
    JLabel jLabel1110;
    JTextField jTextField17;
    /**
     * grid1 is the only content of the dial-in tab, and data1 is the provider that gridInit passes
     * to JFlexGrid.retrieveData along with it.
     */
    JFlexGrid grid1;
    JTextField jTextField18;
    JLabel jLabel1111;
    TextDataProvider data1;

    public ISDNPanel()
    {
        // Every component that jbInit configures is created here first. jbInit only configures and
        // wires existing objects, so calling it before these assignments would reach null fields.
        cancelButton1 = new JButton();
        applyButton1 = new JButton();
        flowLayout3 = new FlowLayout();
        jPanel111 = new JPanel();
        borderLayout3 = new BorderLayout();
        cancelButton2 = new JButton();
        applyButton2 = new JButton();
        flowLayout4 = new FlowLayout();
        jPanel121 = new JPanel();
        borderLayout4 = new BorderLayout();
        jPanel31 = new JPanel();
        cancelButton3 = new JButton();
        applyButton3 = new JButton();
        flowLayout5 = new FlowLayout();
        jPanel12 = new JPanel();
        jPanel22 = new JPanel();
        verticalFlowLayout1 = new VerticalFlowLayout();
        jPanel4 = new JPanel();
        xYLayout1 = new XYLayout();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jComboBox1 = new JComboBox();
        jComboBox2 = new JComboBox();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        xYLayout2 = new XYLayout();
        jPanel5 = new JPanel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jLabel7 = new JLabel();
        jTextField5 = new JTextField();
        jLabel8 = new JLabel();
        xYLayout3 = new XYLayout();
        jTextField6 = new JTextField();
        jPanel6 = new JPanel();
        jTextField7 = new JTextField();
        jLabel9 = new JLabel();
        jTextField8 = new JTextField();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jComboBox3 = new JComboBox();
        xYLayout4 = new XYLayout();
        jPanel7 = new JPanel();
        jLabel12 = new JLabel();
        jTextField9 = new JTextField();
        verticalFlowLayout2 = new VerticalFlowLayout();
        jPanel8 = new JPanel();
        xYLayout5 = new XYLayout();
        jLabel13 = new JLabel();
        jComboBox4 = new JComboBox();
        jLabel14 = new JLabel();
        jTextField10 = new JTextField();
        jLabel15 = new JLabel();
        jTextField11 = new JTextField();
        jLabel16 = new JLabel();
        jTextField12 = new JTextField();
        jLabel17 = new JLabel();
        jComboBox5 = new JComboBox();
        jLabel18 = new JLabel();
        jTextField13 = new JTextField();
        jLabel19 = new JLabel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jLabel115 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jLabel116 = new JLabel();
        jRadioButton3 = new JRadioButton();
        jRadioButton4 = new JRadioButton();
        jPanel9 = new JPanel();
        xYLayout6 = new XYLayout();
        jLabel117 = new JLabel();
        jTextField14 = new JTextField();
        jLabel118 = new JLabel();
        jTextField15 = new JTextField();
        jLabel119 = new JLabel();
        jTextField16 = new JTextField();
        jLabel1110 = new JLabel();
        jTextField17 = new JTextField();
        jTextField18 = new JTextField();
        jLabel1111 = new JLabel();
        grid1 = new JFlexGrid();
        data1 = new TextDataProvider();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        // jbInit and gridInit share one try block, so if jbInit throws, the grid is never loaded.
        // The exception is only printed, and the constructor still returns a partly built panel.
        try
        {
            jbInit();
            gridInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the dial-in table by handing grid1 and data1 to JFlexGrid.retrieveData with two
     * relative paths: a text data file and an XML file. It runs after jbInit, by which point grid1
     * is already in the centre of jPanel3.
     */
    void gridInit()
    {
        JFlexGrid.retrieveData(grid1, data1, "conf/table/network/ISDNDialIn_Data.txt", "conf/table/network/ISDNDialIn.xml");
    }

    /**
     * Configures the components the constructor created. Borders come first because later steps
     * assign them to panels, then texts, sizes and layouts, then the nesting of tabs, sections and
     * positioned widgets, and last the button groups and combo box items.
     */
    void jbInit() throws Exception
    {
        // The one-pixel line border, drawn in the system's inactive caption colour, later frames
        // both tab centre areas.
        border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption,1);
        // All six titled borders share the same etched highlight and shadow colours and differ
        // only in their caption.
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Basic Configuration");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Call Control");
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Bandwidth on Demand");
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"MSN Numbers for the router");
        titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"PPP Configuration");
        titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Other Setting");
        // The preferred size of 500 by 450 is a little wider than the 483-pixel sections, which
        // leaves room for the tab insets and the line border.
        this.setPreferredSize(new Dimension(500, 450));
        this.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        cancelButton1.setText("Cancel");
        applyButton1.setText("Apply");
        // Right alignment pushes Apply and Cancel to the right edge of each bar; the same setting
        // is repeated for flowLayout4 and flowLayout5.
        flowLayout3.setAlignment(FlowLayout.RIGHT);
        jPanel111.setDebugGraphicsOptions(0);
        jPanel111.setLayout(flowLayout3);
        jPanel2.setLayout(borderLayout3);
        cancelButton2.setText("Cancel");
        applyButton2.setText("Apply");
        flowLayout4.setAlignment(FlowLayout.RIGHT);
        jPanel121.setLayout(flowLayout4);
        jPanel121.setDebugGraphicsOptions(0);
        jPanel3.setLayout(borderLayout4);
        jPanel31.setLayout(flowLayout5);
        jPanel31.setDebugGraphicsOptions(0);
        cancelButton3.setText("Cancel");
        applyButton3.setText("Apply");
        flowLayout5.setAlignment(FlowLayout.RIGHT);
        jPanel12.setBorder(border1);
        jPanel12.setLayout(verticalFlowLayout1);
        jPanel22.setBorder(border1);
        jPanel22.setLayout(verticalFlowLayout2);
        jPanel4.setBorder(titledBorder1);
        // A height of 95 fits two XY rows: the second row ends at 37 + 25 = 62, and the rest is
        // the titled border's caption and insets.
        jPanel4.setPreferredSize(new Dimension(483, 95));
        jPanel4.setLayout(xYLayout1);
        jLabel1.setToolTipText("");
        jLabel1.setText("ISDN Port :");
        jTextField1.setText("");
        jLabel2.setText("Country Code :");
        jLabel2.setToolTipText("");
        jLabel3.setText("Own Number :");
        jLabel3.setToolTipText("");
        jLabel4.setToolTipText("");
        jLabel4.setText("Retry Interval :");
        jPanel5.setLayout(xYLayout2);
        jPanel5.setPreferredSize(new Dimension(483, 95));
        jPanel5.setBorder(titledBorder2);
        jLabel5.setToolTipText("");
        jLabel5.setText("Dial Retry :");
        jLabel6.setText("Remote Activation :");
        jLabel6.setToolTipText("");
        jTextField2.setText("");
        jTextField3.setText("");
        jTextField4.setText("");
        jLabel7.setText("High Water Time :");
        jLabel7.setToolTipText("");
        jTextField5.setText("");
        jLabel8.setToolTipText("");
        jLabel8.setText("Low Water Mark :");
        jTextField6.setText("");
        jPanel6.setBorder(titledBorder3);
        jPanel6.setPreferredSize(new Dimension(483, 95));
        jPanel6.setLayout(xYLayout3);
        jTextField7.setText("");
        jLabel9.setToolTipText("");
        jLabel9.setText("High Water Mark :");
        jTextField8.setText("");
        jLabel10.setToolTipText("");
        jLabel10.setText("Low Water Time :");
        jLabel11.setToolTipText("");
        jLabel11.setText("Country Code :");
        jPanel7.setLayout(xYLayout4);
        // jPanel7 holds a single row, so it is only 65 tall instead of 95.
        jPanel7.setPreferredSize(new Dimension(483, 65));
        jPanel7.setBorder(titledBorder4);
        jLabel12.setToolTipText("");
        jLabel12.setText("ISDN Port :");
        jTextField9.setText("");
        jPanel8.setBorder(titledBorder5);
        jPanel8.setDebugGraphicsOptions(0);
        // A height of 233 fits six rows spaced 35 apart: the last row ends at 180 + 25 = 205, plus
        // the border.
        jPanel8.setPreferredSize(new Dimension(483, 233));
        jPanel8.setVerifyInputWhenFocusTarget(true);
        jPanel8.setLayout(xYLayout5);
        jLabel13.setToolTipText("");
        jLabel13.setText("Authentication :");
        jLabel14.setText("IP Assignment :");
        jLabel14.setToolTipText("");
        jTextField10.setText("");
        jLabel15.setToolTipText("");
        jLabel15.setText("Dial Number :");
        jTextField11.setText("");
        jLabel16.setText("User Name :");
        jLabel16.setToolTipText("");
        jTextField12.setText("");
        jLabel17.setText("Password :");
        jLabel17.setToolTipText("");
        jLabel18.setText("Link Type :");
        jLabel18.setToolTipText("");
        jTextField13.setText("");
        jLabel19.setToolTipText("");
        jLabel19.setText("ISP Name :");
        jRadioButton1.setToolTipText("");
        jRadioButton1.setText("Static");
        jRadioButton2.setToolTipText("");
        jRadioButton2.setText("Dynamic");
        jLabel115.setToolTipText("");
        jLabel115.setText("Callback Function :");
        jCheckBox1.setToolTipText("");
        jCheckBox1.setText("Require Remote to callback ");
        jCheckBox2.setText("Provide ISDN number to Remote");
        jLabel116.setToolTipText("");
        jLabel116.setText("VJ Compression :");
        jRadioButton3.setToolTipText("");
        jRadioButton3.setText("On");
        jRadioButton4.setText("Off");
        jPanel9.setBorder(titledBorder6);
        // A height of 135 fits three rows: the last row ends at 75 + 25 = 100, plus the border.
        jPanel9.setPreferredSize(new Dimension(483, 135));
        jPanel9.setLayout(xYLayout6);
        jLabel117.setToolTipText("");
        jLabel117.setText("User Name :");
        jTextField14.setText("");
        jLabel118.setText("Dial Number :");
        jLabel118.setToolTipText("");
        jTextField15.setText("");
        jLabel119.setToolTipText("");
        jLabel119.setText("Dial Number :");
        jTextField16.setText("");
        jLabel1110.setText("User Name :");
        jLabel1110.setToolTipText("");
        jTextField17.setText("");
        jTextField18.setText("");
        jLabel1111.setText("Dial Number :");
        jLabel1111.setToolTipText("");
        // The order of these add calls fixes the tab indices: basic configuration is 0, dial-out
        // is 1 and dial-in is 2.
        this.add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(jPanel1, "ISDN Basic Configuration");
        // Every tab page uses a BorderLayout, with its button bar in SOUTH and its content in
        // CENTER.
        jPanel1.add(jPanel111,  BorderLayout.SOUTH);
        jPanel111.add(applyButton1, null);
        jPanel111.add(cancelButton1, null);
        jTabbedPane1.add(jPanel2,  "Dial Out Configuration");
        jTabbedPane1.add(jPanel3,  "Dial In Configuration");
        jPanel3.add(jPanel31, BorderLayout.SOUTH);
        jPanel31.add(applyButton3, null);
        jPanel31.add(cancelButton3, null);
        // The dial-in tab has no form sections, so the grid takes the whole centre above the
        // buttons.
        jPanel3.add(grid1, BorderLayout.CENTER);
        jPanel121.add(applyButton2, null);
        jPanel121.add(cancelButton2, null);
        jPanel2.add(jPanel121,  BorderLayout.SOUTH);
        jPanel1.add(jPanel12, BorderLayout.CENTER);
        // XYConstraints are x, y, width and height. In the call-control section, labels sit at x 5
        // and 230 and inputs at x 110 and 335, on rows at y 5 and 37. For example, jLabel6 at (5,
        // 37) sits left of jTextField2 at (110, 37).
        jPanel5.add(jTextField2, new XYConstraints(110, 37, 100, 25));
        jPanel5.add(jLabel4, new XYConstraints(230, 5, 100, 25));
        jPanel5.add(jLabel6, new XYConstraints(5, 37, 100, 25));
        jPanel5.add(jLabel5, new XYConstraints(5, 5, 100, 25));
        jPanel5.add(jTextField3, new XYConstraints(110, 5, 100, 25));
        jPanel5.add(jTextField4, new XYConstraints(335, 5, 100, 25));
        // The bandwidth section uses the same grid as the call-control section but fills all four
        // cells of both rows.
        jPanel6.add(jTextField5, new XYConstraints(110, 37, 100, 25));
        jPanel6.add(jLabel7, new XYConstraints(230, 5, 100, 25));
        jPanel6.add(jLabel8, new XYConstraints(5, 37, 100, 25));
        jPanel6.add(jLabel9, new XYConstraints(5, 5, 100, 25));
        jPanel6.add(jTextField6, new XYConstraints(110, 5, 100, 25));
        jPanel6.add(jTextField7, new XYConstraints(335, 5, 100, 25));
        jPanel6.add(jLabel10, new XYConstraints(230, 37, 100, 25));
        jPanel6.add(jTextField8, new XYConstraints(335, 37, 100, 25));
        // The MSN section uses only the first row of that grid: jLabel12 beside jTextField9, and
        // jLabel11 beside jComboBox3.
        jPanel7.add(jLabel11, new XYConstraints(230, 5, 100, 25));
        jPanel7.add(jComboBox3, new XYConstraints(335, 5, 100, 25));
        jPanel7.add(jLabel12, new XYConstraints(5, 5, 100, 25));
        jPanel7.add(jTextField9, new XYConstraints(110, 5, 100, 25));
        // In jPanel4, jLabel1 sits beside jComboBox1 and jLabel2 beside jComboBox2 on row 5, and
        // jLabel3 beside jTextField1 on row 37. The fourth cell stays empty because jLabel4 goes
        // to jPanel5.
        jPanel4.add(jTextField1, new XYConstraints(110, 37, 100, 25));
        jPanel4.add(jComboBox1, new XYConstraints(110, 5, 100, 25));
        jPanel4.add(jLabel2, new XYConstraints(230, 5, 100, 25));
        jPanel4.add(jComboBox2, new XYConstraints(335, 5, 100, 25));
        jPanel4.add(jLabel3, new XYConstraints(5, 37, 100, 25));
        jPanel4.add(jLabel1, new XYConstraints(5, 5, 100, 25));
        jPanel2.add(jPanel22, BorderLayout.CENTER);
        jPanel22.add(jPanel8, null);
        // The PPP section shifts its columns 5 pixels right, to 10, 115, 235 and 340, and spaces
        // its rows 35 apart: 5, 40, 75, 110, 145, 180.
        jPanel8.add(jLabel15, new XYConstraints(10, 5, 100, 25));
        jPanel8.add(jTextField10, new XYConstraints(115, 5, 100, 25));
        jPanel8.add(jLabel16, new XYConstraints(235, 5, 100, 25));
        jPanel8.add(jTextField11, new XYConstraints(340, 5, 100, 25));
        jPanel8.add(jLabel17, new XYConstraints(10, 40, 100, 25));
        jPanel8.add(jTextField12, new XYConstraints(115, 40, 100, 25));
        jPanel8.add(jLabel13, new XYConstraints(235, 40, 100, 25));
        jPanel8.add(jComboBox4, new XYConstraints(340, 40, 100, 25));
        jPanel8.add(jLabel19, new XYConstraints(10, 75, 100, 25));
        jPanel8.add(jTextField13, new XYConstraints(115, 75, 100, 25));
        jPanel8.add(jLabel18, new XYConstraints(235, 75, 100, 25));
        jPanel8.add(jComboBox5, new XYConstraints(340, 75, 100, 25));
        jPanel8.add(jLabel14, new XYConstraints(10, 110, 100, 25));
        jPanel8.add(jRadioButton1, new XYConstraints(115, 110, 100, 25));
        jPanel8.add(jRadioButton2, new XYConstraints(235, 110, 100, 25));
        jPanel8.add(jLabel115, new XYConstraints(10, 145, 100, 25));
        // The two callback check boxes are wider, at 160 and 180, so the second one starts at x
        // 280 instead of 235.
        jPanel8.add(jCheckBox1, new XYConstraints(115, 145, 160, 25));
        jPanel8.add(jCheckBox2, new XYConstraints(280, 145, 180, 25));
        jPanel8.add(jLabel116, new XYConstraints(10, 180, 100, 25));
        // These two radio buttons pass -1 as their height, unlike the fixed 25 used on every other
        // row.
        jPanel8.add(jRadioButton3, new XYConstraints(115, 180, 100, -1));
        jPanel8.add(jRadioButton4, new XYConstraints(235, 180, 100, -1));
        jPanel22.add(jPanel9, null);
        // In jPanel9, jLabel118 labels jTextField14 and jLabel117 labels jTextField15. On the
        // second row jLabel119 labels jTextField17 and jLabel1110 labels jTextField16, and the
        // third row has only jLabel1111 with jTextField18.
        jPanel9.add(jLabel118, new XYConstraints(10, 5, 100, 25));
        jPanel9.add(jTextField14, new XYConstraints(115, 5, 100, 25));
        jPanel9.add(jLabel117, new XYConstraints(235, 5, 100, 25));
        jPanel9.add(jTextField15, new XYConstraints(340, 5, 100, 25));
        jPanel9.add(jLabel119, new XYConstraints(10, 40, 100, 25));
        jPanel9.add(jTextField17, new XYConstraints(115, 40, 100, 25));
        jPanel9.add(jLabel1110, new XYConstraints(235, 40, 100, 25));
        jPanel9.add(jTextField16, new XYConstraints(340, 40, 100, 25));
        jPanel9.add(jLabel1111, new XYConstraints(10, 75, 100, 25));
        jPanel9.add(jTextField18, new XYConstraints(115, 75, 100, 25));
        // The order of adding sets the top-to-bottom order of the basic tab's sections, whose
        // preferred heights total 95 × 3 + 65 = 350 pixels.
        jPanel12.add(jPanel4, null);
        jPanel12.add(jPanel5, null);
        jPanel12.add(jPanel6, null);
        jPanel12.add(jPanel7, null);
        // No button is marked selected, so each group starts with neither choice chosen.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup2.add(jRadioButton3);
        buttonGroup2.add(jRadioButton4);
        // The first item added to an empty combo box becomes its selection, so jComboBox1 starts
        // on "Disable" and jComboBox2 on "Enable". Reordering these calls changes the default
        // shown.
        jComboBox1.addItem("Disable");
        jComboBox1.addItem("Enable");
        jComboBox2.addItem("Enable");
        jComboBox2.addItem("Disable");
        jComboBox3.addItem("No");
        jComboBox3.addItem("Off");
        // The authentication list offers PAP, CHAP or both, and starts on PAP.
        jComboBox4.addItem("PAP");
        jComboBox4.addItem("CHAP");
        jComboBox4.addItem("PAP/CHAP");
        // jComboBox5 is the link type choice beside jLabel18, and it starts on its first item.
        jComboBox5.addItem("Disable");
        jComboBox5.addItem("Dialup 64Kbps");
        jComboBox5.addItem("DDialup 128Kbps");
    }
}
