package tw.com.altabex.framework.net.snmp.V3600.table;

import java.util.ArrayList;
import java.util.List;

import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePorts;

/**
 * The VLAN table of a V3600, in the order the device returned it.
 */
public class VLANTable {
  ArrayList entries = new ArrayList();

  /**
   * Rows of VLANTableAction: {id, name, egress ports, untagged ports}.
   */
  public void setEntries(String[][] rows) {
    // Each row needs four fields. The two port fields use the BridgePorts text form, e.g.
    // "1,3,25".
    entries.clear();
    for (int i = 0; i < rows.length; i++) {
      entries.add(new VLANTableEntry(rows[i][0], rows[i][1], new V3600BridgePorts(rows[i][2]),
                                     new V3600BridgePorts(rows[i][3])));
    }
  }

  public void clear() {
    entries.clear();
  }

  public VLANTableEntry get(int i) {
    return (VLANTableEntry) entries.get(i);
  }

  public List getEntries() {
    return entries;
  }
}
