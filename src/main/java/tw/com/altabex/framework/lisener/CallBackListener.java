package tw.com.altabex.framework.lisener;

import java.util.EventListener;

/**
 * Receives the call backs of dialogs, panels and managers.
 */
public interface CallBackListener extends EventListener {

  /**
   * getActionCommand may be null when the event was made without one.
   */
  public void callBackPerformed(CallBackEvent e);
}
