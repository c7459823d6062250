/*
 * Listens to a popup menu and reacts only when it is about to appear, calling the panel's
 * masterPortPopupMenu_popupMenuWillBecomeVisible so items can be set before display.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import javax.swing.event.PopupMenuEvent;

class V3600MStatusPanel_masterPortPopupMenu_popupMenuAdapter implements javax.swing.event.PopupMenuListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_masterPortPopupMenu_popupMenuAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   /**
    * Cancel and hide events are required by PopupMenuListener but deliberately do nothing here.
    */
   public void popupMenuCanceled(PopupMenuEvent e) {
   }
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
   }
   public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      adaptee.masterPortPopupMenu_popupMenuWillBecomeVisible(e);
   }
}
