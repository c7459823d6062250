/*
 * Part of the server stand-in (see EMSServerStub): alarms and traps. Each
 * trap a simulated device sends is stored and raises, or with severity
 * "Clear" clears, the alarm of its device, slave card and port, which the
 * client's polling then picks up.
 */
package tw.com.altabex.server;

import java.sql.SQLException;
import java.util.*;

import static tw.com.altabex.server.ServerMain.map;
import static tw.com.altabex.server.ServerMain.str;
import static tw.com.altabex.server.ServerMain.time;

/**
 * Turns device traps into alarm rows, and answers the client's alarm and trap actions from the
 * same two tables. trap stores every report in the trap table. It then either clears the matching
 * active alarms or raises one alarm per device, slave, port and alarm type. register binds the
 * query, acknowledge, clear and delete handlers through ServerMain. Active alarms have active='1';
 * clearing sets it to '0' and records the date, time and user. Raise date and time are stored as
 * the two halves of time()'s "date time" text, so history can compare them as strings against the
 * bounds that bound normalizes.
 */
class AlarmActions implements EMSServerStub.TrapListener {

  /**
   * A severity's level is its position here plus one, so Critical is 1 and Warning is 4; any other
   * text gives 0 and raises no alarm.
   */
  static final String[] SEVERITIES = {"Critical", "Major", "Minor", "Warning"};
  /** The 14 fields of an active alarm row. */
  static final String ALARM_ROW = "SELECT id, devicename, raisedate, raisetime, ip, entity, severity, devicetype, "
      + "alarmtype, description, source, ack, ackuser, acktime FROM alarm ";
  static final String RAISED = "CONCAT(raisedate, ' ', raisetime)";

  final ServerMain main;
  final ServerDb db;

  AlarmActions(ServerMain main) {
    this.main = main;
    this.db = main.db;
  }

  public void trap(HashMap trap) {
    try {
      String ip = str(trap.get("IP"));
      // Rows whose readcommunity equals the trap's COMMUNITY sort first (false before true), so
      // that device wins over others sharing the IP.
      String[][] device = db.rows("SELECT name, devicetype FROM device WHERE ip=? ORDER BY readcommunity<>?, name",
          ip, str(trap.get("COMMUNITY")));
      // A trap from an unknown IP uses the IP as the device name, with an empty device type.
      String name = device.length > 0 ? device[0][0] : ip;
      String type = device.length > 0 ? device[0][1] : "";
      String slave = trap.get("SLAVE") == null ? "-1" : str(trap.get("SLAVE"));
      String port = trap.get("PORT") == null ? "0" : str(trap.get("PORT"));
      // Example: SLAVE "2" and PORT "3" give card "slave-2" and entity "port-3,slave-2". No SLAVE
      // and PORT "5" give entity "port-5", or "port-5,master-0" for a V3600A.
      String card = slave.startsWith("-") ? (port.equals("0") || type.equals("V3600A") ? "master-0" : "") : "slave-" + slave;
      String entity = port.equals("0") ? card : "port-" + port + (card.equals("") ? "" : "," + card);
      String severity = str(trap.get("SEVERITY"));
      String alarmType = str(trap.get("TYPE"));
      String text = str(trap.get("TEXT"));
      long now = System.currentTimeMillis();
      String[] at = time(now).split(" ");
      // Every trap is stored, a clearing one included, before the alarm table is touched.
      db.update("INSERT INTO trap VALUES (?,?,?,?,?,?,?,?)", db.next("trap_seq"), name, time(now), ip, entity, alarmType,
          severity, text);
      // Clear ends every active alarm of this device, slave and port, whatever its alarm type.
      if (severity.equalsIgnoreCase("Clear")) {
        db.update("UPDATE alarm SET active='0', cleardate=?, cleartime=?, clearuser='system' WHERE active='1' "
            + "AND devicename=? AND slave=? AND port=?", at[0], at[1], name, slave, port);
        return;
      }
      int level = Arrays.asList(SEVERITIES).indexOf(severity) + 1;
      // An alarm is raised only when no active alarm of the same device, slave, port and type
      // exists, so a repeated trap adds nothing.
      if (level > 0 && db.one("SELECT id FROM alarm WHERE active='1' AND devicename=? AND slave=? AND port=? "
          + "AND alarmtype=?", name, slave, port, alarmType) == null) {
        db.update("INSERT INTO alarm VALUES (?,?,?,?,?,?,?,?,?,?,?,'1','','','','','','1',?,?)", db.next("alarm_seq"), name,
            at[0], at[1], ip, entity, "" + level, type, alarmType, text,
            slave.startsWith("-") ? name : name + "-Slave0" + slave, slave, port);
      }
    }
    catch (SQLException ex) {
      // A database failure drops the trap after printing it; the sender sees no error.
      ex.printStackTrace();
    }
  }

