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
		// 0 is YES_NO_OPTION and 1 is INFORMATION_MESSAGE. Only YES (0) resets; choosing No or
		// closing the dialog does nothing.
		int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee), "Are you sure to reset all items ?", (new StringBuffer()).append(adaptee.getSnmpTable()).append(" Reset").toString(), 0, 1);
		if(option == 0)
			adaptee.resetAllButton_actionPerformed(e);
	}

	IPStatisticTableViewPanel_resetAllButton_actionAdapter(IPStatisticTableViewPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	IPStatisticTableViewPanel adaptee;
}
