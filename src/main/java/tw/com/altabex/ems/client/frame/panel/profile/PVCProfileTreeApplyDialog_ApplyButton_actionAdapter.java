/*
 * Forwards Apply action events to ApplyButton_actionPerformed, which collects the YES-marked
 * entries and opens the progress dialog with them.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCProfileTreeApplyDialog_ApplyButton_actionAdapter
		implements ActionListener
{
	PVCProfileTreeApplyDialog adaptee;

	PVCProfileTreeApplyDialog_ApplyButton_actionAdapter(
			PVCProfileTreeApplyDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.ApplyButton_actionPerformed(e);
	}
}
