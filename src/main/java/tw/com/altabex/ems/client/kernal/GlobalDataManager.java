/*
 * Eagerly created singleton holding a shared key-value map of client data and a lazily located
 * ActionServlet. getActionServlet locates the servlet from the configured server and port on first
 * use, and again after clear or clearActionServlet. When location throws a ServiceException it
 * returns null and tries again on the next call.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.HashMap;

import javax.xml.rpc.ServiceException;

import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;

public class GlobalDataManager {
	private ActionServlet actionServlet = null;
	private HashMap data = new HashMap();
	private static GlobalDataManager instance = new GlobalDataManager();

	private GlobalDataManager() {
	}

	public void clear() {
		actionServlet = null;
		data.clear();
	}

	public void clearActionServlet() {
		actionServlet = null;
	}

	public ActionServlet getActionServlet() {
		if (actionServlet == null) {
			try {
				actionServlet = (new ActionServletServiceLocator(ClientConstants.SERVER, ClientConstants.SERVER_PORT)).getActionServlet();
			} catch (ServiceException ex) {
				actionServlet = null;
			}
		}
		return actionServlet;
	}

	public Object getClientData(Object key) {
		return data.get(key);
	}

	public static GlobalDataManager getInstance() {
		return instance;
	}

	public void removeClientData(Object key) {
		data.remove(key);
	}

	public void setClientData(Object key, Object data) {
		this.data.put(key, data);
	}

}
