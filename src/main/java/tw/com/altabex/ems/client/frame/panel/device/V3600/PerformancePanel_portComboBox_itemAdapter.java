/*
 * Forwards item events from PerformancePanel's port combo box to portComboBox_itemStateChanged,
 * which fetches only on SELECTED events.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PerformancePanel_portComboBox_itemAdapter
    implements ItemListener
{
    PerformancePanel adaptee;

    PerformancePanel_portComboBox_itemAdapter(PerformancePanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e)
    {
        adaptee.portComboBox_itemStateChanged(e);
    }
}