  void register() {
    // ALARM_VALUES holds active alarms newer than the client's highest id; ALARM_CLEAR_VALUES
    // lists which ids in the client's range are still active.
    main.reg("AlarmDetailQryAction", (request, user, address) -> map(
        "ALARM_VALUES", db.rows(ALARM_ROW + "WHERE active='1' AND id>? ORDER BY id", key(request, "ACTUAL_MAX_PRIMARY_KEY")),
        "ALARM_CLEAR_VALUES", db.rows("SELECT id FROM alarm WHERE active='1' AND id BETWEEN ? AND ? ORDER BY id",
            key(request, "MIN_PRIMARY_KEY"), key(request, "MAX_PRIMARY_KEY"))));
    // The slave summary leaves out alarms raised with no slave ("-1").
    main.reg("AlarmSummaryQryAction", (request, user, address) -> map(
        "ALARMSUMMARY", db.rows("SELECT devicename, severity, COUNT(*) FROM alarm WHERE active='1' "
            + "GROUP BY devicename, severity"),
        "ALARMSLAVESUMMARY", db.rows("SELECT devicename, slave, severity, COUNT(*) FROM alarm WHERE active='1' "
            + "AND slave<>'-1' GROUP BY devicename, slave, severity")));
    // The result is the updated row count as text: "0" when the id is unknown or does not parse.
    main.reg("AlarmAckAction", (request, user, address) -> map("ACK_RESULT", "" + db.update(
        "UPDATE alarm SET ack='0', ackuser=?, acktime=? WHERE id=?", str(request.get("ACK_USER")),
        str(request.get("ACK_TIME")), key(request, "PRIMARY_KEY"))));
    main.reg("AlarmClearAction", (request, user, address) -> map("CLEAR_RESULT",
        "" + clear(user, "AND id=?", key(request, "PRIMARY_KEY"))));
    // An empty SEVERITY or TYPE matches every alarm through ?='', which is why each value is bound
    // twice.
    main.reg("AlarmClearAllAction", (request, user, address) -> {
      String severity = str(request.get("SEVERITY"));
      String type = str(request.get("TYPE"));
      return map("CLEAR_ALL_RESULT", "" + clear(user, "AND (?='' OR severity=?) AND (?='' OR alarmtype=?)",
          severity, severity, type, type));
    });
    main.reg("AlarmHistoryDetailQryAction", (request, user, address) -> history(request));
    main.reg("TrapDetailQryAction", (request, user, address) -> {
      // FIRST_TIME answers a single row: {"0","0"} when MAX(id) comes back as an empty string,
      // otherwise {"1", highest id}.
      if (request.get("FIRST_TIME") != null) {
        String max = str(db.one("SELECT MAX(id) FROM trap"));
        return map("TRAP_VALUES", new String[][] {max.equals("") ? new String[] {"0", "0"} : new String[] {"1", max}});
      }
      return map("TRAP_VALUES", db.rows("SELECT devicename, text, traptime, ip, entity, traptype, severity, id FROM trap "
          + "WHERE id>? ORDER BY id", key(request, "PRIMARY_KEY")));
    });
    main.reg("TrapHistoryDetailQryAction", (request, user, address) -> map("TRAPVALUES",
        db.rows("SELECT id, devicename, traptime, ip, entity, traptype, severity, text FROM trap "
            + "WHERE traptime BETWEEN ? AND ? ORDER BY id", bound(request, "STARTTIME"), bound(request, "ENDTIME"))));
    main.reg("TrapHistoryDetailDelAction", (request, user, address) -> {
      String[] keys = (String[]) request.get("DELETE_PRIMARY_KEY");
      // Keys are deleted one at a time. The first key that deletes nothing stops the loop and
      // reports its index, and earlier deletions stay done.
      for (int i = 0; keys != null && i < keys.length; i++) {
        if (db.update("DELETE FROM trap WHERE id=?", keys[i]) == 0) {
          return map("RESULT", "FALSE", "INDEX", "" + i);
        }
      }
      return map("RESULT", "TURE");
    });
  }

