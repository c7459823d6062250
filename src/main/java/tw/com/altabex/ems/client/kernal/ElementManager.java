/*
 * Builds two client-side trees of network and device entities, a scoped one and a total one, each
 * indexed by network id in its own map. refresh pulls both data sets from the server action,
 * rebuilds the maps and attaches each entity under the network whose id equals its network id.
 * addNetwork and addDevice later add single rows to both trees, each tree receiving its own
 * object. Registered listeners are called by fireCallBackChanged, and the selected entity is only
 * held for callers. clear empties the state and drops the singleton.
 */
package tw.com.altabex.ems.client.kernal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.tree.AlarmInfo;

/**
 * 網路元素管理程式
 * 
 */
public class ElementManager {
	private ActionServlet actionServlet = null;
	private static ElementManager instance = null;
	/**
	 * 偵聽事件表
	 */
	private ArrayList listenerList = null;
	/**
	 * 網路架構元素表
	 */
	private HashMap networkMap = null;
	/**
	 * 網路架構元素根節點 對應EMS 顯示的結構界面
	 */
	private Entity rootEntity = null;
	/**
	 * 選取的Entity
	 */
	private Entity selectedEntity = null;
	/**
	 * 總網路架構元素表
	 */
	private HashMap totalNetworkMap = null;
	/**
	 * 總網路架構元素根節點 對應EMS 顯示的結構界面
	 */
	private Entity totalRootEntity = null;

	private ElementManager() {
		listenerList = new ArrayList();
		totalNetworkMap = new HashMap();
		networkMap = new HashMap();
		selectedEntity = null;
	}

	public void addCallBackChangeListener(CallBackListener l) {
		listenerList.add(l);
	}

	public Entity addDevice(String[] data) {
		Device entity = null;
		Device totalEntity = null;
		// Column 6 of a row selects the Device subclass, and any other value becomes a
		// GenericDevice. Each tree gets a separate object built from the same row, so one entity
		// is never a child in both trees.
		if (data[6].equals("V3600A")) {
			entity = new MasterDevice(data);
			totalEntity = new MasterDevice(data);
		} else if (data[6].equals("V3600")) {
			entity = new SlaveDevice(data);
			totalEntity = new SlaveDevice(data);
		} else if (data[6].equals("V3300")) {
			entity = new V3300(data);
			totalEntity = new V3300(data);
		} else if (data[6].equals("CPE")) {
			entity = new CPE(data);
			totalEntity = new CPE(data);
		} else {
			entity = new GenericDevice(data);
			totalEntity = new GenericDevice(data);
		}
		// Unlike refresh, a missing alarm info stays null here; both copies share the same
		// AlarmInfo object.
		AlarmInfo alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(entity.getName());
		entity.setAlarmInfo(alarmInfo);
		totalEntity.setAlarmInfo(alarmInfo);
		// If the device's network id is not in a map, the device stays unattached in that tree but
		// is still returned.
		Entity parentEntity = (Entity) networkMap.get(entity.getNetworkid());
		Entity totalParentEntity = (Entity) totalNetworkMap.get(totalEntity.getNetworkid());
		if (parentEntity != null)
			parentEntity.addEntity(entity);
		if (totalParentEntity != null)
			totalParentEntity.addEntity(totalEntity);
		return entity;
	}

	public Entity addNetwork(String[] data) {
		Network entity = new Network(data);
		Network totalEntity = new Network(data);

		Entity parentEntity = (Entity) networkMap.get(entity.getNetworkid());
		Entity totalParentEntity = (Entity) totalNetworkMap.get(totalEntity.getNetworkid());
		// A network is indexed only when its parent is found, so one with an unknown parent cannot
		// later receive children through addNetwork or addDevice.
		if (parentEntity != null) {
			parentEntity.addEntity(entity);
			networkMap.put(entity.getId(), entity);
		}
		if (totalParentEntity != null) {
			totalParentEntity.addEntity(totalEntity);
			totalNetworkMap.put(totalEntity.getId(), totalEntity);
		}
		return entity;
	}

	/**
	 * 清除 Client端所使用到的資料
	 * 
	 */
	public void clear() {
		rootEntity = null;
		totalRootEntity = null;
		listenerList.clear();
		networkMap.clear();
		totalNetworkMap.clear();
		instance = null;
	}

	/**
	 * 觸發偵聽事件表內所有偵聽事件方法
	 * 
	 * @param event
	 */
	public void fireCallBackChanged(CallBackEvent event) {
		// Dispatch runs over a copy, newest listener first, so listeners may add or remove
		// listeners during the call; a null event calls no listener.
		Object list[] = listenerList.toArray();
		for (int i = list.length - 1; i >= 0; i--) {
			if (event != null)
				((CallBackListener) list[i]).callBackPerformed(event);
		}
	}

	public static ElementManager getInstance() {
		if (instance == null)
			instance = new ElementManager();
		return instance;
	}

