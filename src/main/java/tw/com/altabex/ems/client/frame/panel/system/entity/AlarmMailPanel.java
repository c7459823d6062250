/*
 * Binds a ManagerEntityPanel to the "alarmmailconfig" table. Every data hook returns true and
 * leaves the row array untouched, so this panel adds no checks or follow-up actions of its own.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import tw.com.altabex.ems.client.frame.panel.system.ManagerEntityPanel;

public class AlarmMailPanel extends ManagerEntityPanel {
	public AlarmMailPanel() {
		super();
	}

	public boolean afterDeleteData(String[] data) {
		return true;
	}

	public boolean afterInsertData(String[] data) {
		return true;
	}

	public boolean afterUpdateData(String[] data) {
		return true;
	}

	public boolean deleteData(String[] data) {
		return true;
	}

	public boolean filterData(String[] data) {
		return true;
	}

	public String getTable() {
		return "alarmmailconfig";
	}

	public boolean insertData(String[] data) {
		return true;
	}

	public boolean updateData(String[] data) {
		return true;
	}
}
