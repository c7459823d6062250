/*
 * Routes item events from the End Time check box to
 * TrigerManagerPanel.jCheckBox3_itemStateChanged, which enables or disables the end date picker.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TrigerManagerPanel_jCheckBox3_itemAdapter
    implements ItemListener {
  TrigerManagerPanel adaptee;

  TrigerManagerPanel_jCheckBox3_itemAdapter(TrigerManagerPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBox3_itemStateChanged(e);
  }
}
