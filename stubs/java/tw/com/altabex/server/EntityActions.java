/*
 * Part of the server stand-in (see EMSServerStub): the network tree
 * (networks, devices, device types), the per-group tree rights, the
 * topology maps and the lookups that PVC and profile screens use.
 */
package tw.com.altabex.server;

import java.sql.SQLException;
import java.util.*;

import static tw.com.altabex.server.ServerMain.answered;
import static tw.com.altabex.server.ServerMain.map;
import static tw.com.altabex.server.ServerMain.str;

class EntityActions {

  static final String DEVICE_ROW = "SELECT d.name, d.ip, d.snmpport, d.readcommunity, d.writecommunity, d.snmpversion, "
      + "d.devicetype, COALESCE(t.displayname, d.devicetype), COALESCE(t.imageicon, ''), d.sysname, d.syslocation, d.id, "
      + "d.networkid, d.account, d.password FROM device d LEFT JOIN devicetype t ON t.name=d.devicetype ";
  static final String NOT_ANSWERING = "Timeout";

  final ServerMain main;
  final ServerDb db;

  EntityActions(ServerMain main) {
    this.main = main;
    this.db = main.db;
  }

  void register() {
    main.reg("EntityQryAction", (request, user, address) -> {
      String[][] networks = networks();
      String[][] devices = db.rows(DEVICE_ROW + "ORDER BY d.name");
      Set visible = visible(user, networks, devices);
      return map("NETWORK", pick(networks, 0, visible), "DEVICE", pick(devices, 11, visible),
          "TOTAL_NETWORK", networks, "TOTAL_DEVICE", devices);
    });
    main.reg("NetworkChkAction", (request, user, address) ->
        map("NETWORK_COUNT", db.one("SELECT COUNT(*) FROM network WHERE name=?", str(request.get("NAME")))));
    main.reg("NetworkInsAction", (request, user, address) -> {
      String parent = str(request.get("PARENTID"));
      if (db.one("SELECT id FROM network WHERE id=?", parent) == null) {
        parent = root();
      }
      HashMap r = map("ID", "" + db.next("entity_seq"), "NAME", str(request.get("NAME")), "IP", str(request.get("IP")),
          "NETMASK", str(request.get("NETMASK")), "STARTIP", str(request.get("STARTIP")), "ENDIP", str(request.get("ENDIP")),
          "AUTODISCOVERY", str(request.get("AUTODISCOVERY")), "PARENTID", parent, "IMAGEICON", "network.gif");
      db.update("INSERT INTO network VALUES (?,?,?,?,?,?,?,?,?)", r.get("ID"), r.get("NAME"), r.get("IP"), r.get("NETMASK"),
          r.get("STARTIP"), r.get("ENDIP"), r.get("AUTODISCOVERY"), parent, r.get("IMAGEICON"));
      return r;
    });
    main.reg("NetworkDelAction", (request, user, address) -> {
      String id = str(request.get("ID"));
      String name = db.one("SELECT name FROM network WHERE id=?", id);
      if (name == null || id.equals(root())) {
        return map("ERROR", "The network can not be deleted!");
      }
      if (!db.one("SELECT (SELECT COUNT(*) FROM network WHERE parentid=?) + (SELECT COUNT(*) FROM device WHERE networkid=?)",
          id, id).equals("0")) {
        return map("ERROR", "The network " + name + " still holds networks or devices!");
      }
      db.update("DELETE FROM network WHERE id=?", id);
      db.update("DELETE FROM maintreegroups WHERE maintreeid=?", id);
      db.update("DELETE FROM topologymap WHERE mapname=?", name);
      db.update("DELETE FROM topologynode WHERE mapname=? OR name=?", name, name);
      db.update("DELETE FROM topologyedge WHERE mapname=?", name);
      return new HashMap();
    });
    main.reg("NetworksQryAction", (request, user, address) -> {
      String[][] networks = networks();
      String[] names = new String[networks.length];
      for (int i = 0; i < names.length; i++) {
        names[i] = networks[i][1];
      }
      return map("NETWORKNAMES", names);
    });
    main.reg("DeviceTypeQryAction", (request, user, address) ->
        map("DEVICETYPE", db.rows("SELECT name, displayname, imageicon FROM devicetype ORDER BY seq")));
    main.reg("DeviceChkAction", (request, user, address) -> map("DEVICE_COUNT",
        db.one("SELECT COUNT(*) FROM device WHERE name=? OR ip=?", str(request.get("NAME")), str(request.get("IP")))));
    main.reg("DeviceInsAction", (request, user, address) -> insertDevice(request));
    main.reg("DeviceDelAction", (request, user, address) -> {
      String name = str(request.get("NAME"));
      String id = db.one("SELECT id FROM device WHERE name=?", name);
      if (id == null) {
        return map("ERROR", "The device " + name + " does not exist!");
      }
      db.update("DELETE FROM device WHERE id=?", id);
      db.update("DELETE FROM maintreegroups WHERE maintreeid=?", id);
      db.update("DELETE FROM topologynode WHERE name=?", name);
      return new HashMap();
    });
    main.reg("DeviceQryAction", (request, user, address) -> {
      String[][] row = db.rows(DEVICE_ROW + "WHERE d.id=?", str(request.get("ID")));
      if (row.length == 0) {
        throw new IllegalArgumentException("No device with id " + request.get("ID"));
      }
      return map("DEVICE", row[0]);
    });
    main.reg("DeviceUpdAction", (request, user, address) -> {
      String[] d = (String[]) request.get("DEVICE");
      db.update("UPDATE device SET name=?, ip=?, snmpport=?, readcommunity=?, writecommunity=?, snmpversion=?, sysname=?, "
          + "syslocation=? WHERE id=?", d[0], d[1], d[2], d[3], d[4], d[5], d[9], d[10], d[11]);
      if (d.length > 14) {
        db.update("UPDATE device SET account=?, password=? WHERE id=?", d[13], d[14], d[11]);
      }
      return new HashMap();
    });
    // the simulated devices answer whether watched or not: nothing to start or stop
    main.reg("DeviceActiveViewAction", (request, user, address) -> new HashMap());
    main.reg("TopologyQryAction", (request, user, address) -> topology(str(request.get("MAPNAME"))));
    main.reg("TopologyUpdAction", (request, user, address) -> {
      String map = str(request.get("MAPNAME"));
      String[][] nodes = (String[][]) request.get("MAPNODE");
      String[][] edges = (String[][]) request.get("MAPEDGE");
      db.update("MERGE INTO topologymap KEY (mapname) VALUES (?,?)", map, str(request.get("IMAGENAME")));
      db.update("DELETE FROM topologynode WHERE mapname=?", map);
      db.update("DELETE FROM topologyedge WHERE mapname=?", map);
      for (int i = 0; nodes != null && i < nodes.length; i++) {
        db.update("INSERT INTO topologynode VALUES (?,?,?,?,?,?,?,?)", map, nodes[i][0], nodes[i][1], nodes[i][2],
            whole(nodes[i][3]), whole(nodes[i][4]), whole(nodes[i][5]), whole(nodes[i][6]));
      }
      for (int i = 0; edges != null && i < edges.length; i++) {
        db.update("INSERT INTO topologyedge VALUES (?,?,?,?,?,?,?,?,?)", map, edges[i][0], edges[i][1], whole(edges[i][2]),
            whole(edges[i][3]), whole(edges[i][4]), whole(edges[i][5]), edges[i][6], edges[i][7]);
      }
      return new HashMap();
    });
    main.reg("SystemManagerQryMainTreeAction", (request, user, address) -> {
      String group = str(request.get("GROUP_NAME")).replace("\"", "");
      String id = str(db.one("SELECT id FROM usergroups WHERE name=?", group));
      String rights = " LEFT JOIN maintreegroups t ON t.maintreeid=e.id AND t.parentid=?";
      return map("RESULT_SET", db.rows("SELECT CAST(? AS VARCHAR), e.name, "
          + "COALESCE(t.isavailable,''), COALESCE(t.isselected,''), CAST(? AS VARCHAR), e.id FROM network e" + rights
          + " UNION ALL SELECT ?, e.name, COALESCE(t.isavailable,''), COALESCE(t.isselected,''), ?, e.id FROM device e" + rights, group, id, id, group, id, id));
    });
    main.reg("SystemManagerUpdateMainTreeAction", (request, user, address) -> {
      String[][] rows = (String[][]) request.get("ROW_DATA");
      int count = 0;
      for (int i = 0; rows != null && i < rows.length; i++) {
        count += db.update("MERGE INTO maintreegroups KEY (parentid, maintreeid) VALUES (?,?,?,?)",
            rows[i][0], rows[i][1], rows[i][2], rows[i][3]);
      }
      return map("UPDATE_COUNT", Integer.valueOf(count));
    });
    main.reg("InsertUserGroupUpdateAction", (request, user, address) -> {
      // a new group starts inheriting from the root: it sees the whole tree until restricted
      int count = 0;
      String[] groups = groupIds(str(request.get("USER_GROUPID")));
      for (int g = 0; g < groups.length; g++) {
        count += db.update("INSERT INTO maintreegroups SELECT ?, id, '', '' FROM network WHERE id NOT IN "
            + "(SELECT maintreeid FROM maintreegroups WHERE parentid=?)", groups[g], groups[g]);
        count += db.update("INSERT INTO maintreegroups SELECT ?, id, '', '' FROM device WHERE id NOT IN "
            + "(SELECT maintreeid FROM maintreegroups WHERE parentid=?)", groups[g], groups[g]);
      }
      return map("UPDATE_COUNT", Integer.valueOf(count));
    });
    main.reg("DeleteUserGroupUpdateAction", (request, user, address) -> {
      int count = 0;
      String[] groups = groupIds(str(request.get("USER_GROUPID")));
      String[] tables = {"maintreegroups WHERE parentid=?", "usergroups_menus WHERE usergroupid=?",
          "usergroups_menugroups WHERE usergroupid=?", "usergroups_functiongroups WHERE usergroupid=?",
          "users_usergroups WHERE usergroupid=?"};
      for (int g = 0; g < groups.length; g++) {
        for (int t = 0; t < tables.length; t++) {
          count += db.update("DELETE FROM " + tables[t], groups[g]);
        }
      }
      return map("UPDATE_COUNT", Integer.valueOf(count));
    });
    main.reg("PVCLookupQryAction", (request, user, address) -> pvcLookup(str(request.get("DEVICE_VALUE")).toLowerCase()));
    main.reg("TrafficClassQryAction", (request, user, address) ->
        map("RESULT", db.rows("SELECT name, content FROM profile WHERE groupname='TrafficClass' ORDER BY name")));
    main.reg("ScheduleProfileQryAction", (request, user, address) -> {
      String community = str(request.get("READ_COMMUNITY"));
      if (!reachable(request, community)) {
        return map("ERROR", NOT_ANSWERING, "SNMP_RESPONSE", new String[0]);
      }
      return map("SNMP_RESPONSE", db.list("SELECT name FROM scheduleprofileclass WHERE ip=? AND card=? ORDER BY name",
          str(request.get("IP")), card(community)));
    });
    main.reg("ScheduleProfileClassQryAction", (request, user, address) -> {
      String community = str(request.get("READ_COMMUNITY"));
      if (!reachable(request, community)) {
        return map("SNMP_ERROR", "TRUE", "SNMP_RESPONSE", new String[0][]);
      }
      return map("SNMP_ERROR", "FALSE", "SNMP_RESPONSE", db.rows("SELECT name, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, "
          + "p11, p12 FROM scheduleprofileclass WHERE ip=? AND card=? ORDER BY name", str(request.get("IP")), card(community)));
    });
    main.reg("ScheduleProfileClassInsAction", (request, user, address) -> profileClassSet(request,
        "INSERT INTO scheduleprofileclass VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", true));
    main.reg("ScheduleProfileClassUpdAction", (request, user, address) -> profileClassSet(request,
        "UPDATE scheduleprofileclass SET p1=?, p2=?, p3=?, p4=?, p5=?, p6=?, p7=?, p8=?, p9=?, p10=?, p11=?, p12=? "
        + "WHERE ip=? AND card=? AND name=?", false));
    main.reg("ScheduleProfileClassDelAction", (request, user, address) -> profileClassSet(request,
        "DELETE FROM scheduleprofileclass WHERE ip=? AND card=? AND name=?", true));
  }

