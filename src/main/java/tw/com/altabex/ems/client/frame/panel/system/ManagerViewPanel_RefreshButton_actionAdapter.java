/*
 * Forwards Refresh button clicks to ManagerViewPanel, which reloads the grid with the initial
 * filter criteria.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerViewPanel_RefreshButton_actionAdapter implements ActionListener {
   ManagerViewPanel adaptee;

   ManagerViewPanel_RefreshButton_actionAdapter(ManagerViewPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      this.adaptee.RefreshButton_actionPerformed(e);
   }
}
