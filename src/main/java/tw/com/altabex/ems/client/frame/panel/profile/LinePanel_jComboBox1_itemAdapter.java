/*
 * Forwards each item state change it receives to LinePanel.jComboBox1_itemStateChanged on the
 * panel given to its constructor.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LinePanel_jComboBox1_itemAdapter
		implements ItemListener
{
	LinePanel adaptee;

	LinePanel_jComboBox1_itemAdapter(LinePanel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.jComboBox1_itemStateChanged(e);
	}
}
