/*
 * Asks the server for capability status rows and returns the first column of each row as a string
 * array for the property table; a RemoteException or an ERROR entry in the reply returns null
 * instead.
 */
package tw.com.altabex.ems.client.kernal.userobject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.UserObject;

public class CapabilityUserObject implements UserObject {
	
	public Object getUserObject(LinkedHashMap property) {
		Object obj = null;
		HashMap oDataSet = new HashMap();
		HashMap map = new HashMap();
		ActionServlet actionServlet = GlobalDataManager.getInstance()
				.getActionServlet();

		try {
			oDataSet = actionServlet
					.execute(
							"tw.com.altabex.server.servlet.actions.CapabilityStatusAction",
							map);
		} catch (RemoteException e) {
			return null;
		}
		String error = (String) oDataSet.get("ERROR");
		if (error != null) {
			return null;
		} 
		String[][] results= (String[][])oDataSet.get("RESULT");
		// Only column 0 of each row is kept: rows {{"a","x"},{"b","y"}} become {"a","b"}, and zero
		// rows give an empty array.
		String[] result = new String[results.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = results[i][0];
		}
		
		obj = result;
		return obj;
	}
}
