/*
 * Registered by IGMPSnoopDialog.jbInit on the Refresh button; it passes each action event to
 * refreshButton_actionPerformed on the dialog given at construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            IGMPSnoopDialog

class IGMPSnoopDialog_refreshButton_actionAdapter
	implements java.awt.event.ActionListener
{

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		adaptee.refreshButton_actionPerformed(e);
	}

	IGMPSnoopDialog_refreshButton_actionAdapter(IGMPSnoopDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	IGMPSnoopDialog adaptee;
}
