/*
 * Configures the inherited relation panel to link alarm mail settings to users: the three-column
 * link table alarmmailconfig_users holds the master at column 1 and the detail at column 2, and
 * each side table uses column 1.
 */
package tw.com.altabex.ems.client.frame.panel.system.relation;

import tw.com.altabex.ems.client.frame.panel.system.ManagerRelationPanel;

public class UserAlarmMailPanel extends ManagerRelationPanel {
	public String getTable() {
		return "alarmmailconfig_users";
	}

	public String getDetailTable() {
		return "users";
	}

	public String getMasterTable() {
		return "alarmmailconfig";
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
