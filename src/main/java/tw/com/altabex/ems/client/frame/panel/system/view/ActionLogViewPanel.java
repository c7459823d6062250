/*
 * Shows the actionlog table through the inherited view panel. It turns three stored timestamp
 * columns into readable dates and presets a two-day date range in filter rows 3 and 4.
 */
package tw.com.altabex.ems.client.frame.panel.system.view;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import tw.com.altabex.ems.client.frame.panel.system.ManagerViewPanel;
import tw.com.altabex.framework.propertytable.datetimepicker.JDateTimePopupPanel;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.util.DateTimeUtil;

public class ActionLogViewPanel extends ManagerViewPanel {
	public String getTable() {
		return "actionlog";
	}

	public void deleteData(String[] ids) {
	}

	/**
	 * Columns 5, 6 and 7 must each hold epoch milliseconds as a decimal string. Each is parsed
	 * into a Date and replaced in place by JDateTimePopupPanel.DATE_FORMAT text. A non-numeric
	 * value throws NumberFormatException, and a non-String throws ClassCastException.
	 */
	public void formatData(Object[] data) {
		data[5] = JDateTimePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong((String) data[5])));
		data[6] = JDateTimePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong((String) data[6])));
		data[7] = JDateTimePopupPanel.DATE_FORMAT.format(new Date(Long.parseLong((String) data[7])));
	}

	public void filterData(Xmltablerows row) {
	}

	/** Default filter range: from yesterday morning to tomorrow morning. */
	public void initFilterData(Xmltablerows row) {
		GregorianCalendar g = DateTimeUtil.getMorningCalendar();
		g.add(Calendar.DAY_OF_MONTH, 1);
		String end = DateTimeUtil.toNormalFormat(g);
		// The calendar is already one day past the starting morning here, so stepping back two
		// days lands one day before it.
		g.add(Calendar.DAY_OF_MONTH, -2);
		String treval = DateTimeUtil.toNormalFormat(g);
		row.getXmltablerow(3).setDefaultvalue(treval);
		row.getXmltablerow(4).setDefaultvalue(end);

	}
}
