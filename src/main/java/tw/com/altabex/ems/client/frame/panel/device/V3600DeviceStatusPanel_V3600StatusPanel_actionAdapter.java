/*
 * Routes a navigation callback to one tab of a V3600 device view. Only the command
 * DeviceStatusPanel is handled, and its ACTIVE_PANEL parameter picks which outer tab of
 * mainTabbedPane and which inner tab to select. Port targets also pass PORT_NUMBER on to the
 * chosen panel's setSelectedItem when it is present. Each case is a separate if, so the value is
 * compared against every name in turn, and an unknown name changes nothing beyond the frame size.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

/**
 * Holds the status panel whose tabs it switches; set once in the constructor.
 */
class V3600DeviceStatusPanel_V3600StatusPanel_actionAdapter implements CallBackListener {
  V3600DeviceStatusPanel adaptee;

  V3600DeviceStatusPanel_V3600StatusPanel_actionAdapter(V3600DeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void callBackPerformed(CallBackEvent e) {
    // Any other command is ignored entirely, including the resize below.
    if(e.getActionCommand().equals("DeviceStatusPanel")){
      // The resize happens for every ACTIVE_PANEL value, even an unknown one; ACTIVE_PANEL must be
      // set, because each check below calls equals on it.
      adaptee.setFrameSize(2);

      // Port statistic
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_STATUS")) {
        // Port views always switch the outer tab to portPanel first, then choose the inner tab by
        // name.
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.portStatusPanel);
        // A null port leaves the panel's current selection as it was.
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.portStatusPanel.setSelectedItem(portNumber);
        }
      }

      // The port cases that follow differ only in the inner panel they select and hand the port
      // to.
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_PERFORMANCE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.performancePanel);
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.performancePanel.setSelectedItem(portNumber);
        }
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_LINE_PROFILE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.lineProfilePanel);
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.lineProfilePanel.setSelectedItem(portNumber);
        }
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_ALARM_PROFILE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.alarmProfilePanel);
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.alarmProfilePanel.setSelectedItem(portNumber);
        }
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_PERFORMANCE_HISTORY")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.performanceHistoryPanel);
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.performanceHistoryPanel.setSelectedItem(portNumber);
        }
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("PORT_ATM_TRAFFIC_PROFILE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.portPanel);
        adaptee.portTabbedPane.setSelectedComponent(adaptee.atmTrafficProfilePanel);
        String portNumber = (String)e.getParemeter("PORT_NUMBER");
        if(portNumber != null) {
          adaptee.atmTrafficProfilePanel.setSelectedItem(portNumber);
        }
      }

      // Device Monitoring
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_STATUS")) {
        // DEVICE_STATUS is the only branch that restarts the front panel's status updates. The
        // Status tab exists only for a standalone device (slaves have none).
        adaptee.deviceFrontPanel.startUpdateStatus();
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.devicePanel);
        // For a slave the inner tab is left as it was, and only the outer device tab changes.
        if(!adaptee.device.isSlave()) {
          adaptee.deviceTabbedPane.setSelectedComponent(adaptee.deviceStatusPanel);
        }
      }

      // Device cases only select tabs; unlike the port cases, they read no PORT_NUMBER.
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_SUMMARY")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.devicePanel);
        adaptee.deviceTabbedPane.setSelectedComponent(adaptee.deviceSummaryTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_THROUGHPUT")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.devicePanel);
        adaptee.deviceTabbedPane.setSelectedComponent(adaptee.throughPutPanel);
      }

      // Selecting this tab does not itself start any reading from here.
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_IPSTATISTIC_INSTANTRATE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.devicePanel);
        adaptee.deviceTabbedPane.setSelectedComponent(adaptee.iPStatisticTableRatioPanel);
      }

      // PVC
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_PVC_ATM_STATISTIC")) {
        // PVC views sit under pvcPanel; PVC IP statistics open the table view panel, not the
        // instant-rate panel above.
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.pvcPanel);
        adaptee.pvcTabbedPane.setSelectedComponent(adaptee.pvcStatisticTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_PVC_CONFIG")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.pvcPanel);
        adaptee.pvcTabbedPane.setSelectedComponent(adaptee.pvcConfigPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_PVC_IP_STATISTIC")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.pvcPanel);
        adaptee.pvcTabbedPane.setSelectedComponent(adaptee.iPStatisticTableViewPanel);
      }

      // Bridge
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_BRIDGE_SUCAST")) {
        // Bridge views: static and dynamic unicast and multicast tables, then VLAN, all under
        // bridgePanel.
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.staticUnicastTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_BRIDGE_SMCAST")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.staticMulticastTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_BRIDGE_DUCAST")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.dynamicUnicastTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_BRIDGE_DMCAST")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.dynamicMulticastTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_BRIDGE_VLAN")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.vlanTableViewPanel);
      }

      // The ATM scheduling profile is selected under the bridge tab, not the port tab.
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_ATM_SCHEDULE_PROFILE")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.bridgePanel);
        adaptee.bridgeTabbedPane.setSelectedComponent(adaptee.atmSchedulingProfilePanel);
      }

      // Access list
      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_ACL_DENY")) {
        // Access list: DENY opens the device table and ALLOW opens the port table.
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.aclPanel);
        adaptee.aclTabbedPane.setSelectedComponent(adaptee.aclDeviceTableViewPanel);
      }

      if(((String)e.getParemeter("ACTIVE_PANEL")).equals("DEVICE_ACL_ALLOW")) {
        adaptee.mainTabbedPane.setSelectedComponent(adaptee.aclPanel);
        adaptee.aclTabbedPane.setSelectedComponent(adaptee.aclPortTableViewPanel);
      }
    }
  }
}