  String root() throws SQLException {
    return db.one("SELECT id FROM network WHERE parentid NOT IN (SELECT id FROM network) ORDER BY id");
  }

  /** Every network, parents before children, the root first. */
  String[][] networks() throws SQLException {
    String[][] all = db.rows("SELECT id, name, ip, netmask, startip, endip, autodiscovery, parentid, imageicon FROM network");
    List ordered = new ArrayList();
    Set placed = new HashSet();
    placed.add(root());
    for (int i = 0; i < all.length; i++) {
      if (placed.contains(all[i][0])) {
        ordered.add(all[i]);
      }
    }
    for (int done = 0; done < ordered.size(); done++) {
      String id = ((String[]) ordered.get(done))[0];
      for (int i = 0; i < all.length; i++) {
        if (all[i][7].equals(id) && placed.add(all[i][0])) {
          ordered.add(all[i]);
        }
      }
    }
    return (String[][]) ordered.toArray(new String[0][]);
  }

  /**
   * Ids the user's groups may see. A node is seen when a group marks it available, or when its
   * flags are empty and the nearest chosen ancestor (the root by default) is selected.
   */
  Set visible(String user, String[][] networks, String[][] devices) throws SQLException {
    Map parent = new HashMap();
    for (int i = 0; i < networks.length; i++) {
      parent.put(networks[i][0], i == 0 ? null : networks[i][7]);
    }
    for (int i = 0; i < devices.length; i++) {
      parent.put(devices[i][11], devices[i][12]);
    }
    Set seen = new HashSet();
    String[] groups = user == null ? new String[] {null} : db.list(SecurityActions.USER_GROUPS, user);
    for (int g = 0; g < groups.length; g++) {
      Map available = new HashMap();
      Map selected = new HashMap();
      String[][] rights = db.rows("SELECT maintreeid, isavailable, isselected FROM maintreegroups WHERE parentid=?", groups[g]);
      for (int i = 0; i < rights.length; i++) {
        available.put(rights[i][0], rights[i][1]);
        selected.put(rights[i][0], rights[i][2]);
      }
      for (Iterator it = parent.keySet().iterator(); it.hasNext(); ) {
        Object id = it.next();
        String flag = str(available.get(id));
        for (Object node = id; flag.equals("") && node != null; node = parent.get(node)) {
          flag = str(selected.get(node));
        }
        if (!flag.equals("0")) {
          seen.add(id);
        }
      }
    }
    return seen;
  }

