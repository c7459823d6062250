/*
 * Forwards Delete button clicks to ManagerViewPanel, which opens the modal delete-criteria dialog
 * for its table.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerViewPanel_deleteButton_actionAdapter implements ActionListener {
   ManagerViewPanel adaptee;

   ManagerViewPanel_deleteButton_actionAdapter(ManagerViewPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      this.adaptee.deleteButton_actionPerformed(e);
   }
}
