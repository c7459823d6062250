/*
 * Part of the device stand-in (see DeviceSimulator): what the simulated devices serve besides
 * SNMP and telnet.
 * - FTP area: Apache FtpServer on port ems.ftp.port (default 21, or 2121 where 21 cannot be
 *   bound), account admin/admin, home ems.ftp.home (default target/ftp-home) holding /tftp;
 *   upgrades and restores read the file named from /tftp, backups write one into it.
 * - MRTG: XML-RPC at /RPC2 of the server stand-in, "mrtg.getRouters"() and
 *   "mrtg.getSamples"(host, ifDescr, start, end) as mrtg.MrtgData reads them, sampled every
 *   300 s from the devices' interface octet counters.
 * - Web page: a status page on each device's address, port ems.web.port if set, else 80, else 8081.
 */
package tw.com.altabex.server.device;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.XmlRpcServer;

import tw.com.altabex.server.EMSServerStub;

class DeviceServices {

  static final int SAMPLE_S = 300;
  static File ftpHome = new File(System.getProperty("ems.ftp.home", "target/ftp-home")).getAbsoluteFile();

  static void start(Collection<SimDevice> devices) {
    new File(ftpHome, "tftp").mkdirs();
    String fixed = System.getProperty("ems.ftp.port");
    for (int port : fixed != null ? new int[] {Integer.parseInt(fixed)} : new int[] {21, 2121}) {
      try {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager manager = users.createUserManager();
        BaseUser admin = new BaseUser();
        admin.setName("admin");
        admin.setPassword("admin");
        admin.setHomeDirectory(ftpHome.getPath());
        admin.setAuthorities(List.of(new WritePermission()));
        manager.save(admin);
        factory.setUserManager(manager);
        factory.createServer().start();
        System.out.println("Device stand-in: FTP area " + ftpHome + " on port " + port);
        break;
      }
      catch (Exception ex) {
        System.err.println("Device stand-in: no FTP on port " + port + " (" + ex.getMessage() + ")");
      }
    }
    String web = System.getProperty("ems.web.port");
    for (SimDevice d : devices) {
      for (int port : web != null ? new int[] {Integer.parseInt(web)} : new int[] {80, 8081}) {
        try {
          HttpServer http = HttpServer.create(new InetSocketAddress(d.ip, port), 10);
          http.createContext("/", ex -> reply(ex, "text/html; charset=UTF-8", page(d).getBytes("UTF-8")));
          http.start();
          break;
        }
        catch (IOException ex) {
          System.err.println("Device stand-in: no web page for " + d.name + " on " + d.ip + ":" + port + " (" + ex.getMessage() + ")");
        }
      }
    }
  }

  /** A file of the /tftp area by the name the client gives ("x", "/tftp/x" or "tftp/x"); null if outside it. */
  static File tftpFile(String name) {
    name = name == null ? "" : name.trim().replace('\\', '/').replaceFirst("^/?(tftp/)?", "");
    return name.isEmpty() || name.contains("..") ? null : new File(new File(ftpHome, "tftp"), name);
  }

  /** The MRTG service on the server stand-in's HTTP server. */
  static void mrtg(EMSServerStub stub) {
    XmlRpcServer rpc = new XmlRpcServer();
    rpc.addHandler("mrtg", (XmlRpcHandler) (method, params) -> method.endsWith("getRouters") ? routers()
        : samples((String) params.get(0), (String) params.get(1), (Integer) params.get(2), (Integer) params.get(3)));
    try {
      stub.getHttpServer().createContext("/RPC2", ex -> reply(ex, "text/xml", rpc.execute(ex.getRequestBody())));
    }
    catch (IllegalArgumentException ex) {
      // already served
    }
  }

