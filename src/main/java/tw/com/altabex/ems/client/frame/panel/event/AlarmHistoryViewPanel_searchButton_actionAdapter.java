/*
 * Registered on the panel's search button in jbInit; each click calls
 * searchButton_actionPerformed, which reruns getAlarmHistoryData with the current filter values.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards search button clicks to the AlarmHistoryViewPanel.
 */
class AlarmHistoryViewPanel_searchButton_actionAdapter implements
		ActionListener {
	AlarmHistoryViewPanel adaptee;

	AlarmHistoryViewPanel_searchButton_actionAdapter(
			AlarmHistoryViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.searchButton_actionPerformed(e);
	}

}
