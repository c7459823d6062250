/*
 * Maps frame lifecycle callbacks onto the V3600A panel. Closing stops the status poller. Closed
 * stops it, reports the view as inactive, disposes each created inner frame and clears global
 * focus. Activation restarts polling and reports the view as active.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import javax.swing.FocusManager;
import javax.swing.JInternalFrame;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class V3600ADeviceStatusPanel_rootFrame_actionAdapter implements CallBackListener {
  V3600ADeviceStatusPanel adaptee;

  V3600ADeviceStatusPanel_rootFrame_actionAdapter(V3600ADeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void callBackPerformed(CallBackEvent e) {
    if(e.getActionCommand().equals("FRAME_CLOSING")){
        adaptee.stopUpdateStatus();
    }
    // stopUpdateStatus may already have run on FRAME_CLOSING, and calling it again here does
    // nothing.
    if(e.getActionCommand().equals("FRAME_CLOSED")){
      adaptee.stopUpdateStatus();
      adaptee.setActiveView("FALSE");
      // Null slots are skipped because inner frames exist only for units that were shown at least
      // once.
      for(int i=0;i<adaptee.innerFrames.length;i++){
        if(adaptee.innerFrames[i]!=null){
          adaptee.innerFrames[i].setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          adaptee.innerFrames[i].dispose();
        }
      }
      FocusManager manager = FocusManager.getCurrentManager();
      manager.getFocusOwner();
      manager.clearGlobalFocusOwner();
    }
    if(e.getActionCommand().equals("FRAME_ACTIVATED")){
      adaptee.startUpdateStatus();
      adaptee.setActiveView("TRUE");
    }
  }
}
