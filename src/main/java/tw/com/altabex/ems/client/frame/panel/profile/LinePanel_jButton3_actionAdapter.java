/*
 * Forwards each action event it receives to LinePanel.jButton3_actionPerformed on the panel given
 * to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinePanel_jButton3_actionAdapter
		implements ActionListener
{
	LinePanel adaptee;

	LinePanel_jButton3_actionAdapter(LinePanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton3_actionPerformed(e);
	}
}
