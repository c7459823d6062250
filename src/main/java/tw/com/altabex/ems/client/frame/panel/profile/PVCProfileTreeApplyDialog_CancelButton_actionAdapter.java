/*
 * Forwards Cancel action events to CancelButton_actionPerformed, which commits any open cell edit
 * and then hides and disposes the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCProfileTreeApplyDialog_CancelButton_actionAdapter
		implements ActionListener
{
	PVCProfileTreeApplyDialog adaptee;

	PVCProfileTreeApplyDialog_CancelButton_actionAdapter(
			PVCProfileTreeApplyDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.CancelButton_actionPerformed(e);
	}
}
