/*
 * Manages the "usergroups" table through ManagerEntityPanel. It refuses to delete or edit three
 * built-in groups, matched by the name in column 1. After an insert or delete it sends the group
 * id in column 0 to a matching server action, and that action's update count decides whether the
 * hook succeeds.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.frame.panel.system.ManagerEntityPanel;

public class UserGroupManagerPanel extends ManagerEntityPanel {
	public UserGroupManagerPanel() {
		super();
	}

	public boolean afterDeleteData(String[] data) {
		HashMap request;
		request = new HashMap();
		HashMap response = null;
		try {
			// TABLE_NAME comes from getTable, so it is always "usergroups".
			request.put("TABLE_NAME", getTable());
			request.put("USER_GROUPID", data[0]);
			response = actionServlet.execute(
					"tw.com.altabex.server.servlet.actions." +
					"DeleteUserGroupUpdateAction",
					request);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		// Only a negative count counts as failure. For example, 0 returns true and -1 returns
		// false.
		int updateCount = ((Integer) response.get("UPDATE_COUNT")).
				intValue();
		if (updateCount < 0) {
			return false;
		}

		return true;
	}

	public boolean afterInsertData(String[] data) {
		HashMap request;
		request = new HashMap();
		HashMap response = null;
		try {
			request.put("TABLE_NAME", getTable());
			// The new group's id from column 0 is sent with the table name.
			request.put("USER_GROUPID", data[0]);
			response = actionServlet.execute(
					"tw.com.altabex.server.servlet.actions." +
					"InsertUserGroupUpdateAction",
					request);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		// As with delete, only a negative UPDATE_COUNT makes this return false.
		int updateCount = ((Integer) response.get("UPDATE_COUNT")).
				intValue();
		if (updateCount < 0) {
			return false;
		}

		return true;
	}

	public boolean afterUpdateData(String[] data) {
		return true;
	}

	public boolean deleteData(String[] data) {
		// The match is exact and case-sensitive, so "operator" in lower case is not protected.
		if (data[1].equals("System Administrator") ||
				data[1].equals("Administrator") ||
				data[1].equals("Operator")) {
			JOptionPane.showMessageDialog(null,
					"\n" + data[1] + " group can not be deleted!\n\n",
					"Warning",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	public boolean filterData(String[] data) {
		return true;
	}

	public String getTable() {
		return "usergroups";
	}

	public boolean insertData(String[] data) {
		return true;
	}

	public boolean updateData(String[] data) {
		// Checks the name stored in the selected grid row, not the edited value, so renaming a
		// protected group is blocked too. This needs a selected row.
		String[] tableRowData = this.getTableDataRowData();

		if (tableRowData[1].equals("Administrator") ||
				tableRowData[1].equals("System Administrator") ||
				tableRowData[1].equals("Operator")) {
			JOptionPane.showMessageDialog(null,
					"\n" + tableRowData[1] +
					" can not be updated!\n\n",
					"Warning",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
}
