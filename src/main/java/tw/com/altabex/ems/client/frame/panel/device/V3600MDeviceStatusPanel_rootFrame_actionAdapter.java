/*
 * Ties the status panel's background work to its host frame's lifecycle callbacks. It starts front
 * panel status updates when a progress finishes or the frame activates, and stops them when the
 * frame is closing or closed. On close it also releases listeners and focus.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.FocusEvent;

import javax.swing.FocusManager;

import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class V3600MDeviceStatusPanel_rootFrame_actionAdapter implements CallBackListener {
  V3600MDeviceStatusPanel adaptee;

  V3600MDeviceStatusPanel_rootFrame_actionAdapter(V3600MDeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void callBackPerformed(CallBackEvent e) {
    // This check is separate from the command checks below, so any command carrying
    // PROGRESS_FININSHED restarts updates.
    if(e.getParemeter("PROGRESS_FININSHED") != null){
      adaptee.deviceFrontPanel.startUpdateStatus();
    }

    if(e.getActionCommand().equals("FRAME_CLOSING")){
      adaptee.deviceFrontPanel.stopUpdateStatus();

      // Clear current focus component
      FocusManager focusManager = FocusManager.getCurrentManager();
      java.awt.Component focusOwner = focusManager.getFocusOwner();
      if(focusOwner != null){
        // A permanent FOCUS_LOST is sent to the current owner so it handles losing focus before
        // the frame goes away.
        focusOwner.dispatchEvent(new FocusEvent(focusOwner, FocusEvent.FOCUS_LOST, false));
      }
    }

    if(e.getActionCommand().equals("FRAME_CLOSED")){
      // IP statistic polling is stopped only while it is registered. The stop button handler is
      // called with a null event.
      if(adaptee.iPStatisticTableRatioPanel.isRegister){
        adaptee.iPStatisticTableRatioPanel.stopButton_actionPerformed(null);
      }

      adaptee.deviceFrontPanel.stopUpdateStatus();
      // The front panel's alarm listener is removed from the shared AlarmManager so alarms are no
      // longer sent to this closed panel.
      AlarmManager.getInstance().removeCallBackChangeListener(adaptee.deviceFrontPanel.getAlarmManagerListener());

      // Clear saved focus owner
      FocusManager focusManager = FocusManager.getCurrentManager();
      focusManager.clearGlobalFocusOwner();
    }

    if(e.getActionCommand().equals("FRAME_ACTIVATED")){
      adaptee.deviceFrontPanel.startUpdateStatus();
    }
  }
}
