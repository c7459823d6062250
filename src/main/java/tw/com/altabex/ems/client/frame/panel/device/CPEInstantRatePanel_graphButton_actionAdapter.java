/*
 * Forwards clicks on the instant-rate panel's graph button to graphButton_actionPerformed, so the
 * handling logic stays on the panel itself.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPEInstantRatePanel_graphButton_actionAdapter implements ActionListener 
{
    CPEInstantRatePanel adaptee;
    
    CPEInstantRatePanel_graphButton_actionAdapter( CPEInstantRatePanel adaptee )
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed( ActionEvent e )
    {
        adaptee.graphButton_actionPerformed(e);
    }
}
