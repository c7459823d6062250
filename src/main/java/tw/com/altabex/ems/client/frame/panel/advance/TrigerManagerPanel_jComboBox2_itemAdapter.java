/*
 * Routes item events from the trigger name combo to
 * TrigerManagerPanel.jComboBox2_itemStateChanged, which loads a newly selected trigger into the
 * form.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TrigerManagerPanel_jComboBox2_itemAdapter
    implements ItemListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jComboBox2_itemAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBox2_itemStateChanged(e);
  }
}