  static long key(HashMap request, String name) {
    try {
      // Non-numeric input, an empty string included, gives 0.
      return Long.parseLong(str(request.get(name)));
    }
    catch (NumberFormatException ex) {
      return 0;
    }
  }

  /** A time bound as "yyyy-MM-dd HH:mm:ss". */
  static String bound(HashMap request, String name) {
    // A negative result means the text did not parse, so it is passed on unchanged.
    long ms = ServerMain.parseTime(str(request.get(name)));
    return ms < 0 ? str(request.get(name)) : time(ms);
  }

  int clear(String user, String where, Object... params) throws SQLException {
    String[] at = time(System.currentTimeMillis()).split(" ");
    // Parameters go date, time, user and then the caller's own, matching the order of the
    // placeholders in the statement.
    List p = new ArrayList(Arrays.asList(at[0], at[1], str(user)));
    p.addAll(Arrays.asList(params));
    return db.update("UPDATE alarm SET active='0', cleardate=?, cleartime=?, clearuser=? WHERE active='1' " + where,
        p.toArray());
  }

  HashMap history(HashMap request) throws SQLException {
    // The string BETWEEN orders correctly because raisedate and raisetime rebuild the zero-padded
    // "yyyy-MM-dd HH:mm:ss" text that the bounds also use.
    StringBuffer where = new StringBuffer("WHERE " + RAISED + " BETWEEN ? AND ?");
    List p = new ArrayList(Arrays.asList(bound(request, "HISSTARTTIME"), bound(request, "HISENDTIME")));
    String type = str(request.get("ALARMTYPE"));
    if (!type.equals("") && !type.equalsIgnoreCase("All")) {
      where.append(" AND alarmtype=?");
      p.add(type);
    }
    String severity = str(request.get("SEVERITY"));
    if (!severity.equals("") && !severity.equalsIgnoreCase("All")) {
      where.append(" AND severity=?");
      p.add(severity);
    }
    String card = str(request.get("DEVICETYPE"));
    // DEVICETYPE matches anywhere in entity; for example, "slave" finds "port-3,slave-2".
    if (!card.equals("") && !card.equalsIgnoreCase("ALL")) {
      where.append(" AND entity LIKE ?");
      p.add("%" + card + "%");
    }
    String[] ports = str(request.get("PORT")).split(",");
    // "".split(",") gives one empty element, so an empty PORT adds no filter.
    if (!ports[0].equals("")) {
      where.append(" AND (1=0");
      // 1=0 seeds the OR chain. Port "3" matches "port-3" or "port-3,...", but not "port-30".
      for (int i = 0; i < ports.length; i++) {
        where.append(" OR entity=? OR entity LIKE ?");
        p.add("port-" + ports[i].trim());
        p.add("port-" + ports[i].trim() + ",%");
      }
      where.append(")");
    }
    // leaf names; a slave card "<master>-Slave0N" or controller "<master>-Master" stands for part of its master
    String[] names = str(request.get("DEVICENAME")).split(",");
    // If every name is blank, the 1=0 chain matches no row.
    if (!names[0].equals("")) {
      where.append(" AND (1=0");
      for (int i = 0; i < names.length; i++) {
        String name = names[i].trim();
        if (name.matches(".+-Slave0\\d")) {
          where.append(" OR (devicename=? AND slave=?)");
          // Example: "A-Slave02" loses its eight-character suffix to give device "A" and slave
          // "2".
          p.add(name.substring(0, name.length() - 8));
          p.add(name.substring(name.length() - 1));
        }
        else if (name.endsWith("-Master")) {
          where.append(" OR (devicename=? AND entity LIKE '%master-0%')");
          // This removes the seven characters of "-Master".
          p.add(name.substring(0, name.length() - 7));
        }
        else if (!name.equals("")) {
          where.append(" OR devicename=?");
          p.add(name);
        }
      }
      where.append(")");
    }
    return map("HISTORYVALUES", db.rows("SELECT devicename, ip, raisedate, raisetime, cleardate, cleartime, entity, "
        + "devicetype, severity, alarmtype, description, source, clearuser, ack, ackuser, acktime FROM alarm " + where
        + " ORDER BY id", p.toArray()));
  }
}
