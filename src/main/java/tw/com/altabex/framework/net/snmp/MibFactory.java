package tw.com.altabex.framework.net.snmp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.value.ObjectIdentifierValue;

import tw.com.altabex.framework.util.StringUtil;

/**
 * Loads MIB modules from conf/mib/<MIB name>.txt and keeps them. One object per line:
 * <pre>
 * name | OID | syntax | access | values | description
 * </pre>
 * values are the named numbers of an enumerated syntax ("up(1),down(2)") or, for a table entry,
 * its INDEX objects ("ifIndex" or "slot,port"). Blank lines and lines starting with '#' are
 * skipped; "import OTHER-MIB" loads another module first. All modules share one OID tree.
 */
public class MibFactory {
  public static final String MIB_PATH = "conf/mib/";
  private static MibFactory instance;

  /**
   * Maps a module name to its symbols (name to MibValueSymbol). A module is entered before its
   * file is read, so each module is read at most once.
   */
  HashMap modules = new HashMap();
  /**
   * Maps the first OID arc to its root node. Every module hangs its nodes here, which is why all
   * modules share one tree.
   */
  HashMap roots = new HashMap();

  private MibFactory() {
  }

  public static synchronized MibFactory getInstance() {
    if (instance == null) {
      instance = new MibFactory();
    }
    return instance;
  }

  /**
   * The object symbolName of module mibName, null when either is unknown.
   */
  public MibValueSymbol getMibValueSymbol(String mibName, String symbolName) {
    return (MibValueSymbol) load(mibName).get(symbolName);
  }

  /**
   * True when a column of the table entry has the syntax RowStatus.
   */
  public boolean hasRowStatus(MibValueSymbol entry) {
    for (int i = 0; i < entry.getChildCount(); i++) {
      if ("RowStatus".equals(entry.getChild(i).getSyntax())) {
        return true;
      }
    }
    return false;
  }

  /**
   * The INDEX objects of the table entry.
   */
  public ArrayList getTableIndex(MibValueSymbol entry) {
    return new ArrayList(entry.getIndex());
  }

  /**
   * Returns the symbols of a module, reading its file on the first call. The map is stored in
   * modules before reading, so an import cycle gets the partly filled map instead of recursing. A
   * missing or unreadable file leaves the module empty, and it is not read again.
   */
  synchronized HashMap load(String mibName) {
    HashMap symbols = (HashMap) modules.get(mibName);
    if (symbols != null) {
      return symbols;
    }
    symbols = new HashMap();
    modules.put(mibName, symbols);
    HashMap entries = new HashMap();
    try {
      BufferedReader in = new BufferedReader(new FileReader(MIB_PATH + mibName + ".txt"));
      try {
        String line;
        while ((line = in.readLine()) != null) {
          line = line.trim();
          if (line.length() == 0 || line.startsWith("#")) {
            continue;
          }
          if (line.startsWith("import ")) {
            // The imported module is read right away, so find can already see its symbols when
            // index names are resolved below.
            load(line.substring(7).trim());
            continue;
          }
          // The limit of 6 keeps any '|' inside the description in the last field.
          String[] f = line.split("\\|", 6);
          for (int i = 0; i < f.length; i++) {
            f[i] = f[i].trim();
          }
          MibValueSymbol symbol = new MibValueSymbol(f[0], node(f[1], f[0]));
          symbol.setSyntax(f.length > 2 ? f[2] : "");
          symbol.setAccess(f.length > 3 ? f[3] : "");
          String[] values = StringUtil.split(f.length > 4 ? f[4] : "", ", ");
          for (int i = 0; i < values.length; i++) {
            int open = values[i].indexOf('(');
            // open > 0 requires a name before '('. The number runs up to the last character, which
            // is taken as ')': "up(1)" gives up = 1.
            if (open > 0) {
              symbol.getEnumeration().put(values[i].substring(0, open), Integer.valueOf(
                  StringUtil.parseInt(values[i].substring(open + 1, values[i].length() - 1))));
            }
          }
          // A values field with no named number holds INDEX names. These are resolved only after
          // the whole file is read, since an index object may appear later in the file.
          if (values.length > 0 && symbol.getEnumeration().isEmpty()) {
            entries.put(symbol, values);
          }
          symbol.setDescription(f.length > 5 ? f[5] : "");
          symbols.put(f[0], symbol);
        }
      }
      finally {
        in.close();
      }
    }
    catch (IOException ex) {
      System.err.println("MIB " + mibName + ": " + ex);
    }
    for (Iterator it = entries.keySet().iterator(); it.hasNext(); ) {
      MibValueSymbol entry = (MibValueSymbol) it.next();
      String[] names = (String[]) entries.get(entry);
      for (int i = 0; i < names.length; i++) {
        // Names found in no loaded module are dropped, so the entry's index list can be shorter
        // than its values field.
        MibValueSymbol index = find(symbols, names[i]);
        if (index != null) {
          entry.getIndex().add(index);
        }
      }
    }
    return symbols;
  }

  /**
   * The symbol in this module, else in any loaded one.
   */
  MibValueSymbol find(HashMap symbols, String name) {
    Object symbol = symbols.get(name);
    // Stops at the first hit. For a name found in no module listed here, other modules are
    // searched in HashMap order, so a name present in two of them may come from either.
    for (Iterator it = modules.values().iterator(); symbol == null && it.hasNext(); ) {
      symbol = ((HashMap) it.next()).get(name);
    }
    return (MibValueSymbol) symbol;
  }

  /**
   * The OID tree node of a dotted OID, made with its parents as needed.
   */
  ObjectIdentifierValue node(String oid, String name) {
    // Nodes that already exist are reused as they are, so only a newly made node takes the name.
    // The OID needs at least one arc.
    int[] arcs = StringUtil.splitString2IntArray(oid, ".");
    Integer top = Integer.valueOf(arcs[0]);
    ObjectIdentifierValue node = (ObjectIdentifierValue) roots.get(top);
    if (node == null) {
      node = new ObjectIdentifierValue(arcs.length == 1 ? name : null, null, arcs[0]);
      roots.put(top, node);
    }
    for (int i = 1; i < arcs.length; i++) {
      ObjectIdentifierValue child = node.getChildByValue(arcs[i]);
      node = child != null ? child : new ObjectIdentifierValue(i == arcs.length - 1 ? name : null, node, arcs[i]);
    }
    return node;
  }
}
