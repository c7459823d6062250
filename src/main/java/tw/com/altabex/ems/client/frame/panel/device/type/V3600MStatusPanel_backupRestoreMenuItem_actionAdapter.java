/*
 * Forwards each action event it receives to the V3600MStatusPanel given to its constructor,
 * calling that panel's backupRestoreMenuItem_actionPerformed with the same event.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_backupRestoreMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_backupRestoreMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.backupRestoreMenuItem_actionPerformed(e);
   }
}
