/*
 * Forwards Apply clicks to ReportPanel, which validates parameters and opens the requested report.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportPanel_applyButton_actionAdapter implements ActionListener {
   ReportPanel adaptee;

   ReportPanel_applyButton_actionAdapter(ReportPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      this.adaptee.applyButton_actionPerformed(e);
   }
}
