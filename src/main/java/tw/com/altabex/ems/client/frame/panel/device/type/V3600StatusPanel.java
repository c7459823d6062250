/*
 * Draws the front panel of a 24-port DSL device as coloured LEDs and three port icons over a
 * background image, and runs device and per-port actions from two popup menus. Construction lays
 * out the components, builds both menus, sets the alarm LEDs and registers an alarm listener with
 * AlarmManager. Menu handlers do one of three things: send an SNMP set request through the shared
 * ActionServlet and report the result in a dialog, open a modal dialog, or wrap a view request in
 * a CallBackEvent that menuItemChanged passes to the hosting frame and to deviceStatusPanel. Port
 * handlers find the chosen port by matching the popup's invoker against adslArray. A background
 * thread, controlled by startUpdateStatus and stopUpdateStatus, polls status every five seconds
 * and repaints the LEDs.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.frame.panel.device.V3600.DHCPRelayAgentDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FirmwareVersionDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.IGMPSnoopDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LongTermPMDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.ems.client.kernal.template.AlarmTrapDocumentPane;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.ems.client.mrtg.Util;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.LED;
import tw.com.altabex.framework.javabean.Port;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.propertytable.ui.PropertyTableDialog;
import tw.com.altabex.framework.tree.AlarmInfo;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * All 24 port LEDs share one popup menu, so no port handler can learn the port from its menu item
 * alone; each one walks from the item to the popup's invoker LED and looks that LED up in
 * adslArray.
 */
public class V3600StatusPanel extends StatusPanel{

	/**
	 * Holds this panel's Class object once panelLayout has resolved it through classForName; later
	 * calls reuse it to locate the front-panel image resource.
	 */
	static Class v3600StatusPanelClass;

	/**
	 * Stop flag for the polling loop, set by stopUpdateStatus and cleared by startUpdateStatus
	 * just before a new thread starts; the loop tests it on every pass.
	 */
	boolean statusThreadStop = false;
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	JPanel jPanel1 = new JPanel();

	JMenuItem pHistoryMenuItem = new JMenuItem();
	JMenuItem lineProfileMenuItem = new JMenuItem();
	JMenuItem deviceMenuItem = new JMenuItem();
	JPopupMenu devicePopupMenu = new JPopupMenu();
	JMenuItem portMenuItem = new JMenuItem();
	JPopupMenu portPopupMenu = new JPopupMenu();
	JMenuItem deviceStatusMenuItem = new JMenuItem();
	JMenu dslMenu = new JMenu();
	JMenuItem summaryMenuItem = new JMenuItem();
	JMenuItem pvcATMStatisticMenuItem = new JMenuItem();
	JMenuItem thoughputMenuItem = new JMenuItem();
	JMenuItem pvcIPStatisticMenuItem = new JMenuItem();
	JMenuItem deviceInstantRateMenuItem = new JMenuItem();
	JMenuItem pvcConfigMenuItem = new JMenuItem();
	JMenuItem sUniCastMenuItem = new JMenuItem();
	JMenuItem sMultiCastMenuItem = new JMenuItem();
	JMenuItem aclDenyMenuItem = new JMenuItem();
	JMenuItem aclAllowMenuItem = new JMenuItem();
	JMenuItem vlanMenuItem = new JMenuItem();
	JMenuItem commitMenuItem = new JMenuItem();
	JMenuItem dhcpRelayAgentMenuItem = new JMenuItem();
	JMenuItem dUniCastMenuItem = new JMenuItem();
	JMenuItem dMultiCastMenuItem = new JMenuItem();
	JMenuItem rebootMenuItem = new JMenuItem();
	JMenuItem firmwareVersionMenuItem = new JMenuItem();
	JMenuItem snoopingMenuItem = new JMenuItem();
	JMenuItem firmwareUpgradeMenuItem = new JMenuItem();
	JMenuItem backupRestoreMenuItem = new JMenuItem();
	JMenuItem longTermPMMenuItem = new JMenuItem();
	JMenuItem rebootDefaultMenuItem = new JMenuItem();
	JMenuItem rebootLastMenuItem = new JMenuItem();
	JMenu rebootMenu = new JMenu();
	JMenuItem atmTrafficProfileMenuItem = new JMenuItem();
	JMenuItem atmScheduleProfileMenuItem = new JMenuItem();
	JMenuItem portAlarmViewMenuItem = new JMenuItem();
	JMenuItem portAlarmHistoryViewMenuItem = new JMenuItem();
	JMenuItem deviceAlarmViewMenuItem = new JMenuItem();
	JMenuItem deviceAlarmHistoryViewMenuItem = new JMenuItem();
	JMenuItem alarmProfileMenuItem = new JMenuItem();
	JMenu pvcMenu = new JMenu();
	JMenu bridgeMenu = new JMenu();
	JMenu aclMenu = new JMenu();
	Port port3 = new Port();
	LED ADSL1 = new LED("ADSL1");
	LED ADSL2 = new LED("ADSL2");
	LED ADSL3 = new LED("ADSL3");
	LED ADSL4 = new LED("ADSL4");
	LED ADSL5 = new LED("ADSL5");
	LED ADSL6 = new LED("ADSL6");
	LED ADSL7 = new LED("ADSL7");

	/**
	 * Absolute-position layout for the whole panel; jbInit sizes it to 676 by 112, and every LED
	 * column and port icon is placed at fixed x/y coordinates through XYConstraints.
	 */
	public XYLayout xYLayout1 = new XYLayout();

	/**
	 * Default device taken from the client data stored under CURRENT_DEVICE; the constructors that
	 * receive a device overwrite it before jbInit, and the no-argument constructor keeps it.
	 */
	Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
	/**
	 * Receives every event sent through menuItemChanged; only the two-argument constructor assigns
	 * it, so menu actions routed through menuItemChanged expect a panel built that way.
	 */
	V3600DeviceStatusPanel deviceStatusPanel = null;
	/**
	 * Gateway to server-side actions. Each SNMP request and each status poll goes through its
	 * execute method, with a server action class name and a request map.
	 */
	ActionServlet actionServlet = null;

	/**
	 * Each row pairs an action name with a position written as a string, from "0" to "2".
	 */
	public static String[][] DEVICE_STATUS = {
			{"DeviceSysUpTimeAction", "0"},
			{"DeviceEth0StatusAction", "1"},
			{"DeviceEth1StatusAction", "2"}
	};

	JMenuItem portStatusMenuItem = new JMenuItem();
	JMenuItem disableMenuItem = new JMenuItem();
	JMenuItem enableMenuItem = new JMenuItem();
	JMenuItem performanceMenuItem = new JMenuItem();
	LED ADSL8 = new LED("ADSL8");
	LED ADSL9 = new LED("ADSL9");
	LED ADSL10 = new LED("ADSL10");
	LED ADSL11 = new LED("ADSL11");
	LED ADSL12 = new LED("ADSL12");
	LED ADSL13 = new LED("ADSL13");
	LED ADSL14 = new LED("ADSL14");
	LED ADSL15 = new LED("ADSL15");
	LED ADSL16 = new LED("ADSL16");
	LED ADSL17 = new LED("ADSL17");
	LED ADSL18 = new LED("ADSL18");
	LED ADSL19 = new LED("ADSL19");
	LED ADSL20 = new LED("ADSL20");
	LED ADSL21 = new LED("ADSL21");
	LED ADSL22 = new LED("ADSL22");
	LED ADSL23 = new LED("ADSL23");
	LED ADSL24 = new LED("ADSL24");
	Port port1 = new Port();
	/**
	 * Filled in panelLayout with ADSL1 through ADSL24 in order, so index i always holds the LED
	 * for port i+1; the port lookups and the status poll rely on this ordering.
	 */
	LED[] adslArray = new LED[24];
	Port port2 = new Port();
	LED lED15 = new LED();
	LED lED14 = new LED();
	LED lED13 = new LED();
	LED lED12 = new LED();
	LED lED11 = new LED();
	LED lED1 = new LED();
	LED lED3 = new LED();
	LED lED5 = new LED();
	LED lED6 = new LED();
	LED lED10 = new LED();
	LED lED9 = new LED();
	LED lED8 = new LED();
	LED lED7 = new LED();
	LED lED4 = new LED();

