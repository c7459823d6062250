/*
 * Opens or reuses a manage-pane document for a scalar group, keyed by the menu item's text. Unlike
 * the multi-group action, ScalarGroupName is passed whole without splitting, and Order, when
 * present, becomes a one-row order table.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Action of maintanence panels for default status.
 */
public class V3300DefaultScalarGroupAction extends InvokeAction {

    public V3300DefaultScalarGroupAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
            String OrderName = item.getProerties().getProperty("Order");
            // Order 3,1,2 becomes a table with a single row built from 3,1,2; a missing Order
            // passes null.
            doc = new DocumentComponent(
                    new DefaultScalarGroupPanel(panel.getDevice(), item.getProerties().getProperty("MibName"),item.getProerties().getProperty("ScalarGroupName"),OrderName==null?null:new int[][]{StringUtil.splitString2IntArray(OrderName, ",")}),
                    item.getText(),
                    item.getText());
             // Set only when the property exists and only for a newly built panel, so changing the
             // property does not affect an already open document.
             String hidingName=item.getProerties().getProperty("HidingName");
             if(hidingName!=null)
                 ((DefaultScalarGroupPanel)doc.getComponent()).setHidingName(hidingName);
            panel.getManagePane().openDocument(doc);
        }
        ((DefaultScalarGroupPanel) doc.getComponent()).resetStatus();
        panel.getManagePane().setActiveDocument(item.getText());
    }
}
