/*
 * Opens or reuses a document, keyed by the menu item's text, that shows one or more scalar groups
 * of a MIB with the panel's apply button hidden. ScalarGroupName is split on commas, and no Order
 * is read.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;
import tw.com.altabex.framework.util.StringUtil;

public class V3300UneditableMultiScalarGroupAction extends InvokeAction {

    public V3300UneditableMultiScalarGroupAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
              String[] scalarGroupName=StringUtil.split(item.getProerties().getProperty("ScalarGroupName"), ",");
              DefaultScalarGroupPanel scalarPanel=new DefaultScalarGroupPanel(panel.getDevice(),item.getProerties().getProperty("MibName"),scalarGroupName);
              // Hidden only when the panel is first built; nothing here shows the button again for
              // a reused document.
              scalarPanel.setApplyButtonVisible(false);
            doc = new DocumentComponent(
                   scalarPanel,
                    item.getText(),
                    item.getText());
            panel.getManagePane().openDocument(doc);
        }
           // Unlike the default multi-group action, HidingName is reapplied on every click, but
           // only when the property is set; resetStatus then runs for new and reused documents
           // alike.
           String hidingName=item.getProerties().getProperty("HidingName");
           if(hidingName!=null)
               ((DefaultScalarGroupPanel)doc.getComponent()).setHidingName(hidingName);
        ((DefaultScalarGroupPanel) doc.getComponent()).resetStatus();
        panel.getManagePane().setActiveDocument(item.getText());
    }
}
