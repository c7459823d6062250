/*
 * Opens or reuses a table document for a MIB table, keyed by the menu item's text, then reapplies
 * item properties on each click. The panel is built from MibName, TableName, the lowercased menu
 * text and an optional comma-separated Order. HidingName, InitValues, CheckInput and
 * IndexProcessor are then pushed in, and refreshStatus runs before the document is activated.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultTablePanel;
import tw.com.altabex.ems.client.kernal.template.SimpleTableIndexProcessor;
import tw.com.altabex.ems.client.kernal.template.TableIndexProcessor;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;
import tw.com.altabex.framework.util.StringUtil;

/**
 * Action of maintanence panels for default status.
 */
public class V3300DefaultTableAction extends InvokeAction {

    public V3300DefaultTableAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
            // Unlike the scalar group actions, Order becomes a flat int array rather than a table;
            // a missing Order passes null.
            String OrderName = item.getProerties().getProperty("Order");
            doc = new DocumentComponent(
                    new DefaultTablePanel(panel.getDevice(), item.getProerties().getProperty("MibName"), item.getProerties().getProperty("TableName"),item.getText().toLowerCase(),OrderName==null?null:StringUtil.splitString2IntArray(OrderName, ",")),
                    item.getText(),
                    item.getText());
            panel.getManagePane().openDocument(doc);
        }

        String hidingName=item.getProerties().getProperty("HidingName");
        ((DefaultTablePanel)doc.getComponent()).setHidingName(hidingName);
       Object[] iniValues=StringUtil.split(item.getProerties().getProperty("InitValues"), ",");
       ((DefaultTablePanel)doc.getComponent()).setInitValues(iniValues);
       // Presence alone matters: any CheckInput value turns checking off, and a later click
       // without it does not turn checking back on.
       if(item.getProerties().getProperty("CheckInput")!=null)
           ((DefaultTablePanel)doc.getComponent()).setCheckProperty(false);
        String indexProcessor=item.getProerties().getProperty("IndexProcessor");
       // A class that is missing, cannot be created with no arguments or is not a
       // TableIndexProcessor falls back to SimpleTableIndexProcessor, as does an absent property.
       if(indexProcessor!=null)
           try{
           TableIndexProcessor p=(TableIndexProcessor) Class.forName(indexProcessor).newInstance();
            ((DefaultTablePanel)doc.getComponent()).setIndexProcessor(p);
        }
       catch(Exception e){
           ((DefaultTablePanel)doc.getComponent()).setIndexProcessor(new SimpleTableIndexProcessor());
       }
       else
               ((DefaultTablePanel)doc.getComponent()).setIndexProcessor(new SimpleTableIndexProcessor());
             ((DefaultTablePanel)doc.getComponent()).refreshStatus();
        panel.getManagePane().setActiveDocument(item.getText());
    }
}
