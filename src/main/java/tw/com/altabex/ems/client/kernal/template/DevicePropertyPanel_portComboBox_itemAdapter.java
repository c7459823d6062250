/*
 * Forwards the port combo's item events to the panel, which reloads both table columns when a new
 * port is selected.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DevicePropertyPanel_portComboBox_itemAdapter implements ItemListener {
  DevicePropertyPanel adaptee;

  DevicePropertyPanel_portComboBox_itemAdapter(DevicePropertyPanel
                                                    adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.portComboBox_itemStateChanged(e);
  }
}
