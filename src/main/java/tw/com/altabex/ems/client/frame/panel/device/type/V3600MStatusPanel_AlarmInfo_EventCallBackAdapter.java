/*
 * Calls updateAlarmStatus on the given V3600MStatusPanel only when a callback's action command is
 * exactly "ALARM DATA CHANGE", and ignores every other command.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class V3600MStatusPanel_AlarmInfo_EventCallBackAdapter implements CallBackListener
{
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_AlarmInfo_EventCallBackAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void callBackPerformed(CallBackEvent e)
    {
        if (e.getActionCommand().equals("ALARM DATA CHANGE"))
            adaptee.updateAlarmStatus();
    }
}
