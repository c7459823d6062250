/*
 * Edits the alarm-related preferences through a property table dialog. Seven "Preference." values
 * are read from ClientConstants and shown in the dialog. On confirmation, each edited value that
 * is not null is written back under a key derived from the property name. Unlike the local
 * preference action, no defaults are filled in, so unset values reach the dialog as null.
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


public class PreferenceDialogAction extends AbstractAction
{
    public PreferenceDialogAction()
    {
        putValue(Action.NAME,"Preference");
        putValue(Action.SMALL_ICON,EMSClientUtil.getImageIcon("tbar_new_device.png"));
        putValue(Action.SHORT_DESCRIPTION,"Setting the preference");
        putValue(Action.LONG_DESCRIPTION,"Setting the preference");
        putValue(Action.MNEMONIC_KEY,new Integer('P'));
        putValue(Action.ACTION_COMMAND_KEY,"PREFERENCE");
    }

    public void actionPerformed(ActionEvent e)
    {
        PropertyTableDialog propertyTableDialog;
        // The trailing comma after the normal alarm audio value is legal in an array initializer
        // and adds no element. Exactly seven values are passed, starting with alarm audio.
        propertyTableDialog = new PropertyTableDialog("PreferenceOption",new Object[]{ClientConstants.getProperty("Preference.Alarm_Audio"),ClientConstants.getProperty("Preference.Alarm_Repeat_Interval_(sec)")
                                                                                      ,ClientConstants.getProperty("Preference.Critical_Alarm_Audio"),ClientConstants.getProperty("Preference.Major_Alarm_Audio"),ClientConstants.getProperty("Preference.Minor_Alarm_Audio")
                                                                                      ,ClientConstants.getProperty("Preference.Warning_Alarm_Audio"),ClientConstants.getProperty("Preference.Normal_Alarm_Audio"),},
                                                                                      450,400,EMSMainFrame.getInstance(),"Preference Option",true);
        propertyTableDialog.setMessage("Are you sure to set this preference?");
        propertyTableDialog.setCallBackListener(new CallBackListener(){

        public void callBackPerformed(CallBackEvent e)
        {
            // Keys are rebuilt by adding the "Preference." prefix and turning spaces into
            // underscores, so "Normal Alarm Audio" becomes "Preference.Normal_Alarm_Audio".
            // Properties whose value is null are skipped, since toString() would throw on them.
            PropertyTable propertyTable = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
            List LST = PropertyTableFactory.getInstance().getOriginalProperty(propertyTable);
            Property prop = null;
            for(int i = 0;i < LST.size();i++)
            {
                prop = (Property)LST.get(i);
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
