/*
 * Forwards mouse presses on the function tree to SystemManagerPanel.functionTree_mousePressed. It
 * must sit in the same package because that handler is package-private.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SystemManagerPanel_functionTree_mouseAdapter extends MouseAdapter {
    SystemManagerPanel adaptee;

    SystemManagerPanel_functionTree_mouseAdapter(SystemManagerPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.functionTree_mousePressed(e);
    }
}
