/*
 * Builds a device settings screen: five toggle buttons down the left, an image banner on top, a
 * status label at the bottom and a card area holding a general form and an SNMP form. The
 * constructor runs jbInit to create and place the components, then setupGUI to register both forms
 * as cards and wire the switching; if jbInit throws, the trace is printed and setupGUI is skipped.
 * Only the General and SNMP buttons get the listener, which hands the pressed button's action
 * command to the card layout as the card name.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import tw.com.altabex.framework.javabean.OutlookToolBarPanel;

public class DeviceConfigurePanel extends JPanel {

    /**
     * Each constant is both a toggle button's action command and the name its form is registered
     * under in cardPanel; if the two uses ever differ, CardLayout.show finds no card of that name
     * and the view does not change.
     */
    public static final String BTN_GENERAL = "General";
    public static final String BTN_SNMP = "SNMP";

    /**
     * Toolbar buttons in display order: general, monitoring, notification, performance and SNMP,
     * matching their icons.
     */
    JToggleButton jToggleButton1 = new JToggleButton();
    JToggleButton jToggleButton2 = new JToggleButton();
    JToggleButton jToggleButton3 = new JToggleButton();
    JToggleButton jToggleButton4 = new JToggleButton();
    JToggleButton jToggleButton5 = new JToggleButton();
    /**
     * Left-hand column the five toggle buttons are added to, held at 160 by 80 pixels for both
     * minimum and preferred size.
     */
    OutlookToolBarPanel toolbarPanel = new OutlookToolBarPanel();
    XYLayout xYLayout2 = new XYLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel titleLabel = new JLabel();
    JPanel generalPanel = new JPanel();
    JLabel statusLabel = new JLabel();
    /**
     * Labels jLabel3 to jLabel7 sit in grid rows 1 to 5 of generalPanel, each in the same row as
     * jTextField1 to jTextField5 respectively.
     */
    JLabel jLabel3 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextField jTextField2 = new JTextField();
    JTextField jTextField3 = new JTextField();
    JTextField jTextField4 = new JTextField();
    JTextField jTextField5 = new JTextField();
    JLabel jLabel8 = new JLabel();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    /**
     * Holds the general and SNMP forms as cards; CardLayout shows the first card added, so the
     * general form is visible until the SNMP button is pressed.
     */
    JPanel cardPanel = new JPanel();
    CardLayout cardLayout1 = new CardLayout();
    JSeparator jSeparator1 = new JSeparator();
    JSeparator jSeparator2 = new JSeparator();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JButton jButton3 = new JButton();
    JPanel snmpPanel = new JPanel();
    JSeparator jSeparator3 = new JSeparator();
    JLabel jLabel11 = new JLabel();
    JSeparator jSeparator4 = new JSeparator();
    /**
     * In snmpPanel jTextField8 is the read-community field in row 1 and jTextField7 the
     * write-community field in row 2, so the numbers run opposite to the row order.
     */
    JTextField jTextField7 = new JTextField();
    JButton jButton4 = new JButton();
    JTextField jTextField8 = new JTextField();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    public DeviceConfigurePanel() {
        try {
            jbInit();
            setupGUI();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Creates and places every component but adds neither form to cardPanel; setupGUI must run
     * afterwards for the centre area to show anything.
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        toolbarPanel.addButton(jToggleButton1);
        // Icon paths are file names resolved against the process's working directory, so the
        // images directory must be found there at run time; the selected icon replaces the normal
        // one while the toggle is pressed.
        jToggleButton1.setIcon(new ImageIcon("images/set_dev_general.png"));
        jToggleButton1.setSelectedIcon(new ImageIcon("images/set_dev_general_on.png"));
        jToggleButton1.setText("General");
        jToggleButton1.setActionCommand(BTN_GENERAL);

        toolbarPanel.addButton(jToggleButton2);
        jToggleButton2.setIcon(new ImageIcon("images/set_dev_monitoring.png"));
        jToggleButton2.setSelectedIcon(new ImageIcon("images/set_dev_monitoring_on.png"));
        jToggleButton2.setText("Monitor");
        toolbarPanel.addButton(jToggleButton3);
        jToggleButton3.setIcon(new ImageIcon("images/set_dev_notification.png"));
        jToggleButton3.setSelectedIcon(new ImageIcon("images/set_dev_notification_on.png"));
        jToggleButton3.setText("Notification");
        toolbarPanel.addButton(jToggleButton4);
        jToggleButton4.setIcon(new ImageIcon("images/set_dev_performance.png"));
        jToggleButton4.setSelectedIcon(new ImageIcon("images/set_dev_performance_on.png"));
        jToggleButton4.setText("Peformance");
        toolbarPanel.addButton(jToggleButton5);
        jToggleButton5.setIcon(new ImageIcon("images/set_dev_snmp.png"));
        jToggleButton5.setSelectedIcon(new ImageIcon("images/set_dev_snmp_on.png"));
        jToggleButton5.setText("SNMP");
        jToggleButton5.setActionCommand(BTN_SNMP);
        toolbarPanel.setMinimumSize(new Dimension(160, 80));
        toolbarPanel.setPreferredSize(new Dimension(160, 80));
        titleLabel.setIcon(new ImageIcon("images/set_dev_top.jpg"));
        // Style 1 is Font.BOLD, so the status text is bold 11-point Verdana.
        statusLabel.setFont(new java.awt.Font("Verdana", 1, 11));
        statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        statusLabel.setText("Ready");
        generalPanel.setLayout(gridBagLayout2);
        jLabel3.setText("Display Name");
        jTextField1.setText("");
        jLabel4.setText("Sys Description");
        jLabel5.setText("IP Address");
        jLabel6.setText("Network Mask");
        jLabel7.setText("Default Gateway");
        jTextField2.setText("");
        jTextField3.setText("");
        jTextField4.setText("");
        jTextField5.setText("");
        jLabel8.setFont(new java.awt.Font("SansSerif", 1, 11));
        jLabel8.setText("General Setting");
        jButton1.setText("OK");
        jButton2.setText("Cancel");
        cardPanel.setLayout(cardLayout1);
        jLabel9.setText("Write Community");
        jLabel10.setText("SNMP Setting");
        jLabel10.setFont(new java.awt.Font("SansSerif", 1, 11));
        jButton3.setText("Cancel");
        snmpPanel.setLayout(gridBagLayout1);
        jLabel11.setText("Read Community");
        jTextField7.setText("");
        jButton4.setText("OK");
        jTextField8.setText("");
        // The toolbar takes the west edge at its 160-pixel width, the banner and status label take
        // their preferred heights, and the card area gets all the remaining space.
        this.add(toolbarPanel, BorderLayout.WEST);
        this.add(titleLabel, BorderLayout.NORTH);
        this.add(statusLabel, BorderLayout.SOUTH);
        this.add(cardPanel, BorderLayout.CENTER);
        // generalPanel grid: column 0 holds the heading and the labels (spanning columns 0 to 1),
        // columns 2 to 3 hold the fields, and row 6 the OK and Cancel buttons; each field's ipadx
        // of 244 makes it 244 pixels wider than its own minimum, and its x weight of 1.0 lets it
        // take spare width.
        generalPanel.add(jLabel8, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 15, 8));
        generalPanel.add(jTextField4, new GridBagConstraints(2, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 30), 244, 3));
        generalPanel.add(jTextField2, new GridBagConstraints(2, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 30), 244, 3));
        generalPanel.add(jTextField5, new GridBagConstraints(2, 5, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 30), 244, 3));
        generalPanel.add(jTextField3, new GridBagConstraints(2, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 30), 244, 3));
        generalPanel.add(jLabel7, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 30, 0, 0), 18, 8));
        generalPanel.add(jLabel6, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 30, 0, 0), 31, 8));
        generalPanel.add(jLabel5, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 30, 0, 0), 47, 8));
        generalPanel.add(jLabel4, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 30, 0, 0), 24, 8));
        generalPanel.add(jLabel3, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 35, 8));
        generalPanel.add(jTextField1, new GridBagConstraints(2, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 30), 244, 3));
        generalPanel.add(jButton1, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(45, 100, 10, 0), 33, 0));
        generalPanel.add(jButton2, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(45, 19, 10, 21), 15, 0));
        // jSeparator1 spans columns 1 to 3 and rows 0 to 6 with both weights at 1.0, so it
        // stretches with the panel, and its 295 by 309 internal padding raises the size the grid
        // asks for; changing its span shifts the field columns.
        generalPanel.add(jSeparator1, new GridBagConstraints(1, 0, 3, 7, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 0, 15), 295, 309));
        generalPanel.add(jSeparator2, new GridBagConstraints(0, 6, 4, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(28, 10, 0, 15), 405, 51));
        // snmpPanel repeats the general grid with two field rows; the 180-pixel top inset on the
        // row 3 buttons keeps them low, as the general form's buttons sit below five rows.
        snmpPanel.add(jLabel10, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 27, 8));
        snmpPanel.add(jTextField7, new GridBagConstraints(2, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 30), 244, 3));
        snmpPanel.add(jLabel9, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 30, 0, 0), 19, 8));
        snmpPanel.add(jLabel11, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 20, 8));
        snmpPanel.add(jTextField8, new GridBagConstraints(2, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 30), 244, 3));
        snmpPanel.add(jButton4, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(180, 100, 10, 0), 33, 0));
        snmpPanel.add(jButton3, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(180, 19, 10, 21), 15, 0));
        snmpPanel.add(jSeparator4, new GridBagConstraints(1, 0, 3, 4, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 2, 15), 295, 306));
        snmpPanel.add(jSeparator3, new GridBagConstraints(0, 3, 4, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(163, 10, 2, 15), 405, 47));
    }

    /**
     * Registers each form under the same constant its button sends as action command, so the
     * command and card name match; one listener instance serves both buttons.
     */
    public void setupGUI() {
        cardPanel.add(generalPanel, BTN_GENERAL);
        cardPanel.add(snmpPanel, BTN_SNMP);
        ActionListener al = new PanelChangeAdaptor();

        jToggleButton1.addActionListener(al);
        jToggleButton5.addActionListener(al);
    }

    /**
     * Shows the card named by the pressed button's action command; because a button's command
     * falls back to its text when none is set, any other button wired here would look for a card
     * named after its label.
     */
    private class PanelChangeAdaptor implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            cardLayout1.show(cardPanel, e.getActionCommand());
        }
    }
}
