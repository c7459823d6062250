/*
 * Passes every action event it receives to graphButton_actionPerformed on the
 * IPStatisticTableRatioPanel given at construction, so the panel's handler runs with the same
 * event object.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            IPStatisticTableRatioPanel

class IPStatisticTableRatioPanel_graphButton_actionAdapter
	implements java.awt.event.ActionListener
{

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		adaptee.graphButton_actionPerformed(e);
	}

	IPStatisticTableRatioPanel_graphButton_actionAdapter(IPStatisticTableRatioPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	IPStatisticTableRatioPanel adaptee;
}
