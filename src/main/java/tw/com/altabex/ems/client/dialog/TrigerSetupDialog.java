/*
 * Hosts a TrigerManagerPanel as the only content of a dialog, which by default is modal and owned
 * by the main frame. The constructor creates the close listener first, adds the panel, packs, sets
 * dispose-on-close, and then hands a size of 520 by 300 and the listener to
 * EMSClientUtil.initDialog. Any exception is printed and the dialog is left as far as it got.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.advance.TrigerManagerPanel;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class TrigerSetupDialog extends JDialog {
  BorderLayout borderLayout1;
  WindowsCloseListener closeListener = null;
  JPanel trigerPanel = new TrigerManagerPanel();

  public TrigerSetupDialog() {
    this(EMSMainFrame.getInstance(), "TrigerSetup", true);
  }

  public TrigerSetupDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    borderLayout1 = new BorderLayout();
    try {
      closeListener = new WindowsCloseListener(this);
      jbInit();
      pack();
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 520, 300, closeListener);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Disposes the dialog; it is reached through TrigerSetupDialog_closeButton_actionAdapter.
   */
  void closeButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  private void jbInit() throws Exception {
    getContentPane().add(trigerPanel);
  }
}
