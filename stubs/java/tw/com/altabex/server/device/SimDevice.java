/*
 * Part of the device stand-in (see DeviceSimulator): one simulated device of stubs/devices.txt,
 * its agents (a chassis: the controller and cards 0..6 on community + "_0N") and the LED
 * status the device views poll.
 */
package tw.com.altabex.server.device;

import java.util.*;

class SimDevice {

  final String name, type, ip, snmpPort, read, write;
  final int telnetPort;
  /** [0] the device itself (the controller of a chassis), then cards 0..6 of a chassis. */
  final List<Agent> agents = new ArrayList<>();

  SimDevice(String[] f) {
    name = f[0];
    type = f[1];
    ip = f[2];
    snmpPort = f[3];
    read = f[4];
    write = f[5];
    telnetPort = f.length > 6 ? Integer.parseInt(f[6]) : 23;
    agents.add(new Agent(this, type, -1));
    for (int slot = 0; type.equals("V3600A") && slot <= 6; slot++) {
      agents.add(new Agent(this, "V3600", slot));
    }
    for (Agent a : agents) {
      a.seed();
    }
  }

  /** The agent a community reaches (read or write community, "_0N" for card N), else null. */
  Agent agent(String community, boolean write) {
    for (int i = 0; community != null && i < agents.size(); i++) {
      String suffix = i == 0 ? "" : "_0" + (i - 1);
      if (community.equals((write ? this.write : read) + suffix) || !write && community.equals(this.write + suffix)) {
        return agents.get(i);
      }
    }
    return null;
  }

  Agent card(int slot) {
    return agents.get(agents.size() == 1 ? 0 : slot + 1);
  }

  /** Controller interface of a slot LED ("1".."6") or uplink ("UP - G1", "UP - G2"). */
  static String controllerPort(String port) {
    return port.startsWith("UP") ? "" + (1001 + Integer.parseInt(port.replaceAll("\\D", ""))) : "" + (1003 + Integer.parseInt(port.trim()));
  }

  /** Cards 1..6 of a chassis answer while the controller does and their slot is enabled. */
  boolean slotEnabled(int slot) {
    if (slot < 0) {
      return true;
    }
    Agent controller = agents.get(0);
    return controller.answers() && (slot == 0 || !controller.get("ifAdminStatus", controllerPort("" + slot)).equals("down"));
  }

  /** DEVICE_STATUS of DeviceStatusAction; a device that does not answer reads "down". */
  Object status() {
    Agent a = agents.get(0);
    switch (type) {
      case "V3600":
        return cardStatus(a);
      case "V3600A":
        String[][] s = new String[17][];
        s[0] = new String[] {a.answers() ? "up" : "down"};
        s[8] = new String[] {s[0][0], "dsl"};
        for (int slot = 0; slot <= 6; slot++) {
          s[1 + slot] = cardStatus(agents.get(slot + 1));
          if (a.answers() && !slotEnabled(slot)) {
            // a slot disabled on the controller reads "disable", so its LED offers Enable
            s[1 + slot][0] = "disable";
          }
          if (slot > 0) {
            s[8 + slot] = new String[] {s[1 + slot][0], a.get("masterInterfaceType", "" + slot).equals("subtend") ? "dsl" : "up"};
          }
        }
        for (int g = 1; g <= 2; g++) {
          s[14 + g] = new String[] {port(a, controllerPort("UP - G" + g))};
        }
        return s;
      case "V3300":
        String[] leds = new String[28];
        leds[0] = a.answers() ? "up" : "down";
        for (int i = 1; i < leds.length; i++) {
          leds[i] = a.get("ledStatus", "" + i);
        }
        return leds;
      default:
        return new String[] {a.answers() ? "up" : "down"};
    }
  }

  /** A DSL card: itself, uplinks eth0/eth1, ports 1..24 ("up", "down", "disable"). */
  private static String[] cardStatus(Agent a) {
    String[] s = new String[27];
    s[0] = a.answers() ? "up" : "down";
    s[1] = a.get("ifOperStatus", "25");
    s[2] = a.get("ifOperStatus", "26");
    for (int p = 1; p <= 24; p++) {
      s[2 + p] = a.get("portLed", "" + p).equals("0") ? "disable" : a.get("adslLineStatus", "" + p).equals("data") ? "up" : "down";
    }
    return s;
  }

  private static String port(Agent a, String index) {
    return a.get("ifAdminStatus", index).equals("down") ? "disable" : a.get("ifOperStatus", index);
  }

  /** DEVICE_STATUS of a device that does not answer at all (not simulated, wrong community). */
  static Object silent(String type) {
    String[] row = new String[type.equals("V3300") ? 28 : type.startsWith("V3600") ? 27 : 1];
    Arrays.fill(row, "down");
    if (!type.equals("V3600A")) {
      return row;
    }
    String[][] s = new String[17][];
    Arrays.fill(s, new String[] {"down", "down"});
    Arrays.fill(s, 1, 8, row);
    return s;
  }
}
