/*
 * Forwards combo selection changes to ReportPanel, which shows the selected report's parameter
 * table.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReportPanel_reportComboBox_itemAdapter implements ItemListener {
   ReportPanel adaptee;

   ReportPanel_reportComboBox_itemAdapter(ReportPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e) {
      this.adaptee.reportComboBox_itemStateChanged(e);
   }
}
