/*
 * Forwards mouse presses to ApplyButton_mousePressed; every other mouse event falls to the empty
 * defaults inherited from MouseAdapter.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PVCProfileTreeApplyDialog_ApplyButton_mouseAdapter
		extends MouseAdapter
{
	PVCProfileTreeApplyDialog adaptee;

	PVCProfileTreeApplyDialog_ApplyButton_mouseAdapter(
			PVCProfileTreeApplyDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mousePressed(MouseEvent e)
	{
		adaptee.ApplyButton_mousePressed(e);
	}
}
