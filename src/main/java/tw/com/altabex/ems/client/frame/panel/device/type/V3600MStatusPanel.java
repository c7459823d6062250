/*
 * Shows a device front panel for a control device and the slave device it returns, and turns the
 * LED popup menus into management actions. Each constructor builds the LEDs and menus through
 * jbInit, loads the alarm counts and registers an adapter with the AlarmManager singleton. Menu
 * handlers either fill a request map, run a server action through the shared ActionServlet and
 * report the SNMP outcome in a dialog, or build a CallBackEvent that menuItemChanged passes to the
 * hosting frame or deviceStatusPanel. startUpdateStatus runs a thread that polls device.getStatus
 * every five seconds and recolours the LEDs; the popup listeners read those colours to decide
 * whether Enable or Disable is offered. Controller LEDs are identified to the server by their
 * tooltip text, while line LEDs are identified by their position in adslArray.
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.panel.device.V3600.DHCPRelayAgentDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.FirmwareVersionDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.IGMPSnoopDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LongTermPMDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600M.MasterFileTransferDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600M.MasterFirmwareVersionDialog;
import tw.com.altabex.ems.client.frame.panel.device.V3600MDeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.ControlDevice;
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
 * Holds two device references: controlDevice, the constructor argument, receives controller-level
 * requests, and device, the slave returned by getSlaveDevice, receives line-level requests and
 * status polls; swapping them in a handler would send the request to the other device's IP and
 * community.
 */
public class V3600MStatusPanel extends StatusPanel {

	// For POP MENU
	LED ADSL1 = new LED("ADSL1");
	/**
	 * Line LEDs ADSL1 to ADSL24. panelLayout stores ADSLn at adslArray[n-1] and gives it tooltip
	 * "n", and popMenu attaches portPopupMenu to each one, so a handler finds the port number by
	 * locating the invoking LED in adslArray.
	 */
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
	LED ADSL2 = new LED("ADSL2");
	LED ADSL20 = new LED("ADSL20");
	LED ADSL21 = new LED("ADSL21");
	LED ADSL22 = new LED("ADSL22");
	LED ADSL23 = new LED("ADSL23");
	LED ADSL24 = new LED("ADSL24");
	LED ADSL3 = new LED("ADSL3");
	LED ADSL4 = new LED("ADSL4");
	LED ADSL5 = new LED("ADSL5");
	LED ADSL6 = new LED("ADSL6");
	LED ADSL7 = new LED("ADSL7");
	LED ADSL8 = new LED("ADSL8");
	LED ADSL9 = new LED("ADSL9");


	/**
	 * Each row pairs an action name with an index string, 0 to 2 in row order.
	 */
	public static String[][] DEVICE_STATUS = {
		{ "DeviceSysUpTimeAction", "0" },
		{ "DeviceEth0StatusAction", "1" },
		{ "DeviceEth1StatusAction", "2" }
	};

	JMenuItem aclAllowMenuItem = new JMenuItem();
	JMenuItem aclDenyMenuItem = new JMenuItem();
	/**
	 * Assigned from GlobalDataManager as the last step of every constructor, outside the try
	 * block, so it is set even when building the panel throws. Every SNMP handler sends its
	 * request map through this field.
	 */
	ActionServlet actionServlet = null;
	/**
	 * Twenty-four line LEDs in port order, built by panelLayout. Index i holds the LED for port
	 * i+1; getSelectedADSLPort and getPortStatus depend on that order, and the status thread fills
	 * it from row 1 of the status data.
	 */
	LED[] adslArray ;
	/**
	 * Adapter created in each constructor and added to AlarmManager's callback listeners;
	 * getAlarmManagerListener returns this same instance.
	 */
	CallBackListener alarmManagerCallBackChangeListener = null;
	JMenuItem alarmProfileMenuItem = new JMenuItem();
	JMenuItem atmScheduleProfileMenuItem = new JMenuItem();
	JMenuItem atmTrafficProfileMenuItem = new JMenuItem();
	JMenuItem backupRestoreMenuItem = new JMenuItem();
	/**
	 * Cache for this class's Class object, filled on first use in panelLayout through classForName
	 * and shared by all instances; the front panel image is looked up relative to it.
	 */
	static Class panelClass;
	/**
	 * Twenty-eight controller LEDs. The status thread addresses them in triples, 3*(i-1) to
	 * 3*(i-1)+2 for status row i, which reaches indices 0 to 20 only; entries 21 to 27 change only
	 * in the branch that switches everything off. Reordering the array changes which row lights
	 * which LED.
	 */
	LED[] controlArray;
	/**
	 * The constructor argument cast to ControlDevice. Controller actions read IP, write community
	 * and SNMP port from it, and the alarm views take the display name of its master device.
	 */
	ControlDevice controlDevice = null;
	JMenuItem dMultiCastMenuItem = new JMenuItem();
	JMenuItem dUniCastMenuItem = new JMenuItem();
	/**
	 * Slave device obtained from controlDevice. Line actions, slave resets and commits, the slave
	 * dialogs, the alarm lookup and the status thread all use it; the no-argument constructor
	 * leaves it null.
	 */
	Device device = null;
	JMenuItem deviceAlarmHistoryViewMenuItem = new JMenuItem();
	JMenuItem deviceAlarmViewMenuItem = new JMenuItem();
	JMenuItem deviceMenuItem = new JMenuItem();
	/**
	 * Popup for the panel area itself, passed to setPopMenu at the end of popMenu; its Controller
	 * and DSL submenus hold the device-wide actions.
	 */
	JPopupMenu devicePopupMenu = new JPopupMenu();
	JMenuItem deviceStatusMenuItem = new JMenuItem();
	/**
	 * Optional host panel. When non-null, menuItemChanged fires every event on it, and its parent
	 * container is the key used to find the document component.
	 */
	V3600MDeviceStatusPanel deviceStatusPanel = null;
	JMenuItem dhcpRelayAgentMenuItem = new JMenuItem();
	JMenuItem disableMenuItem = new JMenuItem();
	JMenu dslMenu = new JMenu();
	JMenuItem enableMenuItem = new JMenuItem();
	GridLayout gridLayout1 = new GridLayout();
	GridLayout gridLayout10 = new GridLayout();
	GridLayout gridLayout11 = new GridLayout();
	GridLayout gridLayout12 = new GridLayout();
	GridLayout gridLayout13 = new GridLayout();
	GridLayout gridLayout14 = new GridLayout();
	GridLayout gridLayout15 = new GridLayout();
	GridLayout gridLayout16 = new GridLayout();
	GridLayout gridLayout17 = new GridLayout();
	GridLayout gridLayout18 = new GridLayout();
	GridLayout gridLayout19 = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout20 = new GridLayout();
	GridLayout gridLayout21 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	GridLayout gridLayout6 = new GridLayout();
	GridLayout gridLayout7 = new GridLayout();
	GridLayout gridLayout8 = new GridLayout();
	GridLayout gridLayout9 = new GridLayout();
	JMenuItem ipStatisticRatioMenuItem = new JMenuItem();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	JPanel jPanel13 = new JPanel();
	JPanel jPanel14 = new JPanel();
	JPanel jPanel15 = new JPanel();
	JPanel jPanel16 = new JPanel();
	JPanel jPanel17 = new JPanel();
	JPanel jPanel18 = new JPanel();
	JPanel jPanel19 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel20 = new JPanel();
	JPanel jPanel21 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	/**
	 * Front-panel LEDs: lED1 is set ON and hidden and serves as the gate in updateAlarmStatus,
	 * lED3 (ACT) blinks while status row 1 reports up, lED4 to lED6 show CR, MJ and MN alarms, and
	 * lED7 to lED15 sit in panels that panelLayout hides.
	 */
	LED lED1 = new LED();
	LED lED10 = new LED();
	LED lED11 = new LED();
	LED lED12 = new LED();
	LED lED13 = new LED();
	LED lED14 = new LED();
	LED lED15 = new LED();
	LED lED2 = new LED();
	LED lED3 = new LED();
	LED lED4 = new LED();
	LED lED5 = new LED();
	LED lED6 = new LED();
	LED lED7 = new LED();
	LED lED8 = new LED();
	LED lED9 = new LED();
	JMenuItem lineProfileMenuItem = new JMenuItem();
	JMenuItem longTermPMMenuItem = new JMenuItem();
	/**
	 * Controller LEDs: m1 (PWR) and m2 (ACT) follow status row 0, m3 to m5 carry the M-CR, M-MJ
	 * and M-MN tooltips, and m6 and m7 are the uplinks UP - G1 and UP - G2 driven by status rows
	 * 15 and 16.
	 */
	LED m1 = new LED();
	LED m2 = new LED();
	LED m3 = new LED();
	LED m4 = new LED();
	LED m5 = new LED();
	LED m6 = new LED();
	LED m7 = new LED();
	JMenuItem masterBackupRestoreMenuItem = new JMenuItem();
	JMenuItem masterCommitMenuItem = new JMenuItem();
	JMenuItem masterFirmwareUpgradeMenuItem = new JMenuItem();
	JMenuItem masterFirmwareVersionMenuItem = new JMenuItem();
	JMenuItem masterInterfacesMenuItem = new JMenuItem();
	JMenu masterMenu = new JMenu();
	JMenuItem masterPortDisableMenuItem = new JMenuItem();
	JMenuItem masterPortEnableMenuItem = new JMenuItem();
	JMenuItem masterPortMenuItem = new JMenuItem();
	JMenuItem masterPortModeMenuItem = new JMenuItem();
	/**
	 * Shared by s11, s21, s31, s41, s51, s61, m6 and m7. Handlers learn which LED opened it from
	 * getInvoker and send that LED's tooltip text as ACTION_PORT, so those tooltips double as port
	 * identifiers.
	 */
	JPopupMenu masterPortPopupMenu = new JPopupMenu();
	JMenuItem masterRebootMenuItem = new JMenuItem();
	JMenuItem masterThroughputMenuItem = new JMenuItem();
	JMenuItem pHistoryMenuItem = new JMenuItem();
	JMenuItem performanceMenuItem = new JMenuItem();
	/**
	 * Three port images placed side by side at x 304, 350 and 396 in 46 by 46 cells; no handler in
	 * this class changes them after layout.
	 */
	Port port1 = new Port();
	Port port2 = new Port();
	Port port3 = new Port();
	JMenuItem portAlarmHistoryViewMenuItem = new JMenuItem();
	JMenuItem portAlarmViewMenuItem = new JMenuItem();
	JMenuItem portMenuItem = new JMenuItem();
	/**
	 * Shared by all 24 line LEDs; its popup listener relabels the header and toggles Enable and
	 * Disable for whichever LED opened it.
	 */
	JPopupMenu portPopupMenu = new JPopupMenu();
	JMenuItem portStatusMenuItem = new JMenuItem();
	JMenuItem pvcATMStatisticMenuItem = new JMenuItem();
	JMenuItem pvcConfigMenuItem = new JMenuItem();
	JMenuItem pvcIPStatisticMenuItem = new JMenuItem();
	JMenu pvcMenu = new JMenu();

