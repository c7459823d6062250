/*
 * Lets the user view and edit system preferences through a round trip to the server. When the
 * action fires, it runs the server query action with an empty parameter map and reads the String
 * array stored under SYSTEM_VALUES. It then shows those values in a modal property-table dialog.
 * The dialog's callback collects the edited values and sends them back under the same
 * SYSTEM_VALUES key to the update action. A remote failure during the query stops before any
 * dialog opens, and a failure during the update is reported in an error box.
 */
package tw.com.altabex.ems.client.kernal.actions;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.framework.util.EMSClientUtil;

public class SystemPreferenceDialogAction extends AbstractAction{
	
	public SystemPreferenceDialogAction(){
		putValue(Action.NAME, "System");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_new_device.png"));
		putValue(Action.SHORT_DESCRIPTION, "Setting the system preference");
		putValue(Action.LONG_DESCRIPTION, "Setting the system preference");
		putValue(Action.MNEMONIC_KEY, new Integer('S'));
		putValue(Action.ACTION_COMMAND_KEY,"SYSTEM_PREFERENCE");		
	}

	public void actionPerformed(ActionEvent ae) {
		ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
		HashMap<String, Object> parameters = new HashMap<String, Object>();		
		String[] systemPreference = null;
		try {
			// The server action is named by its class name, and the query needs no parameters.
			HashMap results = actionServlet.execute("tw.com.altabex.server.servlet.actions.SystemQryAction", parameters);		
			systemPreference = (String[] )results.get("SYSTEM_VALUES");
		} catch (RemoteException re) {
			// On a remote failure the stack trace is printed and the method returns, so no dialog
			// is shown.
			re.printStackTrace();
			return;
		}
        
        // Set the property table.
        PropertyTableDialog dialog = new PropertyTableDialog("System Preference", systemPreference, 450, 400, EMSMainFrame.getInstance(), "System Preference", true, PropertyTableDialog.PROPERTY_PANE);
        dialog.setMessage("Are sure to set system preference?");
        
        dialog.setCallBackListener(new CallBackListener() {        	
        	public void callBackPerformed(CallBackEvent event) {
        		// The edited table comes in the callback event under the PROPERTY_TABLE key.
        		PropertyTable newPropertyTable = (PropertyTable) event.getParemeter("PROPERTY_TABLE");		        
		        List propertyList = PropertyTableFactory.getInstance().getOriginalProperty(newPropertyTable);
		        Property property = null; 
		        String[] setSystemPreference = new String[propertyList.size()];
		        
		        // Values are copied in list order and each is cast to String, so the array sent
		        // back has one entry per property; for example, three properties give a
		        // three-element array.
		        for (int i = 0; i < propertyList.size(); i++){
		        	property = (Property) propertyList.get(i);
		        	setSystemPreference[i] = (String)property.getValue();
		        }
		        
		        ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
		        
		        try {
		        	HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("SYSTEM_VALUES", setSystemPreference);
					actionServlet.execute("tw.com.altabex.server.servlet.actions.SystemUpdAction", params);
				} catch (RemoteException re) {
					re.printStackTrace();
					JOptionPane.showMessageDialog(null, "Failed to update the system preference.", "System Preference", JOptionPane.ERROR_MESSAGE);
		        	return;
				}		        
        	}
        	
        });        
        dialog.show();	        
	}
}
