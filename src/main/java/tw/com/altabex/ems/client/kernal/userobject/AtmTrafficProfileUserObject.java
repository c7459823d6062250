/*
 * Builds a query from the IP, read community and SNMP port of the device stored under
 * CURRENT_DEVICE, runs the server's schedule profile query action and returns the SNMP_RESPONSE
 * string array as the property table's user object, or null when the reply carries an ERROR.
 */
package tw.com.altabex.ems.client.kernal.userobject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.UserObject;

public class AtmTrafficProfileUserObject implements UserObject {
	
	public Object getUserObject(LinkedHashMap property) {
		Object obj = null;
		HashMap oDataSet = new HashMap();
		HashMap map = new HashMap();
		ActionServlet actionServlet = GlobalDataManager.getInstance()
				.getActionServlet();
		// The profiles are those of the device the user works on.
		Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
		map.put("IP", device.getIP());
		map.put("READ_COMMUNITY", device.getReadCommunity());
		map.put("SNMP_PORT", device.getSnmpPort());
		// If the remote call throws, oDataSet is still the empty map created above, so both
		// lookups below give null and the method returns null.
		try {
			oDataSet = actionServlet
					.execute(
							"tw.com.altabex.server.servlet.actions.ScheduleProfileQryAction",
							map);
		} catch (RemoteException e) {
		}
		String error = (String) oDataSet.get("ERROR");
		if (error != null) {
			return null;
		} 
		String[] results= (String[])oDataSet.get("SNMP_RESPONSE");
		obj = results;
		return obj;
	}
}
