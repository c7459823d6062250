/*
 * Forwards each action event, unchanged, to the PVC configuration handler of the V3600MStatusPanel
 * it was built with.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_pvcConfigMenuItem_actionAdapter implements ActionListener {
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_pvcConfigMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Nothing is done before or after the call, so all behaviour lives in the panel.
        adaptee.pvcConfigMenuItem_actionPerformed(e);
    }
}