  static String[][] pick(String[][] rows, int idColumn, Set ids) {
    List l = new ArrayList();
    for (int i = 0; i < rows.length; i++) {
      if (ids.contains(rows[i][idColumn])) {
        l.add(rows[i]);
      }
    }
    return (String[][]) l.toArray(new String[0][]);
  }

  String[] groupIds(String idOrName) throws SQLException {
    Set ids = new LinkedHashSet(Arrays.asList(db.list("SELECT id FROM usergroups WHERE name=?", idOrName)));
    ids.add(idOrName);
    return (String[]) ids.toArray(new String[0]);
  }

  HashMap insertDevice(HashMap request) throws SQLException {
    String name = str(request.get("NAME"));
    String type = str(request.get("DEVICETYPE"));
    if (name.equals("")) {
      return map("ERROR", "The device needs a name");
    }
    if (db.one("SELECT id FROM device WHERE name=?", name) != null) {
      return map("ERROR", "The device " + name + " is existed");
    }
    if (db.one("SELECT name FROM devicetype WHERE name=?", type) == null) {
      return map("ERROR", "Unknown device type " + type);
    }
    String network = str(request.get("PARENTID"));
    if (db.one("SELECT id FROM network WHERE id=?", network) == null) {
      network = root();
    }
    String id = str(request.get("DEVICEID"));
    if (id.equals("") || db.one("SELECT id FROM device WHERE id=?", id) != null) {
      id = "" + db.next("entity_seq");
    }
    String ip = str(request.get("IP"));
    String port = str(request.get("PORT"));
    String read = str(request.get("READCOMMUNITY"));
    // the system group of the device gives its name and location, when it answers
    HashMap system = main.snmp("SnmpSendRequestAction", "IP", ip, "READ_COMMUNITY", read, "SNMP_PORT", port,
        "ACTION_NAME", "SystemGroupAction", "ACTION_PORT", "0");
    String[] values = answered(system) ? (String[]) system.get("SNMP_RESPONSE") : null;
    String sysName = values != null && values.length > 5 ? values[4] : "";
    String sysLocation = values != null && values.length > 5 ? values[5] : "";
    db.update("INSERT INTO device VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", id, name, ip, port, read,
        str(request.get("WRITECOMMUNITY")), str(request.get("SNMPVERSION")), type, sysName, sysLocation, network,
        str(request.get("LOGINUSER")), str(request.get("LOGINPASSWORD")), main.telnetPort(ip));
    String[] d = db.rows(DEVICE_ROW + "WHERE d.id=?", id)[0];
    String[] keys = {"DISPLAYNAME", "IP", "SNMPPORT", "READCOMMUNITY", "WRITECOMMUNITY", "SNMPVERSION", "DEVICETYPE",
        "DEVICETYPEDISPLAYNAME", "DEVICETYPEIMAGEICON", "SYSNAME", "SYSLOCATION", "DEVICEID", "NETWORKID", "ACCOUNT",
        "PASSWORD"};
    HashMap r = new HashMap();
    for (int i = 0; i < keys.length; i++) {
      r.put(keys[i], d[i]);
    }
    return r;
  }

