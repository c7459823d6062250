/*
 * Shows the devicesetlog table through the inherited view panel and presets filter rows 0 and 1 to
 * a window exactly one day long.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import java.util.Calendar;
import java.util.GregorianCalendar;

import tw.com.altabex.ems.client.frame.panel.system.ManagerViewPanel;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.util.DateTimeUtil;

public class DeviceSetLogViewPanel extends ManagerViewPanel {
	public String getTable() {
		return "devicesetlog";
	}

	public void deleteData(String[] ids) {
	}

	public void formatData(Object[] data) {
	}

	public void filterData(Xmltablerows row) {
	}

	public void initFilterData(Xmltablerows row) {
		GregorianCalendar g = DateTimeUtil.getMorningCalendar();
		// The start must be formatted before add is called, because add changes g in place. The
		// end is then the same time one day later.
		String beginning = DateTimeUtil.toNormalFormat(g);
		g.add(Calendar.DAY_OF_MONTH, 1);
		String end = DateTimeUtil.toNormalFormat(g);
		row.getXmltablerow(0).setDefaultvalue(beginning);
		row.getXmltablerow(1).setDefaultvalue(end);
	}
}
