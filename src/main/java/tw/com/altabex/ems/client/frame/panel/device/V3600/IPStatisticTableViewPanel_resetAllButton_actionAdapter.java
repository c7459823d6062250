/*
 * Guards Reset All with a yes/no confirmation, parented to the panel's root frame and titled with
 * the table name plus " Reset", and only then passes the event to resetAllButton_actionPerformed.
 * The IPStatisticTableViewPanel constructor that takes a device registers it on the Reset All
 * button.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

// Referenced classes of package tw.com.altabex.ems.client.frame.panel.device.V3600:
//            IPStatisticTableViewPanel

class IPStatisticTableViewPanel_resetAllButton_actionAdapter
	implements java.awt.event.ActionListener
{

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// Only YES resets; choosing No or closing the dialog does nothing.
		int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee), "Are you sure to reset all items ?", (new StringBuffer()).append(adaptee.getSnmpTable()).append(" Reset").toString(), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
		if(option == JOptionPane.YES_OPTION)
			adaptee.resetAllButton_actionPerformed(e);
	}

	IPStatisticTableViewPanel_resetAllButton_actionAdapter(IPStatisticTableViewPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	IPStatisticTableViewPanel adaptee;
}
