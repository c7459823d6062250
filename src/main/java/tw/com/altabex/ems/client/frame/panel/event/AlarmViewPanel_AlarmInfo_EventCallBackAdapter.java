/*
 * Listener that AlarmViewPanel.initGUI registers with AlarmManager. On an "ALARM DATA CHANGE"
 * command it tells the panel's grid its rows changed and calls changeBackgroundColor, and it
 * ignores every other command.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class AlarmViewPanel_AlarmInfo_EventCallBackAdapter
    implements CallBackListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_AlarmInfo_EventCallBackAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void callBackPerformed(CallBackEvent e)
  {
    //#Accept Change Data Notice From Callback Interface.
    if (e.getActionCommand().equals("ALARM DATA CHANGE"))
    {
      adaptee.dataGrid1.getModel().fireTableDataChanged();
      adaptee.changeBackgroundColor();
    }
  }
}
