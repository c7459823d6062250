/*
 * Opens or reuses a MIB table document keyed by the menu item's text, built from MibName,
 * TableName and the lowercased text, with the panel's update button hidden. On every click it then
 * reapplies HidingName, InitValues, CheckInput and IndexProcessor and calls refreshStatus before
 * activating the document.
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

public class V3300UndeitableTableAction extends InvokeAction {

    public V3300UndeitableTableAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
           // No Order property is read here, so the constructor without an order array is used.
           DefaultTablePanel tabelPanel= new DefaultTablePanel(panel.getDevice(), item.getProerties().getProperty("MibName"), item.getProerties().getProperty("TableName"),item.getText().toLowerCase());
           // Hidden once at creation; a reused document keeps the button hidden since nothing here
           // shows it again.
           tabelPanel.setUpdateButtonVisible(false);
            doc = new DocumentComponent(
                    tabelPanel,
                    item.getText(),
                    item.getText());
            panel.getManagePane().openDocument(doc);
        }
        // Reapplied on each click so property changes reach an open document; a missing HidingName
        // passes null.
        String hidingName=item.getProerties().getProperty("HidingName");
        ((DefaultTablePanel)doc.getComponent()).setHidingName(hidingName);
       Object[] iniValues=StringUtil.split(item.getProerties().getProperty("InitValues"), ",");
       ((DefaultTablePanel)doc.getComponent()).setInitValues(iniValues);
       if(item.getProerties().getProperty("CheckInput")!=null)
           ((DefaultTablePanel)doc.getComponent()).setCheckProperty(false);
        String indexProcessor=item.getProerties().getProperty("IndexProcessor");
       // Falls back to SimpleTableIndexProcessor when the property is absent or the named class
       // cannot be loaded, created or cast to TableIndexProcessor.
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
