/*
 * Builds a combined document from a scalar group panel and a table panel of the same MIB, keyed by
 * the menu item's text, and reapplies item properties on every click. On first use
 * ScalarGroupTableName supplies both names. HidingName, InitValues, CheckInput and IndexProcessor
 * are then pushed into the combined panel. After that, actionCustomizer and initStatus run and the
 * document is activated.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultTablePanel;
import tw.com.altabex.ems.client.kernal.template.DefaulteScalarGroupTablePanel;
import tw.com.altabex.ems.client.kernal.template.SimpleTableIndexProcessor;
import tw.com.altabex.ems.client.kernal.template.TableIndexProcessor;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;
import tw.com.altabex.framework.util.StringUtil;

public class V3300DefaultScalarGroupTableAction extends InvokeAction {

    public V3300DefaultScalarGroupTableAction() {
        super();
    }

    public void actionPerformed(ActionEvent event) {
        PropertyMenuItem item = (PropertyMenuItem) event.getSource();
        V3300DeviceStatusPanel panel = (V3300DeviceStatusPanel) this.getInvoker();
        DocumentComponent doc = panel.getManagePane().getDocument(item.getText());
        if (doc == null) {
            // The first comma-separated name is the scalar group and the second the table; a value
            // with fewer than two names makes the indexing below throw.
            String[] scalarGroupTableName=StringUtil.split(item.getProerties().getProperty("ScalarGroupTableName"), ",");
            DefaultScalarGroupPanel scalarPanel=new DefaultScalarGroupPanel(panel.getDevice(),item.getProerties().getProperty("MibName"),scalarGroupTableName[0]);
            scalarPanel.SetPropertyPaneDescription(false);
            DefaultTablePanel tablePanel=new DefaultTablePanel(panel.getDevice(),item.getProerties().getProperty("MibName"),scalarGroupTableName[1],item.getText());
            doc = new DocumentComponent( new DefaulteScalarGroupTablePanel(panel.getDevice(),scalarPanel,tablePanel),
                    item.getText(),
                    item.getText());
            panel.getManagePane().openDocument(doc);
        }

        // These settings run on each click, so property changes reach an open document, and a
        // missing HidingName passes null to setHidingName.
        String hidingName = item.getProerties().getProperty("HidingName");
        ((DefaulteScalarGroupTablePanel)doc.getComponent()).setHidingName(hidingName);
       Object[] iniValues=StringUtil.split(item.getProerties().getProperty("InitValues"), ",");
       ((DefaulteScalarGroupTablePanel)doc.getComponent()).setInitValues(iniValues);
       // Only the property's presence counts: any value, even false, turns input checking off, and
       // nothing here turns it back on.
       if(item.getProerties().getProperty("CheckInput")!=null)
           ((DefaulteScalarGroupTablePanel)doc.getComponent()).setCheckProperty(false);
         String indexProcessor=item.getProerties().getProperty("IndexProcessor");
       // A missing property, or a class that cannot be loaded, created with no arguments or cast
       // to TableIndexProcessor, falls back to SimpleTableIndexProcessor.
       if(indexProcessor!=null)
           try{
           TableIndexProcessor p=(TableIndexProcessor) Class.forName(indexProcessor).newInstance();
            ((DefaulteScalarGroupTablePanel)doc.getComponent()).setIndexProcessor(p);
       }
       catch(Exception e){
           ((DefaulteScalarGroupTablePanel)doc.getComponent()).setIndexProcessor(new SimpleTableIndexProcessor());
       }
       else
               ((DefaulteScalarGroupTablePanel)doc.getComponent()).setIndexProcessor(new SimpleTableIndexProcessor());
             ((DefaulteScalarGroupTablePanel)doc.getComponent()).actionCustomizer();
             ((DefaulteScalarGroupTablePanel)doc.getComponent()).initStatus();
        panel.getManagePane().setActiveDocument(item.getText());
    }
}
