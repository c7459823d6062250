/*
 * Relays each apply-button action to the LongTermPMDialog it holds by calling
 * applyButton_actionPerformed with the same event; it keeps no other state.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LongTermPMDialog_applyButton_actionAdapter implements ActionListener
{
	LongTermPMDialog adaptee;

	LongTermPMDialog_applyButton_actionAdapter (LongTermPMDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed (ActionEvent e)
	{
		adaptee.applyButton_actionPerformed (e);
	}
}