	/**
	 * Slot LEDs: sN1 to sN3 go into jPanel(13+N), for example s31 to s33 into jPanel16. Of slots 1
	 * to 6 only the first LED stays visible and carries the slot number "1" to "6" as its tooltip;
	 * slot 7's panel is hidden.
	 */
	LED s11 = new LED();
	LED s12 = new LED();
	LED s13 = new LED();
	LED s21 = new LED();
	LED s22 = new LED();
	LED s23 = new LED();
	LED s31 = new LED();
	LED s32 = new LED();
	LED s33 = new LED();

	LED s41 = new LED();
	LED s42 = new LED();
	LED s43 = new LED();
	LED s51 = new LED();
	LED s52 = new LED();
	LED s53 = new LED();
	LED s61 = new LED();
	LED s62 = new LED();
	LED s63 = new LED();
	LED s71 = new LED();
	LED s72 = new LED();
	LED s73 = new LED();
	LED s81 = new LED();
	LED s82 = new LED();
	LED s83 = new LED();
	JMenuItem sMultiCastMenuItem = new JMenuItem();
	JMenuItem sUniCastMenuItem = new JMenuItem();
	JMenu slaveAclMenu = new JMenu();
	JMenu slaveBridgeMenu = new JMenu();
	JMenuItem slaveCommitMenuItem = new JMenuItem();
	JMenuItem slaveFirmwareUpgradeMenuItem = new JMenuItem();
	JMenuItem slaveFirmwareVersionMenuItem = new JMenuItem();
	JMenu slaveMenu = new JMenu();
	JMenuItem slaveRebootDefaultMenuItem = new JMenuItem();
	JMenuItem slaveRebootLastMenuItem = new JMenuItem();
	JMenu slaveRebootMenu = new JMenu();
	JMenuItem slaveRebootMenuItem = new JMenuItem();
	JMenuItem snoopingMenuItem = new JMenuItem();
	/**
	 * Current poller. Its loop keeps running only while this field still refers to its own thread,
	 * so clearing or replacing the field ends an old thread at its next check; volatile makes that
	 * write visible to the poller.
	 */
	volatile Thread statusThread = null;
	/**
	 * Set true by stopUpdateStatus and reset to false just before a new thread starts; the poll
	 * loop reads it on every pass.
	 */
	boolean statusThreadStop = false;
	JMenuItem summaryMenuItem = new JMenuItem();
	JMenuItem thoughputMenuItem = new JMenuItem();
	JMenuItem vlanMenuItem = new JMenuItem();

	/**
	 * Absolute layout for the panel; every component added in panelLayout and popMenu gets fixed
	 * XYConstraints coordinates.
	 */
	public XYLayout xYLayout1 = new XYLayout();

	/**
	 * Expects a ControlDevice; the cast and every later step run inside one try, so a wrong type
	 * or a failure in jbInit is printed and the steps after it, including listener registration,
	 * are skipped.
	 */
	public V3600MStatusPanel(Device device, V3600MDeviceStatusPanel deviceStatusPanel) {
		try {
			this.controlDevice = (ControlDevice) device ;
			// Line-level handlers and the status thread read this slave, not the control device.
			this.device = controlDevice.getSlaveDevice() ;

			this.deviceStatusPanel = deviceStatusPanel;
			// jbInit has to run first: updateAlarmStatus reads lED1's status and sets lED4 to
			// lED6, all of which panelLayout prepares.
			jbInit();
			updateAlarmStatus();
			this.alarmManagerCallBackChangeListener = new V3600MStatusPanel_AlarmInfo_EventCallBackAdapter(this);
			AlarmManager.getInstance().addCallBackChangeListener(
					this.alarmManagerCallBackChangeListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionServlet = GlobalDataManager.getInstance().getActionServlet();
	}

	/**
	 * Leaves deviceStatusPanel null, so menuItemChanged only reaches an internal frame host. Menu
	 * actions for other hosts need the two-argument constructor.
	 */
	public V3600MStatusPanel(Device device) {
		try {
			this.controlDevice = (ControlDevice) device ;
			this.device = controlDevice.getSlaveDevice() ;

			// Same steps as the two-argument constructor, except that deviceStatusPanel is never
			// assigned.
			jbInit();
			updateAlarmStatus();
			this.alarmManagerCallBackChangeListener = new V3600MStatusPanel_AlarmInfo_EventCallBackAdapter(this);
			AlarmManager.getInstance().addCallBackChangeListener(
					this.alarmManagerCallBackChangeListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.actionServlet = GlobalDataManager.getInstance().getActionServlet();

	}

	public V3600MStatusPanel() {
		try {
			// All three references stay null here, so every handler that reads controlDevice or
			// device has no device to address.
			this.deviceStatusPanel = null;
			this.controlDevice = null ;
			this.device = null ;
			jbInit();
			updateAlarmStatus();
			this.alarmManagerCallBackChangeListener = new V3600MStatusPanel_AlarmInfo_EventCallBackAdapter(this);
			AlarmManager.getInstance().addCallBackChangeListener(
					this.alarmManagerCallBackChangeListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.actionServlet = GlobalDataManager.getInstance().getActionServlet();

	}

	/**
	 * Like the other panel-switch handlers, builds a "DeviceStatusPanel" event whose ACTIVE_PANEL
	 * value names the view to show and passes it to menuItemChanged; device-wide views carry no
	 * port, while port views add PORT_NUMBER.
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

	/**
	 * PORT_NUMBER is the 1-based string from getSelectedADSLPort, for example "5" when ADSL5
	 * opened the popup, or "" if the invoker is not in adslArray.
	 */
	void alarmProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_ALARM_PROFILE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Device-wide, unlike the ATM traffic profile handler below, so no PORT_NUMBER is sent; jbInit
	 * places this item in the Bridge submenu.
	 */
	void atmScheduleProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_ATM_SCHEDULE_PROFILE");
		menuItemChanged(pEvent);
	}

	void atmTrafficProfileMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_ATM_TRAFFIC_PROFILE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Opens a file transfer dialog titled Backup/Restore for the slave device, owned by a new
	 * frame that borrows the main window's icon; the other dialog handlers follow the same
	 * pattern.
	 */
	void backupRestoreMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new FileTransferDialog(frame, "Backup/Restore", true, device).show();
	}

	/**
	 * Looks up a class by name and rethrows ClassNotFoundException as NoClassDefFoundError,
	 * turning a checked exception into an error so panelLayout need not declare it.
	 */
	static Class classForName(String p0)
    {
        try {
            return Class.forName(p0);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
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
	 * Device-level alarm history: names the master device with entity slave-0 and a null PORT,
	 * switches the main panel to the Alarm History tab, then fires the event on that tab's
	 * document pane. The port-level variants differ only in event name and PORT value.
	 */
	void deviceAlarmHistoryViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMHISTORYDEVICECHANGE");
		pEvent.setParemeter("DEVICENAME", controlDevice.getMasterDevice().getDisplayName());
		pEvent.setParemeter("DEVICEENTITY", "slave-0");
		pEvent.setParemeter("PORT", null);
		EMSMainFrame.getInstance().getMainPanel().setSelectedTab(
				"Alarm History");
		AlarmTrapDocumentPane docuemtPane = (AlarmTrapDocumentPane) EMSMainFrame
				.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1();
		docuemtPane.fireCallBackChanged(pEvent);
	}

	/**
	 * Same steps as the history handler, but with the ALARMDEVICECHANGE event and the Alarm View
	 * tab and pane.
	 */
	void deviceAlarmViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMDEVICECHANGE");
		pEvent.setParemeter("DEVICENAME", controlDevice.getMasterDevice().getDisplayName());
		pEvent.setParemeter("DEVICEENTITY", "slave-0");
		pEvent.setParemeter("PORT", null);
		EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
		AlarmTrapDocumentPane docuemtPane = (AlarmTrapDocumentPane) EMSMainFrame
				.getInstance().getMainPanel().getAlarmViewDocumentPane1();
		docuemtPane.fireCallBackChanged(pEvent);
	}

	/**
	 * Device-wide status view; the port menu's Status item uses PORT_STATUS with a port number
	 * instead.
	 */
	void deviceStatusMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_STATUS");
		menuItemChanged(pEvent);
	}

	/**
	 * popMenu hides this handler's menu item before the DSL security check.
	 */
	void dhcpRelayAgentMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new DHCPRelayAgentDialog(frame, "DHCP Opt82 Global Status & Setting",
				true, device).show();
	}

	/**
	 * Asks the server to change the admin status of the clicked line port by sending value "2",
	 * but only while that LED is not showing LED.COLOR_DISABLE; otherwise it only warns. The popup
	 * listener greys out this item in that state, and this check repeats the rule at click time.
	 */
	void disableMenuItem_actionPerformed(ActionEvent e) {

		// The item's parent is the shared portPopupMenu, and that menu's invoker is the LED that
		// opened it, which is how one menu serves all 24 ports.
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent())
				.getInvoker();
		if (iADSL.getLightIndex() != LED.COLOR_DISABLE) {
			HashMap request = new HashMap();
			HashMap response = null;

			String[] values = { "2" };

			// For a slave, DEVICE_NAME is its master's display name; a device that is not a slave
			// sends its own name.
			if (this.device.isSlave() == true) {
				request.put("DEVICE_NAME", ((SlaveDevice) device).getMasterDevice().getDisplayName());
			} else {
				request.put("DEVICE_NAME", device.getDisplayName());
			}

			// DEVICE_INDEX and ACTION_PORT tell the server which slave and which port; ACTION_PORT
			// is the 1-based position in adslArray, e.g. "12" for ADSL12.
			request.put("DEVICE_INDEX", "" + device.getIndex());
			request.put("IP", device.getIP());
			request.put("WRITE_COMMUNITY", device.getWriteCommunity());
			request.put("SNMP_PORT", device.getSnmpPort());
			request.put("ACTION_NAME", "PortAdminStatusChangeAction");
			request.put("ACTION_PORT", getSelectedADSLPort(iADSL));
			request.put("ACTION_VALUES", values);

			try {
				// Runs the named server action with the request map; a RemoteException is only
				// printed, so the user then sees no dialog at all.
				response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction" , request);

				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

				// Checked before the set status: SNMP_ERROR equal to "TRUE" becomes an
				// SnmpTimeOutException, which the catch below reports as an error dialog, so the
				// status parsing is skipped.
				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();
				// A positive SNMP_SET_ERROR_STATUS, parsed by StringUtil.parseInt, shows a warning
				// with SNMP_SET_ERROR_STATUS_TEXT; zero or less counts as success.
				if (StringUtil.parseInt(errorStatus) > 0)
					JOptionPane
							.showMessageDialog(
									null,
									"This port disable unsuccessfully!\nError Status :" + errorStatusText,
									"Warning",
									JOptionPane.WARNING_MESSAGE);
				else
					JOptionPane
							.showMessageDialog(null, "This port disable successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

			} catch (RemoteException re) {
				re.printStackTrace();
			} catch (SnmpTimeOutException ste) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "The port disable now!", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Mirror of the disable handler: sends "1" through the same server action, and only while the
	 * LED shows LED.COLOR_DISABLE.
	 */
	void enableMenuItem_actionPerformed(ActionEvent e) {
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		if (iADSL.getLightIndex() == LED.COLOR_DISABLE) {
			HashMap request = new HashMap();
			HashMap response = null;

			String[] values = { "1" };
			if (this.device.isSlave() == true) {
				request.put("DEVICE_NAME", ((SlaveDevice) device).getMasterDevice().getDisplayName());
			} else {
				request.put("DEVICE_NAME", device.getDisplayName());
			}

			request.put("DEVICE_INDEX", "" + this.device.getIndex());
			request.put("IP", this.device.getIP());
			request.put("WRITE_COMMUNITY", this.device.getWriteCommunity());
			request.put("SNMP_PORT", this.device.getSnmpPort());
			request.put("ACTION_NAME", "PortAdminStatusChangeAction");
			request.put("ACTION_PORT", getSelectedADSLPort(iADSL));
			request.put("ACTION_VALUES", values);

			try {
				response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.PortAdminStatusChangeAction" , request);

				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();
				if (StringUtil.parseInt(errorStatus) > 0)
					JOptionPane
							.showMessageDialog(
									null,
									"This port enable unsuccessfully!\nError Status :" + errorStatusText,
									"Warning",
									JOptionPane.WARNING_MESSAGE);
				else
					JOptionPane
							.showMessageDialog(null, "This port enable successfully!", "Information",
									JOptionPane.INFORMATION_MESSAGE);

			} catch (RemoteException re) {
				re.printStackTrace();
			} catch (SnmpTimeOutException ste) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "This port enable now!", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Returns the adapter registered with AlarmManager in the constructor; it stays null if
	 * construction threw before that step.
	 */
	public CallBackListener getAlarmManagerListener() {
		return this.alarmManagerCallBackChangeListener;
	}

	/**
	 * Takes a 0-based index, so port n is getPortStatus(n-1), and returns that LED's light index.
	 * An index outside 0 to 23 throws ArrayIndexOutOfBoundsException.
	 */
	public int getPortStatus(int i) {
		return adslArray[i].getLightIndex();
	}

	/**
	 * Finds the LED by identity, not equality, and returns its 1-based position as text, e.g.
	 * ADSL9 at index 8 gives "9". A LED not in adslArray, such as a controller LED, gives the
	 * empty string.
	 */
	public String getSelectedADSLPort(LED iADSL) {
		String iPort = "";
		for (int i = 0; i < this.adslArray.length; i++) {
			if (this.adslArray[i] == iADSL) {
				iPort = "" + (i + 1);

				break;
			}
		}

		return iPort;
	}

	/**
	 * Same search, but first recovers the LED from the event: menu item, then its popup parent,
	 * then that popup's invoker. The item must sit directly in a JPopupMenu, as portPopupMenu's
	 * items do; an item inside a JMenu would yield the JMenu as invoker and fail the cast to LED.
	 */
	public String getSelectedADSLPort(ActionEvent e) {
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		String iPort = "";

		for (int i = 0; i < this.adslArray.length; i++) {
			if (this.adslArray[i] == iADSL) {
				iPort = "" + (i + 1);
				break;
			}
		}
		return iPort;
	}

	void ipStatisticRatioMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_IPSTATISTIC_INSTANTRATE");
		menuItemChanged(pEvent);
	}

	/**
	 * Builds the panel in a fixed order: panelLayout creates the LEDs and both arrays, popMenu
	 * builds and attaches the menus, and then the controller-port popup is filled and given its
	 * listeners.
	 */
	void jbInit() throws Exception {

		// Create Panel UI
		panelLayout();

		// Create PopUp Menu
		popMenu();

		// master port popup menu
		masterPortMenuItem.setText("<G>");
		// The header item starts with a placeholder; the popup listener replaces its text with the
		// clicked LED's name each time the menu opens.
		masterPortEnableMenuItem.setText("Enable");
		masterPortEnableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterPortEnableMenuItem_actionAdapter(this));
		masterPortDisableMenuItem.setText("Disable");
		masterPortDisableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterPortDisableMenuItem_actionAdapter(this));
		// The listener relabels the header and sets the Enable, Disable and Mode items before the
		// menu shows.
		masterPortPopupMenu.addPopupMenuListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterPortPopupMenu_popupMenuAdapter(this));
		atmScheduleProfileMenuItem.setText("ATM Schedule Profile");
		atmScheduleProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_atmScheduleProfileMenuItem_actionAdapter(this));

		masterPortModeMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterPortModeMenuItem_actionAdapter(this));
		masterPortModeMenuItem.setText("Mode");

		masterPortPopupMenu.add(masterPortMenuItem);
		masterPortPopupMenu.addSeparator();
		masterPortPopupMenu.add(masterPortEnableMenuItem);
		masterPortPopupMenu.add(masterPortDisableMenuItem);
		masterPortPopupMenu.addSeparator();
		masterPortPopupMenu.add(masterPortModeMenuItem);
		// Added after popMenu has filled the Bridge submenu, so ATM Schedule Profile appears last,
		// after VLAN.
		slaveBridgeMenu.add(atmScheduleProfileMenuItem);

	}

