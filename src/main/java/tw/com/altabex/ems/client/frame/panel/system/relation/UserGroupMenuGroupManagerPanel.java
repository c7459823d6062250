/*
 * Configures the inherited relation panel to link user groups to menu groups: the three-column
 * link table usergroups_menugroups holds the master at column 1 and the detail at column 2, and
 * each side table uses column 1.
 */
package tw.com.altabex.ems.client.frame.panel.system.relation;

import tw.com.altabex.ems.client.frame.panel.system.ManagerRelationPanel;

public class UserGroupMenuGroupManagerPanel extends ManagerRelationPanel {
	public String getTable() {
		return "usergroups_menugroups";
	}

	public String getDetailTable() {
		return "menugroups";
	}

	public String getMasterTable() {
		return "usergroups";
	}

	public int getTableColumnCount() {
		return 3;
	}

	public int getDetailTableColumnIndex() {
		return 1;
	}

	public int getMasterTableColumnIndex() {
		return 1;
	}

	public int getTableDetailIndex() {
		return 2;
	}

	public int getTableMasterIndex() {
		return 1;
	}
}
