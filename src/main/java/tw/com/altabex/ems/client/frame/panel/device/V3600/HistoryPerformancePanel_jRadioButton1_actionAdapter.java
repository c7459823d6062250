/*
 * Forwards each ActionEvent from the component it is attached to into
 * HistoryPerformancePanel.jRadioButton1_actionPerformed, which refetches the table for the
 * selected port.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPerformancePanel_jRadioButton1_actionAdapter implements ActionListener
{
  HistoryPerformancePanel adaptee;

  HistoryPerformancePanel_jRadioButton1_actionAdapter(HistoryPerformancePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jRadioButton1_actionPerformed(e);
  }
}
