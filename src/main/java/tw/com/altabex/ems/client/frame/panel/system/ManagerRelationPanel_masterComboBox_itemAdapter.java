/*
 * Forwards item events from the master combo box to ManagerRelationPanel, which reloads the data
 * on each new selection.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ManagerRelationPanel_masterComboBox_itemAdapter implements ItemListener
{
  ManagerRelationPanel adaptee;
  ManagerRelationPanel_masterComboBox_itemAdapter(ManagerRelationPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.masterComboBox_itemStateChanged(e);
  }
}
