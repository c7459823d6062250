/*
 * Forwards Delete button clicks to the panel, which opens the delete dialog on the shared filter
 * rows.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleLogViewPanel_deleteButton_actionAdapter implements ActionListener {
	ScheduleLogViewPanel adaptee;

	ScheduleLogViewPanel_deleteButton_actionAdapter(ScheduleLogViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.deleteButton_actionPerformed(e);
	}
}
