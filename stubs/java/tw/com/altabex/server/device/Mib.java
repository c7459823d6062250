/*
 * Part of the device stand-in (see DeviceSimulator): the object lists, value syntax and
 * initial values read from stubs/device-values.txt (its header describes the format).
 */
package tw.com.altabex.server.device;

import java.io.*;
import java.util.*;

class Mib {

  /** ACTION_NAME -> objects in order. */
  static final Map<String, String[]> actions = new HashMap<>();
  /** object -> (number -> label). */
  static final Map<String, Map<String, String>> enums = new HashMap<>();
  /** object -> its syntax, INTEGER or IpAddress. */
  static final Map<String, String> syntax = new HashMap<>();
  /** bridge port list object -> its last bridge port. */
  static final Map<String, Integer> portlists = new HashMap<>();
  /** row status object -> {destroy label, columns...}; column -> its status object. */
  static final Map<String, String[]> rows = new HashMap<>();
  static final Map<String, String> rowOf = new HashMap<>();
  /** reset ACTION_NAME -> ACTION_NAME whose counters it zeroes. */
  static final Map<String, String> resets = new HashMap<>();
  /** {types, object, indexes, value} and {types, ports, pvc, vpi, vci, vlan, encaps, channel}. */
  static final List<String[]> values = new ArrayList<>();
  static final List<String[]> pvcs = new ArrayList<>();

  static synchronized void load(File file) throws IOException {
    if (!actions.isEmpty()) {
      return;
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.trim().isEmpty() || line.trim().startsWith("#")) {
        continue;
      }
      String[] f = line.trim().split("\\s+");
      String[] rest = Arrays.copyOfRange(f, Math.min(2, f.length), f.length);
      switch (f[0]) {
        case "action":
          actions.put(f[1], rest);
          break;
        case "enum":
          Map<String, String> labels = new LinkedHashMap<>();
          int colon = Arrays.asList(f).indexOf(":");
          for (int i = colon + 1; i < f.length; i++) {
            labels.put(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
          }
          for (int i = 1; i < colon; i++) {
            enums.put(f[i], labels);
          }
          break;
        case "syntax":
          for (int i = 2; i < f.length; i++) {
            syntax.put(f[i], f[1]);
          }
          break;
        case "portlist":
          for (int i = 2; i < f.length; i++) {
            portlists.put(f[i], Integer.valueOf(f[1]));
          }
          break;
        case "row":
          rows.put(f[1], rest);
          for (int i = 1; i < rest.length; i++) {
            rowOf.put(rest[i], f[1]);
          }
          break;
        case "reset":
          resets.put(f[1], f[2]);
          break;
        case "value":
          String[] v = line.trim().split("\\s+", 5);
          values.add(new String[] {v[1], v[2], v[3], v.length > 4 ? v[4] : ""});
          break;
        case "pvc":
          pvcs.add(Arrays.copyOfRange(f, 1, f.length));
          break;
        default:
          throw new IOException("Unknown line in " + file + ": " + line);
      }
    }
    in.close();
  }

  static boolean forType(String types, String type) {
    return types.equals("*") || Arrays.asList(types.split(",")).contains(type);
  }

  /** "0", "1-24", "1-16,23" or a dotted index. */
  static List<String> indexes(String spec) {
    List<String> list = new ArrayList<>();
    for (String part : spec.split(",")) {
      if (part.matches("\\d+-\\d+")) {
        int to = Integer.parseInt(part.substring(part.indexOf('-') + 1));
        for (int i = Integer.parseInt(part.substring(0, part.indexOf('-'))); i <= to; i++) {
          list.add("" + i);
        }
      }
      else {
        list.add(part);
      }
    }
    return list;
  }

  /** Fills {i}, {a+b*i} and the device words of a value text. */
  static String expand(String text, Agent agent, String index) {
    StringBuilder out = new StringBuilder();
    int at = 0;
    for (int open; (open = text.indexOf('{', at)) >= 0; ) {
      int close = text.indexOf('}', open);
      out.append(text, at, open).append(word(text.substring(open + 1, close), agent, index));
      at = close + 1;
    }
    return out.append(text.substring(at)).toString();
  }

  private static String word(String w, Agent agent, String index) {
    switch (w) {
      case "name": return agent.device.name;
      case "ip": return agent.device.ip;
      case "type": return agent.device.type;
      case "slot": return "" + Math.max(agent.slot, 0);
      case "card": return agent.slot < 0 ? "" : "-card" + agent.slot;
      case "descr": return agent.descr();
    }
    double i = index.matches("\\d+") ? Double.parseDouble(index) : 0, sum = 0;
    for (String term : w.replace(" ", "").split("(?=[+-])")) {
      if (term.isEmpty()) {
        continue;
      }
      String[] factor = term.split("\\*");
      double t = factor[0].matches("[+-]?i") ? (factor[0].startsWith("-") ? -i : i) : Double.parseDouble(factor[0]);
      sum += factor.length > 1 ? t * i : t;
    }
    return number(sum);
  }

  static String number(double x) {
    return new java.math.BigDecimal(x).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }
}
