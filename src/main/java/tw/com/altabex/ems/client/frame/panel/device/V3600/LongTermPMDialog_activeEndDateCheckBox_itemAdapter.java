/*
 * Forwards item state changes from the active-end-date check box to the LongTermPMDialog it was
 * built with, passing the same ItemEvent to activeEndDateCheckBox_itemStateChanged.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LongTermPMDialog_activeEndDateCheckBox_itemAdapter implements ItemListener
{
	LongTermPMDialog adaptee;

	LongTermPMDialog_activeEndDateCheckBox_itemAdapter (LongTermPMDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged (ItemEvent e)
	{		
		adaptee.activeEndDateCheckBox_itemStateChanged (e);		
	}
}
