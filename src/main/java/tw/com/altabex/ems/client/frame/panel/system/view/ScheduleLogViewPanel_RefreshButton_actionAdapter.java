/*
 * Forwards Refresh button clicks to the panel, which reloads the job log using the refresh copy of
 * the filter rows.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleLogViewPanel_RefreshButton_actionAdapter implements ActionListener {
	ScheduleLogViewPanel adaptee;

	ScheduleLogViewPanel_RefreshButton_actionAdapter(ScheduleLogViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.RefreshButton_actionPerformed(e);
	}
}
