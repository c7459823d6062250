/*
 * Edits the preferences the client stores locally. Seven "Preference." values are read from
 * ClientConstants and shown in a property table dialog. When the user confirms, each edited value
 * that is not null is written back under a key built from the property's name. The constructor
 * only sets display metadata, and all the work happens in actionPerformed and its callback.
 */
package tw.com.altabex.ems.client.kernal.actions;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.framework.util.EMSClientUtil;


public class LocalPreferenceDialogAction extends AbstractAction
{
    public LocalPreferenceDialogAction()
    {
        putValue(Action.NAME,"Local");
        putValue(Action.SMALL_ICON,EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(Action.SHORT_DESCRIPTION,"Setting the local preference");
        putValue(Action.LONG_DESCRIPTION,"Setting the local preference");
        putValue(Action.MNEMONIC_KEY,new Integer('L'));
        putValue(Action.ACTION_COMMAND_KEY,"LOCAL_PREFERENCE");
    }

    public void actionPerformed(ActionEvent e)
    {

        String pvFTPMode = ClientConstants.getProperty("Preference.FTP_Mode");
        String pvAlarmAudio = ClientConstants.getProperty("Preference.Alarm_Audio");
        // A missing or empty FTP mode falls back to "PASV", and a missing or empty alarm audio
        // setting falls back to "disable", so those two fields never start blank. The other five
        // values are passed as read, null included.
        if((pvFTPMode == null) || (pvFTPMode.equals("")))
        {
            pvFTPMode = "PASV";
        }

        if((pvAlarmAudio == null) || (pvAlarmAudio.equals("")))
        {
            pvAlarmAudio = "disable";
        }

        PropertyTableDialog propertyTableDialog;
        // The values go to the dialog in a fixed order, FTP mode first and warning alarm audio
        // last, together with the main frame instance.
        propertyTableDialog = new PropertyTableDialog("Local Preference",new Object[]{pvFTPMode,pvAlarmAudio,ClientConstants.getProperty("Preference.Alarm_Repeat_Interval_(sec)"),
                                                                                      ClientConstants.getProperty("Preference.Critical_Alarm_Audio"),ClientConstants.getProperty("Preference.Major_Alarm_Audio"),
                                                                                      ClientConstants.getProperty("Preference.Minor_Alarm_Audio"),ClientConstants.getProperty("Preference.Warning_Alarm_Audio")},
                                                                                      450,400,EMSMainFrame.getInstance(),"Local Preference",true);
        propertyTableDialog.setCheckInput(false);
        propertyTableDialog.setMessage("Are sure to set local preference?");
        propertyTableDialog.setCallBackListener(new CallBackListener(){
            public void callBackPerformed(CallBackEvent e)
            {
                // The dialog hands back its table under the "PROPERTY_TABLE" key. Each property
                // name becomes a key by replacing spaces with underscores, so "Alarm Repeat
                // Interval (sec)" is stored as "Preference.Alarm_Repeat_Interval_(sec)", the same
                // key read above.
                PropertyTable propertyTable = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
                List LST = PropertyTableFactory.getInstance().getOriginalProperty(propertyTable);
                Property prop = null;
                for(int i = 0;i < LST.size();i++)
                {
                    prop = (Property)LST.get(i);
                    // Properties with a null value are skipped, so the stored setting stays as it
                    // was and toString() is never called on null.
                    if(prop.getValue() != null)
                    {
                        ClientConstants.setProperty("Preference." + (prop.getName()).replaceAll(" ","_"),prop.getValue().toString());
                    }
                }
            }

        });
        propertyTableDialog.show();
    }
}
