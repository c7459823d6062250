/*
 * Forwards each CallBackEvent from the Filter or Delete dialog to the panel's handler, which
 * chooses between delete and filter by the command text.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class ScheduleLogViewPanel_ManagerFunctionDialog_CallBackAdapter implements CallBackListener {
	ScheduleLogViewPanel adaptee;

	ScheduleLogViewPanel_ManagerFunctionDialog_CallBackAdapter(ScheduleLogViewPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void callBackPerformed(CallBackEvent e) {
		adaptee.ManagerFunctionDialog_callBackPerformed(e);
	}
}