  static Vector routers() {
    Vector routers = new Vector();
    long last = System.currentTimeMillis() / 1000 / SAMPLE_S * SAMPLE_S;
    for (SimDevice d : DeviceSimulator.devices.values()) {
      Agent a = d.agents.get(0);
      Vector links = new Vector();
      for (String index : a.walk("ifDescr")) {
        Hashtable link = new Hashtable();
        link.put("ifIndex", Integer.valueOf(index));
        link.put("ifDescr", a.get("ifDescr", index));
        link.put("ifAlias", d.name + " " + a.get("ifDescr", index));
        link.put("descr", a.get("ifDescr", index) + " of " + d.name);
        link.put("samplingInterval", SAMPLE_S);
        link.put("active", !a.get("ifAdminStatus", index).equals("down"));
        link.put("lastSampleTime", (int) last);
        link.put("sampleCount", (int) Math.max(0, (last - first(a)) / SAMPLE_S + 1));
        links.add(link);
      }
      Hashtable router = new Hashtable();
      router.put("host", d.ip);
      router.put("ip", d.ip);
      router.put("community", d.read);
      router.put("descr", d.name);
      router.put("active", a.answers());
      router.put("links", links);
      routers.add(router);
    }
    return routers;
  }

  /** First sample time (s) after the agent's boot. */
  private static long first(Agent a) {
    return (a.boot / 1000 / SAMPLE_S + 2) * SAMPLE_S;
  }

  /** Rates (bit/s) of a link every 300 s between start and end (s), oldest first. */
  static Vector samples(String host, String ifDescr, int start, int end) throws Exception {
    for (SimDevice d : DeviceSimulator.devices.values()) {
      Agent a = d.agents.get(0);
      for (String index : (d.ip.equals(host) || d.name.equals(host)) ? a.walk("ifDescr") : new ArrayList<String>()) {
        if (a.get("ifDescr", index).equals(ifDescr)) {
          Vector samples = new Vector();
          long now = System.currentTimeMillis() / 1000;
          for (long t = Math.max(first(a), (start + SAMPLE_S - 1L) / SAMPLE_S * SAMPLE_S); t <= Math.min(end, now); t += SAMPLE_S) {
            Hashtable s = new Hashtable();
            s.put("time", (int) t);
            s.put("in", rate(a, "ifInOctets", index, t));
            s.put("out", rate(a, "ifOutOctets", index, t));
            samples.add(s);
          }
          return samples;
        }
      }
    }
    throw new Exception("No link " + ifDescr + " of " + host);
  }

  private static Double rate(Agent a, String object, String index, long t) {
    Object v = a.raw(object, index);
    if (!(v instanceof Agent.Counter)) {
      return 0.0;
    }
    Agent.Counter c = (Agent.Counter) v;
    return Math.max(0, c.at(t * 1000, a.boot) - c.at((t - SAMPLE_S) * 1000, a.boot)) * 8 / SAMPLE_S;
  }

  /** The status page of a device: system group, then the ports or interfaces of each agent. */
  static String page(SimDevice d) {
    StringBuilder s = new StringBuilder("<html><head><title>" + html(d.name) + "</title>"
        + "<meta http-equiv=\"refresh\" content=\"10\"></head><body><h2>" + html(d.name) + "</h2><table>");
    Agent main = d.agents.get(0);
    for (String o : Mib.actions.get("SystemGroupAction")) {
      s.append("<tr><td>").append(o).append("</td><td>").append(html(main.get(o, "0"))).append("</td></tr>");
    }
    s.append("</table>");
    for (Agent a : d.agents) {
      boolean dsl = a.raw("portLed", "1") != null;
      s.append("<h3>").append(a.slot < 0 ? dsl ? "Ports" : "Interfaces" : "Card " + a.slot).append("</h3>");
      if (!a.answers()) {
        s.append("<p>not ready</p>");
        continue;
      }
      s.append("<table border=\"1\"><tr><th>").append(dsl ? "port</th><th>admin</th><th>line</th><th>down rate</th><th>up rate"
          : "interface</th><th>admin</th><th>oper</th><th>in octets</th><th>out octets").append("</th></tr>");
      for (String i : a.walk(dsl ? "portLed" : "ifDescr")) {
        String[] row = dsl ? a.get(new String[] {"ifAdminStatus", "adslLineStatus", "adslAtucChanCurrTxRate", "adslAturChanCurrTxRate"}, i)
            : a.get(new String[] {"ifAdminStatus", "ifOperStatus", "ifInOctets", "ifOutOctets"}, i);
        s.append("<tr><td>").append(dsl ? i : html(a.get("ifDescr", i)));
        for (String v : row) {
          s.append("</td><td>").append(html(v));
        }
        s.append("</td></tr>");
      }
      s.append("</table>");
    }
    return s.append("</body></html>").toString();
  }

  private static String html(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
