/*
 * Answers permission questions for the client UI from built-in defaults and three string arrays
 * fetched from the server. getSecurityData sends the current user, taken from GlobalDataManager,
 * to the server action and stores the returned menu groups, menus and function keys. The check
 * methods match the defaults first and then those arrays. The arrays stay null until
 * getSecurityData has succeeded, so any check that gets past the defaults needs that call first.
 * The instance is created lazily on first getInstance.
 */
package tw.com.altabex.ems.client.kernal;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;

import tw.com.altabex.framework.client.ActionServlet;

public class EMSSecurityManager {
	/**
	 * The servlet is captured once, when the singleton is built, so a later clearActionServlet in
	 * GlobalDataManager does not change this reference.
	 */
	ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
	private String[] defaultFunction = { "" };
	private String[] defaultMenu = { "Log Out", "Exit", "Cascade", "Close", "Close All", "Help", "About EMS ..." };
	private String[] defaultMenuGroup = { "Network", "Windows", "Help" };
	private String[] function = null;
	private static EMSSecurityManager instance = null;
	private String[] menu = null;
	private String[] menuGroup = null;

	private EMSSecurityManager() {
	}

	public boolean checkFunction(String function) {
		for (int x = 0; x < defaultFunction.length; x++) {
			if (defaultFunction[x].equals(function))
				return true;
		}
		for (int x = 0; x < this.function.length; x++) {
			if (this.function[x].equals(function))
				return true;
		}
		return false;
	}

	public void checkFunctionGroup(String type, AbstractButton item, String deviceType) {
		// The key must match a stored function exactly, including case; for example type "Port",
		// button text "Reset" and device type "V3300" give "Port.Reset.V3300". Only the server
		// list is consulted here, not defaultFunction.
		String function = type + "." + item.getText() + "." + deviceType;
		for (int x = 0; x < this.function.length; x++) {
			if (this.function[x].equals(function)) {
				item.setVisible(true);
				return;
			}
		}
		item.setVisible(false);
	}

	public boolean checkMenu(String menu) {
		for (int x = 0; x < defaultMenu.length; x++) {
			if (defaultMenu[x].equals(menu))
				return true;
		}
		for (int x = 0; x < this.menu.length; x++) {
			if (this.menu[x].equals(menu))
				return true;
		}
		return false;
	}

	public boolean checkMenuGroup(String menuGroup) {
		for (int x = 0; x < defaultMenuGroup.length; x++) {
			if (defaultMenuGroup[x].equals(menuGroup))
				return true;
		}
		for (int x = 0; x < this.menuGroup.length; x++) {
			if (this.menuGroup[x].equals(menuGroup))
				return true;
		}
		return false;
	}

	/**
	 * 清除 Client端所使用到的資料
	 * 
	 */
	public void clear() {
		// Only the static reference is dropped; the next getInstance builds a manager whose arrays
		// are null again, so getSecurityData must run before further checks.
		instance = null;
	}

	/**
	 * 清除沒有權限的條件
	 */
	public void functionSecurityCheck(String type, AbstractButton button[], String deviceType) {
		for (int x = 0; x < button.length; x++) {
			// Only buttons that are still visible are checked, so a button hidden earlier stays
			// hidden, and a visible one is hidden unless its key is granted.
			if (button[x].isVisible())
				checkFunctionGroup(type, button[x], deviceType);
		}
	}

	public static EMSSecurityManager getInstance() {
		if (instance == null)
			instance = new EMSSecurityManager();
		return instance;
	}

	public void getSecurityData() {
		HashMap inputParR = new HashMap();
		HashMap outputParR = null;

		try {
			inputParR.put("USER", GlobalDataManager.getInstance().getClientData("USER"));
			// On RemoteException the arrays keep whatever they held before; a key missing from the
			// reply leaves the matching array null.
			outputParR = actionServlet.execute("tw.com.altabex.server.servlet.actions.SecurityQryAction", inputParR);
			menuGroup = (String[]) outputParR.get("USER_MENUGROUPS");
			menu = (String[]) outputParR.get("USER_MENUS");
			function = (String[]) outputParR.get("USER_FUNCTIONS");
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}
}