	/**
	 * Adapter registered with AlarmManager in the constructors; it stays null if construction
	 * threw before registration.
	 */
	CallBackListener alarmManagerCallBackChangeListener = null;
	GridLayout gridLayout1 = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	GridLayout gridLayout7 = new GridLayout();
	GridLayout gridLayout8 = new GridLayout();
	GridLayout gridLayout9 = new GridLayout();
	GridLayout gridLayout6 = new GridLayout();
	GridLayout gridLayout10 = new GridLayout();
	GridLayout gridLayout11 = new GridLayout();
	GridLayout gridLayout12 = new GridLayout();

	/**
	 * Handle of the current polling thread. It is volatile because the loop compares it with
	 * Thread.currentThread() on every pass, while stopUpdateStatus and startUpdateStatus replace
	 * it from other threads.
	 */
	volatile Thread statusThread = null;

	/**
	 * Full constructor: keeps the device and the owning device status panel, builds the UI, sets
	 * the alarm LEDs and subscribes to alarm changes.
	 */
	public V3600StatusPanel(Device device, V3600DeviceStatusPanel deviceStatusPanel) {
		try {

			this.device = device;
			this.deviceStatusPanel = deviceStatusPanel;

			// Order matters here: device must be set before jbInit, because popMenu reads
			// device.isSlave() and updateAlarmStatus reads the device's display name.
			jbInit();
			updateAlarmStatus();
			alarmManagerCallBackChangeListener = new V3600StatusPanel_AlarmInfo_EventCallBackAdapter(this);
			// If jbInit or updateAlarmStatus throws, the catch below only prints the trace, and
			// this registration is skipped, so getAlarmManagerListener then returns null.
			AlarmManager.getInstance().addCallBackChangeListener(alarmManagerCallBackChangeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Fetched outside the try block, so the servlet is available to the handlers even when
		// building the UI failed.
		actionServlet = GlobalDataManager.getInstance().getActionServlet();
	}

	/**
	 * Same steps as the two-argument constructor, but deviceStatusPanel stays null.
	 */
	public V3600StatusPanel(Device device) {
		try {
			this.device = device;
			jbInit();
			updateAlarmStatus();
		alarmManagerCallBackChangeListener = new V3600StatusPanel_AlarmInfo_EventCallBackAdapter(this);
		AlarmManager.getInstance().addCallBackChangeListener(alarmManagerCallBackChangeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		actionServlet = GlobalDataManager.getInstance().getActionServlet();
	}

	/**
	 * Uses the device read by the field initializer from CURRENT_DEVICE; deviceStatusPanel stays
	 * null here as well.
	 */
	public V3600StatusPanel() {
		try {
			jbInit();
			updateAlarmStatus();
		alarmManagerCallBackChangeListener = new V3600StatusPanel_AlarmInfo_EventCallBackAdapter(this);
		AlarmManager.getInstance().addCallBackChangeListener(alarmManagerCallBackChangeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		actionServlet = GlobalDataManager.getInstance().getActionServlet();
	}

	/**
	 * Device-level view requests carry only ACTIVE_PANEL; menuItemChanged decides where the event
	 * goes.
	 */
	void aclAllowMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_ACL_ALLOW");
		menuItemChanged(pEvent);
	}

	void aclDenyMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_ACL_DENY");
		menuItemChanged(pEvent);		
	}

	void alarmProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_ALARM_PROFILE");
		// PORT_NUMBER is the 1-based port string from getSelectedADSLPort, for example "12" when
		// the popup was opened from ADSL12, or an empty string if the invoker is not one of the 24
		// LEDs.
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);		
	}

	/**
	 * A device-level request with ACTIVE_PANEL only, although popMenu places this item under the
	 * Bridge submenu.
	 */
	void atmScheduleProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_ATM_SCHEDULE_PROFILE");
		menuItemChanged(pEvent);		
	}

	/**
	 * A port-level request, so it adds PORT_NUMBER alongside ACTIVE_PANEL.
	 */
	void atmTrafficProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_ATM_TRAFFIC_PROFILE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);		
	}

	void backupRestoreMenuItem_actionPerformed(ActionEvent e) {
		// A new hidden JFrame serves only as the dialog's owner and carries the main window's
		// icon. The dialog is modal, so show() blocks until the user closes it.
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		FileTransferDialog dialog = new FileTransferDialog(frame, "Backup/Restore", true, device);
		dialog.show();		
	}

	/**
	 * Sends the configuration commit as a single-value SNMP set through the generic server action.
	 * On success it confirms in a dialog and then asks the host to show a commit progress view.
	 */
	void commitMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		String[] values = {"2"}; //Commit
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "ConfigurationCommitAction");
		request.put("ACTION_VALUES", values);
		try {
			// The generic set-request action on the server is told which named action and which
			// values to send through the ACTION_NAME and ACTION_VALUES entries.
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
			// An SNMP_ERROR of "TRUE" is turned into SnmpTimeOutException so that it ends up in
			// the error dialog of the matching catch below.
			if(response.get("SNMP_ERROR").equals("TRUE")) {
				throw new SnmpTimeOutException();
			}
			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
			// An error status above 0 means the agent rejected the set, and its status text is
			// shown; 0 counts as success.
			if (StringUtil.parseInt(errorStatus) > 0) {
			    JOptionPane.showMessageDialog(null, "This configuration commit unsuccessfully!\nError Status :"+
			    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
			} else {
			    JOptionPane.showMessageDialog(null, "This configuration commit successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
			    //Prepare For The Commit Progress Panel;
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceCommitPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(10));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));			
				menuItemChanged(pEvent);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}		
	}

	void dMultiCastMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_DMCAST");
		menuItemChanged(pEvent);					
	}

	void dUniCastMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_DUCAST");
		menuItemChanged(pEvent);					
	}

	/**
	 * Opens the alarm history filtered to this device.
	 */
	void deviceAlarmHistoryViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMHISTORYDEVICECHANGE");
		int index = device.getIndex();
		// A negative index marks a standalone device, identified by its own name with an empty
		// entity. Otherwise the device is treated as a SlaveDevice, identified by its master's
		// display name plus an entity tag; for example, index 3 gives "slave-3".
		if(index<0) {
			pEvent.setParemeter("DEVICENAME", device.getName());
			pEvent.setParemeter("DEVICEENTITY", "");			
		}else{
			pEvent.setParemeter("DEVICENAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			pEvent.setParemeter("DEVICEENTITY", "slave-"+index);			
		}
		// When the panel is hosted in a DefaultInternalFrame, the event goes to the shared
		// EventDetailInternalFrame, which is then shown and set up by the main frame. Otherwise
		// the main window switches to its Alarm History tab and that tab's document pane receives
		// the event.
		if (getRootPane().getParent() instanceof DefaultInternalFrame) {
			EventDetailInternalFrame.getInstance().fireCallBackChanged(pEvent);
			EventDetailInternalFrame.getInstance().setVisible(true);
			EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
		} else {
			EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm History");
			AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)EMSMainFrame.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1();            
			documentPane.fireCallBackChanged(pEvent);
		}
	}

	/**
	 * Same device identification and routing as the history handler, but with the
	 * ALARMDEVICECHANGE event and the Alarm View tab and pane.
	 */
	void deviceAlarmViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMDEVICECHANGE");
		int index = device.getIndex();
		if(index<0) {
			pEvent.setParemeter("DEVICENAME", device.getName());
			pEvent.setParemeter("DEVICEENTITY", "");			
		}else{
			pEvent.setParemeter("DEVICENAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			pEvent.setParemeter("DEVICEENTITY", "slave-"+index);			
		}		
	    if (getRootPane().getParent() instanceof DefaultInternalFrame) {
	    	EventDetailInternalFrame.getInstance().fireCallBackChanged(pEvent);
	    	EventDetailInternalFrame.getInstance().setVisible(true);
	    	EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
	    } else {
	    	EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
	    	AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1();            
	    	documentPane.fireCallBackChanged(pEvent);
	    }
	}

	void deviceInstantRateMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_IPSTATISTIC_INSTANTRATE");
		menuItemChanged(pEvent);		
	}

	/**
	 * Reachable only on a master, because popMenu leaves this item off the popup of a slave
	 * device.
	 */
	void deviceStatusMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_STATUS");
		menuItemChanged(pEvent);		
	}

	/**
	 * popMenu hides this item after building the device popup.
	 */
	void dhcpRelayAgentMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		DHCPRelayAgentDialog dialog = new DHCPRelayAgentDialog(frame, "DHCP Opt82 Global Status & Setting", true, device);
		dialog.show();		
	}

	/**
	 * Administratively disables the port whose LED opened the popup, using a dedicated server
	 * action, and reports the agent's answer in a dialog.
	 */
	void disableMenuItem_actionPerformed(ActionEvent e) {
		// The menu item's parent is the shared port popup, and its invoker is the LED that opened
		// it.
		LED iADSL = (LED)((JPopupMenu)((JMenuItem)e.getSource()).getParent()).getInvoker();
		// The request is sent only when the LED is not showing the disabled colour; otherwise a
		// warning is shown and nothing is sent.
		if (iADSL.getLightIndex() != LED.COLOR_DISABLE){
			HashMap request = new HashMap();
			HashMap response = null;
			String[] values = {"2"}; //Disable
			// A slave is named by its master's display name, and a master by its own; the index is
			// sent in both cases, and the status poll treats -1 as the index of a master.
			if(device.isSlave())
			    request.put("DEVICE_NAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			else
			    request.put("DEVICE_NAME", device.getDisplayName());
			request.put("DEVICE_INDEX",device.getIndex()+"");
			request.put("IP", device.getIP());
			request.put("WRITE_COMMUNITY", device.getWriteCommunity());
			request.put("SNMP_PORT", device.getSnmpPort());
			request.put("ACTION_NAME", "PortAdminStatusChangeAction");
			request.put("ACTION_PORT", getSelectedADSLPort(iADSL));
			request.put("ACTION_VALUES", values);
			try {
				// Unlike the commit and reset handlers, this goes through the port-admin server
				// action rather than the generic set-request action.
				response = actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction", request);
				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
				// The error status is read before the SNMP_ERROR check here, but the order has no
				// effect, because an SNMP error throws before the status is used.
				if(response.get("SNMP_ERROR").equals("TRUE")) {
					throw new SnmpTimeOutException();
				}
				if (StringUtil.parseInt(errorStatus) > 0) {
				    JOptionPane.showMessageDialog(null, "This port disable unsuccessfully!\nError Status :"+
				    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
				} else {
				    JOptionPane.showMessageDialog(null, "This port disable successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			} catch (SnmpTimeOutException ex) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "The port disable now!","Warning",JOptionPane.WARNING_MESSAGE);			
		}
	}

	/**
	 * Mirror of the disable handler: it sends the enable value, and only for a LED currently in
	 * the disabled colour; for any other LED it shows a warning and sends nothing.
	 */
	void enableMenuItem_actionPerformed(ActionEvent e) {
		LED iADSL = (LED)((JPopupMenu)((JMenuItem)e.getSource()).getParent()).getInvoker();
		if (iADSL.getLightIndex() == LED.COLOR_DISABLE) {
			HashMap request = new HashMap();
			HashMap response = null;
			String[] values = {"1"}; //Enable
			if(device.isSlave())
			    request.put("DEVICE_NAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			else
			    request.put("DEVICE_NAME", device.getDisplayName());
			request.put("DEVICE_INDEX",device.getIndex()+"");
			request.put("IP", device.getIP());
			request.put("WRITE_COMMUNITY", device.getWriteCommunity());
			request.put("SNMP_PORT", device.getSnmpPort());			
			request.put("ACTION_NAME", "PortAdminStatusChangeAction");
			request.put("ACTION_PORT", getSelectedADSLPort(iADSL));
			request.put("ACTION_VALUES", values);
			try {
				response = actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction", request);
				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
				if(response.get("SNMP_ERROR").equals("TRUE")) {
					throw new SnmpTimeOutException();
				}
				if (StringUtil.parseInt(errorStatus) > 0) {
				    JOptionPane.showMessageDialog(null, "This port enable unsuccessfully!\nError Status :"+
				    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
				} else {
				    JOptionPane.showMessageDialog(null, "This port enable successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			} catch (SnmpTimeOutException ex) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
			}			
		} else {
			JOptionPane.showMessageDialog(null, "This port enable now!","Warning",JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Uses the same FileTransferDialog class as Backup/Restore; only the title passed in differs.
	 */
	void firmwareUpgradeMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		FileTransferDialog dialog = new FileTransferDialog(frame, "Firmware Upgrade", true, device);
		dialog.show();		
	}

	/**
	 * Opens the modal firmware version dialog for the current device, with the same hidden owner
	 * frame as the other dialogs.
	 */
	void firmwareVersionMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		FirmwareVersionDialog dialog = new FirmwareVersionDialog(frame, "Firmware Version", true, device);
		dialog.show();		
	}

	/**
	 * Returns the adapter registered with AlarmManager during construction, or null if
	 * construction failed before that step.
	 */
	public CallBackListener getAlarmManagerListener() {
		return alarmManagerCallBackChangeListener;
	}

	/**
	 * i is 0-based: 0 reads port 1 and 23 reads port 24. Values outside 0 to 23 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getPortStatus(int i) {
		return adslArray[i].getLightIndex();
	}

	/**
	 * Linear search by object identity in which index i gives port i+1; for example, ADSL5 at
	 * index 4 yields "5". Returns an empty string when the LED is not in adslArray.
	 */
	public String getSelectedADSLPort(LED iADSL) {
		String iPort = "";
		for(int i=0;i<adslArray.length;i++){
			if(adslArray[i] == iADSL) {
				iPort = i+1+"";
				break;
			}
		}
		return iPort;
	}

	/**
	 * Same search, but it starts from the menu item that fired the event. The cast chain expects
	 * that item to sit directly in a JPopupMenu whose invoker is an LED, which holds only for the
	 * port popup.
	 */
	public String getSelectedADSLPort(ActionEvent e) {
		LED iADSL = (LED)((JPopupMenu)((JMenuItem)e.getSource()).getParent()).getInvoker();
		String iPort = "";
		for(int i=0;i<adslArray.length;i++){
			if(adslArray[i] == iADSL) {
				iPort = i+1+"";
				break;
			}
		}
		return iPort;
	}

	/**
	 * panelLayout must run first: it creates the layout, fills adslArray and sets the LED
	 * tooltips. popMenu then builds both popups and attaches them, and it also reads
	 * device.isSlave().
	 */
	void jbInit() throws Exception {
		xYLayout1.setWidth(676);
		xYLayout1.setHeight(112);
		panelLayout();				
		popMenu();
	}
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can be used
     * inside an expression.
     */
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }		
	void lineProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_LINE_PROFILE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);		
	}

	/**
	 * Long-term PM settings are offered only for a SlaveDevice, which also receives the 1-based
	 * port string. Any other device gets an error dialog instead.
	 */
	void longTermPMMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		if(device instanceof SlaveDevice) {
		    LongTermPMDialog dialog = new LongTermPMDialog(frame, "Long Term PM Setting", true, (SlaveDevice)device, getSelectedADSLPort(e));
		    dialog.show();
		} else {
			Util.error(frame, "You can't add long term Performance data for this device!!");
		}
	}

	/**
	 * Delivers a view request to whatever hosts this panel, then always to deviceStatusPanel as
	 * well, so one event can reach two receivers.
	 */
	private void menuItemChanged(CallBackEvent pEvent) {
		//Fired event from internalframe of devicestatuspanel
		if (getRootPane() != null) {
			if (getRootPane().getParent() instanceof DefaultInternalFrame) {
				DefaultInternalFrame frame = (DefaultInternalFrame) getRootPane().getParent();
				frame.fireCallBackChanged(pEvent);
				
			}else{
				// Outside an internal frame, the hosting document component is looked up in
				// GlobalDataManager with deviceStatusPanel's parent container as the key.
				EMSDocumentComponent document = (EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(deviceStatusPanel.getParent());
				document.fireCallBackChanged(pEvent);
			}
		}

		// This call runs whether or not a root pane exists, so deviceStatusPanel sees every event
		// even before the panel is shown.
		deviceStatusPanel.fireCallBackChanged(pEvent);
			
	}

	void pHistoryMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_PERFORMANCE_HISTORY");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Places every component at fixed coordinates, sets initial LED states and colours, and fills
	 * adslArray. The background colour depends on the vendor constant.
	 */
	void panelLayout() {
		// Resolves and caches the Class object on first use, then loads the front-panel image from
		// a folder named after the vendor constant, as VENDOR/V3600_FrontEnd.jpg.
		this.setImageResource((v3600StatusPanelClass == null ? (v3600StatusPanelClass = classForName("tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel")) : v3600StatusPanelClass).getResource(ClientConstants.VENDOR+"/"+"V3600_FrontEnd.jpg"));
		setPreferredSize(new Dimension(675, 112));
		setLayout(xYLayout1);
		// Initial states: the power LED is on, the CR and MJ LEDs get the alarm colour and MN the
		// warning colour. updateAlarmStatus later only switches these three on or off.
		lED1.setStatus(LED.ON);
		lED4.setLight(LED.COLOR_ALARM);
		lED5.setLight(LED.COLOR_ALARM);
		lED6.setLight(LED.COLOR_WARNING);
		lED1.setPreferredSize(new Dimension(10, 15));
		lED1.setToolTipText("PWR");
		lED3.setPreferredSize(new Dimension(10, 15));
		lED3.setToolTipText("ACT");
		lED4.setPreferredSize(new Dimension(10, 15));
		lED4.setToolTipText("CR");
		lED5.setPreferredSize(new Dimension(10, 15));
		lED5.setToolTipText("MJ");
		lED6.setPreferredSize(new Dimension(10, 15));
		lED6.setToolTipText("MN");
		lED7.setPreferredSize(new Dimension(10, 15));
		lED8.setPreferredSize(new Dimension(10, 15));
		lED9.setPreferredSize(new Dimension(10, 15));
		lED10.setPreferredSize(new Dimension(10, 15));
		lED11.setPreferredSize(new Dimension(10, 15));
		lED12.setPreferredSize(new Dimension(10, 15));
		lED13.setPreferredSize(new Dimension(10, 15));
		lED14.setPreferredSize(new Dimension(10, 15));
		lED15.setPreferredSize(new Dimension(10, 15));		
		// These nine LEDs are hidden but still added to jPanel2 to jPanel4, so those three-row
		// columns keep their positions at x 135, 155 and 175.
		lED7.setVisible(false);
		lED8.setVisible(false);
		lED9.setVisible(false);
		lED10.setVisible(false);
		lED11.setVisible(false);
		lED12.setVisible(false);
		lED13.setVisible(false);
		lED14.setVisible(false);
		lED15.setVisible(false);		
		ADSL1.setPreferredSize(new Dimension(10, 15));
		ADSL2.setPreferredSize(new Dimension(10, 15));
		ADSL3.setPreferredSize(new Dimension(10, 15));
		ADSL4.setPreferredSize(new Dimension(10, 15));
		ADSL5.setPreferredSize(new Dimension(10, 15));
		ADSL6.setPreferredSize(new Dimension(10, 15));
		ADSL7.setPreferredSize(new Dimension(10, 15));
		ADSL8.setPreferredSize(new Dimension(10, 15));
		ADSL9.setPreferredSize(new Dimension(10, 15));
		ADSL10.setPreferredSize(new Dimension(10, 15));
		ADSL11.setPreferredSize(new Dimension(10, 15));
		ADSL12.setPreferredSize(new Dimension(10, 15));
		ADSL13.setPreferredSize(new Dimension(10, 15));
		ADSL14.setPreferredSize(new Dimension(10, 15));
		ADSL15.setPreferredSize(new Dimension(10, 15));
		ADSL16.setPreferredSize(new Dimension(10, 15));
		ADSL17.setPreferredSize(new Dimension(10, 15));
		ADSL18.setPreferredSize(new Dimension(10, 15));
		ADSL19.setPreferredSize(new Dimension(10, 15));
		ADSL20.setPreferredSize(new Dimension(10, 15));
		ADSL21.setPreferredSize(new Dimension(10, 15));
		ADSL22.setPreferredSize(new Dimension(10, 15));
		ADSL23.setPreferredSize(new Dimension(10, 15));
		ADSL24.setPreferredSize(new Dimension(10, 15));
		adslArray[0] = ADSL1;
		adslArray[1] = ADSL2;
		adslArray[2] = ADSL3;
		adslArray[3] = ADSL4;
		adslArray[4] = ADSL5;
		adslArray[5] = ADSL6;
		adslArray[6] = ADSL7;
		adslArray[7] = ADSL8;
		adslArray[8] = ADSL9;
		adslArray[9] = ADSL10;
		adslArray[10] = ADSL11;
		adslArray[11] = ADSL12;
		adslArray[12] = ADSL13;
		adslArray[13] = ADSL14;
		adslArray[14] = ADSL15;
		adslArray[15] = ADSL16;
		adslArray[16] = ADSL17;
		adslArray[17] = ADSL18;
		adslArray[18] = ADSL19;
		adslArray[19] = ADSL20;
		adslArray[20] = ADSL21;
		adslArray[21] = ADSL22;
		adslArray[22] = ADSL23;
		adslArray[23] = ADSL24;
		// Each tooltip is the bare 1-based port number, for example "7" for adslArray[6]. The port
		// popup reads it back for its header, so it must stay a bare number.
		for(int i=0;i<adslArray.length;i++) {
			adslArray[i].setToolTipText(""+(i+1));
		}
		// Each column panel is a three-row grid and holds exactly three LEDs, one per row.
		gridLayout1.setRows(3);
		gridLayout2.setRows(3);
		gridLayout3.setRows(3);
		gridLayout4.setRows(3);
		gridLayout5.setRows(3);
		gridLayout6.setRows(3);
		gridLayout7.setRows(3);
		gridLayout8.setRows(3);
		gridLayout9.setRows(3);
		gridLayout10.setRows(3);
		gridLayout11.setRows(3);
		gridLayout12.setRows(3);
		jPanel1.setLayout(gridLayout1);
		jPanel2.setLayout(gridLayout2);
		jPanel3.setLayout(gridLayout3);
		jPanel4.setLayout(gridLayout4);
		jPanel5.setLayout(gridLayout5);
		jPanel6.setLayout(gridLayout6);
		jPanel7.setLayout(gridLayout7);
		jPanel8.setLayout(gridLayout8);
		jPanel9.setLayout(gridLayout9);
		jPanel10.setLayout(gridLayout10);
		jPanel11.setLayout(gridLayout11);
		jPanel12.setLayout(gridLayout12);
		// The power and activity LEDs sit directly on the panel at y 90, below the LED columns at
		// y 60.
		add(lED1, new XYConstraints(75, 90, -1, -1));
		add(lED3, new XYConstraints(95, 90, -1, -1));		
		// The "Altabex" vendor gets a blue background. Every other vendor gets black.
		if (ClientConstants.VENDOR.equals("Altabex")) {
			jPanel1.setBackground(new Color(0, 92, 161));
			jPanel2.setBackground(new Color(0, 92, 161));
			jPanel3.setBackground(new Color(0, 92, 161));
			jPanel4.setBackground(new Color(0, 92, 161));
			jPanel5.setBackground(new Color(0, 92, 161));
			jPanel6.setBackground(new Color(0, 92, 161));
			jPanel7.setBackground(new Color(0, 92, 161));
			jPanel8.setBackground(new Color(0, 92, 161));
			jPanel9.setBackground(new Color(0, 92, 161));
			jPanel10.setBackground(new Color(0, 92, 161));
			jPanel11.setBackground(new Color(0, 92, 161));
			jPanel12.setBackground(new Color(0, 92, 161));
			this.setBackground(new Color(0, 92, 161));
		} else {
			jPanel1.setBackground(Color.black);
			jPanel2.setBackground(Color.black);
			jPanel3.setBackground(Color.black);
			jPanel4.setBackground(Color.black);
			jPanel5.setBackground(Color.black);
			jPanel6.setBackground(Color.black);
			jPanel7.setBackground(Color.black);
			jPanel8.setBackground(Color.black);
			jPanel9.setBackground(Color.black);
			jPanel10.setBackground(Color.black);
			jPanel11.setBackground(Color.black);
			jPanel12.setBackground(Color.black);
			this.setBackground(Color.black);
		}
		jPanel1.add(lED4, null);
		jPanel1.add(lED5, null);
		jPanel1.add(lED6, null);
		add(jPanel1, new XYConstraints(115, 60, -1, -1));		
		jPanel2.add(lED7, null);
		jPanel2.add(lED8, null);
		jPanel2.add(lED9, null);
		add(jPanel2, new XYConstraints(135, 60, -1, -1));
		jPanel3.add(lED10, null);
		jPanel3.add(lED11, null);
		jPanel3.add(lED12, null);
		add(jPanel3, new XYConstraints(155, 60, -1, -1));
		jPanel4.add(lED13, null);
		jPanel4.add(lED14, null);
		jPanel4.add(lED15, null);
		add(jPanel4, new XYConstraints(175, 60, -1, -1));
		// Port columns step 15 pixels from x 195 to x 300, and each stacks ports n, n+8 and n+16.
		// So jPanel5 shows ports 1, 9 and 17, and jPanel12 shows 8, 16 and 24.
		jPanel5.add(ADSL1, null);
		jPanel5.add(ADSL9, null);
		jPanel5.add(ADSL17, null);
		add(jPanel5, new XYConstraints(195, 60, -1, -1));
		jPanel6.add(ADSL2, null);
		jPanel6.add(ADSL10, null);
		jPanel6.add(ADSL18, null);
		add(jPanel6, new XYConstraints(210, 60, -1, -1));
		jPanel7.add(ADSL3, null);
		jPanel7.add(ADSL11, null);
		jPanel7.add(ADSL19, null);
		add(jPanel7, new XYConstraints(225, 60, -1, -1));
		jPanel8.add(ADSL4, null);
		jPanel8.add(ADSL12, null);
		jPanel8.add(ADSL20, null);
		add(jPanel8, new XYConstraints(240, 60, -1, -1));
		jPanel9.add(ADSL5, null);
		jPanel9.add(ADSL13, null);
		jPanel9.add(ADSL21, null);
		add(jPanel9, new XYConstraints(255, 60, -1, -1));
		jPanel10.add(ADSL6, null);
		jPanel10.add(ADSL14, null);
		jPanel10.add(ADSL22, null);
		add(jPanel10, new XYConstraints(270, 60, -1, -1));
		jPanel11.add(ADSL7, null);
		jPanel11.add(ADSL15, null);
		jPanel11.add(ADSL23, null);
		add(jPanel11, new XYConstraints(285, 60, -1, -1));
		jPanel12.add(ADSL8, null);
		jPanel12.add(ADSL16, null);
		jPanel12.add(ADSL24, null);
		add(jPanel12, new XYConstraints(300, 60, -1, -1));
		// The three port icons sit 53 pixels apart; the status poll updates port2 and port3 from
		// status entries 1 and 2.
		add(port1, new XYConstraints(365, 60, 48, 43));
		add(port2, new XYConstraints(418, 60, 48, 43));
		add(port3, new XYConstraints(471, 60, 48, 43));
		port1.setPreferredSize(new Dimension(36, 32));
		port2.setPreferredSize(new Dimension(36, 32));
		port3.setPreferredSize(new Dimension(36, 32));		
	}

	void performanceMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_PERFORMANCE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);		
	}

	/**
	 * Sets item texts and action adapters, assembles the port popup and the device popup with
	 * their submenus, passes both item sets to the security manager, and attaches the popups to
	 * the LEDs and to the panel.
	 */
	void popMenu() {
		dslMenu.setText("DSL");
		portStatusMenuItem.setText("Status");
		portStatusMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_portStatusMenuItem_actionAdapter(this));
		lineProfileMenuItem.setText("Line Profile");
		lineProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_lineProfileMenuItem_actionAdapter(this));
		disableMenuItem.setText("Port Disable");
		disableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_disableMenuItem_actionAdapter(this));
		enableMenuItem.setText("Port Enable");
		enableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_enableMenuItem_actionAdapter(this));
		// Before the shared port popup appears, this listener sets the enable/disable items and
		// the header for the LED that opened it.
		portPopupMenu.addPopupMenuListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_portPopupMenu_popupMenuAdapter(this));
		performanceMenuItem.setText("Performance");
		performanceMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_performanceMenuItem_actionAdapter(this));
		alarmProfileMenuItem.setText("Alarm Profile");
		alarmProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_alarmProfileMenuItem_actionAdapter(this));
		pHistoryMenuItem.setText("Performance History");
		pHistoryMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_pHistoryMenuItem_actionAdapter(this));
		deviceStatusMenuItem.setText("Status");
		deviceStatusMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_deviceStatusMenuItem_actionAdapter(this));
		summaryMenuItem.setText("Summary");
		summaryMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_summaryMenuItem_actionAdapter(this));
		thoughputMenuItem.setText("Throughput");
		thoughputMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_thoughputMenuItem_actionAdapter(this));
		deviceInstantRateMenuItem.setText("Instant Rate");
		deviceInstantRateMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_deviceInstantRateMenuItem_actionAdapter(this));
		commitMenuItem.setText("Commit");
		commitMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_commitMenuItem_actionAdapter(this));
		firmwareVersionMenuItem.setText("Version");
		firmwareVersionMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_firmwareVersionMenuItem_actionAdapter(this));
		snoopingMenuItem.setText("IGMP Snooping Global");
		snoopingMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_snoopingMenuItem_actionAdapter(this));
		pvcATMStatisticMenuItem.setText("ATM Statistic");
		pvcATMStatisticMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_pvcATMStatisticMenuItem_actionAdapter(this));
		pvcConfigMenuItem.setText("Configuration");
		pvcConfigMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_pvcConfigMenuItem_actionAdapter(this));
		pvcIPStatisticMenuItem.setText("IP Statistic");
		aclMenu.setText("ACL");
		aclDenyMenuItem.setText("Deny");
		aclDenyMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_aclDenyMenuItem_actionAdapter(this));
		bridgeMenu.setText("Bridge");
		aclAllowMenuItem.setText("Allow");
		aclAllowMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_aclAllowMenuItem_actionAdapter(this));
		sUniCastMenuItem.setText("Static Unicast");
		sUniCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_sUniCastMenuItem_actionAdapter(this));
		sMultiCastMenuItem.setText("Static Multicast");
		sMultiCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_sMultiCastMenuItem_actionAdapter(this));
		dUniCastMenuItem.setText("Dynamic Unicast");
		dUniCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_dUniCastMenuItem_actionAdapter(this));
		dMultiCastMenuItem.setText("Dynamic Multicast");
		dMultiCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_dMultiCastMenuItem_actionAdapter(this));
		vlanMenuItem.setText("VLAN");
		vlanMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_vlanMenuItem_actionAdapter(this));
		pvcMenu.setText("PVC");
		pvcIPStatisticMenuItem.setText("IP Statistic");
		pvcIPStatisticMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_pvcIPStatisticMenuItem_actionAdapter(this));
		longTermPMMenuItem.setText("Long Term PM");
		longTermPMMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_longTermPMMenuItem_actionAdapter(this));
		firmwareUpgradeMenuItem.setText("FW Upgrade");
		firmwareUpgradeMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_firmwareUpgradeMenuItem_actionAdapter(this));
		backupRestoreMenuItem.setText("Backup/Restore");
		backupRestoreMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_backupRestoreMenuItem_actionAdapter(this));
		rebootDefaultMenuItem.setText("Default");
		rebootDefaultMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_rebootDefaultMenuItem_actionAdapter(this));
		rebootLastMenuItem.setText("Last");
		rebootLastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_rebootLastMenuItem_actionAdapter(this));
		atmTrafficProfileMenuItem.setText("ATM Traffic Profile");
		atmTrafficProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_atmTrafficProfileMenuItem_actionAdapter(this));
		portAlarmViewMenuItem.setText("Alarm View");
		portAlarmViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_portAlarmViewMenuItem_actionAdapter(this));
		portAlarmHistoryViewMenuItem.setText("Alarm History");
		portAlarmHistoryViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_portAlarmHistoryViewMenuItem_actionAdapter(this));
		deviceAlarmViewMenuItem.setText("Alarm View");
		deviceAlarmViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_deviceAlarmViewMenuItem_actionAdapter(this));
		deviceAlarmHistoryViewMenuItem.setText("Alarm History");
		deviceAlarmHistoryViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_deviceAlarmHistoryViewMenuItem_actionAdapter(this));
		dhcpRelayAgentMenuItem.setText("DHCP Opt82 Global");
		dhcpRelayAgentMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_dhcpRelayAgentMenuItem_actionAdapter(this));
		rebootMenuItem.setText("Reset");
		rebootMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_rebootMenuItem_actionAdapter(this));
		atmScheduleProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel_atmScheduleProfileMenuItem_actionAdapter(this));
		atmScheduleProfileMenuItem.setText("ATM Schedule Profile");
		// The first item of each popup is a disabled label; the port header is rewritten each time
		// the port popup opens.
		deviceMenuItem.setEnabled(false);
		deviceMenuItem.setText("<Device>");
		portMenuItem.setEnabled(false);
		portMenuItem.setToolTipText("");
		portMenuItem.setText("<Port>");
		rebootMenu.setText("Reset");
		portPopupMenu.add(portMenuItem);
		portPopupMenu.addSeparator();
		portPopupMenu.add(portStatusMenuItem);
		portPopupMenu.add(performanceMenuItem);
		portPopupMenu.add(lineProfileMenuItem);
		portPopupMenu.add(alarmProfileMenuItem);
		portPopupMenu.add(pHistoryMenuItem);
		portPopupMenu.add(atmTrafficProfileMenuItem);
		portPopupMenu.add(longTermPMMenuItem);
		portPopupMenu.addSeparator();
		portPopupMenu.add(portAlarmViewMenuItem);
		portPopupMenu.add(portAlarmHistoryViewMenuItem);
		portPopupMenu.addSeparator();
		portPopupMenu.add(disableMenuItem);
		portPopupMenu.add(enableMenuItem);

		// Hands the port items to the security manager under the "Port" group once they are
		// created and added; what it changes on them is decided there.
		EMSSecurityManager.getInstance().functionSecurityCheck("SlaveStatusPanel",
            new AbstractButton[]{portStatusMenuItem, performanceMenuItem, lineProfileMenuItem,
			         alarmProfileMenuItem, pHistoryMenuItem,
			         atmTrafficProfileMenuItem, portAlarmViewMenuItem,
			         portAlarmHistoryViewMenuItem, longTermPMMenuItem,
			         disableMenuItem, enableMenuItem},
            "Port");

		dslMenu.add(summaryMenuItem);
		dslMenu.add(thoughputMenuItem);
		dslMenu.add(deviceInstantRateMenuItem);
		pvcMenu.add(pvcATMStatisticMenuItem);
		pvcMenu.add(pvcIPStatisticMenuItem);
		pvcMenu.add(pvcConfigMenuItem);
		aclMenu.add(aclDenyMenuItem);
		aclMenu.add(aclAllowMenuItem);
		bridgeMenu.add(sUniCastMenuItem);
		bridgeMenu.add(sMultiCastMenuItem);
		bridgeMenu.add(dUniCastMenuItem);
		bridgeMenu.add(dMultiCastMenuItem);
		bridgeMenu.add(vlanMenuItem);
		bridgeMenu.add(atmScheduleProfileMenuItem);
		rebootMenu.add(rebootDefaultMenuItem);
		rebootMenu.add(rebootLastMenuItem);
		devicePopupMenu.add(deviceMenuItem);
		devicePopupMenu.addSeparator();
		// A slave device gets no Status item in the device popup.
		if(!device.isSlave())
		    devicePopupMenu.add(deviceStatusMenuItem);
		devicePopupMenu.add(dslMenu);
		devicePopupMenu.add(pvcMenu);
		devicePopupMenu.add(bridgeMenu);
		devicePopupMenu.add(aclMenu);
		devicePopupMenu.addSeparator();
		devicePopupMenu.add(snoopingMenuItem);
		devicePopupMenu.add(dhcpRelayAgentMenuItem);
		devicePopupMenu.add(commitMenuItem);
		devicePopupMenu.add(firmwareVersionMenuItem);
		devicePopupMenu.add(rebootMenuItem);
		devicePopupMenu.add(firmwareUpgradeMenuItem);
		devicePopupMenu.add(backupRestoreMenuItem);
		devicePopupMenu.addSeparator();
		devicePopupMenu.add(deviceAlarmViewMenuItem);
		devicePopupMenu.add(deviceAlarmHistoryViewMenuItem);
		add(port3, new XYConstraints(470, 60, 40, 40));
		add(port3, new XYConstraints(475, 60, 49, 43));
		add(port3, new XYConstraints(475, 60, 49, 43));

		dhcpRelayAgentMenuItem.setVisible(false);
		
		// Hands the device-level items to the security manager under the "DSL" group, after the
		// DHCP item has been hidden.
		EMSSecurityManager.getInstance().functionSecurityCheck("SlaveStatusPanel",
            new AbstractButton[]{deviceStatusMenuItem, summaryMenuItem, thoughputMenuItem, deviceInstantRateMenuItem, 
			         pvcATMStatisticMenuItem, pvcIPStatisticMenuItem,
			         pvcConfigMenuItem, sUniCastMenuItem, sMultiCastMenuItem,
			         dUniCastMenuItem, dMultiCastMenuItem,
			         vlanMenuItem, aclDenyMenuItem, aclAllowMenuItem,
			         snoopingMenuItem, dhcpRelayAgentMenuItem, commitMenuItem,
			         firmwareVersionMenuItem, rebootMenuItem,
			         firmwareUpgradeMenuItem, backupRestoreMenuItem,
			         deviceAlarmViewMenuItem, deviceAlarmHistoryViewMenuItem},
            "DSL");

		// All 24 LEDs share this one popup; handlers tell the ports apart only by the popup's
		// invoker.
		ADSL1.setPopupMenu(portPopupMenu);
		ADSL2.setPopupMenu(portPopupMenu);
		ADSL3.setPopupMenu(portPopupMenu);
		ADSL4.setPopupMenu(portPopupMenu);
		ADSL5.setPopupMenu(portPopupMenu);
		ADSL6.setPopupMenu(portPopupMenu);
		ADSL7.setPopupMenu(portPopupMenu);
		ADSL8.setPopupMenu(portPopupMenu);
		ADSL9.setPopupMenu(portPopupMenu);
		ADSL10.setPopupMenu(portPopupMenu);
		ADSL11.setPopupMenu(portPopupMenu);
		ADSL12.setPopupMenu(portPopupMenu);
		ADSL13.setPopupMenu(portPopupMenu);
		ADSL14.setPopupMenu(portPopupMenu);
		ADSL15.setPopupMenu(portPopupMenu);
		ADSL16.setPopupMenu(portPopupMenu);
		ADSL17.setPopupMenu(portPopupMenu);
		ADSL18.setPopupMenu(portPopupMenu);
		ADSL19.setPopupMenu(portPopupMenu);
		ADSL20.setPopupMenu(portPopupMenu);
		ADSL21.setPopupMenu(portPopupMenu);
		ADSL22.setPopupMenu(portPopupMenu);
		ADSL23.setPopupMenu(portPopupMenu);
		ADSL24.setPopupMenu(portPopupMenu);
		// The device popup is attached to the panel itself through the setter it inherits.
		setPopMenu(devicePopupMenu);			
	}

	/**
	 * Same device identification and routing as the device alarm-history handler, plus a PORT
	 * entry holding the 1-based port string, for example "5" for the fifth LED.
	 */
	void portAlarmHistoryViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMHISTORYPORTCHANGE");
		int index = device.getIndex();
		if(index<0) {
			pEvent.setParemeter("DEVICENAME", device.getName());
			pEvent.setParemeter("DEVICEENTITY", "");			
		}else{
			pEvent.setParemeter("DEVICENAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			pEvent.setParemeter("DEVICEENTITY", "slave-"+index);			
		}
		pEvent.setParemeter("PORT", getSelectedADSLPort(e));
		if (getRootPane().getParent() instanceof DefaultInternalFrame) {
			EventDetailInternalFrame.getInstance().fireCallBackChanged(pEvent);
			EventDetailInternalFrame.getInstance().setVisible(true);
			EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
		} else {
			EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm History");
			AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)EMSMainFrame.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1();            
			documentPane.fireCallBackChanged(pEvent);
		}		
	}

	/**
	 * Same as the port alarm-history handler, but with ALARMPORTCHANGE and the Alarm View tab and
	 * pane.
	 */
	void portAlarmViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMPORTCHANGE");
		int index = device.getIndex();
		if(index<0) {
			pEvent.setParemeter("DEVICENAME", device.getName());
			pEvent.setParemeter("DEVICEENTITY", "");			
		}else{
			pEvent.setParemeter("DEVICENAME", ((SlaveDevice)device).getMasterDevice().getDisplayName());
			pEvent.setParemeter("DEVICEENTITY", "slave-"+index);			
		}
		pEvent.setParemeter("PORT", getSelectedADSLPort(e));
		if (getRootPane().getParent() instanceof DefaultInternalFrame) {
			EventDetailInternalFrame.getInstance().fireCallBackChanged(pEvent);
			EventDetailInternalFrame.getInstance().setVisible(true);
			EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
		} else {
			EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
			AlarmTrapDocumentPane documentPane = (AlarmTrapDocumentPane)EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1();            
			documentPane.fireCallBackChanged(pEvent);
		}		
	}

	/**
	 * Exactly one of Port Disable and Port Enable ends up enabled: an LED in the disabled colour
	 * allows only enable, and any other colour allows only disable. The header then shows the
	 * tooltip, for example "<Port - 7>".
	 */
	void portPopupMenu_popupMenuWillBecomeVisible(PopupMenuEvent e) {
		LED iADSL = (LED)((JPopupMenu)e.getSource()).getInvoker();
		if (iADSL.getLightIndex() == LED.COLOR_DISABLE){
			disableMenuItem.setEnabled(false);
			enableMenuItem.setEnabled(true);
		} else {
			disableMenuItem.setEnabled(true);
			enableMenuItem.setEnabled(false);
		}
		portMenuItem.setText("<Port - "+iADSL.getToolTipText()+">");

	}

	/**
	 * Every port uses the same PORT_STATUS panel; the ports are told apart only by PORT_NUMBER.
	 */
	void portStatusMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_STATUS");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);		
	}

	void pvcATMStatisticMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_PVC_ATM_STATISTIC");
		menuItemChanged(pEvent);		
	}

	void pvcConfigMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_PVC_CONFIG");
		menuItemChanged(pEvent);		
	}

	void pvcIPStatisticMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_PVC_IP_STATISTIC");
		menuItemChanged(pEvent);		
	}

	void pvcMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_PVC");
		menuItemChanged(pEvent);		
	}

	/**
	 * Sends SystemRebootAction with the value pair {"1","2"} through the generic set action. On
	 * success it shows no confirmation and only asks the host for a reset progress view with range
	 * 0 to 90.
	 */
	void rebootDefaultMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "SystemRebootAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[]{"1","2"});
		try {
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
			if(response.get("SNMP_ERROR").equals("TRUE")) {
				throw new SnmpTimeOutException();
			}
			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
			if (StringUtil.parseInt(errorStatus) > 0) {
			    JOptionPane.showMessageDialog(null, "This slave reset unsuccessfully!\nError Status :"+
			    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
			} else {
				//Prepare For The Rebooting Progress Panel;
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(90));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));			
				menuItemChanged(pEvent);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, "Fail to get data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Same as the Default reset but with the values {"2","2"}; it also shows a success dialog
	 * before the progress event.
	 */
	void rebootLastMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "SystemRebootAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[]{"2","2"});
		try {
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
			if(response.get("SNMP_ERROR").equals("TRUE")) {
				throw new SnmpTimeOutException();
			}
			if (StringUtil.parseInt(errorStatus) > 0) {
			    JOptionPane.showMessageDialog(null, "This slave reset unsuccessfully!\nError Status :"+
			    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
			} else {
			    JOptionPane.showMessageDialog(null, "This slave reset successfully!","Information",JOptionPane.INFORMATION_MESSAGE);
			    //Prepare For The Rebooting Progress Panel;
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(90));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));			
				menuItemChanged(pEvent);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens a modal property-table dialog whose first property starts at "Reboot". The request is
	 * sent only from the callback, when the dialog reports back.
	 */
	void rebootMenuItem_actionPerformed(ActionEvent e) {
		Frame frame = new JFrame(); 
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		PropertyTableDialog dialog = new PropertyTableDialog("SlaveFirmwareReboot", new Object[]{"Reboot"}, 300, 125, frame, "Slave Firmware Reset Option", true);
		dialog.setMessage("Are you sure to reset?");
		dialog.setCallBackListener(
				new CallBackListener(){
					public void callBackPerformed(CallBackEvent e) {
						// The chosen option is read from property 0 of the dialog's table. Default
						// and Last reuse SystemRebootAction with the same value pairs as the two
						// Reset sub-items, while Reboot sends RebootAction with a single value.
						PropertyTable table = (PropertyTable)e.getParemeter("PROPERTY_TABLE");				
						Property property = PropertyTableFactory.getProperty(table, 0);
						String option = (String)property.getValue();
						HashMap request = new HashMap();
						HashMap response = null;
						request.put("IP", device.getIP());
						request.put("WRITE_COMMUNITY", device.getWriteCommunity());
						request.put("SNMP_PORT", device.getSnmpPort());
						request.put("ACTION_PORT", "0");
						if(option.equals("Default")) {
							request.put("ACTION_NAME", "SystemRebootAction");
							request.put("ACTION_VALUES", new String[]{"1","2"});
						}else if(option.equals("Reboot")) {
							request.put("ACTION_NAME", "RebootAction");
							request.put("ACTION_VALUES", new String[]{"2"}); 
						}else if(option.equals("Last")) {
							request.put("ACTION_NAME", "SystemRebootAction");
							request.put("ACTION_VALUES", new String[]{"2","2"});
						}
						try {
							response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
							if(response.get("SNMP_ERROR").equals("TRUE")) {
								throw new SnmpTimeOutException();
							}
							String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
							String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
							if (StringUtil.parseInt(errorStatus) > 0) {
								// The qualified V3600StatusPanel.this is needed because a plain
								// this inside the listener refers to the listener; the root frame
								// of the panel becomes the warning's parent.
								JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(V3600StatusPanel.this), "This slave reset unsuccessfully!\nError Status :"+
										errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
							} else {
								//Prepare For The Rebooting Progress Panel;
								CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
								pEvent.setParemeter("MIN_VALUE", new Integer(0));
								pEvent.setParemeter("MAX_VALUE", new Integer(90));
								pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));			
								menuItemChanged(pEvent);
							}
						} catch (RemoteException ex) {
							ex.printStackTrace();
						} catch (SnmpTimeOutException ex) {
							JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
						}						
					}
				});
		dialog.show();
	}

	void sMultiCastMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_SMCAST");
		menuItemChanged(pEvent);					
	}

	void sUniCastMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_SUCAST");
		menuItemChanged(pEvent);					
	}

	/**
	 * Sends SystemRebootAction with a single value and, on success, fires a DeviceCommitPanel
	 * event with range 0 to 90.
	 */
	void slaveRebootMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "SystemRebootAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[]{"2"});
		try {
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction", request);
			if(response.get("SNMP_ERROR").equals("TRUE")) {
				throw new SnmpTimeOutException();
			}
			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
			if (StringUtil.parseInt(errorStatus) > 0) {
			    JOptionPane.showMessageDialog(null, "This slave reset unsuccessfully!\nError Status :"+
			    		errorStatusText,"Warning",JOptionPane.WARNING_MESSAGE);
			} else {
			    //Prepare For The Rebooting Progress Panel;
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceCommitPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(90));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));			
				menuItemChanged(pEvent);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		} catch (SnmpTimeOutException ex) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : "+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens the modal IGMP snooping dialog for the current device, with the same hidden owner
	 * frame as the other dialogs.
	 */
	void snoopingMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage((EMSMainFrame.getInstance()).getIconImage());
		IGMPSnoopDialog dialog = new IGMPSnoopDialog(frame, "IGMP Snooping Global Status & Setting", true, device);
		dialog.show();		
	}

	/**
	 * Starts the five-second status poll on a new thread and stores it in statusThread, so that
	 * stopUpdateStatus or a later restart can end it.
	 */
	public void startUpdateStatus() {
		
		// Returns without effect while a polling thread is still alive, so repeated calls never
		// run two pollers at once.
		if(statusThread != null && statusThread.isAlive())
			return;
		
		statusThread = new Thread(new Runnable(){
			public void run() {				
				// The identity check lets an old thread exit on its own once statusThread has been
				// nulled or replaced, even if the stop flag was reset by a restart.
				while (statusThreadStop == false && statusThread == Thread.currentThread()) {
					String[] slaveStatusData = null;
					// An index of -1 means a master: it asks the server's DeviceStatusAction for a
					// one-dimensional status array and stores it on the device.
					if(device.getIndex() == -1){
						HashMap request = new HashMap();
						HashMap response = null;
						request.put("DEVICE_NAME", device.getDisplayName());
						try {
							response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceStatusAction", request);
							String[] statusData = (String[])response.get("DEVICE_STATUS");
							device.setStatus(statusData);
							slaveStatusData = statusData;
						} catch (RemoteException ex) {
						}
					}else{
						// A slave reads the two-dimensional table from its device object instead
						// of calling the server.
						String[][] statusData = (String[][])device.getStatus();
						// Row 0 describes the master. If the table is missing or its first entry
						// is not "up", the power, activity and all port LEDs go dark and
						// slaveStatusData stays null.
						if(statusData == null || !statusData[0][0].equals("up")){ //Master is not up
							lED1.setStatus(LED.OFF);
							lED3.setStatus(LED.OFF); 
							for(int i=1;i<=adslArray.length;i++){
								adslArray[i-1].setLight(LED.COLOR_DEFAULT);
								adslArray[i-1].setStatus(LED.OFF);
							}
						}else{
							// Row index+1 holds this slave; for example, slave index 2 reads row
							// 3.
							slaveStatusData = statusData[device.getIndex()+1]; //The status data of slave
						}
					}
					// Entry 0 is the unit's own state, entries 1 and 2 drive port2 and port3, and
					// entries from 3 onward map to adslArray[i-3], so entry 3 is port 1 and entry
					// 26 is port 24.
					if(slaveStatusData != null) {
						if(slaveStatusData[0].equals("up")){ //slave is up
							lED1.setStatus(LED.ON);
							// Checked before setting, so repeated polls do not restart the
							// activity LED's slow blinking on every pass.
							if(lED3.getStatus() != LED.ON)
								lED3.setStatus(LED.ON);
							if(lED3.isShine()==false){
								lED3.setSpeed(LED.LOW);
								lED3.setShine(true);
							}
							if(slaveStatusData[1].equals("up")) {
								port2.setStatus(Port.ON);
							} else {
								port2.setStatus(Port.OFF);								
							}
							if(slaveStatusData[2].equals("up")) {
								port3.setStatus(Port.ON);
							} else {
								port3.setStatus(Port.OFF);
							}
							// "up" gives the normal colour lit, "down" gives the default colour
							// dark, and any other value gives the disabled colour lit, which is
							// the colour the port popup and the enable/disable handlers test.
							for(int i=3;i<slaveStatusData.length;i++){
								if(slaveStatusData[i].equals("up")){
									adslArray[i-3].setLight(LED.COLOR_NORMAL);
									adslArray[i-3].setStatus(LED.ON);
								}else if(slaveStatusData[i].equals("down")) {
									adslArray[i-3].setLight(LED.COLOR_DEFAULT);
									adslArray[i-3].setStatus(LED.OFF);
								}else {//disable
									adslArray[i-3].setLight(LED.COLOR_DISABLE);
									adslArray[i-3].setStatus(LED.ON);
								}
							}
						}else{
							// Unit down: power, activity and both port icons go off, and as many
							// port LEDs as there are status entries beyond index 2 are darkened.
							lED1.setStatus(LED.OFF);
							lED3.setStatus(LED.OFF); //slave is Off
							port2.setStatus(Port.OFF);
							port3.setStatus(Port.OFF);
							for(int i=3;i<slaveStatusData.length;i++){
								adslArray[i-3].setLight(LED.COLOR_DEFAULT);
								adslArray[i-3].setStatus(LED.OFF);
							}
						}
					}
					try {
						// Status is polled every 5 seconds. An interrupt only ends the sleep
						// early; the loop exits on statusThreadStop or once a newer thread has
						// taken its place.
						Thread.currentThread().sleep(5000);
					} catch (InterruptedException ex) {
					}
				}				
			}
		});				
		// Cleared here because stopUpdateStatus leaves the flag true; it must be false before
		// start(), or the new loop would exit at once.
		statusThreadStop = false;
		statusThread.start();
	}

	/**
	 * Does nothing if there is no thread or a stop is already pending. Setting the flag and
	 * nulling statusThread each end the loop at its next check, and the interrupt cuts the sleep
	 * short. Only the power and activity LEDs are cleared; the port LEDs keep their last state.
	 */
	public void stopUpdateStatus() {
		if(statusThread != null && statusThreadStop == false){
			statusThreadStop = true;
			statusThread.interrupt();
			//Clear the Related state info
			lED3.setStatus(LED.OFF); 
			lED1.setStatus(LED.OFF);
			statusThread = null;
		}
	}

	/**
	 * A device-level DSL summary request; like the other view requests it reaches the host only
	 * through menuItemChanged.
	 */
	void summaryMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_SUMMARY");
		menuItemChanged(pEvent);		
	}

	void thoughputMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_THROUGHPUT");
		menuItemChanged(pEvent);		
	}

	/**
	 * Looks up alarm counts by the device's display name. It leaves the three alarm LEDs untouched
	 * when there is no alarm info or when the power LED's status is not 1; each constructor calls
	 * it once after jbInit.
	 */
	void updateAlarmStatus()
	{
	    AlarmInfo alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(device.getDisplayName());
	    if(alarmInfo==null || lED1.getStatus()!=1) 
	    	return;
	    //Alarm levels 0, 1 and 2 drive the CR, MJ and MN LEDs
	    if(alarmInfo.getAlarmCount(0)>0) 
	    	lED4.setStatus(LED.ON); 
	    else 
	    	lED4.setStatus(LED.OFF);
	    if(alarmInfo.getAlarmCount(1)>0) 
	    	lED5.setStatus(LED.ON); 
	    else 
	    	lED5.setStatus(LED.OFF);
	    if(alarmInfo.getAlarmCount(2)>0) 
	    	lED6.setStatus(LED.ON); 
	    else 
	    	lED6.setStatus(LED.OFF);
	}

	/**
	 * A device-level VLAN request, delivered through menuItemChanged with ACTIVE_PANEL alone.
	 */
	void vlanMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_VLAN");
		menuItemChanged(pEvent);					
	}
}
