/*
 * Forwards each callback event to its TableViewPanel, whose handler starts a background refresh of
 * the grid.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class TableViewPanel_CallBackAdapter implements CallBackListener {
    TableViewPanel adaptee;

    TableViewPanel_CallBackAdapter(TableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void callBackPerformed(CallBackEvent e) {
        adaptee.TableViewPanel_callBackPerformed(e);
    }
}
