/*
 * Implements the framework CallBackListener by passing each callback event to the table panel,
 * whose handler starts a fresh background refresh.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class TableViewPanel_CallBackAdapter implements CallBackListener
{
    TableViewPanel adaptee;

    TableViewPanel_CallBackAdapter(TableViewPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void callBackPerformed(CallBackEvent e)
    {
        adaptee.TableViewPanel_callBackPerformed(e);
    }
}
