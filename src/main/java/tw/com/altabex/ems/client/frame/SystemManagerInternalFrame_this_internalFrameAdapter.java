/*
 * Extends InternalFrameAdapter so that only three callbacks need bodies; each calls the matching
 * handler of one SystemManagerInternalFrame with the event as received.
 */
package tw.com.altabex.ems.client.frame;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forwards the frame's activated, closing and closed events to its this_internalFrame* handlers.
 */
class SystemManagerInternalFrame_this_internalFrameAdapter extends InternalFrameAdapter {
  /**
   * Set once by the constructor and used as it stands by each callback, with nothing cached
   * besides it.
   */
  SystemManagerInternalFrame adaptee;

  SystemManagerInternalFrame_this_internalFrameAdapter(SystemManagerInternalFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void internalFrameActivated(InternalFrameEvent e) {
    adaptee.this_internalFrameActivated(e);
  }

  public void internalFrameClosed(InternalFrameEvent e) {
    adaptee.this_internalFrameClosed(e);
  }

  public void internalFrameClosing(InternalFrameEvent e) {
    adaptee.this_internalFrameClosing(e);
  }
}