	void lineProfileMenuItem_actionPerformed(ActionEvent e) {

		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_LINE_PROFILE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Long-term PM needs a SlaveDevice and the clicked port number; for any other device type an
	 * error is shown on the new frame instead.
	 */
	void longTermPMMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		if (device instanceof SlaveDevice) {
			LongTermPMDialog d = new LongTermPMDialog(frame, "Long Term PM Setting", true, (SlaveDevice) device, getSelectedADSLPort(e));
			d.show();
		} else
			Util.error(frame, "You can't add long term Performance data for this device!!");
	}

	/**
	 * Opens the master transfer dialog titled Restore against the control device; the FW Upgrade
	 * item uses the same dialog titled Upgrade.
	 */
	void masterBackupRestoreMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new MasterFileTransferDialog(frame, "Restore", true, this.controlDevice).show();
	}

	/**
	 * Sends MasterFirmwareCommitAction with value "1" at port "0" to the control device through
	 * SnmpSendSetRequestAction, then reports the result the same way as the port handlers.
	 */
	void masterCommitMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;

		request.put("IP", this.controlDevice.getIP());
		request.put("WRITE_COMMUNITY", this.controlDevice.getWriteCommunity());
		request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
		request.put("ACTION_NAME", "MasterFirmwareCommitAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[] { "1" });

		try {

			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane.showMessageDialog(null, "This master commit unsuccessfully!\nError Status :" + errorStatusText, "Warning", JOptionPane.WARNING_MESSAGE);
			else
				JOptionPane.showMessageDialog(null, "This master commit successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	void masterFirmwareUpgradeMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new MasterFileTransferDialog(frame, "Upgrade", true, this.controlDevice).show();

	}

	void masterFirmwareVersionMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new MasterFirmwareVersionDialog(frame, "Firmware Version", true, this.controlDevice).show();
	}

	/**
	 * Controller interfaces view, raised the same way as the other device-wide views.
	 */
	void masterInterfacesMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_MASTER_INTERFACES");
		menuItemChanged(pEvent);
	}

	/**
	 * Sets the clicked controller port's interface type to "2" with MasterInterfaceTypeAction and
	 * reports the result. The port is named by the LED's tooltip text, e.g. "3" for s31.
	 */
	void masterPortDSLMenuItem_actionPerformed(ActionEvent e) {

		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		HashMap request = new HashMap();
		HashMap response = null;

		String[] values = { "2" };

		request.put("IP", this.controlDevice.getIP());
		request.put("WRITE_COMMUNITY", this.controlDevice.getWriteCommunity());
		request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
		request.put("ACTION_NAME", "MasterInterfaceTypeAction");
		request.put("ACTION_PORT", iADSL.getToolTipText());
		request.put("ACTION_VALUES", values);

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane
						.showMessageDialog(
								null,
								"This interface is changed to DSL unsuccessfully!\nError Status :" + errorStatusText,
								"Warning",
								JOptionPane.WARNING_MESSAGE);
			else
				JOptionPane
						.showMessageDialog(null, "This interface is changed to DSL successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Controller counterpart of the line disable handler: sends "2" through
	 * MasterPortAdminStatusChangeAction for the clicked LED, named by tooltip such as "UP - G1"
	 * for m6, and only when it is not already COLOR_DISABLE.
	 */
	void masterPortDisableMenuItem_actionPerformed(ActionEvent e) {

		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		if (iADSL.getLightIndex() != LED.COLOR_DISABLE) {
			HashMap request = new HashMap();
			HashMap response = null;

			String[] values = { "2" };

			request.put("IP", this.controlDevice.getIP());
			request.put("WRITE_COMMUNITY", this.controlDevice.getWriteCommunity());
			request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
			request.put("ACTION_NAME", "MasterPortAdminStatusChangeAction");
			request.put("ACTION_PORT", iADSL.getToolTipText());
			request.put("ACTION_VALUES", values);
			// Unlike the other fields of this request, DEVICE_NAME comes from the master device of
			// controlDevice.
			request.put("DEVICE_NAME", controlDevice.getMasterDevice().getDisplayName());

			try {
				response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.MasterPortAdminStatusChangeAction" , request);

				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();
				if (StringUtil.parseInt(errorStatus) > 0)
					JOptionPane
							.showMessageDialog(
									null,
									"This uplink disable unsuccessfully!\nError Status :" + errorStatusText,
									"Warning",
									JOptionPane.WARNING_MESSAGE);
				else
					JOptionPane
							.showMessageDialog(null, "This uplink disable successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

			} catch (RemoteException re) {
				re.printStackTrace();
			} catch (SnmpTimeOutException ste) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "The uplink disable now!", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Sends "1" through the same action, only while the LED shows COLOR_DISABLE; otherwise it only
	 * warns.
	 */
	void masterPortEnableMenuItem_actionPerformed(ActionEvent e) {
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		if (iADSL.getLightIndex() == LED.COLOR_DISABLE) {
			HashMap request = new HashMap();
			HashMap response = null;
			String[] values = { "1" };

			request.put("IP", this.controlDevice.getIP());
			request.put("WRITE_COMMUNITY", this.controlDevice.getWriteCommunity());
			request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
			request.put("ACTION_NAME", "MasterPortAdminStatusChangeAction");
			request.put("ACTION_PORT", iADSL.getToolTipText());
			request.put("ACTION_VALUES", values);
			request.put("DEVICE_NAME", controlDevice.getMasterDevice().getDisplayName());

			try {
				response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.MasterPortAdminStatusChangeAction" , request);

				String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
				String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

				if (response.get("SNMP_ERROR").equals("TRUE"))
					throw new SnmpTimeOutException();
				if (StringUtil.parseInt(errorStatus) > 0)
					JOptionPane.showMessageDialog(null, "This uplink enable unsuccessfully!\nError Status :" + errorStatusText, "Warning", JOptionPane.WARNING_MESSAGE);
				else
					JOptionPane.showMessageDialog(null, "This uplink enable successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

			} catch (RemoteException re) {
				re.printStackTrace();
			} catch (SnmpTimeOutException ste) {
				JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(null, "This uplink enable now!", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Works in two steps: a read of MasterInterfaceTypeAction preloads the current mode, then a
	 * property-table dialog opens whose callback writes the chosen mode back.
	 */
	void masterPortModeMenuItem_actionPerformed(ActionEvent e) {
		String defaultMode = null;
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		HashMap request = new HashMap();
		HashMap response = null;

		request.put("IP", this.controlDevice.getIP());
		// The read uses the read community, while the write in the callback uses the write
		// community.
		request.put("READ_COMMUNITY", this.controlDevice.getReadCommunity());
		request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
		request.put("ACTION_NAME", "MasterInterfaceTypeAction");
		request.put("ACTION_PORT", iADSL.getToolTipText());

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction" , request);

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();

			// The first value of SNMP_RESPONSE, trimmed, becomes the dialog's default, and an
			// empty or absent array gives "". If the read fails, defaultMode stays null and the
			// dialog still opens.
			String[] data = (String[]) response.get("SNMP_RESPONSE");
			if (data != null && data.length > 0) {
				defaultMode = data[0].trim();
			} else {
				defaultMode = "";
			}

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}

		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		// Built with the MasterIntefaceMode key, a single initial value, size 300 by 125, and the
		// new frame as owner.
		PropertyTableDialog dland = new PropertyTableDialog("MasterIntefaceMode", new Object[] { defaultMode }, 300, 125, frame, "Up or Subtend mode", true);
		dland.setMessage("Are you sure to change mode?");
		dland.setCallBackListener(new CallBackListener() {
			public void callBackPerformed(CallBackEvent e) {
				// The callback reads row 0 of the dialog's property table, which holds the one
				// value given to the dialog.
				PropertyTable propertyTable = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
				Property property = PropertyTableFactory.getProperty(
						propertyTable, 0);
				String option = (String) property.getValue();

				// map the selected mode to its interface type value
				if (option.equals("up")){
					option = "3";
				}else if (option.equals("subtend")){
					option = "2";
				}

				// A value other than up or subtend is sent unchanged. The request is built when
				// the callback runs, so it reads controlDevice and actionServlet at that moment,
				// and it takes the port again from the captured LED's tooltip.
				HashMap request = new HashMap();
				HashMap response = null;

				request.put("IP", controlDevice.getIP());
				request.put("WRITE_COMMUNITY", controlDevice.getWriteCommunity());
				request.put("SNMP_PORT", controlDevice.getSnmpPort());
				request.put("ACTION_NAME", "MasterInterfaceTypeAction");
				request.put("ACTION_PORT", iADSL.getToolTipText());
				request.put("ACTION_VALUES", new String[] { option });

				try {
					response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

					String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
					String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

					if (response.get("SNMP_ERROR").equals("TRUE"))
						throw new SnmpTimeOutException();
					if (StringUtil.parseInt(errorStatus) > 0)
						JOptionPane
								.showMessageDialog(
										EMSClientUtil.getRootFrame(V3600MStatusPanel.this),
										"This interface is changed unsuccessfully!\nError Status :" + errorStatusText,
										"Warning",
										JOptionPane.WARNING_MESSAGE);
					else
						JOptionPane
								.showMessageDialog(
										EMSClientUtil.getRootFrame(V3600MStatusPanel.this),
										"This interface is changed successfully!",
										"Information",
										JOptionPane.INFORMATION_MESSAGE);

				} catch (RemoteException re) {
					re.printStackTrace();
				} catch (SnmpTimeOutException ste) {
					JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}

			}

		});
		dland.show();
	}

	/**
	 * Runs each time the controller popup opens. Exactly one of Enable and Disable is active:
	 * Enable only when the clicked LED shows COLOR_DISABLE.
	 */
	void masterPortPopupMenu_popupMenuWillBecomeVisible(PopupMenuEvent e) {
		LED iADSL = (LED) ((JPopupMenu) e.getSource()).getInvoker();

		if (iADSL.getLightIndex() == LED.COLOR_DISABLE) {
			this.masterPortDisableMenuItem.setEnabled(false);
			this.masterPortEnableMenuItem.setEnabled(true);
		} else {
			this.masterPortDisableMenuItem.setEnabled(true);
			this.masterPortEnableMenuItem.setEnabled(false);
		}

		// The uplinks m6 and m7 keep their own labels and cannot change mode; any other LED, whose
		// tooltip is a slot number, is labelled like <G - 3> and may change mode. Because these
		// are exact string matches, a change to the tooltips set in panelLayout must be repeated
		// here.
		if (iADSL.getToolTipText().equals("UP - G1")) {
			this.masterPortMenuItem.setText("<" + iADSL.getToolTipText() + ">") ;
			this.masterPortModeMenuItem.setEnabled(false) ;
		} else if (iADSL.getToolTipText().equals("UP - G2")) {
			this.masterPortMenuItem.setText("<" + iADSL.getToolTipText() + ">") ;
			this.masterPortModeMenuItem.setEnabled(false) ;
		} else {
			this.masterPortMenuItem.setText("<G - " + iADSL.getToolTipText() + ">");
			this.masterPortModeMenuItem.setEnabled(true) ;
		}


	}

	/**
	 * Sets the clicked controller port's interface type to "3", the same value the mode dialog
	 * sends for up.
	 */
	void masterPortUplinkMenuItem_actionPerformed(ActionEvent e) {
		LED iADSL = (LED) ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
		HashMap request = new HashMap();
		HashMap response = null;

		request.put("IP", this.controlDevice.getIP());
		request.put("WRITE_COMMUNITY", this.controlDevice.getWriteCommunity());
		request.put("SNMP_PORT", this.controlDevice.getSnmpPort());
		request.put("ACTION_NAME", "MasterInterfaceTypeAction");
		request.put("ACTION_PORT", iADSL.getToolTipText());
		request.put("ACTION_VALUES", new String[] { "3" });

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane
						.showMessageDialog(
								null,
								"This interface is changed to uplink unsuccessfully!\nError Status :" + errorStatusText,
								"Warning",
								JOptionPane.WARNING_MESSAGE);
			else
				JOptionPane
						.showMessageDialog(
								null,
								"This interface is changed to uplink successfully!",
								"Information",
								JOptionPane.INFORMATION_MESSAGE);

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Confirms with a property-table dialog preset to Reboot; the callback maps Reboot, Default
	 * and Keep to "1", "3" and "4" and sends MasterFirmwareRebootAction at port "0" to the control
	 * device. Any other option string is sent as it is.
	 */
	void masterRebootMenuItem_actionPerformed(ActionEvent e) {

		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		PropertyTableDialog dland = new PropertyTableDialog("MasterFirmwareReboot", new Object[] { "Reboot" }, 300, 125, frame, "Master Reset Upgrade Option", true);
		dland.setMessage("Are you sure to reset?");
		dland.setCallBackListener(new CallBackListener() {
			public void callBackPerformed(CallBackEvent e) {
				PropertyTable propertyTable = (PropertyTable) e.getParemeter("PROPERTY_TABLE");
				Property property = PropertyTableFactory.getProperty(propertyTable, 0);
				String option = (String) property.getValue();

				if (option.equals("Reboot"))
					option = "1";
				else if (option.equals("Default"))
					option = "3";
				else if (option.equals("Keep"))
					option = "4";

				HashMap request = new HashMap();
				HashMap response = null;

				request.put("IP", controlDevice.getIP());
				request.put("WRITE_COMMUNITY", controlDevice.getWriteCommunity());
				request.put("SNMP_PORT", controlDevice.getSnmpPort());
				request.put("ACTION_NAME", "MasterFirmwareRebootAction");
				request.put("ACTION_PORT", "0");
				request.put("ACTION_VALUES", new String[] { option });

				try {
					response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

					String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
					String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

					if (response.get("SNMP_ERROR").equals("TRUE"))
						throw new SnmpTimeOutException();
					if (StringUtil.parseInt(errorStatus) > 0)
						JOptionPane
								.showMessageDialog(
										EMSClientUtil.getRootFrame(V3600MStatusPanel.this),
										"This master reboot unsuccessfully!\nError Status :" + errorStatusText,
										"Warning",
										JOptionPane.WARNING_MESSAGE);
					else {
						// On success no message appears; a DeviceRebootPanel event with range 0 to
						// 60 and interval 1000 goes to menuItemChanged. Inside the callback this
						// is the anonymous listener, so that listener becomes the event's source.
						CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
						pEvent.setParemeter("MIN_VALUE", new Integer(0));
						pEvent.setParemeter("MAX_VALUE", new Integer(60));
						pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
						menuItemChanged(pEvent);
					}

				} catch (RemoteException re) {
					re.printStackTrace();
				} catch (SnmpTimeOutException ste) {
					JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}

			}

		});
		dland.show();
	}

	/**
	 * Controller throughput view, raised without a port like the other device-wide views.
	 */
	void masterThroughputMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_MASTER_THROUGHPUT");
		menuItemChanged(pEvent);

	}

	/**
	 * Tells the hosting frame about the event. An internal frame gets it directly, otherwise the
	 * document component registered for deviceStatusPanel's parent gets it. deviceStatusPanel, when
	 * set, is notified last.
	 */
	private void menuItemChanged(CallBackEvent pEvent){
		// getRootPane is null until the panel sits inside a root pane, so a panel not yet placed
		// only reaches deviceStatusPanel.
		if( this.getRootPane() != null ){
			if( this.getRootPane().getParent() instanceof DefaultInternalFrame ){
				DefaultInternalFrame defaultInternalFrame = (DefaultInternalFrame)this.getRootPane().getParent();
				defaultInternalFrame.fireCallBackChanged(pEvent);
			}else if( deviceStatusPanel != null ){
				// The document component is looked up in GlobalDataManager's client data by the
				// host panel's parent container and cast; this depends on that parent having been
				// stored there.
				EMSDocumentComponent eMSDocumentComponent = (EMSDocumentComponent )GlobalDataManager.getInstance().getClientData(deviceStatusPanel.getParent());
				eMSDocumentComponent.fireCallBackChanged(pEvent) ;
			}
		}
		if( deviceStatusPanel != null )
			deviceStatusPanel.fireCallBackChanged(pEvent);
	}

	/**
	 * Port-level performance history view, carrying the clicked port's 1-based number.
	 */
	void pHistoryMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_PERFORMANCE_HISTORY");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Places the front panel image and all LEDs at fixed coordinates, sets their sizes, colours
	 * and tooltips, and builds adslArray and controlArray, whose order and tooltips the handlers
	 * later depend on.
	 */
	void panelLayout() {
		// The image is loaded from a path under the VENDOR folder, relative to this class;
		// panelClass is filled on the first call and reused after that.
		setImageResource(((panelClass == null) ? (panelClass = classForName("tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel")) : panelClass)
				.getResource(ClientConstants.VENDOR + "/V3600M_FrontEnd.jpg"));

		this.setBackground(Color.black);
		this.setPreferredSize(new Dimension(675, 112));
		this.setLayout(xYLayout1);

		// updateAlarmStatus only updates the alarm LEDs while lED1's status equals 1; lED1 is set
		// here and hidden, so it serves only as that gate.
		lED1.setStatus(LED.ON);
		// The alarm LEDs get fixed colours once, CR and MJ the alarm colour and MN the warning
		// colour; updateAlarmStatus later only switches them on or off.
		lED4.setLight(LED.COLOR_ALARM);
		lED5.setLight(LED.COLOR_ALARM);
		lED6.setLight(LED.COLOR_WARNING);

		lED1.setVisible(false);
		lED1.setPreferredSize(new Dimension(10, 15));
		lED2.setVisible(false);
		lED2.setPreferredSize(new Dimension(10, 15));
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

		m1.setPreferredSize(new Dimension(10, 15));
		m1.setToolTipText("PWR");
		m2.setPreferredSize(new Dimension(10, 15));
		m2.setToolTipText("ACT");
		m3.setPreferredSize(new Dimension(10, 15));
		m3.setToolTipText("M-CR");
		m4.setStatus(0);
		m4.setPreferredSize(new Dimension(10, 15));
		m4.setToolTipText("M-MJ");
		m5.setPreferredSize(new Dimension(10, 15));
		m5.setToolTipText("M-MN");
		m6.setPreferredSize(new Dimension(10, 15));
		m7.setPreferredSize(new Dimension(10, 15));
		s11.setPreferredSize(new Dimension(10, 15));
		s12.setPreferredSize(new Dimension(10, 15));
		s13.setPreferredSize(new Dimension(10, 15));
		s21.setPreferredSize(new Dimension(10, 15));
		s22.setPreferredSize(new Dimension(10, 15));
		s23.setPreferredSize(new Dimension(10, 15));
		s31.setPreferredSize(new Dimension(10, 15));
		s32.setPreferredSize(new Dimension(10, 15));
		s33.setPreferredSize(new Dimension(10, 15));
		s41.setPreferredSize(new Dimension(10, 15));
		s42.setPreferredSize(new Dimension(10, 15));
		s43.setPreferredSize(new Dimension(10, 15));
		s51.setPreferredSize(new Dimension(10, 15));
		s52.setPreferredSize(new Dimension(10, 15));
		s53.setPreferredSize(new Dimension(10, 15));
		s61.setPreferredSize(new Dimension(10, 15));
		s62.setPreferredSize(new Dimension(10, 15));
		s63.setPreferredSize(new Dimension(10, 15));
		s71.setPreferredSize(new Dimension(10, 15));
		s72.setPreferredSize(new Dimension(10, 15));
		s73.setPreferredSize(new Dimension(10, 15));
		s81.setPreferredSize(new Dimension(10, 15));
		s82.setPreferredSize(new Dimension(10, 15));
		s83.setPreferredSize(new Dimension(10, 15));

		// Only the first LED of slots 1 to 6 stays visible; the hidden second and third LEDs still
		// receive status updates through controlArray.
		s12.setVisible(false);
		s13.setVisible(false);
		s22.setVisible(false);
		s23.setVisible(false);
		s32.setVisible(false);
		s33.setVisible(false);
		s42.setVisible(false);
		s43.setVisible(false);
		s52.setVisible(false);
		s53.setVisible(false);
		s62.setVisible(false);
		s63.setVisible(false);

		// Filled in port order, not layout order: the panels below place ports in columns of
		// three, but handlers look up port n at index n-1.
		adslArray = new LED[24];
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

		// The first three entries are slot 7's LEDs, then slots 1 to 6, so status row 1 maps to
		// slot 7 and row i maps to slot i-1 for i from 2 to 7; entries 21 to 27 are controller
		// LEDs that only the all-off branch touches.
		controlArray = new LED[28];
		controlArray[0] = s71;
		controlArray[1] = s72;
		controlArray[2] = s73;
		controlArray[3] = s11;
		controlArray[4] = s12;
		controlArray[5] = s13;
		controlArray[6] = s21;
		controlArray[7] = s22;
		controlArray[8] = s23;
		controlArray[9] = s31;
		controlArray[10] = s32;
		controlArray[11] = s33;
		controlArray[12] = s41;
		controlArray[13] = s42;
		controlArray[14] = s43;
		controlArray[15] = s51;
		controlArray[16] = s52;
		controlArray[17] = s53;
		controlArray[18] = s61;
		controlArray[19] = s62;
		controlArray[20] = s63;
		controlArray[21] = m3;
		controlArray[22] = m4;
		controlArray[23] = m5;
		controlArray[24] = m2;
		controlArray[25] = m1;
		controlArray[26] = m6;
		controlArray[27] = m7;

		// These tooltips are the ACTION_PORT values sent for controller ports and feed the <G - n>
		// popup label; the uplinks use UP - G1 and UP - G2.
		s11.setToolTipText("1");
		s21.setToolTipText("2");
		s31.setToolTipText("3");
		s41.setToolTipText("4");
		s51.setToolTipText("5");
		s61.setToolTipText("6");
		m6.setToolTipText("UP - G1");
		m7.setToolTipText("UP - G2");

		// Line LED tooltips hold the same 1-based numbers that getSelectedADSLPort computes, so
		// the popup header and the request agree, e.g. ADSL7 shows <Port - 7> and sends "7".
		for (int i = 0; i < adslArray.length; i++)
			adslArray[i].setToolTipText("" + (i + 1));

		// Each panel stacks its LEDs in three rows; with the column count left at zero, three
		// components form a single column.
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
		gridLayout13.setRows(3);
		gridLayout14.setRows(3);
		gridLayout15.setRows(3);
		gridLayout16.setRows(3);
		gridLayout17.setRows(3);
		gridLayout18.setRows(3);
		gridLayout19.setRows(3);
		gridLayout20.setRows(3);
		gridLayout21.setRows(3);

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
		jPanel13.setLayout(gridLayout13);
		jPanel14.setLayout(gridLayout14);
		jPanel15.setLayout(gridLayout15);
		jPanel16.setLayout(gridLayout16);
		jPanel17.setLayout(gridLayout17);
		jPanel18.setLayout(gridLayout18);
		jPanel19.setLayout(gridLayout19);
		jPanel20.setLayout(gridLayout20);
		jPanel21.setLayout(gridLayout21);

		// Panels 2, 3, 4 and 20 are hidden, taking lED7 to lED15 and slot 7's LEDs off the
		// display, although the status thread still sets slot 7's LEDs from row 1.
		jPanel20.setVisible(false);
		jPanel4.setVisible(false);
		jPanel3.setVisible(false);
		jPanel2.setVisible(false);


		add(lED1, new XYConstraints(75, 90, -1, -1));
		add(lED2, new XYConstraints(95, 75, -1, -1));
		add(lED3, new XYConstraints(95, 90, -1, -1));

		// The background colour depends on the VENDOR constant; both branches set all 21 panels
		// and the panel itself, replacing the black set earlier in this method.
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
			jPanel13.setBackground(new Color(0, 92, 161));
			jPanel14.setBackground(new Color(0, 92, 161));
			jPanel15.setBackground(new Color(0, 92, 161));
			jPanel16.setBackground(new Color(0, 92, 161));
			jPanel17.setBackground(new Color(0, 92, 161));
			jPanel18.setBackground(new Color(0, 92, 161));
			jPanel19.setBackground(new Color(0, 92, 161));
			jPanel20.setBackground(new Color(0, 92, 161));
			jPanel21.setBackground(new Color(0, 92, 161));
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
			jPanel13.setBackground(Color.black);
			jPanel14.setBackground(Color.black);
			jPanel15.setBackground(Color.black);
			jPanel16.setBackground(Color.black);
			jPanel17.setBackground(Color.black);
			jPanel18.setBackground(Color.black);
			jPanel19.setBackground(Color.black);
			jPanel20.setBackground(Color.black);
			jPanel21.setBackground(Color.black);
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

		// Line LEDs go into eight columns from x 195 to 300 in steps of 15, each column holding
		// ports n, n+8 and n+16 from top to bottom, so ADSL10 is the middle LED of the second
		// column.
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

		port1.setPreferredSize(new Dimension(36, 32));
		port2.setPreferredSize(new Dimension(36, 32));
		port3.setPreferredSize(new Dimension(36, 32));
		add(port1, new XYConstraints(304, 10, 46, 46));
		add(port2, new XYConstraints(350, 10, 46, 46));
		add(port3, new XYConstraints(396, 10, 46, 46));

		jPanel13.add(m3, null);
		jPanel13.add(m4, null);
		jPanel13.add(m5, null);

		jPanel14.add(s11, null);
		jPanel14.add(s12, null);
		jPanel14.add(s13, null);

		jPanel15.add(s21, null);
		jPanel15.add(s22, null);
		jPanel15.add(s23, null);

		jPanel16.add(s31, null);
		jPanel16.add(s32, null);
		jPanel16.add(s33, null);

		jPanel17.add(s41, null);
		jPanel17.add(s42, null);
		jPanel17.add(s43, null);

		jPanel18.add(s51, null);
		jPanel18.add(s52, null);
		jPanel18.add(s53, null);

		jPanel19.add(s61, null);
		jPanel19.add(s62, null);
		jPanel19.add(s63, null);

		jPanel20.add(s71, null);
		jPanel20.add(s72, null);
		jPanel20.add(s73, null);

		jPanel21.add(s81, null);
		jPanel21.add(s82, null);
		jPanel21.add(s83, null);

		// m2 and m6 are added again in popMenu at slightly different positions, and those later
		// calls decide where they end up.
		add(m1, new XYConstraints(136, 40, -1, -1));
		add(m2, new XYConstraints(156, 40, -1, -1));

		add(m6, new XYConstraints(469, 10, -1, -1));
		add(m7, new XYConstraints(562, 10, -1, -1));

		// Slot panels 14 to 20 stand 15 apart from x 216, jPanel21 with slot 8 sits apart at x
		// 450, and jPanel13 holds m3 to m5.
		add(jPanel13, new XYConstraints(176, 10, -1, -1));
		add(jPanel14, new XYConstraints(216, 10, -1, -1));
		add(jPanel15, new XYConstraints(231, 10, -1, -1));
		add(jPanel16, new XYConstraints(246, 10, -1, -1));
		add(jPanel17, new XYConstraints(261, 10, -1, -1));
		add(jPanel18, new XYConstraints(276, 10, -1, -1));
		add(jPanel19, new XYConstraints(291, 10, -1, -1));
		add(jPanel20, new XYConstraints(306, 10, -1, -1));
		add(jPanel21, new XYConstraints(450, 10, -1, -1));

	}

	/**
	 * Port-level performance view, carrying the clicked port's 1-based number.
	 */
	void performanceMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "PORT_PERFORMANCE");
		pEvent.setParemeter("PORT_NUMBER", getSelectedADSLPort(e));
		menuItemChanged(pEvent);
	}

	/**
	 * Builds and wires every menu: sets labels, attaches an action adapter built from this panel
	 * to each item, fills the port, device, Controller and DSL menus, applies the security checks,
	 * and attaches the menus to the LEDs and the panel.
	 */
	void popMenu() {
		dslMenu.setText("DSL");
		portStatusMenuItem.setText("Status");
		portStatusMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_portStatusMenuItem_actionAdapter(this));
		lineProfileMenuItem.setText("Line Profile");
		lineProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_lineProfileMenuItem_actionAdapter(this));
		disableMenuItem.setText("Port Disable");
		disableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_disableMenuItem_actionAdapter(this));
		enableMenuItem.setText("Port Enable");
		enableMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_enableMenuItem_actionAdapter(this));
		portPopupMenu.addPopupMenuListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_portPopupMenu_popupMenuAdapter(this));
		performanceMenuItem.setText("Performance");
		performanceMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_performanceMenuItem_actionAdapter(this));
		alarmProfileMenuItem.setText("Alarm Profile");
		alarmProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_alarmProfileMenuItem_actionAdapter(this));
		pHistoryMenuItem.setText("Performance History");
		pHistoryMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_pHistoryMenuItem_actionAdapter(this));

		longTermPMMenuItem.setText("Long Term PM");
		longTermPMMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_longTermPMMenuItem_actionAdapter(this));

		deviceStatusMenuItem.setText("Status");
		deviceStatusMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_deviceStatusMenuItem_actionAdapter(this));
		summaryMenuItem.setText("Summary");
		summaryMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_summaryMenuItem_actionAdapter(this));
		thoughputMenuItem.setText("Throughput");
		thoughputMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_thoughputMenuItem_actionAdapter(this));
		ipStatisticRatioMenuItem.setText("Instant Rate");
		ipStatisticRatioMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_ipStatisticRatioMenuItem_actionAdapter(this));
		slaveCommitMenuItem.setText("Commit");
		slaveCommitMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveCommitMenuItem_actionAdapter(this));
		slaveFirmwareVersionMenuItem.setText("Version");
		slaveFirmwareVersionMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveFirmwareVersionMenuItem_actionAdapter(this));
		slaveFirmwareUpgradeMenuItem.setText("FW Upgrade");
		slaveFirmwareUpgradeMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveFirmwareUpgradeMenuItem_actionAdapter(this));

		masterCommitMenuItem.setText("Commit");
		masterCommitMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterCommitMenuItem_actionAdapter(this));
		masterFirmwareVersionMenuItem.setText("Version");
		masterFirmwareVersionMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterFirmwareVersionMenuItem_actionAdapter(this));
		masterRebootMenuItem.setToolTipText("");
		masterRebootMenuItem.setText("Reset");
		masterRebootMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterRebootMenuItem_actionAdapter(this));
		masterFirmwareUpgradeMenuItem.setText("FW Upgrade");
		masterFirmwareUpgradeMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterFirmwareUpgradeMenuItem_actionAdapter(this));

		snoopingMenuItem.setText("IGMP Snooping Global");
		snoopingMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_snoopingMenuItem_actionAdapter(this));
		dhcpRelayAgentMenuItem.setText("DHCP Opt82 Global");
		dhcpRelayAgentMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_dhcpRelayAgentMenuItem_actionAdapter(this));
		masterInterfacesMenuItem.setText("Interfaces");
		masterInterfacesMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterInterfacesMenuItem_actionAdapter(this));
		masterThroughputMenuItem.setText("Throughput");
		masterThroughputMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterThroughputMenuItem_actionAdapter(this));
		pvcMenu.setText("PVC");
		pvcATMStatisticMenuItem.setText("ATM Statistic");
		pvcATMStatisticMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_pvcATMStatisticMenuItem_actionAdapter(this));
		pvcConfigMenuItem.setText("Configuration");
		pvcConfigMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_pvcConfigMenuItem_actionAdapter(this));
		pvcIPStatisticMenuItem.setText("IP Statistic");
		pvcIPStatisticMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_pvcIPStatisticMenuItem_actionAdapter(this));
		slaveBridgeMenu.setText("Bridge");
		sUniCastMenuItem.setText("Static Unicast");
		sUniCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_sUniCastMenuItem_actionAdapter(this));
		sMultiCastMenuItem.setText("Static Multicast");
		sMultiCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_sMultiCastMenuItem_actionAdapter(this));
		dUniCastMenuItem.setText("Dynamic Unicast");
		dUniCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_dUniCastMenuItem_actionAdapter(this));
		dMultiCastMenuItem.setText("Dynamic Multicast");
		dMultiCastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_dMultiCastMenuItem_actionAdapter(this));
		vlanMenuItem.setText("VLAN");
		vlanMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_vlanMenuItem_actionAdapter(this));
		slaveAclMenu.setText("ACL");
		aclDenyMenuItem.setText("Deny");
		aclDenyMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_aclDenyMenuItem_actionAdapter(this));
		aclAllowMenuItem.setText("Allow");
		aclAllowMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_aclAllowMenuItem_actionAdapter(this));
		backupRestoreMenuItem.setText("Backup/Restore");
		backupRestoreMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_backupRestoreMenuItem_actionAdapter(this));
		slaveRebootMenu.setText("Reset");
		slaveRebootDefaultMenuItem.setText("Default");
		slaveRebootDefaultMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveRebootDefaultMenuItem_actionAdapter(this));
		slaveRebootLastMenuItem.setText("Last");
		slaveRebootLastMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveRebootLastMenuItem_actionAdapter(this));
		masterBackupRestoreMenuItem.setText("Backup/Restore");
		masterBackupRestoreMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_masterBackupRestoreMenuItem_actionAdapter(this));

		atmTrafficProfileMenuItem.setText("ATM Traffic Profile");
		atmTrafficProfileMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_atmTrafficProfileMenuItem_actionAdapter(this));
		portAlarmViewMenuItem.setText("Alarm View");
		portAlarmViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_portAlarmViewMenuItem_actionAdapter(this));
		portAlarmHistoryViewMenuItem.setText("Alarm History");
		portAlarmHistoryViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_portAlarmHistoryViewMenuItem_actionAdapter(this));
		deviceAlarmViewMenuItem.setText("Alarm View");
		deviceAlarmViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_deviceAlarmViewMenuItem_actionAdapter(this));
		deviceAlarmHistoryViewMenuItem.setText("Alarm History");
		deviceAlarmHistoryViewMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_deviceAlarmHistoryViewMenuItem_actionAdapter(this));
		slaveRebootMenuItem.setText("Reset");
		slaveRebootMenuItem.addActionListener(new tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel_slaveRebootMenuItem_actionAdapter(this));

		masterMenu.setText("Controller");
		slaveMenu.setText("DSL");
		// Header items are disabled; portMenuItem's text is replaced by the port popup listener on
		// every open, while deviceMenuItem keeps <Device>.
		deviceMenuItem.setEnabled(false);
		deviceMenuItem.setText("<Device>");
		portMenuItem.setEnabled(false);
		portMenuItem.setToolTipText("");
		portMenuItem.setText("<Port>");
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

		// Each security check receives one menu group with the MasterStatusPanel key and a group
		// name, here Port; the Controller and DSL checks below follow the same form.
		EMSSecurityManager.getInstance().functionSecurityCheck(
				"MasterStatusPanel",
				new AbstractButton[] { portStatusMenuItem, performanceMenuItem, lineProfileMenuItem, alarmProfileMenuItem,
						pHistoryMenuItem, atmTrafficProfileMenuItem, portAlarmViewMenuItem, portAlarmHistoryViewMenuItem, longTermPMMenuItem, disableMenuItem, enableMenuItem }, "Port");

		devicePopupMenu.add(deviceMenuItem);
		devicePopupMenu.addSeparator();
		devicePopupMenu.add(masterMenu);
		devicePopupMenu.add(slaveMenu);

		masterMenu.add(deviceStatusMenuItem);
		masterMenu.add(masterInterfacesMenuItem);
		masterMenu.add(masterThroughputMenuItem);
		masterMenu.addSeparator();
		masterMenu.add(masterCommitMenuItem);
		masterMenu.add(masterFirmwareVersionMenuItem);
		masterMenu.add(masterRebootMenuItem);
		masterMenu.add(masterFirmwareUpgradeMenuItem);
		masterMenu.add(masterBackupRestoreMenuItem);

		EMSSecurityManager.getInstance().functionSecurityCheck(
				"MasterStatusPanel",
				new AbstractButton[] { deviceStatusMenuItem, masterInterfacesMenuItem, masterThroughputMenuItem,
						masterCommitMenuItem, masterFirmwareVersionMenuItem, masterRebootMenuItem, masterFirmwareUpgradeMenuItem, masterBackupRestoreMenuItem },
				"Controller");

		dslMenu.add(summaryMenuItem);
		dslMenu.add(thoughputMenuItem);
		dslMenu.add(ipStatisticRatioMenuItem);
		pvcMenu.add(pvcATMStatisticMenuItem);
		pvcMenu.add(pvcIPStatisticMenuItem);
		pvcMenu.add(pvcConfigMenuItem);
		slaveBridgeMenu.add(sUniCastMenuItem);
		slaveBridgeMenu.add(sMultiCastMenuItem);
		slaveBridgeMenu.add(dUniCastMenuItem);
		slaveBridgeMenu.add(dMultiCastMenuItem);
		slaveBridgeMenu.add(vlanMenuItem);
		slaveAclMenu.add(aclDenyMenuItem);
		slaveAclMenu.add(aclAllowMenuItem);
		slaveRebootMenu.add(slaveRebootDefaultMenuItem);
		slaveRebootMenu.add(slaveRebootLastMenuItem);
		slaveMenu.add(dslMenu);
		slaveMenu.add(pvcMenu);
		slaveMenu.add(slaveBridgeMenu);
		slaveMenu.add(slaveAclMenu);
		slaveMenu.addSeparator();
		slaveMenu.add(snoopingMenuItem);
		slaveMenu.add(dhcpRelayAgentMenuItem);
		slaveMenu.add(slaveCommitMenuItem);
		slaveMenu.add(slaveFirmwareVersionMenuItem);
		slaveMenu.add(slaveRebootMenuItem);
		slaveMenu.add(slaveFirmwareUpgradeMenuItem);
		slaveMenu.add(backupRestoreMenuItem);
		slaveMenu.addSeparator();
		slaveMenu.add(deviceAlarmViewMenuItem);
		slaveMenu.add(deviceAlarmHistoryViewMenuItem);

		// Adding a component already in this container moves it, so these constraints replace
		// those from panelLayout: m2 ends at x 152 and m6 at x 468.
		add(m7, new XYConstraints(562, 10, -1, -1));
		add(m2, new XYConstraints(152, 40, -1, -1));
		add(m6, new XYConstraints(468, 10, -1, -1));

		// Hidden before the DSL security check, which still receives it in its list with the rest.
		this.dhcpRelayAgentMenuItem.setVisible(false);
		// Check security

		EMSSecurityManager.getInstance().functionSecurityCheck(
				"MasterStatusPanel",
				new AbstractButton[] { summaryMenuItem, thoughputMenuItem, ipStatisticRatioMenuItem, pvcATMStatisticMenuItem, pvcIPStatisticMenuItem,
						pvcConfigMenuItem, sUniCastMenuItem, sMultiCastMenuItem, dUniCastMenuItem, dMultiCastMenuItem, vlanMenuItem,
						aclDenyMenuItem, aclAllowMenuItem, snoopingMenuItem, dhcpRelayAgentMenuItem, slaveCommitMenuItem, slaveFirmwareVersionMenuItem,
						slaveRebootMenuItem, slaveFirmwareUpgradeMenuItem, backupRestoreMenuItem, deviceAlarmViewMenuItem, deviceAlarmHistoryViewMenuItem },
				"DSL");



		// Only the first LED of slots 1 to 6 and the two uplinks open the controller port menu; m1
		// to m5 and the hidden slot LEDs get no menu.
		s11.setPopupMenu(masterPortPopupMenu);
		s21.setPopupMenu(masterPortPopupMenu);
		s31.setPopupMenu(masterPortPopupMenu);
		s41.setPopupMenu(masterPortPopupMenu);
		s51.setPopupMenu(masterPortPopupMenu);
		s61.setPopupMenu(masterPortPopupMenu);
		m6.setPopupMenu(masterPortPopupMenu);
		m7.setPopupMenu(masterPortPopupMenu);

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
		// The device menu is handed to the StatusPanel parent for the panel area itself.
		this.setPopMenu(devicePopupMenu);
	}

	/**
	 * Port variant of the alarm history handler: PORT holds the 1-based number of the clicked line
	 * LED instead of null.
	 */
	void portAlarmHistoryViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMHISTORYPORTCHANGE");
		pEvent.setParemeter("DEVICENAME", controlDevice.getMasterDevice().getDisplayName());
		pEvent.setParemeter("DEVICEENTITY", "slave-0");
		pEvent.setParemeter("PORT", getSelectedADSLPort(e));
		EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm History");
		AlarmTrapDocumentPane docuemtPane = (AlarmTrapDocumentPane) EMSMainFrame
				.getInstance().getMainPanel().getAlarmHistoryViewDocumentPane1();
		docuemtPane.fireCallBackChanged(pEvent);
	}

	/**
	 * Port variant of the alarm view handler, sending ALARMPORTCHANGE with the clicked port number
	 * to the Alarm View pane.
	 */
	void portAlarmViewMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "ALARMPORTCHANGE");
		pEvent.setParemeter("DEVICENAME", controlDevice.getMasterDevice().getDisplayName());
		pEvent.setParemeter("DEVICEENTITY", "slave-0");
		pEvent.setParemeter("PORT", getSelectedADSLPort(e));

		EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
		AlarmTrapDocumentPane docuemtPane = (AlarmTrapDocumentPane) EMSMainFrame
				.getInstance().getMainPanel().getAlarmViewDocumentPane1();
		docuemtPane.fireCallBackChanged(pEvent);
	}

	/**
	 * Runs before the port menu shows; Enable is offered only when the LED shows COLOR_DISABLE,
	 * Disable otherwise.
	 */
	void portPopupMenu_popupMenuWillBecomeVisible(PopupMenuEvent e) {
		LED iADSL = (LED) ((JPopupMenu) e.getSource()).getInvoker();

		if (iADSL.getLightIndex() == LED.COLOR_DISABLE) {
			this.disableMenuItem.setEnabled(false);
			this.enableMenuItem.setEnabled(true);
		} else {
			this.disableMenuItem.setEnabled(true);
			this.enableMenuItem.setEnabled(false);
		}
		portMenuItem.setText("<Port - " + iADSL.getToolTipText() + ">");
	}

	/**
	 * Port-level status view; PORT_NUMBER comes from the LED that opened the port popup.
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

	/**
	 * Raises the DEVICE_PVC view in the same way as the PVC submenu handlers.
	 */
	void pvcMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_PVC");
		menuItemChanged(pEvent);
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
	 * Sends ConfigurationCommitAction with value "2" to the slave device. On success it shows a
	 * message and then raises a DeviceCommitPanel event covering 0 to 10 with interval 1000.
	 */
	void slaveCommitMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;

		String[] values = { "2" };

		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "ConfigurationCommitAction");
		// No ACTION_PORT is put in this request, unlike the reset handlers, which send "0".
		request.put("ACTION_VALUES", values);

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane
						.showMessageDialog(
								null,
								"This configuration commit unsuccessfully!\nError Status :" + errorStatusText,
								"Warning",
								JOptionPane.WARNING_MESSAGE);
			else {
				JOptionPane
						.showMessageDialog(null, "This configuration commit successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);

				// Raised only after the success message, since the preceding showMessageDialog
				// call returns once it is closed.
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceCommitPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(10));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
				menuItemChanged(pEvent);
			}

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Firmware upgrade uses the same FileTransferDialog as Backup/Restore, with only the title
	 * changed.
	 */
	void slaveFirmwareUpgradeMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new FileTransferDialog(frame, "Firmware Upgrade", true, device).show();
	}

	/**
	 * Version dialog for the slave device; the controller's version item opens
	 * MasterFirmwareVersionDialog against controlDevice instead.
	 */
	void slaveFirmwareVersionMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());

		JDialog dialog = new FirmwareVersionDialog(frame, "Firmware Version", true, device);
		dialog.show();
	}

	/**
	 * Sends SystemRebootAction with the values "1" and "2" to the slave; success shows no message
	 * and raises a DeviceCommitPanel event with range 0 to 90.
	 */
	void slaveRebootDefaultMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "SystemRebootAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[] { "1", "2" });

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane
						.showMessageDialog(
								null,
								"This slave reset unsuccessfully!\nError Status :" + errorStatusText,
								"Warning",
								JOptionPane.WARNING_MESSAGE);
			else {
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceCommitPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(90));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
				menuItemChanged(pEvent);
			}

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Differs from the Default reset in the first value, "2" instead of "1", and on success shows
	 * a message and raises DeviceRebootPanel rather than DeviceCommitPanel, also with range 0 to
	 * 90.
	 */
	void slaveRebootLastMenuItem_actionPerformed(ActionEvent e) {
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("IP", device.getIP());
		request.put("WRITE_COMMUNITY", device.getWriteCommunity());
		request.put("SNMP_PORT", device.getSnmpPort());
		request.put("ACTION_NAME", "SystemRebootAction");
		request.put("ACTION_PORT", "0");
		request.put("ACTION_VALUES", new String[] { "2", "2" });

		try {
			response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

			String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
			String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

			if (response.get("SNMP_ERROR").equals("TRUE"))
				throw new SnmpTimeOutException();
			if (StringUtil.parseInt(errorStatus) > 0)
				JOptionPane
						.showMessageDialog(
								null,
								"This slave reset unsuccessfully!\nError Status :" + errorStatusText,
								"Warning",
								JOptionPane.WARNING_MESSAGE);
			else {
				JOptionPane
						.showMessageDialog(null, "This slave reset successfully!", "Information", JOptionPane.INFORMATION_MESSAGE);
				CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
				pEvent.setParemeter("MIN_VALUE", new Integer(0));
				pEvent.setParemeter("MAX_VALUE", new Integer(90));
				pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
				menuItemChanged(pEvent);
			}

		} catch (RemoteException re) {
			re.printStackTrace();
		} catch (SnmpTimeOutException ste) {
			JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Confirms with a dialog preset to Reboot. Default sends SystemRebootAction with "1" and "2",
	 * Reboot sends RebootAction with "2"; for any other value no ACTION_NAME or ACTION_VALUES is
	 * added, but the request is still sent.
	 */
	void slaveRebootMenuItem_actionPerformed(ActionEvent e) {

		Frame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		PropertyTableDialog dland = new PropertyTableDialog("SlaveFirmwareReboot", new Object[] { "Reboot" }, 300, 125, frame, "Slave Reset Upgrade Option", true);
		dland.setMessage("Are you sure to reset?");
		dland.setCallBackListener(new CallBackListener() {
			public void callBackPerformed(CallBackEvent e) {
				PropertyTable propertyTable = (PropertyTable) e.getParemeter("PROPERTY_TABLE");

				Property property = PropertyTableFactory.getProperty(propertyTable, 0);
				String option = (String) property.getValue();

				HashMap request = new HashMap();
				HashMap response = null;

				request.put("IP", device.getIP());
				request.put("WRITE_COMMUNITY", device.getWriteCommunity());
				request.put("SNMP_PORT", device.getSnmpPort());
				request.put("ACTION_PORT", "0");

				if (option.equals("Default")) {
					request.put("ACTION_NAME", "SystemRebootAction");
					request.put("ACTION_VALUES", new String[] { "1", "2" });
				} else if (option.equals("Reboot")) {
					request.put("ACTION_NAME", "RebootAction");
					request.put("ACTION_VALUES", new String[] { "2" });
				}

				try {
					response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction" , request);

					String errorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
					String errorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");

					if (response.get("SNMP_ERROR").equals("TRUE"))
						throw new SnmpTimeOutException();
					if (StringUtil.parseInt(errorStatus) > 0)
						JOptionPane
								.showMessageDialog(
										EMSClientUtil.getRootFrame(V3600MStatusPanel.this),
										"This slave reset unsuccessfully!\nError Status :" + errorStatusText,
										"Warning",
										JOptionPane.WARNING_MESSAGE);
					else {
						// Inside the callback this is the anonymous listener, so that listener
						// becomes the event's source.
						CallBackEvent pEvent = new CallBackEvent(this, "DeviceRebootPanel");
						pEvent.setParemeter("MIN_VALUE", new Integer(0));
						pEvent.setParemeter("MAX_VALUE", new Integer(90));
						pEvent.setParemeter("UPDATE_INTERVAL", new Integer(1000));
						menuItemChanged(pEvent);
					}

				} catch (RemoteException re) {
					re.printStackTrace();
				} catch (SnmpTimeOutException ste) {
					JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ste.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}

			}
		});
		dland.show();
	}

	/**
	 * IGMP snooping dialog for the slave device, using the same new-frame pattern as the other
	 * dialog handlers.
	 */
	void snoopingMenuItem_actionPerformed(ActionEvent e) {
		JFrame frame = new JFrame();
		frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
		new IGMPSnoopDialog(frame, "IGMP Snooping Global Status & Setting", true, device).show();
	}

	/**
	 * Starts one background poller. Every 5000 ms it reads device.getStatus() as a String[][]: row
	 * 0 drives m1 and m2, rows 1 to 7 drive controlArray triples, row 1 also drives lED3 and the
	 * line LEDs, and rows 15 and 16 drive m6 and m7.
	 */
	public void startUpdateStatus() {

		// While an earlier poller is still alive this call does nothing, so repeated calls do not
		// start a second loop.
		if (statusThread != null && statusThread.isAlive() == true)
			return;

		statusThread = new Thread(new Runnable() {
			public void run() {
				// Either test ends the loop: stopUpdateStatus sets the flag and clears
				// statusThread, and a newer thread replaces statusThread, so an old poller stops
				// on its next pass.
				while (statusThreadStop == false && statusThread == Thread.currentThread()) {
					// getStatus runs on this background thread, and the LED updates below are made
					// from the same thread.
					String[][] statusData = (String[][]) device.getStatus();

					// A null result, or a row 0 tag other than up, takes the all-off branch at the
					// end; an up row 0 turns m1 on and starts m2 blinking.
					if (statusData != null && statusData[0][0].equals("up")) {
						m1.setStatus(LED.ON);
						if (m2.getStatus() != LED.ON)
							m2.setStatus(LED.ON);
						// Blinking is started only when not already on, so each 5-second pass
						// leaves a running blink alone.
						if (m2.isShine() == false) {
							m2.setSpeed(LED.LOW);
							m2.setShine(true);
						}

						// Rows 1 to 7 map to triples, e.g. row 3 to indices 6, 7 and 8 (s21 to
						// s23). Tag up gives COLOR_NORMAL and on, down gives COLOR_DEFAULT and
						// off, and any other tag gives COLOR_DISABLE and on; the popup listeners
						// test for that disable colour.
						for (int i = 1; i <= 7; i++) {
							if (statusData[i][0].equals("up")) {

								controlArray[3 * (i - 1)].setLight(LED.COLOR_NORMAL);
								controlArray[3 * (i - 1)].setStatus(LED.ON);

								controlArray[3 * (i - 1) + 1].setLight(LED.COLOR_NORMAL);
								controlArray[3 * (i - 1) + 1].setStatus(LED.ON);

								controlArray[3 * (i - 1) + 2].setLight(LED.COLOR_NORMAL);
								controlArray[3 * (i - 1) + 2].setStatus(LED.ON);

							} else if (statusData[i][0].equals("down")) {
								controlArray[3 * (i - 1)].setLight(LED.COLOR_DEFAULT);
								controlArray[3 * (i - 1)].setStatus(LED.OFF);

								controlArray[3 * (i - 1) + 1].setLight(LED.COLOR_DEFAULT);
								controlArray[3 * (i - 1) + 1].setStatus(LED.OFF);

								controlArray[3 * (i - 1) + 2].setLight(LED.COLOR_DEFAULT);
								controlArray[3 * (i - 1) + 2].setStatus(LED.OFF);

							} else {
								controlArray[3 * (i - 1)].setLight(LED.COLOR_DISABLE);
								controlArray[3 * (i - 1)].setStatus(LED.ON);

								controlArray[3 * (i - 1) + 1].setLight(LED.COLOR_DISABLE);
								controlArray[3 * (i - 1) + 1].setStatus(LED.ON);

								controlArray[3 * (i - 1) + 2].setLight(LED.COLOR_DISABLE);
								controlArray[3 * (i - 1) + 2].setStatus(LED.ON);

							}

						}

						// Row 1's first element also gates the line LEDs; when it is not up, lED3
						// and all 24 line LEDs go off with the default colour.
						if (statusData[1][0].equals("up")) {
							if (lED3.getStatus() != LED.ON)
								lED3.setStatus(LED.ON);
							if (lED3.isShine() == false) {
								lED3.setShine(true);
								lED3.setSpeed(LED.LOW);
							}

							// Line port states start at column 3 of row 1, so statusData[1][3]
							// sets ADSL1 and a row of 27 entries fills all 24 ports; a shorter row
							// leaves the remaining ports as they were.
							for (int i = 3; i < statusData[1].length; i++) {
								if (statusData[1][i].equals("up")) {
									adslArray[i - 3].setLight(LED.COLOR_NORMAL);
									adslArray[i - 3].setStatus(LED.ON);

								} else if (statusData[1][i].equals("down")) {
									adslArray[i - 3].setLight(LED.COLOR_DEFAULT);
									adslArray[i - 3].setStatus(LED.OFF);

								} else {
									adslArray[i - 3].setLight(LED.COLOR_DISABLE);
									adslArray[i - 3].setStatus(LED.ON);

								}
							}

							// Rows 15 and 16 hold the uplink states for m6 and m7, with the same
							// up, down and other rule; they are read only while row 1 is up.
							if (statusData[15][0].equals("up")) {
								m6.setLight(LED.COLOR_NORMAL);
								m6.setStatus(LED.ON);
							} else if (statusData[15][0].equals("down")) {
								m6.setLight(LED.COLOR_DEFAULT);
								m6.setStatus(LED.OFF);

							} else {
								m6.setLight(LED.COLOR_DISABLE);
								m6.setStatus(LED.ON);

							}

							if (statusData[16][0].equals("up")) {
								m7.setLight(LED.COLOR_NORMAL);
								m7.setStatus(LED.ON);
							} else if (statusData[16][0].equals("down")) {
								m7.setLight(LED.COLOR_DEFAULT);
								m7.setStatus(LED.OFF);

							} else {
								m7.setLight(LED.COLOR_DISABLE);
								m7.setStatus(LED.ON);

							}

						} else {
							lED3.setStatus(LED.OFF);
							for (int i = 0; i < adslArray.length; i++) {
								adslArray[i].setLight(LED.COLOR_DEFAULT);
								adslArray[i].setStatus(LED.OFF);
							}
						}
					} else {
						// No data or row 0 not up: m1, m2, the uplinks, lED3 and every controller
						// and line LED are switched off, with their colours left as they were.
						m1.setStatus(LED.OFF);
						m2.setStatus(LED.OFF);
						m6.setStatus(LED.OFF);
						m7.setStatus(LED.OFF);

						lED3.setStatus(LED.OFF);

						for (int i = 0; i < controlArray.length; i++)
							controlArray[i].setStatus(LED.OFF);

						for (int i = 0; i < adslArray.length; i++)
							adslArray[i].setStatus(LED.OFF);
					}

					try {
						// Thread.sleep is static, so this pauses the poller itself for 5000 ms; an
						// interrupt from stopUpdateStatus ends the thread here at once.
						Thread.currentThread().sleep(5000);
					} catch (InterruptedException ex) {
						return;
					}
				}
			}
		});
		// The flag is cleared before start, so a poller stopped earlier does not make the new loop
		// exit on its first check.
		statusThreadStop = false;
		statusThread.start();
	}

	/**
	 * Does nothing when no poller exists or it is already stopped. Otherwise it interrupts the
	 * thread, raises the flag, switches lED3, m1 and m2 off and drops the reference; the other
	 * LEDs keep their last state.
	 */
	public void stopUpdateStatus() {
		if (statusThread != null && statusThreadStop == false) {
			statusThread.interrupt();
			statusThreadStop = true;

			lED3.setStatus(LED.OFF);
			m1.setStatus(LED.OFF);
			m2.setStatus(LED.OFF);

			// Clearing the field also ends the loop, whose condition requires statusThread to be
			// the running thread, and lets a later startUpdateStatus create a new poller.
			statusThread = null;
		}

	}

	/**
	 * Device summary view, raised without a port.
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
	 * Sets the CR, MJ and MN LEDs from the AlarmInfo for the device: alarm counts at indices 0, 1
	 * and 2 each turn one LED on when above zero and off otherwise. Nothing changes when
	 * AlarmManager has no info for the device or lED1's status is not 1.
	 */
	void updateAlarmStatus() {
		// The lookup key is the slave device's display name, while the alarm views name the master
		// device.
		AlarmInfo alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(device.getDisplayName());
		if (alarmInfo != null && this.lED1.getStatus() == 1) {

			//update CR
			if (alarmInfo.getAlarmCount(0) > 0)
				lED4.setStatus(LED.ON);
			else
				lED4.setStatus(LED.OFF);

			//update MJ
			if (alarmInfo.getAlarmCount(1) > 0)
				lED5.setStatus(LED.ON);
			else
				lED5.setStatus(LED.OFF);

			//update MN
			if (alarmInfo.getAlarmCount(2) > 0)
				lED6.setStatus(LED.ON);
			else
				lED6.setStatus(LED.OFF);
		}
	}

	void vlanMenuItem_actionPerformed(ActionEvent e) {
		CallBackEvent pEvent = new CallBackEvent(this, "DeviceStatusPanel");
		pEvent.setParemeter("ACTIVE_PANEL", "DEVICE_BRIDGE_VLAN");
		menuItemChanged(pEvent);
	}

}
