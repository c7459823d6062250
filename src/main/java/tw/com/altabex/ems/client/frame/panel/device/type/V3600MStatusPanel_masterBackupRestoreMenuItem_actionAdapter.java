/*
 * Calls masterBackupRestoreMenuItem_actionPerformed on the V3600MStatusPanel it was built with for
 * each action event, passing the event along as received, with no prompt first.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_masterBackupRestoreMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterBackupRestoreMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.masterBackupRestoreMenuItem_actionPerformed(e);
   }
}
