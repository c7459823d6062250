/*
 * Turns callback events into new filtered alarm or alarm-history documents on the adapted frame.
 * callBackPerformed picks a branch by action command. Each of the five recognised commands builds
 * a panel and filters it by severity or device from the event's parameters. It then takes the next
 * number from the frame, pins document "1", opens and activates the document, and selects its tab.
 * Any other command does nothing.
 */
package tw.com.altabex.ems.client.frame;

import com.jidesoft.document.DocumentComponent;

import tw.com.altabex.ems.client.frame.panel.event.AlarmHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class EventDetailInternalFrame_this_AlarmServerityChangeCallBackAdapter implements CallBackListener {

	EventDetailInternalFrame adaptee;

	EventDetailInternalFrame_this_AlarmServerityChangeCallBackAdapter(EventDetailInternalFrame adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * The command must be non-null, as equals is called on it. Parameters are cast to String, so a
	 * value of another type throws ClassCastException.
	 */
	public void callBackPerformed(CallBackEvent e) {

		String command = e.getActionCommand();
		if (command.equals("ALARMSERVERITYCHANGE")) {
			AlarmViewPanel alarmPanel = new AlarmViewPanel();
			// SERVERITY must hold a decimal integer string, otherwise parseInt throws and no
			// document opens.
			alarmPanel.filterSeverity(Integer.parseInt((String) e.getParemeter("SERVERITY")));
			// Filtering happens before naming; the name still follows the frame's rule of one past
			// the largest open alarm name.
			String alarmName = adaptee.getNewAlarmPanelName();
			DocumentComponent document = new DocumentComponent(alarmPanel, alarmName, "Alarm View " + alarmName);
			if (alarmName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
			}
			adaptee.alarmPane.openDocument(document);
			adaptee.alarmPane.setActiveDocument(alarmName);
			adaptee.jTabbedPane1.setSelectedComponent(adaptee.alarmPane);
		} else if (command.equals("ALARMPORTCHANGE")) {
			AlarmViewPanel alarmPanel = new AlarmViewPanel();
			alarmPanel.filterDeviceNameTypePort((String) e.getParemeter("DEVICENAME"),
					(String) e.getParemeter("DEVICEENTITY"), (String) e.getParemeter("PORT"));
			String alarmName = adaptee.getNewAlarmPanelName();
			DocumentComponent document = new DocumentComponent(alarmPanel, alarmName, "Alarm View " + alarmName);
			if (alarmName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
			}
			adaptee.alarmPane.openDocument(document);
			adaptee.alarmPane.setActiveDocument(alarmName);
			adaptee.jTabbedPane1.setSelectedComponent(adaptee.alarmPane);

		} else if (command.equals("ALARMHISTORYPORTCHANGE")) {
			AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
			alarmHistoryPanel.filterDeviceNameTypePort((String) e.getParemeter("DEVICENAME"),
					(String) e.getParemeter("DEVICEENTITY"), (String) e.getParemeter("PORT"));
			String alarmHistoryName = adaptee.getNewAlarmHistoryPanelName();
			DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName,
					"Alarm History View " + alarmHistoryName);

			if (alarmHistoryName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
			}
			adaptee.alarmHistoryPane.openDocument(document);
			adaptee.alarmHistoryPane.setActiveDocument(alarmHistoryName);
			adaptee.jTabbedPane1.setSelectedComponent(adaptee.alarmHistoryPane);

		} else if (command.equals("ALARMDEVICECHANGE")) {
			AlarmViewPanel alarmPanel = new AlarmViewPanel();
			alarmPanel.filterDeviceNameTypePort((String) e.getParemeter("DEVICENAME"), (String) e.getParemeter("DEVICEENTITY"), null);
			String alarmName = adaptee.getNewAlarmPanelName();
			DocumentComponent document = new DocumentComponent(alarmPanel, alarmName, "Alarm View " + alarmName);
			if (alarmName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
			}
			adaptee.alarmPane.openDocument(document);
			adaptee.alarmPane.setActiveDocument(alarmName);
			adaptee.jTabbedPane1.setSelectedComponent(adaptee.alarmPane);

		} else if (command.equals("ALARMHISTORYDEVICECHANGE")) {
			AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
			alarmHistoryPanel.filterDeviceNameTypePort((String) e.getParemeter("DEVICENAME"),
					(String) e.getParemeter("DEVICEENTITY"), null);
			String alarmHistoryName = adaptee.getNewAlarmHistoryPanelName();
			DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName,
					"Alarm History View " + alarmHistoryName);
			if (alarmHistoryName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
			}
			adaptee.alarmHistoryPane.openDocument(document);
			adaptee.alarmHistoryPane.setActiveDocument(alarmHistoryName);
			adaptee.jTabbedPane1.setSelectedComponent(adaptee.alarmHistoryPane);

		}

	}
}
