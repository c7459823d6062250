/*
 * Forwards item events from the start-time combo to LogViewPanel.jComboBox2_itemStateChanged,
 * which loads the log when a time becomes selected.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogViewPanel_jComboBox2_itemAdapter
    implements ItemListener
{
  LogViewPanel adaptee;
  LogViewPanel_jComboBox2_itemAdapter (LogViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged (ItemEvent e)
  {
    adaptee.jComboBox2_itemStateChanged (e);
  }
}
