/*
 * Part of the server stand-in (see EMSServerStub): the scheduler. Provision
 * jobs (the framework's schedule jobs, e.g. SNMP file transfers with the
 * simulated devices, or telnet CLI commands), auto-deploy profiles and
 * schedules with their logs, and the long-term DSL performance collection.
 */
package tw.com.altabex.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.telnet.TelnetClient;

import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.schedule.ScheduleJob;

import static tw.com.altabex.server.ServerMain.answered;
import static tw.com.altabex.server.ServerMain.map;
import static tw.com.altabex.server.ServerMain.str;
import static tw.com.altabex.server.ServerMain.time;

class ScheduleActions {

  static final long DAY = 24 * 3600000L;
  static final long INTERVAL = 15 * 60000L;
  static final String[] DAYS = {"Everyday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
  static final String DEVICE = "SELECT name, ip, snmpport, readcommunity, writecommunity, account, password, telnetport, "
      + "devicetype, id FROM device ";

  final ServerMain main;
  final ServerDb db;
  final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, r -> {
    Thread t = new Thread(r, "scheduler");
    t.setDaemon(true);
    return t;
  });
  /** The server actions as the jobs of the framework call them, in-process. */
  final ActionServlet servlet = new ActionServlet() {
    String user = "scheduler";
    String address = "127.0.0.1";

    public HashMap execute(String action, HashMap request) throws RemoteException {
      try {
        return main.stub.execute(action, request, user, address);
      }
      catch (Exception ex) {
        throw new RemoteException(action, ex);
      }
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setUser(String user) {
      this.user = user;
    }
  };
  /** Scheduled jobs by group + "/" + name. */
  final Map jobs = Collections.synchronizedMap(new LinkedHashMap());

  ScheduleActions(ServerMain main) {
    this.main = main;
    this.db = main.db;
  }

  /** A job of the scheduler: what to run, its trigger and the next time it fires. */
  class Job implements Runnable {
    String group, name, trigger, user, created;
    HashMap list;
    long next = -1;
    boolean fired;
    ScheduledFuture future;

    void schedule() {
      next = nextFire(trigger, fired, System.currentTimeMillis());
      if (next < 0) {
        jobs.remove(group + "/" + name);
        return;
      }
      future = timer.schedule(this, Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    public void run() {
      fired = true;
      try {
        runJob(this);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      schedule();
    }

    String[] row() {
      return new String[] {group, name, trigger, next < 0 ? "" : time(next), user, created};
    }
  }

  void register() {
    main.reg("ScheduleJobQryAction", (request, user, address) -> {
      List rows = new ArrayList();
      synchronized (jobs) {
        for (Iterator it = jobs.values().iterator(); it.hasNext(); ) {
          rows.add(((Job) it.next()).row());
        }
      }
      return map("EXCEPTION", "FALSE", "TRIGGERLIST", rows.toArray(new String[0][]));
    });
    main.reg("ScheduleJobDelAction", (request, user, address) -> {
      String[] row = (String[]) request.get("DATA");
      Job job = row == null ? null : (Job) jobs.remove(row[0] + "/" + row[1]);
      if (job != null && job.future != null) {
        job.future.cancel(false);
      }
      return new HashMap();
    });
    main.reg("ScheduleTrigerAction", (request, user, address) -> submit(str(request.get("ACTION_TYPE")), request));
    main.reg("TelnetScheduleTrigerAction", (request, user, address) -> submit("Telnet", request));
    main.reg("AutoDeployProfilesQryAction", (request, user, address) ->
        map("PROFILENAMES", db.list("SELECT name FROM autodeployprofile ORDER BY name")));
    main.reg("AutoDeployProfileChkAction", (request, user, address) -> map("PROFILEEXIT",
        db.one("SELECT name FROM autodeployprofile WHERE name=?", str(request.get("PROFILENAME"))) == null ? "NO" : "YES"));
    main.reg("AutoDeployProfileQryAction", (request, user, address) -> {
      String[][] row = db.rows("SELECT name, devicetype, command FROM autodeployprofile WHERE name=?",
          str(request.get("PROFILENAME")));
      return row.length == 0 ? map("ERROR", "No profile " + request.get("PROFILENAME")) : map("PROFILEDATA", row[0]);
    });
    main.reg("AutoDeployProfileUpdAction", (request, user, address) -> {
      String name = str(request.get("PROFILENAME"));
      db.update("MERGE INTO autodeployprofile KEY (name) VALUES (?,?,?)", name, str(request.get("PROFILEDEVICETYPE")),
          str(request.get("PROFILETEXTCOMMAND")));
      return map("MESSAGE", "Profile " + name + " is saved.");
    });
    main.reg("AutoDeployProfileDelAction", (request, user, address) -> {
      String name = str(request.get("PROFILENAME"));
      return map("MESSAGE", db.update("DELETE FROM autodeployprofile WHERE name=?", name) > 0
          ? "Profile " + name + " is deleted." : "Profile " + name + " does not exist.");
    });
    main.reg("AutoDeployScheduleUpdAction", (request, user, address) -> deploySchedule(request, user));
    main.reg("AutoDeployLogsQryAction", (request, user, address) ->
        map("DEPLOYNAMES", db.list("SELECT DISTINCT deployname FROM autodeploylog ORDER BY deployname")));
    main.reg("AutoDeployLogtimesQryAction", (request, user, address) -> map("STARTTIMES",
        db.list("SELECT starttime FROM autodeploylog WHERE deployname=? ORDER BY starttime DESC", str(request.get("DEPLOYNAME")))));
    main.reg("AutoDeployLogQryAction", (request, user, address) -> {
      Object[] key = {str(request.get("DEPLOYNAME")), str(request.get("STARTTIME"))};
      String[][] log = db.rows("SELECT deployname, networkname, profilename, status, starttime, endtime FROM autodeploylog "
          + "WHERE deployname=? AND starttime=?", key);
      return map("LOG", log.length > 0 ? log[0] : new String[] {"", "", "", "", "", ""}, "LOGDETAIL",
          db.rows("SELECT devicename, ip, status, output FROM autodeploylogdetail WHERE deployname=? AND starttime=?", key));
    });
    main.reg("AutoDeployLogDelAction", (request, user, address) -> {
      Object[] key = {str(request.get("DEPLOYNAME")), str(request.get("STARTTIME"))};
      db.update("DELETE FROM autodeploylogdetail WHERE deployname=? AND starttime=?", key);
      return map("MESSAGE", db.update("DELETE FROM autodeploylog WHERE deployname=? AND starttime=?", key) > 0
          ? "The log is deleted." : "The log does not exist.");
    });
    main.reg("DSLPmQryAction", (request, user, address) -> {
      List p = new ArrayList();
      String where = pmWhere(request, p);
      String[][] rows = db.rows("SELECT id, devicename, entity, port, startdate, enableenddate, enddate, status "
          + "FROM dslpm " + where + " ORDER BY devicename, entity, LENGTH(port), port", p.toArray());
      // no setting: no table (LongTermPMDialog keeps its defaults)
      return map("TABLEVALUES", rows.length == 0 ? null : rows);
    });
    main.reg("DSLPmInsAction", (request, user, address) -> {
      List p = new ArrayList();
      String where = pmWhere(request, p);
      String id = db.one("SELECT id FROM dslpm " + where, p.toArray());
      db.update("MERGE INTO dslpm KEY (id) VALUES (?,?,?,?,?,?,?,?)", id == null ? "" + ServerMain.ids.incrementAndGet() : id,
          str(request.get("DEVICENAME")), str(request.get("DEVICEENTITY")), str(request.get("DEVICEPORT")),
          str(request.get("STARTDATE")), str(request.get("ENABLEENDDATE")), str(request.get("ENDDATE")),
          str(request.get("STATUS")));
      return map("UPDATERESULT", "TRUE");
    });
    main.reg("DSLPmDataQryAction", (request, user, address) -> {
      List p = new ArrayList();
      String[][] pm = db.rows("SELECT id, devicename, entity, port, startdate, enableenddate, enddate, status FROM dslpm "
          + pmWhere(request, p), p.toArray());
      if (pm.length == 0) {
        return map("TABLEVALUES", new String[0][]);
      }
      collect(pm[0]);
      return map("TABLEVALUES", db.rows("SELECT * FROM dslpmdata WHERE id=? ORDER BY CAST(sampletime AS BIGINT) DESC", pm[0][0]));
    });
    // the periodic collection of every enabled long-term PM entry
    timer.scheduleAtFixedRate(() -> {
      try {
        String[][] pm = db.rows("SELECT id, devicename, entity, port, startdate, enableenddate, enddate, status FROM dslpm");
        for (int i = 0; i < pm.length; i++) {
          collect(pm[i]);
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }, INTERVAL, INTERVAL, TimeUnit.MILLISECONDS);
  }

  // ---- provision jobs

  HashMap submit(String group, HashMap request) {
    Job job = new Job();
    job.group = group;
    job.name = str(request.get("SCHEDULE_NAME"));
    job.trigger = str(request.get("TRIGGER"));
    job.user = str(request.get("SESSION_USER"));
    job.created = time(request.get("CLIENT_TIME") instanceof Long ? ((Long) request.get("CLIENT_TIME")).longValue()
        : System.currentTimeMillis());
    job.list = (HashMap) request.get("REQUEST_LIST");
    Job old = (Job) jobs.put(group + "/" + job.name, job);
    if (old != null && old.future != null) {
      old.future.cancel(false);
    }
    job.schedule();
    return new HashMap();
  }

  /**
   * The next time a trigger fires after now, -1 when never again. Triggers: "Once", "Once,<time>",
   * "Schedule,<start date>,<HH:mm:ss>,<Everyday|Sunday..Saturday>[,<end date>]".
   */
  static long nextFire(String trigger, boolean fired, long now) {
    String[] f = trigger.split(",");
    if (f[0].equals("Once")) {
      return fired ? -1 : f.length > 1 ? Math.max(now, ServerMain.parseTime(f[1])) : now;
    }
    if (!f[0].equals("Schedule") || f.length < 4) {
      return -1;
    }
    long start = ServerMain.parseTime(f[1]);
    long end = f.length > 4 ? ServerMain.parseTime(f[4]) + DAY : Long.MAX_VALUE;
    String[] hms = f[2].trim().split(":");
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(Math.max(start, now - DAY));
    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
    c.set(Calendar.MINUTE, hms.length > 1 ? Integer.parseInt(hms[1]) : 0);
    c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
    c.set(Calendar.MILLISECOND, 0);
    int day = Arrays.asList(DAYS).indexOf(f[3].trim());
    for (int i = 0; i < 9; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
      if (c.getTimeInMillis() >= now && c.getTimeInMillis() >= start
          && (day <= 0 || c.get(Calendar.DAY_OF_WEEK) == day)) {
        return c.getTimeInMillis() < end ? c.getTimeInMillis() : -1;
      }
    }
    return -1;
  }

  /** The devices a job reaches: those of the chosen type in the chosen networks, plus added, less removed. */
  String[][] targets(HashMap list) throws SQLException {
    Map found = new LinkedHashMap();
    String[] networks = (String[]) list.get("NETWORKID");
    for (int i = 0; networks != null && i < networks.length; i++) {
      String[][] rows = db.rows(DEVICE + "WHERE networkid=? AND devicetype=? ORDER BY name", networks[i], str(list.get("DEVICE_TYPE")));
      for (int j = 0; j < rows.length; j++) {
        found.put(rows[j][9], rows[j]);
      }
    }
    String[] added = (String[]) list.get("ADDDEVICES");
    for (int i = 0; added != null && i < added.length; i++) {
      String[][] rows = db.rows(DEVICE + "WHERE id=?", added[i]);
      if (rows.length > 0) {
        found.put(added[i], rows[0]);
      }
    }
    String[] removed = (String[]) list.get("REMOVEDEVICES");
    for (int i = 0; removed != null && i < removed.length; i++) {
      found.remove(removed[i]);
    }
    return (String[][]) found.values().toArray(new String[0][]);
  }

  void runJob(Job job) throws SQLException {
    String logId = "" + ServerMain.ids.incrementAndGet();
    long start = System.currentTimeMillis();
    db.update("INSERT INTO qrtz_job_log VALUES (?,?,?,?,?,?,'','Running','')", logId, job.name, job.group, job.user,
        job.trigger, time(start));
    String[][] devices = targets(job.list == null ? new HashMap() : job.list);
    int failed = 0;
    for (int i = 0; i < devices.length; i++) {
      long begin = System.currentTimeMillis();
      String[] result = job.group.equals("Telnet") ? telnetJob(devices[i], (String[]) job.list.get("COMMAND"))
          : transferJob(job.group, devices[i], job.list);
      failed += result[0].equals("Success") ? 0 : 1;
      db.update("INSERT INTO QRTZ_JOB_LOG_DETAIL VALUES (?,?,?,?,?,?,?,?)", "" + ServerMain.ids.incrementAndGet(), logId,
          devices[i][0], devices[i][1], time(begin), time(System.currentTimeMillis()), result[0], result[1]);
    }
    db.update("UPDATE qrtz_job_log SET END_TIME=?, STATUS=?, MESSAGE=? WHERE JOB_LOG_ID=?", time(System.currentTimeMillis()),
        failed == 0 ? "Success" : "Fail", devices.length + " devices, " + failed + " failed", logId);
  }

  /**
   * FirmwareUpgrade / Backup / Restore of one device: the framework's job of that action, protocol
   * and device type (tw.com.altabex.framework.schedule.<action>.<protocol>.<type>), as ProvisionDialog names it.
   */
  String[] transferJob(String type, String[] device, HashMap list) {
    String name = "tw.com.altabex.framework.schedule." + type.toLowerCase() + "." + str(list.get("PROTOCOL_TYPE")).toLowerCase()
        + "." + str(list.get("DEVICE_TYPE"));
    try {
      ScheduleJob job = (ScheduleJob) Class.forName(name).getDeclaredConstructor().newInstance();
      HashMap request = new HashMap(list);
      request.put("IP", device[1]);
      request.put("SNMP_PORT", device[2]);
      request.put("READ_COMMUNITY", device[3]);
      request.put("WRITE_COMMUNITY", device[4]);
      return job.execute(servlet, request);
    }
    catch (ClassNotFoundException ex) {
      return new String[] {"Fail", type + " over " + list.get("PROTOCOL_TYPE") + " is not offered for " + list.get("DEVICE_TYPE")};
    }
    catch (Exception ex) {
      return new String[] {"Fail", type + ": " + ex};
    }
  }

  String[] telnetJob(String[] device, String[] commands) {
    try {
      String output = telnet(device[1], Integer.parseInt(device[7]), device[5], device[6], commands);
      boolean error = output.toLowerCase().matches("(?s).*(error|invalid|unknown command|fail).*");
      return new String[] {error ? "Fail" : "Success", output.length() > 4000 ? output.substring(output.length() - 4000) : output};
    }
    catch (Exception ex) {
      return new String[] {"Fail", "Telnet to " + device[1] + " failed: " + ex.getMessage()};
    }
  }

  /** One telnet session: logs in when asked, sends each command line and returns all the output. */
  static String telnet(String ip, int port, String account, String password, String[] commands) throws IOException {
    TelnetClient telnet = new TelnetClient();
    telnet.setConnectTimeout(5000);
    // the read timeout is set before the telnet reader starts reading, or its first read never ends
    telnet.setDefaultTimeout(700);
    telnet.connect(ip, port);
    try {
      InputStream in = telnet.getInputStream();
      OutputStream out = telnet.getOutputStream();
      StringBuffer log = new StringBuffer();
      String said = read(in);
      log.append(said);
      if (said.toLowerCase().matches("(?s).*(login|user ?name|user)\\s*:\\s*")) {
        said = send(out, in, account);
        log.append(said);
      }
      if (said.toLowerCase().matches("(?s).*password\\s*:\\s*")) {
        log.append(send(out, in, password));
      }
      for (int i = 0; commands != null && i < commands.length; i++) {
        if (!commands[i].trim().equals("")) {
          log.append(send(out, in, commands[i].trim()));
        }
      }
      return log.toString();
    }
    finally {
      telnet.disconnect();
    }
  }

  static String send(OutputStream out, InputStream in, String line) throws IOException {
    out.write((line + "\r\n").getBytes("US-ASCII"));
    out.flush();
    return read(in);
  }

  /** Reads until the device is quiet for a moment (at most 10 s). */
  static String read(InputStream in) throws IOException {
    StringBuffer b = new StringBuffer();
    long until = System.currentTimeMillis() + 10000;
    byte[] buf = new byte[1024];
    while (System.currentTimeMillis() < until) {
      try {
        int n = in.read(buf);
        if (n < 0) {
          break;
        }
        b.append(new String(buf, 0, n, "ISO-8859-1"));
      }
      catch (SocketTimeoutException ex) {
        break;
      }
    }
    return b.toString();
  }

  // ---- auto deploy

  HashMap deploySchedule(HashMap request, String user) throws SQLException {
    String name = str(request.get("SCHEDULENAME"));
    String network = str(request.get("NETWORKNAME"));
    String profile = str(request.get("PROFILENAME"));
    String on = str(request.get("SCHEDULE"));
    if (name.equals("")) {
      return map("MESSAGE", "Please give the schedule a name.");
    }
    db.update("MERGE INTO autodeployschedule KEY (name) VALUES (?,?,?,?,?,?,?)", name, network, profile, on,
        str(request.get("STARTTIME")), str(request.get("LOOPCOUNT")), str(request.get("LOOPINTERVAL")));
    Job old = (Job) jobs.remove("AutoDeploy/" + name);
    if (old != null && old.future != null) {
      old.future.cancel(false);
    }
    if (!on.equals("ON")) {
      return map("MESSAGE", "Schedule " + name + " is saved and off.");
    }
    final int loops;
    final long every;
    final long start;
    try {
      loops = Math.max(1, Integer.parseInt(str(request.get("LOOPCOUNT")).trim()));
      every = Math.max(1, Long.parseLong(str(request.get("LOOPINTERVAL")).trim())) * 60000L;
      start = Long.parseLong(str(request.get("STARTTIME")));
    }
    catch (NumberFormatException ex) {
      return map("MESSAGE", "Loop count and loop interval must be numbers.");
    }
    Job job = new Job() {
      int done;

      void schedule() {
        long now = System.currentTimeMillis();
        next = done >= loops ? -1 : Math.max(now, start + done * every);
        if (next < 0) {
          jobs.remove(group + "/" + this.name);
          return;
        }
        future = timer.schedule(this, next - now, TimeUnit.MILLISECONDS);
      }

      public void run() {
        done++;
        try {
          deploy(this.name, network, profile);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        schedule();
      }
    };
    job.group = "AutoDeploy";
    job.name = name;
    job.trigger = "Loop," + loops + "," + every / 60000 + " min";
    job.user = str(user);
    job.created = time(System.currentTimeMillis());
    jobs.put("AutoDeploy/" + name, job);
    job.schedule();
    return map("MESSAGE", "Schedule " + name + " is saved; the first run is at " + time(job.next) + ".");
  }

  /** Runs a profile's CLI lines on every device of its type under the network and logs the run. */
  void deploy(String name, String network, String profileName) throws SQLException {
    String[][] profile = db.rows("SELECT devicetype, command FROM autodeployprofile WHERE name=?", profileName);
    String startTime = time(System.currentTimeMillis());
    db.update("INSERT INTO autodeploylog VALUES (?,?,?,?,'Running','')", name, startTime, network, profileName);
    List networks = new ArrayList(Arrays.asList(db.list("SELECT id FROM network WHERE name=?", network)));
    for (int i = 0; i < networks.size(); i++) {
      networks.addAll(Arrays.asList(db.list("SELECT id FROM network WHERE parentid=?", networks.get(i))));
    }
    int failed = 0;
    int count = 0;
    for (int i = 0; profile.length > 0 && i < networks.size(); i++) {
      String[][] devices = db.rows(DEVICE + "WHERE networkid=? AND devicetype=? ORDER BY name", networks.get(i), profile[0][0]);
      for (int j = 0; j < devices.length; j++, count++) {
        String[] result = telnetJob(devices[j], profile[0][1].split("\r?\n"));
        failed += result[0].equals("Success") ? 0 : 1;
        db.update("INSERT INTO autodeploylogdetail VALUES (?,?,?,?,?,?)", name, startTime, devices[j][0], devices[j][1],
            result[0], result[1]);
      }
    }
    db.update("UPDATE autodeploylog SET status=?, endtime=? WHERE deployname=? AND starttime=?",
        profile.length == 0 ? "Fail" : failed == 0 ? "Success" : failed + "/" + count + " Fail",
        time(System.currentTimeMillis()), name, startTime);
  }

  // ---- long-term PM

  static String pmWhere(HashMap request, List params) {
    StringBuffer where = new StringBuffer("WHERE 1=1");
    String[] keys = {"DEVICENAME", "devicename", "DEVICEENTITY", "entity", "DEVICEPORT", "port"};
    for (int i = 0; i < keys.length; i += 2) {
      String v = str(request.get(keys[i]));
      if (!v.equals("All")) {
        where.append(" AND ").append(keys[i + 1]).append("=?");
        params.add(v);
      }
    }
    return where.toString();
  }

  /**
   * Stores the device's 15-minute ATU-C history intervals of an enabled entry that fall in its
   * date range. The 15 counters are the first 15 values of PortAtucHistoryPerformanceAction.
   */
  void collect(String[] pm) throws SQLException {
    if (!pm[7].equals("1")) {
      return;
    }
    String[][] device = db.rows(DEVICE + "WHERE name=?", pm[1]);
    if (device.length == 0) {
      return;
    }
    String community = device[0][3] + (pm[2].matches(".+-Slave0\\d") ? "_0" + pm[2].substring(pm[2].length() - 1) : "");
    HashMap last = main.snmp("SnmpGetDeviceTimeAction", "IP", device[0][1], "READ_COMMUNITY", community,
        "SNMP_PORT", device[0][2]);
    String[] index = new String[96];
    for (int i = 0; i < index.length; i++) {
      index[i] = "" + (i + 1);
    }
    HashMap history = main.snmp("SnmpSendMultiRequestAction", "IP", device[0][1], "READ_COMMUNITY", community,
        "SNMP_PORT", device[0][2], "ACTION_NAME", "PortAtucHistoryPerformanceAction", "ACTION_PORT", pm[3],
        "ACTION_INDEX", index);
    if (last == null || last.get("PERFORMANCELASTTIME") == null || !answered(history)) {
      return;
    }
    long lastTime = Long.parseLong(str(last.get("PERFORMANCELASTTIME")));
    long from = ServerMain.parseTime(pm[4]);
    long to = pm[5].equals("1") ? ServerMain.parseTime(pm[6]) : Long.MAX_VALUE;
    String[][] rows = (String[][]) history.get("SNMP_RESPONSE");
    for (int i = 0; rows != null && i < rows.length; i++) {
      long t = lastTime - i * INTERVAL;
      if (t < from || t > to || rows[i] == null) {
        continue;
      }
      Object[] values = new Object[17];
      values[0] = pm[0];
      values[1] = "" + t;
      for (int c = 0; c < 15; c++) {
        values[c + 2] = c < rows[i].length ? rows[i][c] : "0";
      }
      db.update("MERGE INTO dslpmdata KEY (id, sampletime) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", values);
    }
  }
}
