/*
 * The Discover entry shows the event detail frame and selects it both in the desktop and as a
 * frame. It then activates the frame's alarm view panel.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class DiscoveryAction extends AbstractAction{
    
    public DiscoveryAction(){
        putValue(NAME, "Discover");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_discover.png"));
        putValue(SHORT_DESCRIPTION, "Discover");
        putValue(LONG_DESCRIPTION, "Discover");
        // The mnemonic T is shared with the change password, about, help and exit entries.
        putValue(MNEMONIC_KEY, new Integer('T'));
        putValue(ACTION_COMMAND_KEY, "DISCOVER");
    }
    
    public void actionPerformed(ActionEvent e) {
        EventDetailInternalFrame.getInstance().setVisible(true);
        EMSMainFrame.getInstance().getDesktopPane().
        setSelectedFrame(EventDetailInternalFrame.getInstance());
        // If a listener vetoes the selection, the exception is dropped and the alarm view panel is
        // still activated.
        try{
            EventDetailInternalFrame.getInstance().setSelected(true);
        }catch(PropertyVetoException pe){
        }
        EventDetailInternalFrame.getInstance().alarmViewPanelActive();
    }
}
