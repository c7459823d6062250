/*
 * Routes framework callbacks to CPETableViewPanel_callBackPerformed, which ignores the event's
 * contents and reloads the table through refresh.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class CPETableViewPanel_CallBackAdapter implements CallBackListener
{
    CPETableViewPanel adaptee;

    CPETableViewPanel_CallBackAdapter( CPETableViewPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void callBackPerformed( CallBackEvent e )
    {
        adaptee.CPETableViewPanel_callBackPerformed(e);
    }   
}
