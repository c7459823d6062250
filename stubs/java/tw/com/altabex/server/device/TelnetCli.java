/*
 * Part of the device stand-in (see DeviceSimulator): the telnet CLI of a simulated device, on
 * its own address and the telnet port of stubs/devices.txt. Login admin/admin, then line
 * commands (see HELP) that show and change the same objects the SNMP actions use. Telnet
 * options: the device offers ECHO and SUPPRESS-GO-AHEAD and echoes input only if the client
 * agrees; every other option is refused.
 */
package tw.com.altabex.server.device;

import java.io.*;
import java.net.*;
import java.util.*;

class TelnetCli implements Runnable {

  static final int IAC = 255, WILL = 251, WONT = 252, DO = 253, DONT = 254, SB = 250, SE = 240, ECHO = 1, SGA = 3;

  static final String HELP = String.join("\r\n",
      "show system                      system group and firmware",
      "show port [n]                    ports (DSL lines or interfaces)",
      "show interface                   interfaces and octet counters",
      "show vlan | show pvc             VLANs, PVCs",
      "port <n> enable|disable          port admin state (on a controller n = slot 1-6, G1, G2)",
      "vlan add <id> <name> | vlan delete <id>",
      "pvc add <port> <pvc> <vpi> <vci> [vlan] | pvc delete <port> <pvc>",
      "system name|location|contact <text>",
      "get <object> [index] | set <object> <index> <value>",
      "card <0-6>                       manage a card of the chassis (exit returns)",
      "commit | reboot | exit | logout");

  final SimDevice device;
  final Socket socket;
  InputStream in;
  OutputStream out;
  boolean echo;

  TelnetCli(SimDevice device, Socket socket) {
    this.device = device;
    this.socket = socket;
  }

  static void start(SimDevice device) {
    try {
      ServerSocket server = new ServerSocket();
      server.bind(new InetSocketAddress(device.ip, device.telnetPort));
      Thread t = new Thread(() -> {
        while (true) {
          try {
            Thread session = new Thread(new TelnetCli(device, server.accept()), "telnet " + device.name);
            session.setDaemon(true);
            session.start();
          }
          catch (IOException ex) {
            return;
          }
        }
      }, "telnet " + device.ip);
      t.setDaemon(true);
      t.start();
    }
    catch (IOException ex) {
      System.err.println("Device stand-in: no telnet for " + device.name + " on " + device.ip + ":" + device.telnetPort
          + " (" + ex.getMessage() + ")");
    }
  }

  public void run() {
    try {
      in = new BufferedInputStream(socket.getInputStream());
      out = socket.getOutputStream();
      out.write(new byte[] {(byte) IAC, (byte) WILL, ECHO, (byte) IAC, (byte) WILL, SGA});
      print("\r\n" + device.agents.get(0).get("sysDescr", "0") + "\r\n");
      boolean ok = false;
      for (int tries = 0; !ok && tries < 3; tries++) {
        print("\r\n" + device.name + " login: ");
        String user = readLine(false);
        print("Password: ");
        String password = readLine(true);
        ok = "admin".equals(user) && "admin".equals(password);
        print(ok ? "\r\n" : "\r\nLogin incorrect\r\n");
      }
      if (ok) {
        session(device.agents.get(0));
      }
    }
    catch (IOException ex) {
      // connection closed
    }
    finally {
      try {
        socket.close();
      }
      catch (IOException ex) {
      }
    }
  }

  private void session(Agent agent) throws IOException {
    print("Type help for the commands.\r\n");
    while (true) {
      print(device.name + (agent.slot < 0 ? "" : "/card" + agent.slot) + "# ");
      String line = readLine(false);
      if (line == null) {
        return;
      }
      String[] w = line.trim().split("\\s+");
      String all = line.trim();
      if (all.isEmpty()) {
        continue;
      }
      if (w[0].equals("exit") && agent.slot >= 0) {
        agent = device.agents.get(0);
      }
      else if (w[0].matches("exit|logout|quit")) {
        print("Bye.\r\n");
        return;
      }
      else if (w[0].equals("card") && w.length > 1 && device.agents.size() > 1 && w[1].matches("[0-6]")) {
        agent = device.card(Integer.parseInt(w[1]));
      }
      else if (!agent.answers()) {
        print("% " + (agent.slot < 0 ? "System" : "Card") + " is not ready\r\n");
      }
      else {
        print(command(agent, w, all));
        if (w[0].equals("reboot")) {
          return;
        }
      }
    }
  }