  HashMap topology(String mapName) throws SQLException {
    String id = db.one("SELECT id FROM network WHERE name=?", mapName);
    String[][] children = db.rows("SELECT name, '0', id FROM network WHERE parentid=? UNION ALL "
        + "SELECT name, '1', id FROM device WHERE networkid=?", id, id);
    List nodes = new ArrayList();
    Set names = new HashSet();
    for (int i = 0; i < children.length; i++) {
      String[][] stored = db.rows("SELECT x, y, w, h FROM topologynode WHERE mapname=? AND name=?", mapName, children[i][0]);
      String[] place = stored.length > 0 ? stored[0]
          : new String[] {"" + (40 + i % 6 * 120), "" + (40 + i / 6 * 110), "80", "70"};
      String status = str(db.one("SELECT MIN(severity) FROM alarm WHERE active='1' AND devicename=?", children[i][0]));
      nodes.add(new String[] {children[i][0], children[i][1], status.equals("") ? "5" : status, place[0], place[1],
          place[2], place[3], children[i][2]});
      names.add(children[i][0]);
    }
    List edges = new ArrayList();
    String[][] stored = db.rows("SELECT label, kind, x1, y1, x2, y2, source, target FROM topologyedge WHERE mapname=?", mapName);
    for (int i = 0; i < stored.length; i++) {
      if (names.contains(stored[i][6]) && names.contains(stored[i][7])) {
        edges.add(stored[i]);
      }
    }
    return map("BACKGROUNDIMAGE", str(db.one("SELECT backgroundimage FROM topologymap WHERE mapname=?", mapName)),
        "MAPNODE", nodes.toArray(new String[0][]), "MAPEDGE", edges.toArray(new String[0][]));
  }

