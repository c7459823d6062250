/*
 * Shows a modal Yes/No confirmation before switching to uplink and forwards the event to the
 * panel's masterPortUplinkMenuItem_actionPerformed only when the user answers Yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class V3600MStatusPanel_masterPortUplinkMenuItem_actionAdapter implements java.awt.event.ActionListener {
  V3600MStatusPanel adaptee;

  V3600MStatusPanel_masterPortUplinkMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
      // The dialog's parent is whatever EMSClientUtil.getRootFrame returns for the panel; the call
      // blocks until the user answers.
      int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee), "Are you sure to change to uplink?", "Uplink", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
      // Yes yields 0, equal to OK_OPTION; No (1) or closing the dialog (-1) skips the change
      // entirely.
      if (option == JOptionPane.OK_OPTION)
         adaptee.masterPortUplinkMenuItem_actionPerformed(e);
  }
}
