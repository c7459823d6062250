/*
 * Builds a modal information dialog that shows the product name and the ClientConstants.VERSION
 * value in a titled two-column grid, with a right-aligned Close button that disposes it. The
 * constructor builds the components in jbInit, packs them, and then passes the dialog and its
 * close listener to EMSClientUtil.initDialog with a 400 by 200 size. Any exception in that
 * sequence is printed, and the dialog stays as far as it got.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AboutDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel aboutPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton closeButton = new JButton();
  WindowsCloseListener closeListener = null;
  FlowLayout flowLayout1 = new FlowLayout();
  TitledBorder titledBorder1;
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();

  /**
   * With no arguments the dialog is modal, titled About, and owned by the frame that
   * EMSMainFrame.getInstance() returns.
   */
  public AboutDialog() {
    this(EMSMainFrame.getInstance(), "About", true);
  }

  public AboutDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      // The listener is created before initDialog receives it; jbInit in this class does not use
      // it.
      closeListener = new WindowsCloseListener(this);
      jbInit();
      // pack runs after jbInit so the preferred size is computed from the finished component tree.
      pack();
      setDefaultCloseOperation( DISPOSE_ON_CLOSE );
      EMSClientUtil.initDialog(this, 400, 200, closeListener);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Reached through AboutDialog_closeButton_actionAdapter, which jbInit registers; dispose
   * releases the dialog, the same as DISPOSE_ON_CLOSE does for the window close box.
   */
  void closeButton_actionPerformed(ActionEvent e) {
     dispose();
  }

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"EMS Information");
    panel1.setLayout(borderLayout1);
    closeButton.setText("Close");
    closeButton.addActionListener(new AboutDialog_closeButton_actionAdapter(this));
    buttonPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    aboutPanel.setBorder(titledBorder1);
    aboutPanel.setLayout(gridLayout1);
    // GridLayout fills its cells left to right, top to bottom, so with 4 rows the eight labels
    // form two columns: a caption and its value on each of the first two rows, and labels five to
    // eight as blank spacers on the last two.
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(0);
    gridLayout1.setRows(4);
    jLabel1.setText("Product :");
    jLabel2.setText("Element Manage System");
    jLabel3.setText("Version :");
    jLabel4.setText(ClientConstants.VERSION);
    jLabel5.setText("");
    jLabel6.setText("");
    jLabel7.setText("");
    jLabel8.setText("");
    getContentPane().add(panel1);
    panel1.add(aboutPanel, BorderLayout.CENTER);
    panel1.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(closeButton, null);
    aboutPanel.add(jLabel1, null);
    aboutPanel.add(jLabel2, null);
    aboutPanel.add(jLabel3, null);
    aboutPanel.add(jLabel4, null);
    aboutPanel.add(jLabel5, null);
    aboutPanel.add(jLabel6, null);
    aboutPanel.add(jLabel7, null);
    aboutPanel.add(jLabel8, null);
  }
}
