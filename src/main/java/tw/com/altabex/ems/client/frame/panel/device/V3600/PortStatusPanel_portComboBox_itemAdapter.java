/*
 * Sends each portComboBox item event, both selection and deselection, to
 * PortStatusPanel.portComboBox_itemStateChanged on the held panel.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortStatusPanel_portComboBox_itemAdapter implements ItemListener {
  PortStatusPanel adaptee;

  PortStatusPanel_portComboBox_itemAdapter(PortStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.portComboBox_itemStateChanged(e);
  }
}
