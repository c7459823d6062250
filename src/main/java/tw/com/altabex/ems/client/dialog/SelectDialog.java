/*
 * Builds an empty dialog whose content pane holds one panel with a BorderLayout; it is packed and
 * disposed on close, and the no-argument form uses a null owner, empty title and non-modal mode.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class SelectDialog extends JDialog {
  BorderLayout borderLayout1;
  JPanel panel1 = new JPanel();

  public SelectDialog() {
    this(null, "", false);
  }

  public SelectDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    borderLayout1 = new BorderLayout();
    // The layout must exist before jbInit installs it on panel1; any exception is printed and the
    // dialog is left as far as it got.
    try {
      jbInit();
      pack();
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
  }
}
