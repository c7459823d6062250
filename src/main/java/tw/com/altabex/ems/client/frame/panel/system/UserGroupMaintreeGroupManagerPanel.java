/*
 * Supplies fixed settings for a ManagerMainTreePanel: the master table "usergroups" with column
 * index 1, and the table "maintreegroups" with 3 columns and its master link at index 1.
 */
package tw.com.altabex.ems.client.frame.panel.system;

public class UserGroupMaintreeGroupManagerPanel extends ManagerMainTreePanel {
	public UserGroupMaintreeGroupManagerPanel() {
	}

	public String getMasterTable() {
		return "usergroups";
	}

	public int getMasterTableColumnIndex() {
		return 1;
	}

	public String getTable() {
		return "maintreegroups";
	}

	public int getTableColumnCount() {
		return 3;
	}

	public int getTableMasterIndex() {
		return 1;
	}
}
