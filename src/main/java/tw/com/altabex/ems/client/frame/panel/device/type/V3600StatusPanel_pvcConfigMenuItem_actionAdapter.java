/*
 * Passes each action event directly to pvcConfigMenuItem_actionPerformed on the V3600StatusPanel
 * held in adaptee.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_pvcConfigMenuItem_actionAdapter implements
        ActionListener
{
    V3600StatusPanel adaptee;

    V3600StatusPanel_pvcConfigMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Every event is forwarded; none is filtered.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.pvcConfigMenuItem_actionPerformed(e);
    }
}
