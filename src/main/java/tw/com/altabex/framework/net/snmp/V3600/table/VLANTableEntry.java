/*
 * Holds one VLAN row and can be rebuilt from the text toString produces, though that rebuild
 * recovers only the id and name.
 */
package tw.com.altabex.framework.net.snmp.V3600.table;

import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;

/**
 * One VLAN: id, name, egress and untagged bridge ports. Shown as "<id>" or "<id> (<name>)".
 */
public class VLANTableEntry {
  String id;
  String name;
  V3600BridgePorts egressPorts;
  V3600BridgePorts untagPorts;

  /**
   * From the shown form; the port sets start empty.
   */
  public VLANTableEntry(String text) {
    text = text.trim();
    int i = 0;
    // The leading digits form the id. "12 (voice)" gives "12", and text without leading digits
    // gives "".
    while (i < text.length() && Character.isDigit(text.charAt(i))) {
      i++;
    }
    id = text.substring(0, i);
    int open = text.indexOf('(');
    // A name is taken only when '(' comes after the first character and the text ends with ")";
    // otherwise it is "".
    name = open > 0 && text.endsWith(")") ? text.substring(open + 1, text.length() - 1) : "";
    egressPorts = new V3600BridgePorts();
    untagPorts = new V3600BridgePorts();
  }

  public VLANTableEntry(String id, String name, V3600BridgePorts egressPorts,
                        V3600BridgePorts untagPorts) {
    this.id = id;
    // A null name is stored as "", so the length test in toString needs no null check.
    this.name = name == null ? "" : name;
    this.egressPorts = egressPorts;
    this.untagPorts = untagPorts;
  }

  public String getId() {
    return id;
  }

  public V3600BridgePorts getEgressPorts() {
    return egressPorts;
  }

  public V3600BridgePorts getUntagPorts() {
    return untagPorts;
  }

  public String toString() {
    return name.length() == 0 ? id : id + " (" + name + ")";
  }
}
