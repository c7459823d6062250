/*
 * Listens for framework callback events and has the V3600StatusPanel refresh its alarm status when
 * alarm data changes.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class V3600StatusPanel_AlarmInfo_EventCallBackAdapter implements CallBackListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_AlarmInfo_EventCallBackAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void callBackPerformed(CallBackEvent e)
    {
        // Only the exact, case-sensitive command "ALARM DATA CHANGE" triggers a refresh, and every
        // other command is silently ignored.
        if (e.getActionCommand().equals("ALARM DATA CHANGE")) {
            adaptee.updateAlarmStatus();
        }
    }
}
