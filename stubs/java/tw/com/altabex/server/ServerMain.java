/*
 * Part of the server stand-in (see EMSServerStub): starts the endpoint,
 * creates the database from stubs/schema.sql and stubs/seed.sql, adds the
 * simulated devices listed in stubs/devices.txt to the network "Lab",
 * registers every non-SNMP action, serves the reports and hands the SNMP
 * actions to the device simulation. Run from the repository root:
 *   java tw.com.altabex.server.ServerMain [port]     (default 8080)
 */
package tw.com.altabex.server;

import java.io.*;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public class ServerMain {

  static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

  /** Actions that set something on a device; each call is written to devicesetlog. */
  static final String[] DEVICE_SETS = {"SnmpSendSetRequestAction", "PortAdminStatusChangeAction",
      "MasterPortAdminStatusChangeAction", "SnmpSendSetMultiIndexRequestAction", "SnmpSendPvcTableCreateAction",
      "SnmpSendPvcTableDestroyAction", "SnmpScalarSetRequestAction", "SnmpTableSetRequestAction"};

  final EMSServerStub stub;
  final ServerDb db;
  /** Telnet ports of the simulated devices by address. */
  final Map telnetPorts = new HashMap();

  public static void main(String[] args) {
    EMSServerStub stub = startAll(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("EMS server stand-in listening on port " + stub.getPort());
  }

  /** Starts everything on the port (0 = a free port, see getPort()). */
  public static EMSServerStub startAll(int port) {
    EMSServerStub stub = new EMSServerStub();
    try {
      stub.start(port);
      new ServerMain(stub);
    }
    catch (Exception ex) {
      stub.stop();
      throw new IllegalStateException("Server stand-in does not start: " + ex, ex);
    }
    return stub;
  }

  ServerMain(EMSServerStub stub) throws Exception {
    this.stub = stub;
    db = new ServerDb("jdbc:h2:mem:ems" + ids.incrementAndGet()
        + ";MODE=MySQL;DB_CLOSE_DELAY=-1;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
    db.runScript("stubs/schema.sql");
    db.runScript("stubs/seed.sql");
    seedDevices(new File("stubs/devices.txt"));
    new SecurityActions(this).register();
    new EntityActions(this).register();
    AlarmActions alarms = new AlarmActions(this);
    alarms.register();
    stub.setTrapListener(alarms);
    new ScheduleActions(this).register();
    stub.getHttpServer().createContext("/EMSServer/reportservlet", exchange -> report(exchange));
    try {
      Class.forName("tw.com.altabex.server.device.DeviceSimulator")
          .getMethod("register", EMSServerStub.class).invoke(null, stub);
    }
    catch (ClassNotFoundException ex) {
      // no device simulation in this build
    }
    for (int i = 0; i < DEVICE_SETS.length; i++) {
      EMSServerStub.Action set = stub.getAction(DEVICE_SETS[i]);
      if (set != null) {
        stub.register(DEVICE_SETS[i], deviceSetLog(DEVICE_SETS[i], set));
      }
    }
  }

  /** Lines "name type ip snmpPort readCommunity writeCommunity telnetPort"; '#' starts a comment. */
  void seedDevices(File file) throws Exception {
    if (!file.exists()) {
      return;
    }
    BufferedReader in = new BufferedReader(new FileReader(file));
    for (String line; (line = in.readLine()) != null; ) {
      int hash = line.indexOf('#');
      String[] f = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\s+");
      if (f.length < 6) {
        continue;
      }
      if (f.length > 6) {
        telnetPorts.put(f[2], f[6]);
      }
      db.update("INSERT INTO device VALUES (?,?,?,?,?,?,'V2',?,?,'Lab','2','admin','admin',?)",
          "" + db.next("entity_seq"), f[0], f[2], f[3], f[4], f[5], f[1], f[0], telnetPort(f[2]));
    }
    in.close();
  }

  String telnetPort(String ip) {
    return telnetPorts.containsKey(ip) ? (String) telnetPorts.get(ip) : "23";
  }

  /** Registers a handler; calls that change something are written to actionlog. */
  void reg(final String name, final EMSServerStub.Action action) {
    final boolean logged = !(name.contains("Qry") || name.contains("Chk") || name.contains("View"));
    stub.register(name, (request, user, address) -> {
      long start = System.currentTimeMillis();
      String result = "Success";
      try {
        return action.execute(request, user, address);
      }
      catch (Exception ex) {
        result = "Fail: " + ex.getMessage();
        throw ex;
      }
      finally {
        Object type = request.get("FUNCTION_TYPE");
        if (logged && !"Filter".equals(type) && !"Refresh".equals(type)) {
          long end = System.currentTimeMillis();
          db.update("INSERT INTO actionlog VALUES (?,?,?,?,?,?,?,?,?)", "" + ids.incrementAndGet(),
              user == null ? request.get("USER") : user, address,
              name + (type == null ? "" : " " + type), result, "" + start, "" + start, "" + end, time(end));
        }
      }
    });
  }

  EMSServerStub.Action deviceSetLog(final String name, final EMSServerStub.Action set) {
    return (request, user, address) -> {
      HashMap response = set.execute(request, user, address);
      String ip = (String) request.get("IP");
      String device = (String) request.get("DEVICE_NAME");
      if (device == null) {
        device = db.one("SELECT name FROM device WHERE ip=? ORDER BY name", ip);
      }
      Object what = request.get("ACTION_NAME");
      Object port = request.containsKey("ACTION_PORT") ? request.get("ACTION_PORT") : request.get("INDEX");
      Object values = request.containsKey("ACTION_VALUES") ? request.get("ACTION_VALUES") : request.get("SCALAR_VALUE");
      String result = "TRUE".equals(response.get("SNMP_ERROR")) ? "Timeout"
          : String.valueOf(response.getOrDefault("SNMP_SET_ERROR_STATUS_TEXT", "noError"));
      db.update("INSERT INTO devicesetlog VALUES (?,?,?,?,?,?,?,?,?)", time(System.currentTimeMillis()), user, address,
          device, ip, what == null ? name : what, text(port), text(values), result);
      return response;
    };
  }

  /** Fills the named report (stubs/reports/<ReportName>.jrxml) and answers the serialized JasperPrint. */
  void report(HttpExchange exchange) throws IOException {
    Object answer;
    try {
      HashMap params = new HashMap();
      String query = exchange.getRequestURI().getRawQuery();
      String[] pairs = query == null ? new String[0] : query.split("&");
      for (int i = 0; i < pairs.length; i++) {
        int eq = pairs[i].indexOf('=');
        if (eq > 0) {
          String key = URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8");
          String value = URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8");
          if (key.endsWith("_Time")) {
            // a bare date as end time means the end of that day
            value = time(parseTime(value) + (key.startsWith("End") && value.indexOf(':') < 0 ? 86399999L : 0));
          }
          params.put(key, value);
        }
      }
      String name = (String) params.get("ReportName");
      File file = new File("stubs/reports", name + ".jrxml");
      if (name == null || name.contains("/") || !file.exists()) {
        throw new FileNotFoundException("No report " + name);
      }
      JasperReport report = JasperCompileManager.compileReport(file.getPath());
      JasperPrint print;
      synchronized (db) {
        print = JasperFillManager.fillReport(report, params, db.getConnection());
      }
      answer = print;
    }
    catch (Exception ex) {
      answer = ex;
    }
    EMSServerStub.reply(exchange, answer);
  }

  /** Runs one of the device simulation's actions in-process; null when nothing answers it. */
  HashMap snmp(String action, Object... keysAndValues) {
    try {
      return stub.execute(action, map(keysAndValues), "server", "127.0.0.1");
    }
    catch (Exception ex) {
      return null;
    }
  }

  static boolean answered(HashMap response) {
    return response != null && !"TRUE".equals(response.get("SNMP_ERROR"));
  }

  static HashMap map(Object... keysAndValues) {
    HashMap m = new HashMap();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      m.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return m;
  }

  static String text(Object value) {
    if (value instanceof Object[]) {
      Object[] a = (Object[]) value;
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < a.length; i++) {
        b.append(i > 0 ? "," : "").append(text(a[i]));
      }
      return b.toString();
    }
    return value == null ? "" : value.toString();
  }

  static String str(Object value) {
    return value == null ? "" : value.toString();
  }

  /** "yyyy-MM-dd HH:mm:ss", the form the client's DateTimeUtil sends. */
  static String time(long ms) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
  }

  static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm",
      "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy", "EEE MMM dd HH:mm:ss zzz yyyy"};

  /** Epoch ms of a date/time text in any form the client's pickers give (or of ms digits); -1 if unreadable. */
  static long parseTime(String text) {
    text = text == null ? "" : text.trim();
    if (text.matches("\\d{9,}")) {
      return Long.parseLong(text);
    }
    for (int i = 0; i < TIME_FORMATS.length; i++) {
      SimpleDateFormat f = new SimpleDateFormat(TIME_FORMATS[i], Locale.US);
      f.setLenient(false);
      java.text.ParsePosition pos = new java.text.ParsePosition(0);
      Date d = f.parse(text, pos);
      if (d != null && pos.getIndex() == text.length()) {
        return d.getTime();
      }
    }
    return -1;
  }
}
