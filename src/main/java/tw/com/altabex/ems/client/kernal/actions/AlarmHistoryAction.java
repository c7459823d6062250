/*
 * Opens the alarm history view for the current entity. It shows the event detail frame and
 * switches the main window to its main panel and the Alarm History tab. It then activates that
 * tab's alarm document pane with the current entity's name.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.AlarmTrapDocumentPane;
import tw.com.altabex.framework.util.EMSClientUtil;

public class AlarmHistoryAction extends AbstractAction{
    
    public AlarmHistoryAction(){
        putValue(NAME, "Alarm History");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_alarm_view.png"));
        putValue(SHORT_DESCRIPTION, "Alarm History");
        putValue(LONG_DESCRIPTION, "Alarm History");
        putValue(ACTION_COMMAND_KEY, "ALARM_HISTORY");
    }
    
    public void actionPerformed(ActionEvent e) {
        EventDetailInternalFrame.getInstance().setVisible(true);
        EMSMainFrame.getInstance().setSelectedMainPanel();
        EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm History");
        // The pane comes back under a general type and is cast here. A pane of any other type
        // would throw ClassCastException.
        AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)
        EMSMainFrame.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1();
        
        Entity entity = (Entity)GlobalDataManager.getInstance().
        getClientData("CURRENT_ENTITY");
        String deviceName = null;
        if(entity != null)                   
            deviceName = entity.getName();
        // Both branches pass the same value: the entity's name, or null when no entity is current
        // or the entity has no name.
        if(deviceName != null){
            documentPane.ViewPanelActive(deviceName);
        }else{
            documentPane.ViewPanelActive(null);
        }
        
    }
    
}
