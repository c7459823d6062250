/*
 * Part of the device stand-in (see DeviceSimulator): one SNMP agent of a simulated device (a
 * chassis controller, a DSL card, a router ...). It keeps every object as name + index -> value
 * (text, or a counter that grows with time), with the enum, port list and row rules of Mib, a
 * committed copy for reboots, and the PVC provisioning that touches several tables at once.
 */
package tw.com.altabex.server.device;

import java.io.*;
import java.util.*;

class Agent {

  /** Dotted indexes in OID order. */
  static final Comparator<String> OID_ORDER = (a, b) -> {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.min(x.length, y.length); i++) {
      int c = x[i].matches("\\d+") && y[i].matches("\\d+") ? Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i]))
          : x[i].compareTo(y[i]);
      if (c != 0) {
        return c;
      }
    }
    return x.length - y.length;
  };

  static final long START = System.currentTimeMillis();

  /** "@clock": the date and time of the device. */
  static final Object CLOCK = new Object();

  final SimDevice device;
  final String type;
  /** -1 for the device itself, else the card number of a chassis. */
  final int slot;
  long boot = START;
  volatile long downUntil;
  /** Software version of the last firmware upgrade (kept through reboots). */
  private String firmware;
  private TreeMap<String, TreeMap<String, Object>> store = new TreeMap<>();
  private TreeMap<String, TreeMap<String, Object>> committed;

  Agent(SimDevice device, String type, int slot) {
    this.device = device;
    this.type = type;
    this.slot = slot;
  }

  /** The system description AutoDiscovery maps to the type (ClientConstants.DEVICE_DESCRIPTION_HASH). */
  String descr() {
    switch (type) {
      case "V3600A": return "IP DSLAM MASTER";
      case "V3600": return "IP DSLAM";
      case "V3300": return "Altabex V3300 Advanced Router";
      case "CPE": return "AltaBex Corporation";
      default: return "SNMP agent";
    }
  }

  boolean answers() {
    return System.currentTimeMillis() >= downUntil && device.slotEnabled(slot);
  }

  /** Initial values of the type, then the PVCs; the result is also the committed configuration. */
  synchronized void seed() {
    store = new TreeMap<>();
    for (String[] v : Mib.values) {
      if (Mib.forType(v[0], type) && !v[2].equals("new")) {
        for (String index : Mib.indexes(v[2])) {
          put(v[1], index, make(v[1], index, v[3]));
        }
      }
    }
    for (String[] p : Mib.pvcs) {
      if (Mib.forType(p[0], type)) {
        for (String port : Mib.indexes(p[1])) {
          int bridge = createPvc(Integer.parseInt(port), Integer.parseInt(p[2]), p[3], p[4], p[5], p[6], p[7], null, null, null);
          for (String vlan : new String[] {p[5], "1"}) {
            addPort("dot1qVlanStaticEgressPorts", vlan, bridge, true);
            addPort("dot1qVlanStaticUntaggedPorts", vlan, bridge, true);
          }
        }
      }
    }
    if (firmware != null) {
      firmware(firmware);
    }
    commit();
  }

  /** An upgrade: every software/firmware version object of the agent, running and committed. */
  synchronized void firmware(String version) {
    firmware = version;
    for (TreeMap<String, TreeMap<String, Object>> s : committed == null ? List.of(store) : List.of(store, committed)) {
      for (Map.Entry<String, TreeMap<String, Object>> e : s.entrySet()) {
        if (e.getKey().toLowerCase().matches(".*(software|firmware)version") && e.getValue().containsKey("0")) {
          e.getValue().put("0", version);
        }
      }
    }
  }

  private Object make(String object, String index, String text) {
    text = Mib.expand(text, this, index);
    if (text.startsWith("^")) {
      Ticks t = new Ticks(START - Long.parseLong(text.substring(1)) * 1000L);
      boot = object.equals("sysUpTime") ? t.since : boot;
      return t;
    }
    if (text.equals("@clock")) {
      return CLOCK;
    }
    if (text.startsWith("~")) {
      return new Counter(text, (object + index).hashCode());
    }
    return normal(object, text);
  }

  /** The value a row created later gets ("value <types> <object> new <value>"). */
  private Object made(String object, String index) {
    String text = "";
    for (String[] v : Mib.values) {
      if (v[1].equals(object) && v[2].equals("new") && Mib.forType(v[0], type)) {
        text = v[3];
      }
    }
    return make(object, index, text);
  }

  // ---- the store --------------------------------------------------------------------------

  synchronized Object raw(String object, String index) {
    TreeMap<String, Object> m = store.get(object);
    return m == null ? null : m.get(index);
  }

  synchronized void put(String object, String index, Object value) {
    store.computeIfAbsent(object, k -> new TreeMap<>(OID_ORDER)).put(index, value);
  }

  synchronized void remove(String object, String index) {
    TreeMap<String, Object> m = store.get(object);
    if (m != null) {
      m.remove(index);
    }
  }

  /** Display text; "" for an object that has no such instance. */
  synchronized String get(String object, String index) {
    Object v = raw(object, index);
    if (v == CLOCK) {
      return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
    if (v instanceof Ticks) {
      long ticks = (System.currentTimeMillis() - ((Ticks) v).since) / 10;
      return String.format("%d days, %d:%02d:%02d.%02d", ticks / 8640000, ticks / 360000 % 24, ticks / 6000 % 60,
          ticks / 100 % 60, ticks % 100);
    }
    return v instanceof Counter ? Mib.number(Math.floor(((Counter) v).at(System.currentTimeMillis(), boot))) : v == null ? "" : (String) v;
  }

  synchronized String[] get(String[] objects, String index) {
    String[] out = new String[objects.length];
    for (int i = 0; i < out.length; i++) {
      out[i] = get(objects[i], index);
    }
    return out;
  }

  /** Indexes of an object in OID order. */
  synchronized List<String> walk(String object) {
    TreeMap<String, Object> m = store.get(object);
    return m == null ? new ArrayList<>() : new ArrayList<>(m.keySet());
  }

  synchronized Set<String> objects() {
    return new TreeSet<>(store.keySet());
  }

  /** Null if the value suits the object, else the SNMP error name. */
  static String check(String object, String value) {
    Map<String, String> e = Mib.enums.get(object);
    String syntax = Mib.syntax.get(object);
    if (value == null || e != null && !e.containsKey(value) && !e.containsValue(value)
        || "INTEGER".equals(syntax) && !value.matches("-?\\d+")
        || "IpAddress".equals(syntax) && !value.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)")) {
      return "wrongValue";
    }
    return normal(object, value) == null ? "wrongValue" : null;
  }

  /** Enum numbers become labels, port lists their comma form (null if unreadable or beyond the last port). */
  static String normal(String object, String value) {
    Map<String, String> e = Mib.enums.get(object);
    if (e != null && e.containsKey(value)) {
      return e.get(value);
    }
    Integer last = Mib.portlists.get(object);
    BitSet b = last == null ? null : bits(value);
    return last == null ? value : b == null || b.length() > last + 1 ? null : portlist(b);
  }

  /** A checked set: row status values create or destroy the row. */
  synchronized void set(String object, String index, String value) {
    value = normal(object, value);
    String[] row = Mib.rows.get(object);
    if (row != null && value.equals(row[0])) {
      for (int i = 1; i < row.length; i++) {
        remove(row[i], index);
      }
      remove(object, index);
      return;
    }
    if (row != null && raw(object, index) == null) {
      for (int i = 1; i < row.length; i++) {
        if (raw(row[i], index) == null) {
          put(row[i], index, made(row[i], index));
        }
      }
    }
    put(object, index, value);
  }

  /** Gives every object of an ACTION_NAME a value at the index (null = the value of a new row). */
  synchronized void putAll(String action, String index, String[] values) {
    String[] objects = Mib.actions.get(action);
    for (int i = 0; i < objects.length; i++) {
      put(objects[i], index, values == null || values[i] == null ? made(objects[i], index) : normal(objects[i], values[i]));
    }
  }

  synchronized void removeAll(String action, String index) {
    for (String object : Mib.actions.get(action)) {
      remove(object, index);
    }
  }

  /** Zeroes the counters of an ACTION_NAME at the index. */
  synchronized void reset(String action, String index) {
    for (String object : Mib.actions.get(action)) {
      if (raw(object, index) instanceof Counter) {
        ((Counter) raw(object, index)).reset(System.currentTimeMillis(), boot);
      }
    }
  }

  /** Stops (a port going down) or restarts the counters at an index. */
  synchronized void freeze(String index, boolean frozen) {
    long now = System.currentTimeMillis();
    for (TreeMap<String, Object> m : store.values()) {
      if (m.get(index) instanceof Counter) {
        ((Counter) m.get(index)).freeze(frozen, now, boot);
      }
    }
  }

  synchronized void commit() {
    committed = copy(store);
  }

  /** Back from a reboot: the committed (or the initial) configuration, counters from zero. */
  synchronized void restart(boolean defaults) {
    if (defaults) {
      seed();
    }
    else {
      store = copy(committed);
    }
    boot = System.currentTimeMillis();
    for (TreeMap<String, Object> m : store.values()) {
      for (Object v : m.values()) {
        if (v instanceof Ticks) {
          ((Ticks) v).since = boot;
        }
      }
    }
  }

  private static TreeMap<String, TreeMap<String, Object>> copy(TreeMap<String, TreeMap<String, Object>> from) {
    TreeMap<String, TreeMap<String, Object>> to = new TreeMap<>();
    for (Map.Entry<String, TreeMap<String, Object>> e : from.entrySet()) {
      TreeMap<String, Object> m = new TreeMap<>(OID_ORDER);
      for (Map.Entry<String, Object> v : e.getValue().entrySet()) {
        Object x = v.getValue();
        m.put(v.getKey(), x instanceof Counter ? ((Counter) x).fresh() : x instanceof Ticks ? new Ticks(((Ticks) x).since) : x);
      }
      to.put(e.getKey(), m);
    }
    return to;
  }

  /** Configuration file of a backup: "object TAB index TAB value" lines (counters left out). */
  synchronized void backup(File file) throws IOException {
    PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
    out.println("# configuration of " + device.name + (slot < 0 ? "" : " card " + slot) + " (" + type + ")");
    for (Map.Entry<String, TreeMap<String, Object>> e : store.entrySet()) {
      for (Map.Entry<String, Object> v : e.getValue().entrySet()) {
        if (v.getValue() instanceof String) {
          out.println(e.getKey() + "\t" + v.getKey() + "\t" + v.getValue());
        }
      }
    }
    out.close();
  }

  /** Applies a backup file; false (nothing changed) if it is not one. */
  synchronized boolean restore(File file) throws IOException {
    List<String[]> lines = new ArrayList<>();
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    for (String line; (line = in.readLine()) != null; ) {
      String[] f = line.split("\t", -1);
      if (!line.startsWith("#") && f.length != 3) {
        in.close();
        return false;
      }
      if (f.length == 3) {
        lines.add(f);
      }
    }
    in.close();
    for (String[] f : lines) {
      put(f[0], f[1], f[2]);
    }
    return !lines.isEmpty();
  }

  // ---- PVCs -------------------------------------------------------------------------------

  /** The bridge port of a PVC (1..192; the uplinks are 193..200). */
  static int bridgePort(int port, int pvc) {
    return (pvc - 1) * 24 + port;
  }

  static int aal5(int port, int pvc) {
    return 293 + bridgePort(port, pvc);
  }

  /** Adds the rows of a PVC (ATM, PVC settings, bridge port, statistics, traffic classes); returns its bridge port. */
  synchronized int createPvc(int port, int pvc, String vpi, String vci, String vlan, String encaps, String channel,
      String leave, String priority, String[] classes) {
    int bridge = bridgePort(port, pvc), aal5 = aal5(port, pvc);
    putAll("AtmTableAction", port + "." + pvc, new String[] {"" + port, "" + pvc, vpi, vci, vlan});
    putAll("PvcConfigAction", "" + aal5, new String[] {encaps, channel, leave, priority});
    putAll("PvcStatisticTableAction", (76 + port) + "." + vpi + "." + vci, null);
    putAll("IPStatisticTableAction", "" + aal5, null);
    putAll("BridgeTableAction", "" + bridge, new String[] {"" + aal5});
    putAll("PvcTableBridgeAdminStatusAction", "" + bridge, null);
    putAll("F5LoopBackResultAction", "" + aal5, null);
    for (int k = 0; k < 8; k++) {
      putAll("TrafficClassAction", bridge + "." + k, classes == null ? null : new String[] {classes[k]});
    }
    return bridge;
  }

  /** Removes a PVC; the SNMP error name if a static entry still uses its bridge port. */
  synchronized String destroyPvc(int port, int pvc) {
    String pn = port + "." + pvc;
    if (raw("atmVclPort", pn) == null) {
      return "noSuchName";
    }
    int bridge = bridgePort(port, pvc), aal5 = aal5(port, pvc);
    for (String object : new String[] {"dot1qStaticUnicastAllowedToGoTo", "dot1qStaticMulticastStaticEgressPorts",
        "dot1qStaticMulticastForbiddenEgressPorts"}) {
      for (String index : walk(object)) {
        if (bits(get(object, index)).get(bridge)) {
          return "inconsistentValue";
        }
      }
    }
    removeAll("PvcStatisticTableAction", (76 + port) + "." + get("atmVclVpi", pn) + "." + get("atmVclVci", pn));
    removeAll("AtmTableAction", pn);
    for (String action : new String[] {"PvcConfigAction", "IPStatisticTableAction", "F5LoopBackResultAction"}) {
      removeAll(action, "" + aal5);
    }
    removeAll("BridgeTableAction", "" + bridge);
    removeAll("PvcTableBridgeAdminStatusAction", "" + bridge);
    for (int k = 0; k < 8; k++) {
      removeAll("TrafficClassAction", bridge + "." + k);
    }
    for (String vlan : walk("dot1qVlanStaticEgressPorts")) {
      addPort("dot1qVlanStaticEgressPorts", vlan, bridge, false);
      addPort("dot1qVlanStaticUntaggedPorts", vlan, bridge, false);
    }
    for (String index : walk("dot1qTpGroupEgressPorts")) {
      addPort("dot1qTpGroupEgressPorts", index, bridge, false);
    }
    for (String index : walk("dot1qTpFdbPort")) {
      if (get("dot1qTpFdbPort", index).equals("" + bridge)) {
        remove("dot1qTpFdbPort", index);
      }
    }
    for (String index : walk("aclPortRowStatus")) {
      if (index.startsWith(bridge + ".")) {
        remove("aclPortRowStatus", index);
      }
    }
    return null;
  }

  /** PvcTableAction at "vlan.aal5": PVC settings, its VLAN and its 8 traffic classes. */
  synchronized String[] pvcRow(String index) {
    String vlan = index.substring(0, index.indexOf('.')), aal5 = index.substring(index.indexOf('.') + 1);
    String bridge = "" + (Integer.parseInt(aal5) - 293);
    String[] row = new String[15];
    String[] config = get(Mib.actions.get("PvcConfigAction"), aal5);
    String[] v = get(Mib.actions.get("VLANTableAction"), vlan);
    System.arraycopy(new String[] {config[0], config[1], v[0], v[1], v[2], config[2], config[3]}, 0, row, 0, 7);
    for (int k = 0; k < 8; k++) {
      row[7 + k] = get("trafficClassLevel", bridge + "." + k);
    }
    return row;
  }

  synchronized void addPort(String object, String index, int port, boolean member) {
    if (raw(object, index) != null) {
      BitSet b = bits(get(object, index));
      b.set(port, member);
      put(object, index, portlist(b));
    }
  }

  /** Bridge ports of a list: port numbers ("1,3,25") or colon-separated hex octets (0x80 of the first = port 1). */
  static BitSet bits(String text) {
    BitSet b = new BitSet();
    text = text.trim();
    if (text.matches("([0-9a-fA-F]{2}:)+[0-9a-fA-F]{2}")) {
      String hex = text.replace(":", "");
      for (int i = 0; i < hex.length() / 2; i++) {
        int octet = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        for (int k = 0; k < 8; k++) {
          b.set(i * 8 + k + 1, (octet & (0x80 >> k)) != 0);
        }
      }
    }
    else if (text.matches("[\\d, ]*") && !text.matches(".*\\d{5}.*")) {
      for (String p : text.split("[, ]+")) {
        if (!p.isEmpty() && Integer.parseInt(p) > 0) {
          b.set(Integer.parseInt(p));
        }
      }
    }
    else {
      return null;
    }
    return b;
  }

  /** The text form of the framework's BridgePorts: member ports ascending, joined by commas. */
  static String portlist(BitSet b) {
    return b.stream().mapToObj(String::valueOf).collect(java.util.stream.Collectors.joining(","));
  }

  /** "^n": time ticks since a moment (n seconds before the start, or the last restart). */
  static class Ticks {
    long since;

    Ticks(long since) {
      this.since = since;
    }
  }

  /**
   * "~r[/p][%s]": grows r per second since boot (rate swinging s percent over the day); with
   * p > 0 only over the current period of p seconds, with p < 0 over the whole previous period.
   */
  static class Counter {
    final double rate, swing, phase;
    final long period;
    double base;
    Double frozen;
    long frozenAt;

    Counter(String spec, int hash) {
      String[] f = spec.substring(1).split("[/%]");
      rate = Double.parseDouble(f[0]);
      period = spec.contains("/") ? Long.parseLong(f[1]) * 1000L : 0;
      swing = spec.contains("%") ? Double.parseDouble(f[f.length - 1]) / 100 : 0;
      phase = (hash & 0xffff) / 65536.0 * 2 * Math.PI;
    }

    private Counter(Counter c) {
      rate = c.rate;
      swing = c.swing;
      phase = c.phase;
      period = c.period;
    }

    Counter fresh() {
      return new Counter(this);
    }

    /** Count between two times (ms), as a whole number. */
    String between(long from, long to, long boot) {
      return Mib.number(Math.floor(integral(to, boot)) - Math.floor(integral(from, boot)));
    }

    /** Count from boot to t (ms). */
    double integral(long t, long boot) {
      double s = Math.max(t, boot) / 1000.0, b = boot / 1000.0, w = 2 * Math.PI / 86400;
      return rate * (s - b) - rate * swing / w * (Math.cos(w * s + phase) - Math.cos(w * b + phase));
    }

    double at(long t, long boot) {
      if (frozen != null && t >= frozenAt) {
        return frozen;
      }
      if (period == 0) {
        return base + integral(t, boot);
      }
      long p = Math.abs(period), start = t / p * p;
      return period > 0 ? integral(t, boot) - integral(start, boot) : integral(start, boot) - integral(start - p, boot);
    }

    void reset(long now, long boot) {
      base = -integral(now, boot);
      frozen = frozen == null ? null : 0.0;
    }

    void freeze(boolean on, long now, long boot) {
      if (on && frozen == null) {
        frozen = at(now, boot);
        frozenAt = now;
      }
      else if (!on && frozen != null) {
        base = period == 0 ? frozen - integral(now, boot) : base;
        frozen = null;
      }
    }
  }
}