  static String whole(String number) {
    try {
      return "" + Math.round(Double.parseDouble(number));
    }
    catch (RuntimeException ex) {
      return "0";
    }
  }

  /** Subscriber names kept by each chassis controller, searched for the text. */
  HashMap pvcLookup(String text) throws SQLException {
    String[][] masters = db.rows("SELECT name, ip, readcommunity, snmpport FROM device WHERE devicetype='V3600A' ORDER BY name");
    String[] index = new String[7 * 24 * 8];
    for (int i = 0; i < index.length; i++) {
      index[i] = i / 192 + "." + (i / 8 % 24 + 1) + "." + (i % 8 + 1);
    }
    List found = new ArrayList();
    for (int m = 0; m < masters.length; m++) {
      HashMap r = main.snmp("SnmpSendIndexMultiRequestAction", "IP", masters[m][1], "READ_COMMUNITY", masters[m][2],
          "SNMP_PORT", masters[m][3], "ACTION_NAME", "MasterSubscriberAction", "ACTION_INDEX", index);
      String[][] names = answered(r) ? (String[][]) r.get("SNMP_RESPONSE") : new String[0][];
      for (int i = 0; i < names.length && i < index.length; i++) {
        String name = names[i] != null && names[i].length > 0 ? str(names[i][0]) : "";
        if (!name.equals("") && !name.equals("none") && name.toLowerCase().contains(text)) {
          found.add(new String[] {masters[m][0], "" + i / 192, index[i].substring(index[i].indexOf('.') + 1)});
        }
      }
    }
    return map("RESULT", found.toArray(new String[0][]));
  }

