/*
 * Forwards clicks on the instant-rate panel's stop button to stopButton_actionPerformed, the same
 * method the status panel's close adapter calls.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPEInstantRatePanel_stopButton_actionAdapter implements ActionListener 
{
    CPEInstantRatePanel adaptee;
    
    CPEInstantRatePanel_stopButton_actionAdapter( CPEInstantRatePanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed( ActionEvent e )
    {
        adaptee.stopButton_actionPerformed(e);
    }
}
