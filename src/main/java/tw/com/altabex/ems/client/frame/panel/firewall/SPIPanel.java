/*
 * Builds a static Swing form for stateful packet inspection settings: a titled Enable/Disable
 * radio pair at the top, six option check boxes stacked in the centre, and right-aligned Apply and
 * Cancel buttons at the bottom. The constructor allocates the components, then jbInit sets their
 * text, borders and layouts and assembles them, so jbInit depends on that allocation having
 * happened first. No listeners are attached here, so the controls only hold state for other code
 * to read.
 */
package tw.com.altabex.ems.client.frame.panel.firewall;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SPIPanel
	extends JPanel {
  /**
   * This and flowLayout2 are created by field initialisers, which run before the constructor body,
   * so both are ready when jbInit installs them as layouts.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel btnPanel;
  JButton applyButton;
  JButton cancelButton;
  JPanel optionsPanel;
  JRadioButton enableButton;
  JRadioButton disableButton;
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2;
  TitledBorder titledBorder1;
  JPanel mainPanel;
  TitledBorder titledBorder2;
  JCheckBox jCheckBox1;
  JCheckBox jCheckBox2;
  JCheckBox jCheckBox3;
  JCheckBox jCheckBox4;
  JCheckBox jCheckBox5;
  VerticalFlowLayout verticalFlowLayout1;
  JCheckBox jCheckBox6;
  ButtonGroup buttonGroup1;
  FlowLayout flowLayout1;

  public SPIPanel() {
    disableButton = new JRadioButton();
    btnPanel = new JPanel();
    optionsPanel = new JPanel();
    borderLayout2 = new BorderLayout();
    mainPanel = new JPanel();
    flowLayout1 = new FlowLayout();
    cancelButton = new JButton();
    enableButton = new JRadioButton();
    applyButton = new JButton();
    jCheckBox1 = new JCheckBox();
    jCheckBox2 = new JCheckBox();
    jCheckBox3 = new JCheckBox();
    jCheckBox4 = new JCheckBox();
    jCheckBox5 = new JCheckBox();
    verticalFlowLayout1 = new VerticalFlowLayout();
    jCheckBox6 = new JCheckBox();
    buttonGroup1 = new ButtonGroup();
    // Runs only after every field above has been created; any exception is printed and swallowed,
    // so a failure leaves the panel partly built rather than stopping construction.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(255, 255, 255),
        new Color(165, 163, 151)), "Enable Stateful Packet Inspection");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(255, 255, 255),
        new Color(165, 163, 151)), "Options");
    btnPanel.setDebugGraphicsOptions(0);
    btnPanel.setLayout(flowLayout2);
    disableButton.setActionCommand("DISABLE");
    disableButton.setText("Disable");
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    this.setLayout(borderLayout1);
    optionsPanel.setBorder(titledBorder1);
    optionsPanel.setDebugGraphicsOptions(0);
    optionsPanel.setLayout(flowLayout1);
    // VerticalFlowLayout stacks the check boxes one per row in the order they are added below.
    mainPanel.setLayout(verticalFlowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cancelButton.setText("Cancel");
    enableButton.setActionCommand("ENABLE");
    enableButton.setText("Enable");
    applyButton.setText("Apply");
    this.setPreferredSize(new Dimension(500, 450));
    mainPanel.setBorder(titledBorder2);
    jCheckBox1.setText("TCP Connection");
    jCheckBox2.setText("UDP Session");
    jCheckBox3.setText("jCheckBox3");
    jCheckBox4.setText("FTP Service");
    jCheckBox5.setText("H.323 Service");
    jCheckBox6.setText("TFTP Service");
    this.add(btnPanel, BorderLayout.SOUTH);
    btnPanel.add(applyButton, null);
    btnPanel.add(cancelButton, null);
    this.add(optionsPanel, BorderLayout.NORTH);
    optionsPanel.add(enableButton, null);
    optionsPanel.add(disableButton, null);
    this.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(jCheckBox1, null);
    mainPanel.add(jCheckBox2, null);
    mainPanel.add(jCheckBox3, null);
    mainPanel.add(jCheckBox4, null);
    mainPanel.add(jCheckBox5, null);
    mainPanel.add(jCheckBox6, null);
    // Grouping makes Enable and Disable mutually exclusive; neither is selected here, so the group
    // starts with no choice until the user or other code picks one.
    buttonGroup1.add(enableButton);
    buttonGroup1.add(disableButton);
  }
}
