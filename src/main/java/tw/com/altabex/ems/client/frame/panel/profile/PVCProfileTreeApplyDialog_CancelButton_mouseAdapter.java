/*
 * Forwards mouse presses to CancelButton_mousePressed; every other mouse event falls to the empty
 * defaults inherited from MouseAdapter.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PVCProfileTreeApplyDialog_CancelButton_mouseAdapter
		extends MouseAdapter
{
	PVCProfileTreeApplyDialog adaptee;

	PVCProfileTreeApplyDialog_CancelButton_mouseAdapter(
			PVCProfileTreeApplyDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mousePressed(MouseEvent e)
	{
		adaptee.CancelButton_mousePressed(e);
	}
}
