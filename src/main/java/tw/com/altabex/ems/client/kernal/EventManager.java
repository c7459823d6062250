/*
 * Keeps the client's list of alarm rows and updates it in steps from the server. refreshAlarmData
 * sends the last refresh time, the current time and the ids of the first and last rows held. It
 * then removes rows whose ids come back in the clear list and appends the rows in the returned
 * alarm list. Each stored row is a Vector whose first cell is a Generic; the clear and boundary
 * logic reads that cell's hidden value. The instance is created when the class loads.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.HashMap;
import java.util.Vector;

import javax.xml.rpc.ServiceException;

import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;
import tw.com.altabex.framework.tablemodel.column.Generic;
import tw.com.altabex.framework.tablemodel.column.Status;

/**
 * 事件管理程式，Alarm記錄取得及管理
 * 
 */
public class EventManager {
	/**
	 * 取得服務常式
	 */
	private ActionServlet actionServlet = null;
	/**
	 * 事件資料表
	 */
	private Vector alarmData;
	/**
	 * Singleton 變數
	 */
	private static EventManager instance = new EventManager();
	/**
	 * 上一次事件更新時間
	 */
	private long lastRefreshAlarmTime = 0;

	private EventManager() {
		alarmData = new Vector();
		try {
			// If the service locator throws, the exception is dropped and the servlet stays null.
			actionServlet = (new ActionServletServiceLocator(ClientConstants.SERVER, ClientConstants.SERVER_PORT)).getActionServlet();
		} catch (ServiceException ex) {
		}
	}

	/**
	 * 增加事件資料表資料
	 */
	public boolean addAlarmData(String[][] alarmValuesArray) {
		boolean retValue = false;
		// Null or empty input returns false; otherwise every row must have at least 14 columns.
		if (((alarmValuesArray == null) || (alarmValuesArray.length <= 0)))
			return retValue;
		for (int x = 0; x < alarmValuesArray.length; x++) {
			Vector data = new Vector();
			// clearAlarmData and refreshAlarmData later read this cell's hidden value and compare
			// it with alarm ids.
			data.add(new Generic(alarmValuesArray[x][1], alarmValuesArray[x][0]));
			data.add(alarmValuesArray[x][2]);
			data.add(alarmValuesArray[x][3]);
			data.add(alarmValuesArray[x][4]);
			data.add(alarmValuesArray[x][5]);
			// Column 6 is a 1-based code used as an index into ALARM_TYPE, so "1" selects
			// ALARM_TYPE[0]; a non-numeric or out-of-range code throws, leaving earlier rows of
			// this call already added.
			data.add(ClientConstants.ALARM_TYPE[(Integer.parseInt(alarmValuesArray[x][6]) - 1)]);
			data.add(alarmValuesArray[x][7]);
			data.add(alarmValuesArray[x][8]);
			data.add(alarmValuesArray[x][9]);
			data.add(alarmValuesArray[x][10]);
			data.add(new Status(Status.STATUS_TYPE_ACK, alarmValuesArray[x][11]));
			data.add(alarmValuesArray[x][12]);
			data.add(alarmValuesArray[x][13]);
			alarmData.add(data);
		}
		retValue = true;
		return retValue;
	}

	public void clear() {
		alarmData.clear();
		instance = null;
	}

	/**
	 * 清除事件資料表資料
	 */
	public boolean clearAlarmData(String[][] alarmClearValuesArray) {
		boolean retValue = false;
		if (((alarmClearValuesArray == null) || (alarmClearValuesArray.length <= 0)))
			return retValue;
		// With no stored rows nothing can match, so the method returns false at once.
		if (0 >= alarmData.size())
			return retValue;
		// A snapshot is scanned so that removing from alarmData does not shift the indexes being
		// walked; each clear id removes at most one row, and the result is true if any id matched.
		Object tempAlarmData[] = alarmData.toArray();
		for (int x = 0; x < alarmClearValuesArray.length; x++) {
			for (int y = 0; y < tempAlarmData.length; y++) {
				String compared = ((Generic) ((Vector) tempAlarmData[y]).get(0)).getHiddenValue();
				if (compared.equals(alarmClearValuesArray[x][0])) {
					alarmData.remove(tempAlarmData[y]);
					retValue = true;
					break;
				}
			}
		}
		return retValue;
	}

	public static EventManager getInstance() {
		return instance;
	}

	/**
	 * 更新事件資料表資料
	 * 
	 */
	public void refreshAlarmData() {
		boolean clearValuesStatus = false;
		boolean alarmValuesStatus = false;
		long refreshAlarmTime = System.currentTimeMillis();

		HashMap inputParR = new HashMap();
		HashMap outputParR = null;

		// Times are millisecond counts sent as decimal strings; the first call sends "0" as the
		// last time.
		inputParR.put("LAST_REFRESH_ALARM_TIME", lastRefreshAlarmTime + "");
		inputParR.put("REFRESH_ALARM_TIME", refreshAlarmTime + "");
		// The boundary ids are sent only when rows exist and come from the first and last rows in
		// list order.
		if (alarmData.size() > 0) {
			// lastRefreshAlarmMinPrimaryKey,表的第一個主鍵
			inputParR.put("LAST_REFRESH_ALARM_MIN_PRIMARY_KEY", ((Generic) ((Vector) alarmData.firstElement()).get(0)).getHiddenValue());
			// lastRefreshAlarmMaxPrimaryKey,表的最後一個主鍵
			inputParR.put("LAST_REFRESH_ALARM_MAX_PRIMARY_KEY", ((Generic) ((Vector) alarmData.lastElement()).get(0)).getHiddenValue());
		}
		try {
			// invoke 一個servlet可以從outputParR 取得所需要的資料
			outputParR = actionServlet.execute("tw.com.altabex.server.servlet.actions.AlarmDetailQryAction", inputParR);
			clearValuesStatus = clearAlarmData((String[][]) outputParR.get("ALARM_CLEAR_VALUES"));
			alarmValuesStatus = addAlarmData((String[][]) outputParR.get("ALARM_VALUES"));
			// The time taken before the request is kept only after the call and both updates
			// succeed; on any exception the old value stays, so the next call asks from the same
			// starting point.
			lastRefreshAlarmTime = refreshAlarmTime;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
