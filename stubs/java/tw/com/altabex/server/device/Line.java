/*
 * Part of the device stand-in (see DeviceSimulator): what a port does when managed: admin
 * state with its link traps, the DELT test, the F5 OAM loopback, and the per-tone data (DELT
 * charts, bin map) computed from the line values of the port.
 */
package tw.com.altabex.server.device;

import java.util.concurrent.TimeUnit;
import java.util.function.IntUnaryOperator;

class Line {

  /** Line state of a DSL port when no test runs. */
  static String normal(Agent a, String port) {
    return a.get("ifAdminStatus", port).equals("down") ? "disabled" : a.get("dslModem", port).equals("yes") ? "data" : "idle";
  }

  /** Enables or disables a port (DSL or not); a change raises linkDown (Major) or linkUp (Clear). */
  static void admin(Agent a, String index, boolean up, String port) {
    String oper;
    synchronized (a) {
      if (a.get("ifAdminStatus", index).equals(up ? "up" : "down")) {
        return;
      }
      a.put("ifAdminStatus", index, up ? "up" : "down");
      if (a.raw("portLed", index) != null) {
        boolean modem = a.get("dslModem", index).equals("yes"), testing = a.get("adslLineStatus", index).matches("training|delt");
        a.put("adslLineStatus", index, up && testing ? a.get("adslLineStatus", index) : normal(a, index));
        a.put("portLed", index, up ? modem ? "1" : "2" : "0");
        oper = up && modem ? "up" : "down";
      }
      else {
        if (!up) {
          a.put("ifLinkSaved", index, a.get("ifOperStatus", index));
        }
        oper = !up ? "down" : a.raw("ifLinkSaved", index) == null ? "up" : a.get("ifLinkSaved", index);
      }
      a.put("ifOperStatus", index, oper);
      a.freeze(index, !oper.equals("up"));
    }
    DeviceSimulator.trap(a, port, up ? "linkUp" : "linkDown", up ? "Clear" : "Major",
        "Port " + port + (up ? " enabled, link " + oper : " disabled by management, link down"));
  }

  /** Starts (the port trains for a while, then reads "delt" with results) or stops a DELT test. */
  static void delt(Agent a, String port, boolean start) {
    if (!start) {
      if (a.get("adslLineStatus", port).matches("training|delt")) {
        a.put("adslLineStatus", port, normal(a, port));
      }
      return;
    }
    a.put("adslLineStatus", port, "training");
    DeviceSimulator.timer.schedule(() -> {
      synchronized (a) {
        if (!a.get("adslLineStatus", port).equals("training")) {
          return;
        }
        boolean cpe = a.get("dslModem", port).equals("yes");
        for (String side : new String[] {"Atuc", "Atur"}) {
          int atn = num(a, "adsl" + side + "CurrAtn", port);
          a.put("delt" + side + "Latn", port, "" + atn);
          a.put("delt" + side + "Satn", port, "" + Math.max(0, atn - 12));
          a.put("delt" + side + "Snrm", port, cpe ? a.get("adsl" + side + "CurrSnrMgn", port) : "0");
          a.put("delt" + side + "AttainableRate", port, cpe ? a.get("adsl" + side + "CurrAttainableRate", port) : "0");
          a.put("delt" + side + "Actatp", port, cpe ? a.get("adsl" + side + "CurrOutputPwr", port) : "0");
        }
        a.put("adslLineStatus", port, "delt");
      }
      DeviceSimulator.timer.schedule(() -> {
        if (a.get("adslLineStatus", port).equals("delt")) {
          a.put("adslLineStatus", port, normal(a, port));
        }
      }, 60, TimeUnit.SECONDS);
    }, DeviceSimulator.DELT_MS, TimeUnit.MILLISECONDS);
  }