  /** "_0N" of a slave card's community, "" for a device's own. */
  static String card(String community) {
    return community.matches(".*_0\\d") ? community.substring(community.length() - 3) : "";
  }

  /** Whether a simulated device answers at the request's address with this community. */
  boolean reachable(HashMap request, String community) throws SQLException {
    String ip = str(request.get("IP"));
    // a write community reaches the agent of the matching read community
    String read = db.one("SELECT readcommunity FROM device WHERE ip=? AND writecommunity=?", ip,
        community.substring(0, community.length() - card(community).length()));
    return answered(main.snmp("SnmpSendRequestAction", "IP", ip, "READ_COMMUNITY",
        read == null ? community : read + card(community), "SNMP_PORT", str(request.get("SNMP_PORT")),
        "ACTION_NAME", "SystemGroupAction", "ACTION_PORT", "0"));
  }

  HashMap profileClassSet(HashMap request, String sql, boolean keyFirst) throws SQLException {
    String community = str(request.get("WRITE_COMMUNITY"));
    if (!reachable(request, community)) {
      return map("SNMP_ERROR", "TRUE", "SNMP_SET_ERROR_INDEX", "0", "SNMP_SET_ERROR_STATUS_TEXT", NOT_ANSWERING);
    }
    String[] v = Arrays.copyOf((String[]) request.get("ACTION_VALUES"), 13);
    List params = new ArrayList();
    List values = Arrays.asList(v).subList(1, 13);
    List key = Arrays.asList(str(request.get("IP")), card(community), v[0]);
    params.addAll(key);
    if (sql.startsWith("INSERT")) {
      params.addAll(values);
    }
    else if (!keyFirst) {
      params.addAll(0, values);
    }
    int count;
    try {
      count = db.update(sql, params.toArray());
    }
    catch (SQLException ex) {
      count = 0;
    }
    return map("SNMP_ERROR", "FALSE", "SNMP_SET_ERROR_INDEX", count > 0 ? "0" : "1",
        "SNMP_SET_ERROR_STATUS_TEXT", count > 0 ? "noError" : "badValue");
  }
}
