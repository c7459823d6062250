/*
 * Passes every item event it receives to portComboBox_itemStateChanged on the
 * HistoryPerformancePanel given at construction, so the panel's handler runs with the same event
 * object.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            HistoryPerformancePanel

class HistoryPerformancePanel_portComboBox_itemAdapter
	implements java.awt.event.ItemListener
{

	public void itemStateChanged(java.awt.event.ItemEvent e)
	{
		adaptee.portComboBox_itemStateChanged(e);
	}

	HistoryPerformancePanel_portComboBox_itemAdapter(HistoryPerformancePanel adaptee)
	{
		this.adaptee = adaptee;
	}

	HistoryPerformancePanel adaptee;
}
