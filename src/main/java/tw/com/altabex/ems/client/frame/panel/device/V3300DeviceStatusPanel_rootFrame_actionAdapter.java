/*
 * Routes frame lifecycle callbacks to the V3300 status panel. A finished-progress parameter or a
 * FRAME_ACTIVATED command starts front-panel status polling. FRAME_CLOSING stops polling and
 * closes and disposes the manage pane. FRAME_CLOSED stops any registered rate panels, removes the
 * browser, stops polling and clears global focus. Activation and close also report the view as
 * active or inactive, but only when the device is not a slave.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import javax.swing.FocusManager;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class V3300DeviceStatusPanel_rootFrame_actionAdapter implements CallBackListener {
  V3300DeviceStatusPanel adaptee;

  V3300DeviceStatusPanel_rootFrame_actionAdapter(V3300DeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void callBackPerformed(CallBackEvent e) {
    // This parameter check is separate from the command checks below, so the same event can also
    // run one of the command branches.
    if(e.getParemeter("PROGRESS_FININSHED")!=null)
    {
      adaptee.deviceFrontPanel.startUpdateStatus();
    }
    if(e.getActionCommand().equals("FRAME_CLOSING")){
      adaptee.deviceFrontPanel.stopUpdateStatus();
      adaptee.managePane.closeAll();
      adaptee.managePane.dispose();
    }
    if(e.getActionCommand().equals("FRAME_CLOSED")){
      // Each rate panel is stopped only if it is registered. Its stop handler is passed a null
      // event.
      if(adaptee.wanInstantRatePanel.isRegister)
        adaptee.wanInstantRatePanel.stopButton_actionPerformed(null);
      if(adaptee.lanInstantRatePanel.isRegister)
        adaptee.lanInstantRatePanel.stopButton_actionPerformed(null);

      adaptee.borwser.removeBrowser();
      adaptee.deviceFrontPanel.stopUpdateStatus();
      FocusManager manager = FocusManager.getCurrentManager();
      manager.getFocusOwner();
      manager.clearGlobalFocusOwner();
      if(!adaptee.device.isSlave())
        adaptee.setActiveView("FALSE");
    }
    if(e.getActionCommand().equals("FRAME_ACTIVATED")){
      adaptee.deviceFrontPanel.startUpdateStatus();
      if(!adaptee.device.isSlave())
      adaptee.setActiveView("TRUE");
    }
  }
}
