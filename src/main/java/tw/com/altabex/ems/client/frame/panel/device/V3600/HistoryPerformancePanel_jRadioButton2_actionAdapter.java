/*
 * Passes every action event it receives to jRadioButton2_actionPerformed on the
 * HistoryPerformancePanel given at construction, so the panel's handler runs with the same event
 * object.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            HistoryPerformancePanel

class HistoryPerformancePanel_jRadioButton2_actionAdapter
	implements java.awt.event.ActionListener
{

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		adaptee.jRadioButton2_actionPerformed(e);
	}

	HistoryPerformancePanel_jRadioButton2_actionAdapter(HistoryPerformancePanel adaptee)
	{
		this.adaptee = adaptee;
	}

	HistoryPerformancePanel adaptee;
}
