/*
 * Hands each action event to the PVC IP statistic handler of the V3600MStatusPanel given at
 * construction.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600MStatusPanel_pvcIPStatisticMenuItem_actionAdapter implements ActionListener {
    /**
     * Panel that receives every event; it is set once by the constructor and never reassigned.
     */
    V3600MStatusPanel adaptee;

    V3600MStatusPanel_pvcIPStatisticMenuItem_actionAdapter(V3600MStatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.pvcIPStatisticMenuItem_actionPerformed(e);
    }
}
