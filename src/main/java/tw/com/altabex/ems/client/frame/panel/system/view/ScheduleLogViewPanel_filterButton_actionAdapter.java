/*
 * Forwards Filter button clicks to the panel, which opens the filter dialog on the shared filter
 * rows.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleLogViewPanel_filterButton_actionAdapter implements ActionListener {
	ScheduleLogViewPanel adaptee;

	ScheduleLogViewPanel_filterButton_actionAdapter(ScheduleLogViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.filterButton_actionPerformed(e);
	}
}
