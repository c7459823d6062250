/*
 * Forwards each action event to the ratio panel's stopButton_actionPerformed, using the panel
 * reference stored once when the adapter is constructed.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatisticTableRatioPanel_stopButton_actionAdapter implements ActionListener
{
    StatisticTableRatioPanel adaptee;

    StatisticTableRatioPanel_stopButton_actionAdapter(StatisticTableRatioPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.stopButton_actionPerformed(e);
    }
}
