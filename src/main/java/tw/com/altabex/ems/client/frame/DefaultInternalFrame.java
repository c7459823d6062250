/*
 * Base class for the client's internal frames. It sets the vendor logo as the frame icon and
 * provides shorter constructors that default the remaining window flags to false. It keeps a list
 * of CallBackListeners that subclasses notify through fireCallBackChanged. Each subclass must
 * supply getMenuItem.
 */
package tw.com.altabex.ems.client.frame;

import javax.swing.JMenuItem;
import javax.swing.event.EventListenerList;

import org.jgraph.utils.gui.GPInternalFrame;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * <p>Title: CMS Users Client</p>
 * <p>Description: DrayControl NMS</p>
 */
public abstract class DefaultInternalFrame extends GPInternalFrame {

/**
 * Caches the CallBackListener Class object. It is resolved by name on first use and then reused by
 * the add, remove and fire methods.
 */
static Class callBackListenerClass;

  /**
   * EventListenerList stores listeners as pairs of listener class and listener, which is the
   * layout fireCallBackChanged walks.
   */
  protected transient EventListenerList listenerList = new EventListenerList();
  public DefaultInternalFrame(String title,
                              boolean resizable,
                              boolean closable,
                              boolean maximizable,
                              boolean iconifiable) {
   super(title, resizable, closable, maximizable, iconifiable);

    this.setFrameIcon(EMSClientUtil.getImageIcon(ClientConstants.VENDOR+"/logo16X16.png"));
  }

  public DefaultInternalFrame(String title,
                              boolean resizable,
                              boolean closable,
                              boolean maximizable) {
   this(title, resizable, closable, maximizable, false);
  }
  public DefaultInternalFrame(String title,
                              boolean resizable,
                              boolean closable) {
   this(title, resizable, closable, false, false);
  }
  public DefaultInternalFrame(String title, boolean resizable) {
   this(title, resizable, false, false, false);
  }
  public DefaultInternalFrame(String title) {
   this(title, false, false, false, false);
  }
  public DefaultInternalFrame() {
    this("", false, false, false, false);
  }
  public synchronized void addCallBackListener(CallBackListener l) {
      // The cached class is used when present. Otherwise it is loaded and stored in the same
      // expression.
      listenerList.add((callBackListenerClass!=null)?callBackListenerClass:
                                                     (callBackListenerClass=classForName("tw.com.altabex.framework.lisener.CallBackListener")),
                                                      l);
  }

  static Class classForName(String className) {

  try {

  return Class.forName(className);

  }

  catch (ClassNotFoundException e){

  // The checked ClassNotFoundException becomes an Error, so callers of classForName need no try
  // block.
  throw new NoClassDefFoundError(e.getMessage());

  }

  }

  /**
   * Calls callBackPerformed on every registered CallBackListener with the same event.
   */
  public void fireCallBackChanged(CallBackEvent e) {
    Object[] listeners = listenerList.getListenerList();

    // The array alternates class and listener, so the loop steps by 2 from the last pair. With two
    // listeners the length is 4 and i visits 2 then 0, so the listener added last is told first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // Class objects are compared by identity. Only entries registered under the CallBackListener
      // class are called.
      if (listeners[i] == ((callBackListenerClass!=null)?callBackListenerClass:
                                                         (callBackListenerClass=classForName("tw.com.altabex.framework.lisener.CallBackListener")))
      ) {
        ((CallBackListener) listeners[i + 1]).callBackPerformed(e);
      }
    }
  }

  /**
   * Returns the item a subclass shows in the main frame's Windows menu, or null if it has none.
   */
  public abstract JMenuItem getMenuItem();

  public synchronized void removeCallBackListener(CallBackListener l) {
    listenerList.remove((callBackListenerClass!=null)?callBackListenerClass:
                           (callBackListenerClass=classForName("tw.com.altabex.framework.lisener.CallBackListener")),
                            l);
  }
}
