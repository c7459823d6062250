/*
 * Opens or reuses a manage-pane document, keyed by the menu item's text, that shows one or more
 * scalar groups of a MIB configured by the item's properties. A new document is built from
 * MibName, the comma-split ScalarGroupName list, an optional Order and an optional HidingName. On
 * every click the panel's status is reset and the document made active.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;
import tw.com.altabex.framework.util.StringUtil;

public class V3300DefaultMultiScalarGroupAction extends InvokeAction {

    public V3300DefaultMultiScalarGroupAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
            String[] scalarGroupName = StringUtil.split(item.getProerties().getProperty("ScalarGroupName"), ",");
            String OrderName = item.getProerties().getProperty("Order");
            int[][] order = null;
            if (OrderName != null) {
                // Order is split on | and each part is turned into an int array with comma as
                // separator, so 1,2|3 gives two rows, one from 1,2 and one from 3; without Order
                // the table stays null.
                String[] list = StringUtil.split(OrderName, "|");
                order = new int[list.length][];
                for (int i = 0; i < list.length; i++) {
                    order[i] = StringUtil.splitString2IntArray(list[i], ",");
                }
            }
            doc = new DocumentComponent(
                    new DefaultScalarGroupPanel(panel.getDevice(), item.getProerties().getProperty("MibName"), scalarGroupName, order),
                    item.getText(),
                    item.getText());
            // Applied only when the document is first built, so a reused document keeps its
            // earlier hiding setting.
            String hidingName = item.getProerties().getProperty("HidingName");
            if (hidingName != null) {
                ((DefaultScalarGroupPanel) doc.getComponent()).setHidingName(hidingName);
            }
            panel.getManagePane().openDocument(doc);
        }
        ((DefaultScalarGroupPanel) doc.getComponent()).resetStatus();
        panel.getManagePane().setActiveDocument(item.getText());
    }
}
