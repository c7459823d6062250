package tw.com.altabex.framework.net.snmp.V3600.variable;

import tw.com.altabex.framework.net.snmp.variable.BridgePorts;

/**
 * Bridge ports of a V3600: 1..192 are the PVC bridge ports ((pvc-1)*24 + port), 193..200 the
 * uplinks. Text form as BridgePorts: "1,3,25".
 */
public class V3600BridgePorts extends BridgePorts {
  /**
   * 200 gives slots 0..200, with slot 0 unused.
   */
  public static final int PORTS = 200;
  /**
   * The last PVC bridge port.
   */
  public static final int PVC_PORTS = 192;

  public V3600BridgePorts() {
    super(PORTS);
  }

  public V3600BridgePorts(String portList) {
    super(PORTS);
    // Ports above 200 in the text still get slots, because setBridgePort grows the list.
    setBridgePorts(portList);
  }

  /**
   * Slots 0..192: the PVC bridge ports a VLAN's users are counted on (a new VLAN holds the
   * uplink 193, which is kept but not counted). Members above are still read and written.
   */
  public int getBridgePortNumber() {
    // Returns 193, so a loop of i < getBridgePortNumber() stops after port 192.
    return PVC_PORTS + 1;
  }
}
