/*
 * Forwards Cancel clicks to ReportPanel, which disposes of the window hosting the report panel.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportPanel_cancelButton_actionAdapter implements ActionListener {
   ReportPanel adaptee;

   ReportPanel_cancelButton_actionAdapter(ReportPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      this.adaptee.cancelButton_actionPerformed(e);
   }
}
