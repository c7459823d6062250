/*
 * Part of the device stand-in: the simulated devices behind the server stand-in. register()
 * loads stubs/devices.txt and stubs/device-values.txt, answers the SNMP actions of the client
 * from the devices' objects, and starts what the devices serve
 * besides SNMP: a telnet CLI (TelnetCli), the FTP area, the MRTG service and a web page
 * (DeviceServices). A device address that is not listed, a wrong community or a device that
 * is rebooting does not answer: the action returns SNMP_ERROR "TRUE".
 */
package tw.com.altabex.server.device;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.com.altabex.server.EMSServerStub;

public class DeviceSimulator {

  static final String[] ERRORS = {"noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr", "noAccess",
      "wrongType", "wrongLength", "wrongEncoding", "wrongValue", "noCreation", "inconsistentValue",
      "resourceUnavailable", "commitFailed", "undoFailed", "authorizationError", "notWritable", "inconsistentName"};
  static final long REBOOT_MS = 20000, DELT_MS = 10000, INTERVAL_MS = 900000;

  static EMSServerStub stub;
  /** Devices by address, and the columns of the MIB tables the pages have set (TABLE_NAME -> columns). */
  static final Map<String, SimDevice> devices = new LinkedHashMap<>();
  static final Map<String, Set<String>> tables = new HashMap<>();
  static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "device-timer");
    t.setDaemon(true);
    return t;
  });

  /** Entry point (ServerMain calls it by reflection): devices from their files, fresh state, all actions. */
  public static synchronized void register(EMSServerStub stub) throws IOException {
    boolean first = DeviceSimulator.stub == null;
    DeviceSimulator.stub = stub;
    Mib.load(new File("stubs/device-values.txt"));
    if (first) {
      BufferedReader in = new BufferedReader(new FileReader("stubs/devices.txt"));
      for (String line; (line = in.readLine()) != null; ) {
        String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
        if (f.length >= 6) {
          devices.put(f[2], new SimDevice(f));
        }
      }
      in.close();
      for (SimDevice d : devices.values()) {
        TelnetCli.start(d);
      }
      DeviceServices.start(devices.values());
    }
    else {
      for (SimDevice d : devices.values()) {
        for (Agent a : d.agents) {
          a.downUntil = 0;
          a.seed();
        }
      }
    }
    DeviceServices.mrtg(stub);

    stub.register("SnmpSendRequestAction", (rq, u, ad) -> get(rq, false));
    stub.register("SnmpSendSimpleRequestAction", (rq, u, ad) -> get(rq, false));
    stub.register("SnmpSendHexRequestAction", (rq, u, ad) -> get(rq, true));
    stub.register("SnmpSendSetRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, true);
      return a == null ? noAnswer(new String[0]) : set(a, str(rq.get("ACTION_NAME")), index(rq), strings(rq.get("ACTION_VALUES")));
    });
    stub.register("PortAdminStatusChangeAction", (rq, u, ad) -> portAdmin(rq, false));
    stub.register("MasterPortAdminStatusChangeAction", (rq, u, ad) -> portAdmin(rq, true));
    stub.register("SnmpSendTableRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, false);
      String[] objects = objects(rq);
      if (a == null || objects == null) {
        return noAnswer(new String[0][]);
      }
      String[] after = strings(rq.get("ACTION_INDEX"));
      // PvcTable reads the ATM table rows as {port, pvc, vpi, vci, vlan}: no index column
      boolean bare = rq.get("ACTION_NAME").equals("AtmTableAction");
      List<String[]> rows = new ArrayList<>();
      for (String index : a.walk(objects[0])) {
        if (after.length == 0 || Agent.OID_ORDER.compare(index, after[0]) > 0) {
          String[] row = new String[objects.length + 1];
          row[0] = index;
          System.arraycopy(a.get(objects, index), 0, row, 1, objects.length);
          rows.add(bare ? Arrays.copyOfRange(row, 1, row.length) : row);
        }
      }
      return answer(rows.toArray(new String[0][]));
    });
    stub.register("SnmpSendIndexMultiRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, false);
      String[] objects = objects(rq), indexes = strings(rq.get("ACTION_INDEX"));
      if (a == null || objects == null) {
        return noAnswer(new String[0][]);
      }
      String[][] rows = new String[indexes.length][];
      for (int i = 0; i < rows.length; i++) {
        rows[i] = rq.get("ACTION_NAME").equals("PvcTableAction") ? a.pvcRow(indexes[i]) : a.get(objects, indexes[i]);
      }
      return answer(rows);
    });
    stub.register("SnmpSendMultiRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, false);
      String[] objects = objects(rq), intervals = strings(rq.get("ACTION_INDEX"));
      if (a == null || objects == null) {
        return noAnswer(new String[0][]);
      }
      long last = System.currentTimeMillis() / INTERVAL_MS * INTERVAL_MS;
      String[][] rows = new String[intervals.length][objects.length];
      for (int i = 0; i < rows.length; i++) {
        long end = last - (Long.parseLong(intervals[i]) - 1) * INTERVAL_MS;
        for (int k = 0; k < objects.length; k++) {
          Object v = a.raw(objects[k], index(rq));
          rows[i][k] = v instanceof Agent.Counter ? ((Agent.Counter) v).between(end - INTERVAL_MS, end, a.boot)
              : a.get(objects[k], index(rq));
        }
      }
      return answer(rows);
    });
    stub.register("SnmpGetDeviceTimeAction", (rq, u, ad) -> {
      HashMap r = new HashMap();
      if (agent(rq, false) != null) {
        r.put("PERFORMANCELASTTIME", "" + System.currentTimeMillis() / INTERVAL_MS * INTERVAL_MS);
      }
      return r;
    });
    stub.register("SnmpSendSetMultiIndexRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, true);
      String[] indexes = strings(rq.get("ACTION_INDEX"));
      Object v = rq.get("ACTION_VALUES");
      Object[] values = v instanceof Object[] ? (Object[]) v : new Object[] {v};
      HashMap r = a == null ? noAnswer(new String[0]) : result(null, 0);
      for (int i = 0; a != null && i < indexes.length && "0".equals(r.get("SNMP_SET_ERROR_STATUS")); i++) {
        r = set(a, str(rq.get("ACTION_NAME")), indexes[i], strings(values[Math.min(i, values.length - 1)]));
      }
      return r;
    });
    stub.register("SnmpSendPvcTableCreateAction", (rq, u, ad) -> pvc(rq, true));
    stub.register("SnmpSendPvcTableDestroyAction", (rq, u, ad) -> pvc(rq, false));
    stub.register("SnmpScalarGetRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, false);
      String[] names = strings(rq.get("SCALAR_NAME"));
      return a == null ? noAnswer(new String[names.length]) : answer(a.get(names, "0"));
    });
    stub.register("SnmpScalarSetRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, true);
      String[] names = strings(rq.get("SCALAR_NAME")), values = strings(rq.get("SCALAR_VALUE"));
      for (int i = 0; a != null && i < names.length; i++) {
        String error = Agent.check(names[i], values[i]);
        if (error != null) {
          return result(error, i + 1);
        }
      }
      for (int i = 0; a != null && i < names.length; i++) {
        a.set(names[i], "0", values[i]);
        if (names[i].startsWith("apply") && values[i].equals("1")) {
          // a trigger object: the device applies, then reads 0 again
          String name = names[i];
          timer.schedule(() -> a.put(name, "0", "0"), 3, TimeUnit.SECONDS);
        }
      }
      return a == null ? noAnswer(new String[0]) : result(null, 0);
    });
    stub.register("SnmpTableGetRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, false);
      String[] columns = strings(rq.get("COLUMN_NAME"));
      if (a == null) {
        return noAnswer(new String[0][]);
      }
      TreeSet<String> indexes = new TreeSet<>(Agent.OID_ORDER);
      for (String column : columns) {
        indexes.addAll(a.walk(column));
      }
      List<String[]> rows = new ArrayList<>();
      for (String index : indexes) {
        String[] row = new String[columns.length + 1];
        row[0] = index;
        System.arraycopy(a.get(columns, index), 0, row, 1, columns.length);
        rows.add(row);
      }
      return answer(rows.toArray(new String[0][]));
    });
    stub.register("SnmpTableSetRequestAction", (rq, u, ad) -> {
      Agent a = agent(rq, true);
      String[] columns = strings(rq.get("COLUMN_NAME")), values = strings(rq.get("COLUMN_VALUE"));
      String index = str(rq.get("INDEX"));
      if (a == null) {
        return noAnswer(new String[0]);
      }
      Set<String> known = tables.computeIfAbsent(str(rq.get("TABLE_NAME")), k -> new HashSet<>());
      known.addAll(Arrays.asList(columns));
      for (int i = 0; i < columns.length; i++) {
        if (Agent.check(columns[i], values[i]) != null) {
          return result(Agent.check(columns[i], values[i]), i + 1);
        }
      }
      for (int i = 0; i < columns.length; i++) {
        if (Mib.rows.containsKey(columns[i]) || !columns[i].toLowerCase().endsWith("rowstatus")) {
          a.set(columns[i], index, values[i]);
        }
        else if (values[i].equals("6")) {
          // a row status of a table the values file does not describe: forget the row in every column seen
          for (String column : known) {
            a.remove(column, index);
          }
        }
        else {
          // A createAndGo (4) or createAndWait (5) on a row that already exists is stored here
          // like any other write, and no existence check is made. An agent that follows the SNMPv2
          // RowStatus convention would answer inconsistentValue in that case.
          a.set(columns[i], index, values[i].matches("[14]") ? "active" : values[i].matches("[25]") ? "notInService" : values[i]);
        }
      }
      return result(null, 0);
    });
    stub.register("DeviceStatusAction", (rq, u, ad) -> {
      HashMap r = new HashMap();
      r.put("DEVICE_STATUS", deviceStatus(str(rq.get("DEVICE_NAME"))));
      return r;
    });
    stub.register("CapabilityStatusAction", (rq, u, ad) -> {
      String all = "";
      for (SimDevice d : devices.values()) {
        all = all.isEmpty() ? d.card(0).get("adslCapAll", "1") : all;
      }
      String[] names = all.split("\\|");
      String[][] rows = new String[names.length][];
      for (int i = 0; i < names.length; i++) {
        rows[i] = new String[] {names[i]};
      }
      HashMap r = new HashMap();
      r.put("RESULT", rows);
      return r;
    });
  }

  // ---- requests ---------------------------------------------------------------------------

  /** The agent a request reaches, or null when nothing answers. */
  static Agent agent(HashMap rq, boolean write) {
    SimDevice d = devices.get(str(rq.get("IP")).trim());
    if (d == null || rq.get("SNMP_PORT") != null && !d.snmpPort.equals(str(rq.get("SNMP_PORT")).trim())) {
      return null;
    }
    Agent a = d.agent(str(rq.get(write ? "WRITE_COMMUNITY" : "READ_COMMUNITY")), write);
    return a != null && a.answers() ? a : null;
  }

  /** The object list of the request's ACTION_NAME (none for the computed ones), null if unknown. */
  static String[] objects(HashMap rq) {
    String action = str(rq.get("ACTION_NAME"));
    String[] objects = action.matches("PvcTableAction|DELTChartDataAction|PortBinMapAction") ? new String[0] : Mib.actions.get(action);
    if (objects == null) {
      System.err.println("Device stand-in: no object list for ACTION_NAME " + rq.get("ACTION_NAME"));
    }
    return objects;
  }

  static String index(HashMap rq) {
    return rq.get("ACTION_PORT") == null ? "0" : str(rq.get("ACTION_PORT")).trim();
  }

  static HashMap get(HashMap rq, boolean hex) {
    Agent a = agent(rq, false);
    String[] objects = objects(rq);
    String action = str(rq.get("ACTION_NAME")), index = index(rq);
    if (a == null || objects == null) {
      String[] empty = new String[objects == null || objects.length == 0 ? 1 : objects.length];
      Arrays.fill(empty, "");
      return noAnswer(empty);
    }
    if (action.equals("DELTChartDataAction")) {
      return answer(Line.chart(a, index));
    }
    if (action.equals("PortBinMapAction")) {
      return answer(Line.binMap(a, index));
    }
    String[] values = action.equals("PvcTableAction") ? a.pvcRow(index) : a.get(objects, index);
    for (int i = 0; hex && i < values.length; i++) {
      StringBuilder s = new StringBuilder();
      for (byte b : values[i].getBytes()) {
        s.append(s.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
      }
      values[i] = s.toString();
    }
    return answer(values);
  }

  /** A set of an ACTION_NAME list at an index: all values checked first, then written, then what the device does. */
  static HashMap set(Agent a, String action, String index, String[] values) {
    String[] objects = Mib.actions.get(action);
    if (objects == null) {
      System.err.println("Device stand-in: no object list for ACTION_NAME " + action);
      return result("noSuchName", 1);
    }
    for (int i = 0; i < values.length; i++) {
      // no row is created at an empty index
      String error = i >= objects.length ? "tooBig" : index.isEmpty() && Mib.rows.containsKey(objects[i]) ? "wrongValue"
          : Agent.check(objects[i], values[i]);
      if (error != null) {
        return result(error, i + 1);
      }
    }
    for (int i = 0; i < values.length; i++) {
      a.set(objects[i], index, values[i]);
    }
    if (Mib.resets.containsKey(action)) {
      a.reset(Mib.resets.get(action), index);
    }
    if (action.endsWith("CommitAction")) {
      a.put(objects[0], index, "idle");
      a.commit();
    }
    else if (action.endsWith("RebootAction")) {
      reboot(a, action.equals("SystemRebootAction") && values.length > 1 && values[0].equals("1")
          || action.equals("MasterFirmwareRebootAction") && values[0].equals("3"));
    }
    else if (action.equals("DELTAction")) {
      Line.delt(a, index, a.get(objects[0], index).equals("start"));
    }
    else if (action.equals("F5LoopBackInvokeAction")) {
      Line.loopback(a, index);
    }
    else if (action.matches("(Master)?(Backup|Restore|Upgrade)Action")) {
      transfer(a, action, values.length > 0 ? values[0] : "");
    }
    return result(null, 0);
  }

  static HashMap portAdmin(HashMap rq, boolean controller) {
    Agent a = agent(rq, true);
    String[] v = strings(rq.get("ACTION_VALUES"));
    String port = index(rq);
    if (a == null) {
      return noAnswer(new String[0]);
    }
    if (v.length == 0 || Agent.check("ifAdminStatus", v[0]) != null) {
      return result("wrongValue", 1);
    }
    Line.admin(a, controller ? SimDevice.controllerPort(port) : port, Agent.normal("ifAdminStatus", v[0]).equals("up"), port);
    return result(null, 0);
  }

  static HashMap pvc(HashMap rq, boolean create) {
    Agent a = agent(rq, true);
    if (a == null) {
      return noAnswer(new String[0]);
    }
    int port = parse(rq.get("ACTION_PORT")), pvc = parse(rq.get("PVC"));
    if (port < 1 || port > 24 || pvc < 1 || pvc > 8) {
      return result("wrongValue", 1);
    }
    if (!create) {
      return result(a.destroyPvc(port, pvc), 1);
    }
    String vlan = str(rq.get("VLAN")).trim();
    String[] lists = {"EGRESSPORTS", "UNTAGPORTS", "DEFAULT_VLAN_EGRESSPORTS", "DEFAULT_VLAN_UNTAGPORTS"};
    synchronized (a) {
      if (a.raw("atmVclPort", port + "." + pvc) != null || a.raw("dot1qVlanStaticName", vlan) == null) {
        return result("inconsistentValue", 1);
      }
      for (String list : lists) {
        if (rq.get(list) != null && Agent.normal("dot1qVlanStaticEgressPorts", str(rq.get(list))) == null) {
          return result("wrongValue", 1);
        }
      }
      String[] classes = strings(rq.get("TRAFFIC_CLASS"));
      int bridge = a.createPvc(port, pvc, str(rq.get("VPI")).trim(), str(rq.get("VCI")).trim(), vlan,
          str(rq.get("ENCAPS_TYPE")), str(rq.get("CHANNEL")), str(rq.get("LEAVEMODE")), str(rq.get("PRIORITY")),
          classes.length == 8 ? classes : null);
      // the chosen VLAN gains the ports given (the new bridge port at least), the default VLAN takes its lists as given
      for (int i = 0; i < 4; i++) {
        String object = i % 2 == 0 ? "dot1qVlanStaticEgressPorts" : "dot1qVlanStaticUntaggedPorts", index = i < 2 ? vlan : "1";
        BitSet given = rq.get(lists[i]) == null ? null : Agent.bits(str(rq.get(lists[i])));
        if (i < 2) {
          a.addPort(object, index, bridge, true);
          for (int b = given == null ? -1 : given.nextSetBit(0); b >= 0; b = given.nextSetBit(b + 1)) {
            a.addPort(object, index, b, true);
          }
        }
        else if (given != null && a.raw(object, index) != null) {
          a.put(object, index, Agent.portlist(given));
        }
      }
    }
    return result(null, 0);
  }

  static Object deviceStatus(String name) {
    for (SimDevice d : devices.values()) {
      if (d.name.equals(name)) {
        return d.status();
      }
    }
    // a device added in the tree: the one simulated at its address, if its community matches
    try {
      String[][] rows = (String[][]) stub.execute("EntityQryAction", new HashMap(), "admin", "127.0.0.1").get("TOTAL_DEVICE");
      for (String[] row : rows) {
        if (row[0].equals(name)) {
          SimDevice d = devices.get(row[1]);
          return d != null && d.type.equals(row[6]) && d.agent(row[3], false) != null ? d.status() : SimDevice.silent(row[6]);
        }
      }
    }
    catch (Exception ex) {
      // no tree to look in
    }
    return SimDevice.silent("");
  }

  // ---- what the devices do over time ------------------------------------------------------

  static void trap(Agent a, String port, String type, String severity, String text) {
    HashMap t = new HashMap();
    t.put("IP", a.device.ip);
    t.put("COMMUNITY", a.device.read);
    t.put("SLAVE", "" + a.slot);
    t.put("PORT", port);
    t.put("TYPE", type);
    t.put("SEVERITY", severity);
    t.put("TEXT", text);
    stub.trap(t);
  }

  /** Does not answer for a while, then comes back with the committed (or initial) configuration. */
  static void reboot(Agent a, boolean defaults) {
    a.downUntil = Long.MAX_VALUE;
    timer.schedule(() -> {
      a.restart(defaults);
      a.downUntil = 0;
      trap(a, "0", "coldStart", "Warning", a.device.name + (a.slot < 0 ? "" : " card " + a.slot) + " restarted"
          + (defaults ? " with the default configuration" : ""));
    }, REBOOT_MS, TimeUnit.MILLISECONDS);
  }

  /**
   * Backup, restore or upgrade through the FTP area: the status reads in progress while the
   * file moves (about 256 KB/s, 2 to 8 s), then success or failure.
   */
  static void transfer(Agent a, String action, String name) {
    boolean master = action.startsWith("Master");
    String kind = action.replaceAll("Master|Action", "").toLowerCase();
    String status = master ? "ctl" + action.replaceAll("Master|Action", "") + "Status" : kind + "Status";
    String[] labels = master ? new String[] {"inProgress", "success", "fail"}
        : new String[] {kind + "Process", kind + "Success", kind + "Fail"};
    boolean firmware = master && kind.equals("upgrade");
    File file = DeviceServices.tftpFile(name);
    long size = file != null && file.isFile() ? file.length() : 0, ms = Math.max(2000, Math.min(8000, size / 256));
    long start = System.currentTimeMillis();
    a.put(status, "0", labels[0]);
    if (firmware) {
      a.put("ctlFwUpgradeState", "0", "updating");
      a.put("ctlFwUpgradeFileSize", "0", "" + size);
    }
    timer.schedule(new Runnable() {
      public void run() {
        long done = Math.min(size, size * (System.currentTimeMillis() - start) / ms);
        if (firmware) {
          a.put("ctlFwUpgradeBytes", "0", "" + done % 65536);
          a.put("ctlFwUpgradeBlocks", "0", "" + done / 65536);
        }
        if (System.currentTimeMillis() - start < ms) {
          timer.schedule(this, 1, TimeUnit.SECONDS);
          return;
        }
        boolean ok = false;
        try {
          if (kind.equals("backup")) {
            a.backup(file);
            ok = true;
          }
          else if (kind.equals("restore")) {
            ok = size > 0 && a.restore(file);
          }
          else if (size > 0) {
            Matcher m = Pattern.compile("\\d+(\\.\\d+)+").matcher(file.getName());
            a.firmware(m.find() ? m.group() : file.getName().replaceAll("\\.[^.]*$", ""));
            ok = true;
          }
        }
        catch (Exception ex) {
          ok = false;
        }
        a.put(status, "0", labels[ok ? 1 : 2]);
        if (firmware) {
          a.put("ctlFwUpgradeState", "0", ok ? "updateSuccess" : "updateFail");
        }
      }
    }, 1, TimeUnit.SECONDS);
  }

  // ---- responses --------------------------------------------------------------------------

  static HashMap answer(Object values) {
    HashMap r = new HashMap();
    r.put("SNMP_ERROR", "FALSE");
    r.put("SNMP_RESPONSE", values);
    return r;
  }

  static HashMap noAnswer(Object empty) {
    HashMap r = result(null, 0);
    r.put("SNMP_ERROR", "TRUE");
    r.put("SNMP_RESPONSE", empty);
    return r;
  }

  /** Set response; error null = noError. */
  static HashMap result(String error, int index) {
    HashMap r = new HashMap();
    String status = "" + (error == null ? 0 : Arrays.asList(ERRORS).indexOf(error));
    r.put("SNMP_ERROR", "FALSE");
    r.put("SNMP_SET_ERROR_STATUS", status);
    r.put("SNMP_SET_ERROR_STATUS_TEXT", error == null ? "noError" : error);
    r.put("SNMP_SET_ERROR_INDEX", "" + (error == null ? 0 : index));
    r.put("ERROR_STATUS", status);
    r.put("ERROR_STATUS_TEXT", error == null ? "noError" : error);
    return r;
  }

  static String str(Object o) {
    return o == null ? "" : o.toString();
  }

  static int parse(Object o) {
    try {
      return Integer.parseInt(str(o).trim());
    }
    catch (NumberFormatException ex) {
      return -1;
    }
  }

  /** String, String[], int[] or Object[] as String[]. */
  static String[] strings(Object o) {
    if (o == null) {
      return new String[0];
    }
    if (o instanceof int[]) {
      return Arrays.stream((int[]) o).mapToObj(String::valueOf).toArray(String[]::new);
    }
    if (o instanceof Object[]) {
      return Arrays.stream((Object[]) o).map(DeviceSimulator::str).toArray(String[]::new);
    }
    return new String[] {o.toString()};
  }
}
