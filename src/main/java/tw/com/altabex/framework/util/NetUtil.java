/*
 * Converts a MAC address between colon-separated hex and dotted decimal. Each direction tokenizes
 * the input and converts every octet on its own, so the number of octets stays the same.
 */
package tw.com.altabex.framework.util;

import java.util.StringTokenizer;

/**
 * Network address helpers.
 */
public final class NetUtil {

  private NetUtil() {
  }

  /**
   * "00:11:22:33:44:55" to the SNMP index form "0.17.34.51.68.85".
   */
  public static String getDecimalMacAddress(String mac) {
    // Both ':' and '-' separate octets, and each token is read as hex, so "0A-ff" gives "10.255".
    // A token that is not hex throws NumberFormatException.
    StringTokenizer tokens = new StringTokenizer(mac, ":-");
    StringBuffer buffer = new StringBuffer();
    while (tokens.hasMoreTokens()) {
      if (buffer.length() > 0) {
        buffer.append('.');
      }
      buffer.append(Integer.parseInt(tokens.nextToken().trim(), 16));
    }
    return buffer.toString();
  }

  /**
   * "0.17.34.51.68.85" to "00:11:22:33:44:55".
   */
  public static String getHexDecimalMacAddress(String mac) {
    StringTokenizer tokens = new StringTokenizer(mac, ".");
    StringBuffer buffer = new StringBuffer();
    while (tokens.hasMoreTokens()) {
      if (buffer.length() > 0) {
        buffer.append(':');
      }
      String hex = Integer.toHexString(Integer.parseInt(tokens.nextToken().trim())).toUpperCase();
      // Pads to two digits, so 5 gives "05". A value above 255 keeps all of its hex digits.
      buffer.append(hex.length() < 2 ? "0" + hex : hex);
    }
    return buffer.toString();
  }
}
