/*
 * Forwards item events from the deploy-name combo to LogViewPanel.jComboBox1_itemStateChanged,
 * which loads start times when a name becomes selected.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogViewPanel_jComboBox1_itemAdapter
    implements ItemListener
{
  LogViewPanel adaptee;
  LogViewPanel_jComboBox1_itemAdapter (LogViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged (ItemEvent e)
  {
    adaptee.jComboBox1_itemStateChanged (e);
  }
}