  /** F5 loopback on a PVC (aal5 index): succeeds after 2 s if its line is up and its bridge port enabled. */
  static void loopback(Agent a, String aal5) {
    String type = a.get("f5LoopBackType", aal5).isEmpty() ? "endToEnd" : a.get("f5LoopBackType", aal5);
    a.put("f5LoopBackResult", aal5, type + "LbInProgress");
    DeviceSimulator.timer.schedule(() -> {
      int x = Integer.parseInt(aal5) - 294, port = x % 24 + 1, pvc = x / 24 + 1;
      boolean ok = a.get("adslLineStatus", "" + port).equals("data") && a.raw("atmVclPort", port + "." + pvc) != null
          && a.get("bridgeAdminStatus", "" + Agent.bridgePort(port, pvc)).equals("up");
      a.put("f5LoopBackResult", aal5, type + (ok ? "LbSuccess" : "LbFail"));
    }, 2, TimeUnit.SECONDS);
  }

  /**
   * DELTChartDataAction: HLOG (2 bytes a tone, value = (6 - dB) * 10), QLN (1 byte, (-23 - dBm/Hz) * 2)
   * and SNR per tone of the upstream (64 tones, ATU-C) and downstream (512 tones, ATU-R) band,
   * from the attenuation of the port.
   */
  static String[] chart(Agent a, String port) {
    String[] out = new String[6];
    int[] tones = {64, 512};
    for (int s = 0; s < 2; s++) {
      double atn = num(a, s == 0 ? "adslAturCurrAtn" : "adslAtucCurrAtn", port) / 10.0, ref = tones[s] / 2.0;
      int p = Integer.parseInt(port);
      IntUnaryOperator loss = k -> (int) Math.round(atn * Math.sqrt(Math.max(k, 1) / ref));
      // Capped at 1023, which the standard HLOG encoding keeps for "no measurement", so a loss of
      // 97 dB or more reads as an unmeasured tone.
      out[3 * s] = hex(tones[s], 2, k -> Math.min(1023, (6 + loss.applyAsInt(k)) * 10));
      out[3 * s + 1] = hex(tones[s], 1, k -> Math.min(255, 2 * (110 + (k * 7 + p * 13) % 9 - 23)));
      // 255 is likewise the unmeasured code for SNR, reached from a loss of 82 dB (10 + 3 * 82 =
      // 256).
      out[3 * s + 2] = hex(tones[s], 1, k -> Math.min(255, 10 + 3 * loss.applyAsInt(k)));
    }
    return out;
  }

  /** PortBinMapAction: bits per tone, upstream 32 tones and downstream 512, none while the line is down. */
  static String[] binMap(Agent a, String port) {
    boolean up = a.get("adslLineStatus", port).equals("data");
    String[] out = new String[2];
    for (int s = 0; s < 2; s++) {
      double atn = num(a, s == 0 ? "adslAturCurrAtn" : "adslAtucCurrAtn", port) / 10.0;
      double margin = num(a, s == 0 ? "adslAturCurrSnrMgn" : "adslAtucCurrSnrMgn", port) / 10.0;
      int first = s == 0 ? 6 : 33, count = s == 0 ? 32 : 512;
      out[s] = hex(count, 1, k -> !up || k < first ? 0
          : (int) Math.max(0, Math.min(15, (65 - atn * Math.sqrt(k / (count / 2.0)) - 9.8 - margin) / 3)));
    }
    return out;
  }

  private static String hex(int tones, int bytes, IntUnaryOperator value) {
    StringBuilder s = new StringBuilder();
    for (int k = 0; k < tones; k++) {
      int v = Math.max(0, value.applyAsInt(k));
      for (int b = bytes - 1; b >= 0; b--) {
        s.append(s.length() > 0 ? ":" : "").append(String.format("%02x", (v >> (8 * b)) & 0xff));
      }
    }
    return s.toString();
  }

  private static int num(Agent a, String object, String port) {
    try {
      return Integer.parseInt(a.get(object, port));
    }
    catch (NumberFormatException ex) {
      return 0;
    }
  }
}
