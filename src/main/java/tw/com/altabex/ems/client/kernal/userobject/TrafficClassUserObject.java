/*
 * Fetches the traffic classes from the server and returns the first column of each result row as a
 * string array; a RemoteException or an ERROR entry in the reply returns null.
 */
package tw.com.altabex.ems.client.kernal.userobject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.UserObject;

public class TrafficClassUserObject implements UserObject {
	
	public Object getUserObject(LinkedHashMap property) {
		Object obj = null;
		HashMap oDataSet = new HashMap();
		HashMap map = new HashMap();
		ActionServlet actionServlet = GlobalDataManager.getInstance()
				.getActionServlet();
		
		try {
			oDataSet = actionServlet
					.execute(
							"tw.com.altabex.server.servlet.actions.TrafficClassQryAction",
							map);
		} catch (RemoteException e) {
			return null;
		}
		String error = (String) oDataSet.get("ERROR");
		if (error != null) {
			return null;
		} 	
		String[][] result = (String[][]) oDataSet.get("RESULT");		
		// Rows map one-to-one onto entries, so a reply of three rows yields three names, each
		// taken from column 0.
		String[] results = new String[result.length];
		for (int i = 0; i < results.length; i++) {
			results[i] = result[i][0];
		}
		obj = results;
		return obj;
	}
}
