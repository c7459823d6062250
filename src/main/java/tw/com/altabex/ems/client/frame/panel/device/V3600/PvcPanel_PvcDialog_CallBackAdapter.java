package tw.com.altabex.ems.client.frame.panel.device.V3600;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

/**
 * Passes every CallBackEvent it receives, such as the one PvcDialog fires on a successful Apply,
 * to PvcPanel.PvcPanel_callBackPerformed on the held panel.
 */
class PvcPanel_PvcDialog_CallBackAdapter implements CallBackListener {
  PvcPanel adaptee;

  PvcPanel_PvcDialog_CallBackAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void callBackPerformed(CallBackEvent e) {
    adaptee.PvcPanel_callBackPerformed(e);
  }
}
