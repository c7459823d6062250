/*
 * Builds a Swing settings panel with two tabs and an Apply/Cancel bar along the bottom. The "VLAN
 * Setting" tab has two radio buttons that switch a card area between four per-port combo boxes
 * (port based) and four per-port text fields (tag). The "Port Rating" tab has a checkbox and four
 * per-port rate combo boxes. The constructor creates every component, and then jbInit sets their
 * text, borders, layouts, positions and list items. Only the two radio buttons get listeners in
 * this class, and each reaches its card switch through its own adapter class.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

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

public class VLANPanel extends JPanel {
    Border border1;
    /**
     * Field initializers run before the constructor body, so this layout and jButton2 exist before
     * jbInit uses them, just like the components created in the constructor.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2;
    ButtonGroup buttonGroup1;
    /**
     * Layout of mainPanel; its cards are keyed by the strings "jPanel5" and "jPanel6", which must
     * match the names used by the two radio-button handlers.
     */
    CardLayout cardLayout1;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    JButton jButton1;
    JButton jButton2 = new JButton();
    JCheckBox jCheckBox1;
    JComboBox jComboBox1;
    JComboBox jComboBox2;
    JComboBox jComboBox3;
    JComboBox jComboBox4;
    JComboBox jComboBox5;
    JComboBox jComboBox6;
    JComboBox jComboBox7;
    JComboBox jComboBox8;
    JLabel jLabel1;
    JLabel jLabel15;
    JLabel jLabel16;
    JLabel jLabel17;
    JLabel jLabel18;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel4;
    JLabel jLabel5;
    JLabel jLabel6;
    JLabel jLabel7;
    JLabel jLabel8;
    JPanel jPanel1;
    JPanel jPanel2;
    JPanel jPanel3;
    JPanel jPanel4;
    JPanel jPanel5;
    JPanel jPanel6;
    JRadioButton jRadioButton1;
    JRadioButton jRadioButton2;
    JTabbedPane jTabbedPane1;
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    JPanel mainPanel;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    XYLayout xYLayout1;
    XYLayout xYLayout2;
    XYLayout xYLayout3;

    /**
     * Every component jbInit touches must be created here first, or jbInit would throw a
     * NullPointerException on the first unset field.
     */
    public VLANPanel() {
        this.jButton1 = new JButton();
        this.jPanel2 = new JPanel();
        this.flowLayout1 = new FlowLayout();
        this.jTabbedPane1 = new JTabbedPane();
        this.jPanel1 = new JPanel();
        this.jPanel3 = new JPanel();
        this.xYLayout1 = new XYLayout();
        this.borderLayout2 = new BorderLayout();
        this.jRadioButton1 = new JRadioButton();
        this.flowLayout2 = new FlowLayout();
        this.jRadioButton2 = new JRadioButton();
        this.jPanel4 = new JPanel();
        this.jComboBox1 = new JComboBox();
        this.jPanel5 = new JPanel();
        this.mainPanel = new JPanel();
        this.jLabel1 = new JLabel();
        this.cardLayout1 = new CardLayout();
        this.xYLayout2 = new XYLayout();
        this.jPanel6 = new JPanel();
        this.jComboBox2 = new JComboBox();
        this.jLabel2 = new JLabel();
        this.jComboBox3 = new JComboBox();
        this.jLabel3 = new JLabel();
        this.jComboBox4 = new JComboBox();
        this.jLabel4 = new JLabel();
        this.xYLayout3 = new XYLayout();
        this.jLabel15 = new JLabel();
        this.jTextField1 = new JTextField();
        this.jTextField2 = new JTextField();
        this.jLabel16 = new JLabel();
        this.jTextField3 = new JTextField();
        this.jLabel17 = new JLabel();
        this.jTextField4 = new JTextField();
        this.jLabel18 = new JLabel();
        this.jCheckBox1 = new JCheckBox();
        this.jComboBox7 = new JComboBox();
        this.jComboBox6 = new JComboBox();
        this.jComboBox5 = new JComboBox();
        this.jLabel8 = new JLabel();
        this.jComboBox8 = new JComboBox();
        this.jLabel5 = new JLabel();
        this.jLabel7 = new JLabel();
        this.jLabel6 = new JLabel();
        this.buttonGroup1 = new ButtonGroup();
        // Any exception from jbInit is only printed, so construction still succeeds but leaves the
        // panel set up only as far as jbInit got.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the combo-box card; the key must equal the constraint string given when jPanel5 was
     * added to mainPanel.
     */
    void jRadioButton1_actionPerformed(ActionEvent e) {
        this.cardLayout1.show(this.mainPanel, "jPanel5");
    }

    /**
     * Shows the text-field card registered under "jPanel6"; an unknown key would make CardLayout
     * leave the current card in place.
     */
    void jRadioButton2_actionPerformed(ActionEvent e) {
        this.cardLayout1.show(this.mainPanel, "jPanel6");
    }

    /**
     * The titled and line borders are built first because the panels that use them pick them up
     * later in this method. Components are configured before they are added, and the combo boxes
     * are filled last.
     */
    void jbInit() throws Exception {
        this.titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "VLAN Type");
        this.titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Enable Port based VLAN Setting");
        this.titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Enable VLAN tag Setting");
        this.border1 = BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1);
        this.jPanel2.setLayout(this.flowLayout1);
        this.jButton1.setText("Apply");
        this.jButton2.setText("Cancel");
        // Leaves room for the widest XY row: the rate combos end at x 160 + 300 = 460, inside the
        // 500-pixel width.
        setPreferredSize(new Dimension(500, 450));
        setLayout(this.borderLayout1);
        // Alignment 2 is FlowLayout.RIGHT, so Apply and Cancel sit at the right edge of the south
        // bar.
        this.flowLayout1.setAlignment(2);
        this.jPanel3.setLayout(this.xYLayout1);
        this.jPanel1.setLayout(this.borderLayout2);
        this.jRadioButton1.setText("Enable Port based VLAN");
        this.jRadioButton1.addActionListener(new VLANPanel_jRadioButton1_actionAdapter(this));
        this.jRadioButton1.setToolTipText("");
        // Starts on the port-based option, which matches the card CardLayout shows first: jPanel5,
        // the first card added to mainPanel.
        this.jRadioButton1.setSelected(true);
        // Alignment 0 is FlowLayout.LEFT, so the two radio buttons line up from the left inside
        // the "VLAN Type" box.
        this.flowLayout2.setAlignment(0);
        this.jRadioButton2.setText("Enable VLAN tag");
        this.jRadioButton2.addActionListener(new VLANPanel_jRadioButton2_actionAdapter(this));
        this.jPanel4.setBorder(this.titledBorder1);
        this.jPanel4.setDebugGraphicsOptions(0);
        this.jPanel4.setLayout(this.flowLayout2);
        this.jPanel5.setLayout(this.xYLayout2);
        this.mainPanel.setLayout(this.cardLayout1);
        this.jLabel1.setText("LAN Port1:");
        this.jLabel1.setToolTipText("");
        this.jPanel5.setBorder(this.titledBorder2);
        this.jPanel6.setBorder(this.titledBorder3);
        this.jPanel6.setLayout(this.xYLayout3);
        this.jLabel2.setToolTipText("");
        this.jLabel2.setText("LAN Port2:");
        this.jLabel3.setToolTipText("");
        this.jLabel3.setText("LAN Port3:");
        this.jLabel4.setToolTipText("");
        this.jLabel4.setText("LAN Port4:");
        this.jLabel15.setToolTipText("");
        this.jLabel15.setText("LAN Port1:");
        this.jTextField1.setText("");
        this.jTextField2.setText("");
        this.jLabel16.setText("LAN Port2:");
        this.jLabel16.setToolTipText("");
        this.jTextField3.setText("");
        this.jLabel17.setText("LAN Port3:");
        this.jLabel17.setToolTipText("");
        this.jTextField4.setText("");
        this.jLabel18.setText("LAN Port4:");
        this.jLabel18.setToolTipText("");
        this.jPanel3.setBorder(this.border1);
        this.jCheckBox1.setToolTipText("");
        this.jCheckBox1.setText("Enable Port Rating(Kbps)");
        this.jLabel8.setText("LAN Port4:");
        this.jLabel8.setToolTipText("");
        this.jLabel5.setToolTipText("");
        this.jLabel5.setText("LAN Port1:");
        this.jLabel7.setText("LAN Port3:");
        this.jLabel7.setToolTipText("");
        this.jLabel6.setText("LAN Port2:");
        this.jLabel6.setToolTipText("");
        this.jPanel2.add(this.jButton1, null);
        this.jPanel2.add(this.jButton2, null);
        // "Center" and the later "North"/"South" are the BorderLayout constraint strings. The tabs
        // fill the space left after the button bar.
        add(this.jTabbedPane1, "Center");
        this.jTabbedPane1.add(this.jPanel1, "VLAN Setting");
        this.jPanel4.add(this.jRadioButton1, null);
        this.jPanel4.add(this.jRadioButton2, null);
        this.jPanel1.add(this.mainPanel, "Center");
        // XYConstraints are x, y, width, height. Labels take x 15 with width 125, controls start
        // at x 150 with width 300, and rows step down 40 pixels (10, 50, 90, 130).
        this.jPanel5.add(this.jLabel1, new XYConstraints(15, 10, 125, 25));
        this.jPanel5.add(this.jComboBox1, new XYConstraints(150, 10, 300, 25));
        this.jPanel5.add(this.jLabel2, new XYConstraints(15, 50, 125, 25));
        this.jPanel5.add(this.jComboBox2, new XYConstraints(150, 50, 300, 25));
        this.jPanel5.add(this.jLabel3, new XYConstraints(15, 90, 125, 25));
        this.jPanel5.add(this.jComboBox3, new XYConstraints(150, 90, 300, 25));
        this.jPanel5.add(this.jLabel4, new XYConstraints(15, 130, 125, 25));
        this.jPanel5.add(this.jComboBox4, new XYConstraints(150, 130, 300, 25));
        // The first card added is the one shown at start, so this order keeps the display in step
        // with jRadioButton1 being selected.
        this.mainPanel.add(this.jPanel5, "jPanel5");
        this.mainPanel.add(this.jPanel6, "jPanel6");
        // The rest of jPanel6's rows are added further down. Under XYLayout only the constraints
        // decide position, so the split in add order does not change the layout.
        this.jPanel6.add(this.jLabel15, new XYConstraints(15, 10, 125, 25));
        this.jPanel1.add(this.jPanel4, "North");
        this.jTabbedPane1.add(this.jPanel3, "Port Rating");
        // The port-rating tab uses a 25-pixel left margin and starts rows at y 65 below the
        // checkbox, again 40 pixels apart, with controls at x 160.
        this.jPanel3.add(this.jCheckBox1, new XYConstraints(25, 25, 150, 25));
        this.jPanel3.add(this.jLabel5, new XYConstraints(25, 65, 125, 25));
        this.jPanel3.add(this.jComboBox5, new XYConstraints(160, 65, 300, 25));
        this.jPanel3.add(this.jLabel6, new XYConstraints(25, 105, 125, 25));
        this.jPanel3.add(this.jComboBox6, new XYConstraints(160, 105, 300, 25));
        this.jPanel3.add(this.jLabel7, new XYConstraints(25, 145, 125, 25));
        this.jPanel3.add(this.jComboBox7, new XYConstraints(160, 145, 300, 25));
        this.jPanel3.add(this.jLabel8, new XYConstraints(25, 185, 125, 25));
        this.jPanel3.add(this.jComboBox8, new XYConstraints(160, 185, 300, 25));
        add(this.jPanel2, "South");
        this.jPanel6.add(this.jTextField1, new XYConstraints(150, 10, 300, 25));
        this.jPanel6.add(this.jLabel16, new XYConstraints(16, 50, 125, 25));
        this.jPanel6.add(this.jTextField2, new XYConstraints(151, 50, 300, 25));
        this.jPanel6.add(this.jLabel17, new XYConstraints(15, 90, 125, 25));
        this.jPanel6.add(this.jTextField3, new XYConstraints(150, 90, 300, 25));
        this.jPanel6.add(this.jLabel18, new XYConstraints(15, 130, 125, 25));
        this.jPanel6.add(this.jTextField4, new XYConstraints(150, 130, 300, 25));
        // Grouping makes the two radio buttons exclusive; without it both could show as selected
        // while only the last-clicked card is visible.
        this.buttonGroup1.add(this.jRadioButton1);
        this.buttonGroup1.add(this.jRadioButton2);
        // Runs for i = 1..4, so each of the four port combos gets the same four entries in order,
        // "VAN1" through "VAN4". Adding to an empty combo selects its first item, so every port
        // starts on "VAN1".
        for (int i = 1; i < 5; i++) {
            this.jComboBox1.addItem("VAN" + i);
            this.jComboBox2.addItem("VAN" + i);
            this.jComboBox3.addItem("VAN" + i);
            this.jComboBox4.addItem("VAN" + i);
        }
        // Each rate combo gets the same four choices. Because the calls are interleaved per value,
        // every box ends up listing 100M, 200M, 500M, 1G in that order, with 100M selected by
        // default.
        this.jComboBox5.addItem("100M");
        this.jComboBox6.addItem("100M");
        this.jComboBox7.addItem("100M");
        this.jComboBox8.addItem("100M");
        this.jComboBox5.addItem("200M");
        this.jComboBox6.addItem("200M");
        this.jComboBox7.addItem("200M");
        this.jComboBox8.addItem("200M");
        this.jComboBox5.addItem("500M");
        this.jComboBox6.addItem("500M");
        this.jComboBox7.addItem("500M");
        this.jComboBox8.addItem("500M");
        this.jComboBox5.addItem("1G");
        this.jComboBox6.addItem("1G");
        this.jComboBox7.addItem("1G");
        this.jComboBox8.addItem("1G");
    }
}
