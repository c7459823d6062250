/*
 * Forwards item events from the profile name combo to jComboBox2_itemStateChanged on the given
 * AutoDeployProfileDialog, which acts only on SELECTED events.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDeployProfileDialog_jComboBox2_itemAdapter implements ItemListener {
  AutoDeployProfileDialog adaptee;
  AutoDeployProfileDialog_jComboBox2_itemAdapter(AutoDeployProfileDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jComboBox2_itemStateChanged(e);
  }
}