	public Entity getRootEntity() {
		return rootEntity;
	}

	public Entity getSelectedEntity() {
		return selectedEntity;
	}

	public Entity getTotalRootEntity() {
		return totalRootEntity;
	}

	/**
	 * 更新設備與Netowork結構至Client端
	 * 
	 */
	public void refresh() {
		// The servlet is fetched on every refresh, so a connection dropped through
		// GlobalDataManager is located again here.
		actionServlet = GlobalDataManager.getInstance().getActionServlet();
		HashMap inputParR = new HashMap();
		HashMap outputParR = null;

		try {
			// 透過OUTPUT來取得 HashMap 並再使用HashMap取得所需要的資料
			outputParR = actionServlet.execute("tw.com.altabex.server.servlet.actions.EntityQryAction", inputParR);
			String[][] networkData = (String[][]) outputParR.get("NETWORK");
			String[][] deviceData = (String[][]) outputParR.get("DEVICE");
			networkMap.clear();
			for (int x = 0; x < networkData.length; x++) {
				Network entity = new Network(networkData[x]);
				// Each network is indexed by column 0 before its own parent lookup, so a parent is
				// found only if it came earlier in the array; with rows A then B (parent A), B is
				// attached to A, but with B first, B stays unattached.
				networkMap.put(networkData[x][0], entity);
				Network parentEntity = (Network) networkMap.get(entity.getNetworkid());
				if (parentEntity != null) {
					parentEntity.addEntity(entity);
				}
				// The first network row becomes the root whatever its parent field holds.
				if (x == 0)
					rootEntity = entity;
			}

			AlarmInfo alarmInfo = null;
			for (int x = 0; x < deviceData.length; x++) {
				Device entity = null;
				if (deviceData[x][6].equals("V3600A")) {
					entity = new MasterDevice(deviceData[x]);
				} else if (deviceData[x][6].equals("V3600")) {
					entity = new SlaveDevice(deviceData[x]);
				} else if (deviceData[x][6].equals("V3300")) {
					entity = new V3300(deviceData[x]);
				} else if (deviceData[x][6].equals("CPE")) {
					entity = new CPE(deviceData[x]);
				} else {
					entity = new GenericDevice(deviceData[x]);
				}

				alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(entity.getName());
				// A device without an alarm entry gets an empty AlarmInfo, so every device in the
				// refreshed trees has one.
				if (alarmInfo == null)
					alarmInfo = new AlarmInfo();
				entity.setAlarmInfo(alarmInfo);
				Network parentEntity = (Network) networkMap.get(entity.getNetworkid());
				if (parentEntity != null)
					parentEntity.addEntity(entity);
			}

			String[][] totalNetworkData = (String[][]) outputParR.get("TOTAL_NETWORK");
			String[][] totalDeviceData = (String[][]) outputParR.get("TOTAL_DEVICE");
			totalNetworkMap.clear();
			for (int x = 0; x < totalNetworkData.length; x++) {
				Network entity = new Network(totalNetworkData[x]);
				totalNetworkMap.put(totalNetworkData[x][0], entity);
				Network parentEntity = (Network) totalNetworkMap.get(entity.getNetworkid());
				if (parentEntity != null)
					parentEntity.addEntity(entity);
				if (x == 0) {
					totalRootEntity = entity;
					// If the scoped data produced no root, the scoped root becomes a separate copy
					// of the first total network, with no children.
					if (rootEntity == null)
						rootEntity = new Network(totalNetworkData[x]);
				}
			}
			for (int x = 0; x < totalDeviceData.length; x++) {
				Device entity = null;
				if (totalDeviceData[x][6].equals("V3600A")) {
					entity = new MasterDevice(totalDeviceData[x]);
				} else if (totalDeviceData[x][6].equals("V3600")) {
					entity = new SlaveDevice(totalDeviceData[x]);
				} else if (totalDeviceData[x][6].equals("V3300")) {
					entity = new V3300(totalDeviceData[x]);
				} else if (totalDeviceData[x][6].equals("CPE")) {
					entity = new CPE(totalDeviceData[x]);
				} else {
					entity = new GenericDevice(totalDeviceData[x]);
				}

				alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(entity.getName());
				if (alarmInfo == null)
					alarmInfo = new AlarmInfo();
				entity.setAlarmInfo(alarmInfo);
				Network parentEntity = (Network) totalNetworkMap.get(entity.getNetworkid());
				if (parentEntity != null)
					parentEntity.addEntity(entity);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	public void removeCallBackChangeListener(CallBackListener l) {
		listenerList.remove(l);
	}

	/**
	 * Only the id maps change, so later adds can no longer find this network as a parent; its tree
	 * links are untouched.
	 */
	public void removeNetwork(Entity entity) {
		networkMap.remove(entity.getId());
		totalNetworkMap.remove(entity.getId());
	}

	public void setSelectedEntity(Entity entity) {
		selectedEntity = entity;
	}
}
