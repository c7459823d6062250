/*
 * Listens to frame callbacks for a CPEDeviceStatusPanel and does cleanup only on FRAME_CLOSED. The
 * progress, closing and activated branches are empty.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import javax.swing.FocusManager;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class CPEDeviceStatusPanel_rootFrame_actionAdapter implements CallBackListener
{
    CPEDeviceStatusPanel adaptee;

    CPEDeviceStatusPanel_rootFrame_actionAdapter( CPEDeviceStatusPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void callBackPerformed( CallBackEvent e )
    {
        if( e.getParemeter( "PROGRESS_FININSHED" ) != null ) 
        {
        }
        
        if ( e.getActionCommand().equals( "FRAME_CLOSING" ) )
        { 
           
        }
        
        if ( e.getActionCommand().equals( "FRAME_CLOSED" ) )
        { 
           // Calls the stop handler with a null event, and only while the instant-rate panel
           // reports itself registered.
           if( adaptee.cpeInstantRatePanel.isRegister )
           {
               adaptee.cpeInstantRatePanel.stopButton_actionPerformed( null );
           }
           
           // Releases the embedded browser, then clears the global focus owner so focus does not
           // stay on a component of the closed frame.
           adaptee.borwser.removeBrowser();
           FocusManager fm = FocusManager.getCurrentManager();
           fm.getFocusOwner();
           fm.clearGlobalFocusOwner();
           // Mirrors the constructor: only non-slave devices reported TRUE, so only they report
           // FALSE.
           if( !adaptee.device.isSlave() )
           {
            adaptee.setActiveView( "FALSE" );
           }
        }
   
        if ( e.getActionCommand().equals( "FRAME_ACTIVATED" ) )
        { 
            
        }
    }   
}
