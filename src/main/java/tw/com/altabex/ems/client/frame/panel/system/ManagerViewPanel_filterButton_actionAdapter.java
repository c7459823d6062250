/*
 * Forwards Filter button clicks to ManagerViewPanel, which opens the modal filter-criteria dialog
 * for its table.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerViewPanel_filterButton_actionAdapter implements ActionListener {
   ManagerViewPanel adaptee;

   ManagerViewPanel_filterButton_actionAdapter(ManagerViewPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      this.adaptee.filterButton_actionPerformed(e);
   }
}
