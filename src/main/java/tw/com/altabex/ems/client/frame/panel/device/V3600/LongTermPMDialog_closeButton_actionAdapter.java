/*
 * Relays each close-button action to the LongTermPMDialog it holds by calling
 * closeButton_actionPerformed with the unchanged event.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LongTermPMDialog_closeButton_actionAdapter implements ActionListener
{
	LongTermPMDialog adaptee;

	LongTermPMDialog_closeButton_actionAdapter (LongTermPMDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed (ActionEvent e)
	{
		adaptee.closeButton_actionPerformed (e);
	}
}
