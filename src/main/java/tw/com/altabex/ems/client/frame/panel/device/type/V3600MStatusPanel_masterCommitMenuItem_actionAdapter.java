/*
 * Asks for confirmation in a Yes/No dialog with no parent component, and only on Yes forwards the
 * event to the panel's masterCommitMenuItem_actionPerformed.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

class V3600MStatusPanel_masterCommitMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterCommitMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      int option = JOptionPane.showConfirmDialog(null, "Are you sure to commit?", "Controller Commit", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
      // Yes returns 0, equal to OK_OPTION, so the commit proceeds; No (1) or closing the dialog
      // (-1) skips it.
      if (option == JOptionPane.OK_OPTION)
         adaptee.masterCommitMenuItem_actionPerformed(e);
   }
}
