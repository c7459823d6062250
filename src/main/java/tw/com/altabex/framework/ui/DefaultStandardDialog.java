/*
 * JIDE StandardDialog that wraps a ContentPanel and forwards its three buttons to that panel. The
 * constructor stores the content, names and wires the buttons in jbInit, then packs, resizes and
 * centres the dialog. createContentPanel and createButtonPanel hand these same objects to
 * StandardDialog.
 */
package tw.com.altabex.framework.ui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;

import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Standard dialog around a ContentPanel, with the buttons "OK", "CANCEL" and
 * "CLOSE" (found by name through getButtonPanel().getButtonByName). CLOSE runs the
 * panel's closeAction and then disposes the dialog.
 */
public class DefaultStandardDialog extends StandardDialog {

  /**
   * createContentPanel casts this to JComponent, so the panel must also be a JComponent or a
   * ClassCastException follows.
   */
  ContentPanel content;
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JButton closeButton = new JButton();

  public DefaultStandardDialog(ContentPanel content, int width, int height, Frame owner, String title,
                               boolean modal) {
    super(owner, title, modal);
    this.content = content;
    try {
      jbInit();
      pack();
      // The given size overrides the packed size. Centring must follow it because centerWindow
      // reads the current size.
      setSize(width, height);
      EMSClientUtil.centerWindow(this);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // The name uses StandardDialog's OK constant, which is what lets getButtonByName find this
    // button.
    okButton.setName(OK);
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        content.okAction(e);
      }
    });
    cancelButton.setName(CANCEL);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        content.cancelAction(e);
      }
    });
    closeButton.setName(CLOSE);
    closeButton.setText("Close");
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // closeAction runs while the dialog is still displayable; OK and Cancel never dispose it,
        // which is left to the panel.
        content.closeAction(e);
        dispose();
      }
    });
  }

  public JComponent createBannerPanel() {
    // Returning null supplies no banner.
    return null;
  }

  public JComponent createContentPanel() {
    return (JComponent) content;
  }

  public ButtonPanel createButtonPanel() {
    ButtonPanel buttonPanel = new ButtonPanel();
    buttonPanel.addButton(okButton);
    buttonPanel.addButton(cancelButton);
    buttonPanel.addButton(closeButton);
    return buttonPanel;
  }
}
