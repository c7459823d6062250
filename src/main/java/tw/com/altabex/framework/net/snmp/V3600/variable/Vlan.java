package tw.com.altabex.framework.net.snmp.V3600.variable;

/**
 * The VLAN id of a bridge table index "<vlan>.m1...m6[.0]".
 */
public class Vlan {
  String id;

  public Vlan(String index) {
    // An index without a dot is taken whole as the id; "10.0.17" gives "10".
    int dot = index.indexOf('.');
    id = dot < 0 ? index : index.substring(0, dot);
  }

  public String toString() {
    return id;
  }
}
