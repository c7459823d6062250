/*
 * Opens the live alarm view for the current entity. It switches to the main panel and the Alarm
 * View tab, then activates that tab's alarm document pane with the entity's name. Unlike the
 * history action, it does not show the event detail frame.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.AlarmTrapDocumentPane;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AlarmViewAction extends AbstractAction{
    
    public AlarmViewAction(){
        putValue(NAME, "Alarm View");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_alarm_view.png"));
        putValue(SHORT_DESCRIPTION, "Alarm View");
        putValue(LONG_DESCRIPTION, "Alarm View");
        // new Integer('A') widens the char to 65, the key code of the A key, which becomes the
        // mnemonic.
        putValue(MNEMONIC_KEY, new Integer('A'));
        putValue(ACTION_COMMAND_KEY, "ALARM_VIEW");
    }
    
    public void actionPerformed(ActionEvent e) {
        EMSMainFrame.getInstance().setSelectedMainPanel();
        EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
        AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)
            EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1();
            
        Entity entity = (Entity)GlobalDataManager.getInstance().
            getClientData("CURRENT_ENTITY");
        String deviceName = null;
        if(entity != null)                   
            deviceName = entity.getName();
        
        // ViewPanelActive gets null when no entity is current or its name is null, since both
        // branches pass deviceName unchanged.
        if(deviceName != null){
            documentPane.ViewPanelActive(deviceName);
        }else{
            documentPane.ViewPanelActive(null);
        }
    }
    
}
