package tw.com.altabex.framework.net.snmp.V3600.table;

/**
 * One PVC of a V3600 DSL port. The bridge port is (pvc-1)*24 + port, the AAL5 interface
 * index 293 + bridge port (294..485). Ordered by port, then PVC; shown as its port.
 */
public class PvcTableEntry implements Comparable {
  int port;
  int pvc;
  int vpi;
  int vci;
  int vlan;
  String encapsType = "";
  String channel = "";

  public void setPortPvc(int port, int pvc) {
    this.port = port;
    this.pvc = pvc;
  }

  public String getPort() {
    return String.valueOf(port);
  }

  public String getPvc() {
    return String.valueOf(pvc);
  }

  public int getPortNumber() {
    return port;
  }

  public int getPvcNumber() {
    return pvc;
  }

  public String getBridgeIfIndex() {
    // Example: port 3, PVC 2 gives (2-1)*24 + 3 = 27.
    return String.valueOf((pvc - 1) * 24 + port);
  }

  public String getAal5Index() {
    // Same example gives 293 + 27 = 320. Port 1 PVC 1 gives 294; port 24 PVC 8 gives 293 + 192 =
    // 485.
    return String.valueOf(293 + (pvc - 1) * 24 + port);
  }

  public int getGsvAtmVcl2Vpi() {
    return vpi;
  }

  public void setGsvAtmVcl2Vpi(int vpi) {
    this.vpi = vpi;
  }

  public int getGsvAtmVcl2Vci() {
    return vci;
  }

  public void setGsvAtmVcl2Vci(int vci) {
    this.vci = vci;
  }

  public int getVlan() {
    return vlan;
  }

  public void setVlan(int vlan) {
    this.vlan = vlan;
  }

  public void setEncapsType(String encapsType) {
    this.encapsType = encapsType;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  /**
   * The encapsulation as the device names it ("llcMux", "vcMux").
   */
  public String getEncapsTypeDisplay() {
    return encapsType;
  }

  /**
   * The channel with a capital first letter ("interleaved" is shown "Interleaved").
   */
  public String getChannelDisplay() {
    return channel.length() == 0 ? channel
        : Character.toUpperCase(channel.charAt(0)) + channel.substring(1);
  }

  public int compareTo(Object o) {
    PvcTableEntry e = (PvcTableEntry) o;
    // Port decides first, PVC only on equal ports. The difference is reduced to its sign, and the
    // same port and PVC compare as 0.
    int diff = port != e.port ? port - e.port : pvc - e.pvc;
    return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
  }

  public String toString() {
    return getPort();
  }
}
