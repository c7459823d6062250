/*
 * Forwards clicks on the instant-rate panel's start button to startButton_actionPerformed, so the
 * handling logic stays on the panel itself.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPEInstantRatePanel_startButton_actionAdapter implements ActionListener 
{
    CPEInstantRatePanel adaptee;
    
    CPEInstantRatePanel_startButton_actionAdapter( CPEInstantRatePanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed( ActionEvent e )
    {
        adaptee.startButton_actionPerformed(e);
    }
}
