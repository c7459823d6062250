/*
 * Forwards each action event it receives to cancelButton_actionPerformed on the PVCProgressDialog
 * given to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCProgressDialog_cancelButton_actionAdapter
		implements ActionListener
{
	PVCProgressDialog adaptee;

	PVCProgressDialog_cancelButton_actionAdapter(PVCProgressDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cancelButton_actionPerformed(e);
	}
}
