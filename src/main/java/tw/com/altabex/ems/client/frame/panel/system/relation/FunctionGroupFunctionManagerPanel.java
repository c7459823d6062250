/*
 * Configures the inherited relation panel to link function groups to functions: the three-column
 * link table functiongroups_functions holds the master at column 1 and the detail at column 2, and
 * each side table uses column 1.
 */
package tw.com.altabex.ems.client.frame.panel.system.relation;

import tw.com.altabex.ems.client.frame.panel.system.ManagerRelationPanel;

public class FunctionGroupFunctionManagerPanel extends ManagerRelationPanel {
	public String getTable() {
		return "functiongroups_functions";
	}

	public String getDetailTable() {
		return "functions";
	}

	public String getMasterTable() {
		return "functiongroups";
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
