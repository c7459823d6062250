/*
 * On FRAME_CLOSED from a document whose component is an AlarmViewPanel, unregisters that panel's
 * alarm-manager listener from AlarmManager. Every other command and component type is ignored,
 * including FRAME_CLOSING and FRAME_ACTIVATED.
 */
package tw.com.altabex.ems.client.kernal.template;

import tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class EMSDocumentComponent_this_actionAdapter implements CallBackListener {
  EMSDocumentComponent adaptee;

  EMSDocumentComponent_this_actionAdapter(EMSDocumentComponent adaptee) {
    this.adaptee = adaptee;
  }

  public void callBackPerformed(CallBackEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.equals("FRAME_CLOSED")) {
      if (adaptee.getComponent() instanceof AlarmViewPanel) {
        AlarmManager.getInstance().removeCallBackChangeListener( ( (AlarmViewPanel) adaptee.getComponent()).getAlarmManagerListener());
      }
    }
  }
}