  /** Runs one command; the output lines. */
  private String command(Agent a, String[] w, String all) {
    StringBuilder s = new StringBuilder();
    String cmd = w[0] + (w.length > 1 ? " " + w[1] : "");
    if (w[0].equals("help") || w[0].equals("?")) {
      s.append(HELP).append("\r\n");
    }
    else if (cmd.equals("show system")) {
      for (String o : Mib.actions.get("SystemGroupAction")) {
        s.append(String.format("%-12s %s\r\n", o, a.get(o, "0")));
      }
      for (String o : a.objects()) {
        if (o.endsWith("Version") && !a.get(o, "0").isEmpty()) {
          s.append(String.format("%-12s %s\r\n", o, a.get(o, "0")));
        }
      }
    }
    else if (cmd.equals("show port") && a.raw("portLed", "1") != null) {
      s.append("port admin line      down/up rate (bit/s)   SNR margin (dB/10)\r\n");
      for (String p : a.walk("portLed")) {
        if (w.length < 3 || w[2].equals(p)) {
          s.append(String.format("%4s %-5s %-9s %10s/%-10s %5s/%s\r\n", p, a.get("ifAdminStatus", p), a.get("adslLineStatus", p),
              a.get("adslAtucChanCurrTxRate", p), a.get("adslAturChanCurrTxRate", p), a.get("adslAtucCurrSnrMgn", p),
              a.get("adslAturCurrSnrMgn", p)));
        }
      }
    }
    else if (cmd.equals("show port") || cmd.equals("show interface")) {
      s.append("index descr          admin oper   in octets   out octets\r\n");
      for (String i : a.walk("ifDescr")) {
        s.append(String.format("%5s %-14s %-5s %-5s %11s %12s\r\n", i, a.get("ifDescr", i), a.get("ifAdminStatus", i),
            a.get("ifOperStatus", i), a.get("ifInOctets", i), a.get("ifOutOctets", i)));
      }
    }
    else if (cmd.equals("show vlan")) {
      for (String v : a.walk("dot1qVlanStaticName")) {
        s.append(String.format("vlan %-5s %-12s egress %s untagged %s\r\n", v, a.get("dot1qVlanStaticName", v),
            ports(a.get("dot1qVlanStaticEgressPorts", v)), ports(a.get("dot1qVlanStaticUntaggedPorts", v))));
      }
    }
    else if (cmd.equals("show pvc")) {
      s.append("port pvc vpi/vci  vlan bridge encapsulation channel\r\n");
      for (String pn : a.walk("atmVclPort")) {
        int port = Integer.parseInt(a.get("atmVclPort", pn)), pvc = Integer.parseInt(a.get("atmVclPvc", pn));
        String aal5 = "" + Agent.aal5(port, pvc);
        s.append(String.format("%4s %3s %3s/%-4s %4s %6s %-13s %s\r\n", port, pvc,
            a.get("atmVclVpi", pn), a.get("atmVclVci", pn), a.get("atmVclVlan", pn), Agent.bridgePort(port, pvc),
            a.get("pvcEncapsType", aal5), a.get("pvcChannel", aal5)));
      }
    }
    else if (w[0].equals("port") && w.length == 3 && w[2].matches("enable|disable")) {
      boolean controller = a.type.equals("V3600A");
      String index = controller ? SimDevice.controllerPort(w[1].startsWith("G") ? "UP - " + w[1] : w[1]) : w[1];
      if (a.raw("ifAdminStatus", index) == null) {
        s.append("% No port ").append(w[1]).append("\r\n");
      }
      else {
        Line.admin(a, index, w[2].equals("enable"), controller && w[1].startsWith("G") ? "UP - " + w[1] : w[1]);
        s.append("Port ").append(w[1]).append(" ").append(w[2]).append("d\r\n");
      }
    }
    else if (cmd.equals("vlan add") && w.length == 4) {
      s.append(result(DeviceSimulator.set(a, "VLANCreateAction", w[2], new String[] {w[3], "193", "4"})));
    }
    else if (cmd.equals("vlan delete") && w.length == 3) {
      s.append(result(DeviceSimulator.set(a, "VLANDestroyAction", w[2], new String[] {"6"})));
    }
    else if (cmd.equals("pvc add") && (w.length == 6 || w.length == 7) && all.matches("pvc add( \\d+)+\\s*")) {
      String vlan = w.length == 7 ? w[6] : "1";
      int port = Integer.parseInt(w[2]), pvc = Integer.parseInt(w[3]);
      if (port < 1 || port > 24 || pvc < 1 || pvc > 8 || a.raw("atmVclPort", port + "." + pvc) != null
          || a.raw("dot1qVlanStaticName", vlan) == null) {
        s.append("% Invalid or existing PVC, or no such VLAN\r\n");
      }
      else {
        int bridge = a.createPvc(port, pvc, w[4], w[5], vlan, "llcMux", "Interleaved", null, null, null);
        a.addPort("dot1qVlanStaticEgressPorts", vlan, bridge, true);
        a.addPort("dot1qVlanStaticUntaggedPorts", vlan, bridge, true);
        s.append("PVC ").append(port).append(".").append(pvc).append(" added, bridge port ").append(bridge).append("\r\n");
      }
    }
    else if (cmd.equals("pvc delete") && w.length == 4 && w[2].matches("\\d+") && w[3].matches("\\d+")) {
      String error = a.destroyPvc(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
      s.append(error == null ? "PVC deleted\r\n" : "% " + error + "\r\n");
    }
    else if (w[0].equals("system") && w.length > 2 && w[1].matches("name|location|contact")) {
      String object = "sys" + Character.toUpperCase(w[1].charAt(0)) + w[1].substring(1);
      a.set(object, "0", all.substring(all.indexOf(w[1]) + w[1].length()).trim());
      s.append(object).append(" = ").append(a.get(object, "0")).append("\r\n");
    }
    else if (w[0].equals("get") && w.length >= 2) {
      s.append(w[1]).append(".").append(w.length > 2 ? w[2] : "0").append(" = ").append(a.get(w[1], w.length > 2 ? w[2] : "0")).append("\r\n");
    }
    else if (w[0].equals("set") && w.length >= 4) {
      String value = all.substring(all.indexOf(w[2], all.indexOf(w[1]) + w[1].length()) + w[2].length()).trim();
      String error = Agent.check(w[1], value);
      if (error == null) {
        a.set(w[1], w[2], value);
      }
      s.append(error == null ? w[1] + "." + w[2] + " = " + a.get(w[1], w[2]) : "% " + error).append("\r\n");
    }
    else if (w[0].equals("commit")) {
      a.commit();
      s.append("Configuration saved\r\n");
    }
    else if (w[0].equals("reboot")) {
      DeviceSimulator.reboot(a, false);
      s.append("Rebooting ...\r\n");
    }
    else {
      s.append("% Unknown command: ").append(all).append("\r\n");
    }
    return s.toString();
  }

  private static String result(HashMap r) {
    return "0".equals(r.get("SNMP_SET_ERROR_STATUS")) ? "OK\r\n" : "% " + r.get("SNMP_SET_ERROR_STATUS_TEXT") + "\r\n";
  }

  /** Port numbers of a bridge port list. */
  private static String ports(String list) {
    BitSet b = Agent.bits(list);
    return b == null || b.isEmpty() ? "-" : b.toString().replaceAll("[{} ]", "");
  }

  private void print(String text) throws IOException {
    out.write(text.getBytes("ISO-8859-1"));
    out.flush();
  }

  /** A line of input (null at the end), answering telnet option negotiation on the way. */
  private String readLine(boolean hidden) throws IOException {
    StringBuilder line = new StringBuilder();
    for (int c; (c = in.read()) >= 0; ) {
      if (c == IAC) {
        int verb = in.read(), option = verb >= WILL ? in.read() : -1;
        if (verb == SB) {
          for (int p = 0, q; (q = in.read()) >= 0 && !(p == IAC && q == SE); p = q) {
          }
        }
        else if (verb == DO || verb == DONT) {
          if (option == ECHO) {
            echo = verb == DO;
          }
          else if (option != SGA && verb == DO) {
            out.write(new byte[] {(byte) IAC, (byte) WONT, (byte) option});
          }
        }
        else if (verb == WILL) {
          out.write(new byte[] {(byte) IAC, (byte) DONT, (byte) option});
        }
        continue;
      }
      if (c == '\r' || c == '\n') {
        if (c == '\r') {
          in.mark(1);
          int next = in.read();
          if (next != '\n' && next != 0) {
            in.reset();
          }
        }
        if (echo) {
          print("\r\n");
        }
        return line.toString();
      }
      if (c == 8 || c == 127) {
        if (line.length() > 0) {
          line.setLength(line.length() - 1);
          if (echo && !hidden) {
            print("\b \b");
          }
        }
      }
      else if (c >= 32) {
        line.append((char) c);
        if (echo && !hidden) {
          out.write(c);
          out.flush();
        }
      }
    }
    return line.length() > 0 ? line.toString() : null;
  }
}
