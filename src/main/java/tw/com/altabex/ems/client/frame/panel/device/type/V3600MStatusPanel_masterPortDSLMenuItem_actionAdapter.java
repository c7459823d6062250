/*
 * Shows a modal Yes/No confirmation before switching to DSL and forwards the event to the panel's
 * masterPortDSLMenuItem_actionPerformed only if the user answers Yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600MStatusPanel_masterPortDSLMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_masterPortDSLMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
      // The dialog is parented to whatever EMSClientUtil.getRootFrame returns for the panel, and
      // the call blocks until answered.
      int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee), "Are you sure to change to DSL?", "DSL", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
      // Yes yields 0, which equals OK_OPTION; No (1) or closing (-1) leaves the port unchanged.
      if (option == JOptionPane.OK_OPTION)
         adaptee.masterPortDSLMenuItem_actionPerformed(e);
  }
}
