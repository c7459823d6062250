/*
 * Listens to popup-menu events and forwards only the will-become-visible notification to the
 * V3600StatusPanel, which Swing delivers before the popup is shown.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class V3600StatusPanel_portPopupMenu_popupMenuAdapter implements
        PopupMenuListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_portPopupMenu_popupMenuAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Cancel and hide notifications are deliberately ignored.
     */
    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        adaptee.portPopupMenu_popupMenuWillBecomeVisible(e);
    }
}
