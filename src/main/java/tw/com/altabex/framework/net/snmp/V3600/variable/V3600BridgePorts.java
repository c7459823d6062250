package tw.com.altabex.framework.net.snmp.V3600.variable;

import tw.com.altabex.framework.net.snmp.variable.BridgePorts;

/**
 * Bridge ports of a V3600: 1..192 are the PVC bridge ports ((pvc-1)*24 + port), 193..200 the
 * uplinks. Text form as BridgePorts: "1,3,25".
 */
public class V3600BridgePorts extends BridgePorts {
  public static final int PORTS = 200;

  public V3600BridgePorts() {
    super(PORTS);
  }

  public V3600BridgePorts(String portList) {
    super(PORTS);
    setBridgePorts(portList);
  }
}
