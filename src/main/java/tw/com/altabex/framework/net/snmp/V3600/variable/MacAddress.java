package tw.com.altabex.framework.net.snmp.V3600.variable;

import tw.com.altabex.framework.util.NetUtil;
import tw.com.altabex.framework.util.StringUtil;

/**
 * The MAC address of a bridge table index: "<vlan|port>.m1.m2.m3.m4.m5.m6[.0]" or "m1...m6",
 * octets in decimal. Shown as "00:11:22:33:44:55".
 */
public class MacAddress {
  String mac;

  public MacAddress(String index) {
    String[] parts = StringUtil.split(index, ".");
    // More than six parts means a leading VLAN or port, which is skipped. A trailing ".0" past the
    // six octets falls outside the loop bound. Example: "1.0.17.34.51.68.85" keeps
    // 0.17.34.51.68.85.
    int start = parts.length > 6 ? 1 : 0;
    StringBuffer buffer = new StringBuffer();
    for (int i = start; i < start + 6 && i < parts.length; i++) {
      if (i > start) {
        buffer.append('.');
      }
      buffer.append(parts[i]);
    }
    mac = NetUtil.getHexDecimalMacAddress(buffer.toString());
  }

  public String toString() {
    return mac;
  }
}
