/*
 * An image panel that shows an optional popup menu at the mouse position when the platform's popup
 * gesture occurs. Press and release are both checked because platforms differ on which event
 * reports isPopupTrigger. Until setPopMenu supplies a menu, clicks do nothing. Subclasses set the
 * picture and place their LEDs.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import tw.com.altabex.framework.javabean.ImagePanel;

public class StatusPanel extends ImagePanel {

    private JPopupMenu statusPanelPopupMenu = null;

    public StatusPanel() {
        try {
            // Any exception from registering the listener is dropped silently.
            jbInit();
        } catch (Exception ex) {
        }
    }

    private void jbInit() throws Exception {
        this.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                StatusPanel.this.this_mousePressed(e);
            }

            public void mouseReleased(MouseEvent e) {
                StatusPanel.this.this_mouseReleased(e);
            }
        });
    }

    void setPopMenu(JPopupMenu pm) {
        statusPanelPopupMenu = pm;
    }

    void this_mousePressed(MouseEvent e) {
        if (e.isPopupTrigger() && statusPanelPopupMenu != null) {
            // Making this panel the invoker lets menu actions find the panel they were opened
            // from.
            statusPanelPopupMenu.setInvoker(this);
            statusPanelPopupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    void this_mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger() && statusPanelPopupMenu != null) {
            statusPanelPopupMenu.setInvoker(this);
            statusPanelPopupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

}
