package tw.com.altabex.framework.net.snmp.V3600.table;

import java.util.ArrayList;
import java.util.List;

import tw.com.altabex.framework.util.StringUtil;

/**
 * The PVCs of a V3600, ordered by port and PVC.
 */
public class PvcTable {
  /**
   * Warning texts of checkPVC/checkUpdatePVC; index 0 means no problem.
   */
  public static final String[] PVC_STATUS = {
      "",
      "This PVC already exists on the port!",
      "This VPI/VCI is already used on the port!"};

  /**
   * Holds PvcTableEntry objects. getEntries returns this list itself, so changes made through it
   * show up here.
   */
  ArrayList entries = new ArrayList();

  /**
   * Rows of AtmTableAction: {port, pvc, vpi, vci, vlan id}.
   */
  public void setEntries(String[][] rows) {
    // Replaces all entries, keeping the order of the rows. Each row needs five fields.
    entries.clear();
    for (int i = 0; i < rows.length; i++) {
      PvcTableEntry entry = new PvcTableEntry();
      entry.setPortPvc(StringUtil.parseInt(rows[i][0]), StringUtil.parseInt(rows[i][1]));
      entry.setGsvAtmVcl2Vpi(StringUtil.parseInt(rows[i][2]));
      entry.setGsvAtmVcl2Vci(StringUtil.parseInt(rows[i][3]));
      entry.setVlan(StringUtil.parseInt(rows[i][4]));
      entries.add(entry);
    }
  }

  public void clear() {
    entries.clear();
  }

  public int size() {
    return entries.size();
  }

  public PvcTableEntry get(int i) {
    return (PvcTableEntry) entries.get(i);
  }

  public List getEntries() {
    return entries;
  }

  public void remove(PvcTableEntry entry) {
    entries.remove(entry);
  }

  /**
   * PvcTableAction indexes "<vlan id>.<aal5 index>" of the entries from..to-1.
   */
  public String[] getVlanAal5Indexes(int from, int to) {
    // to must not be below from; from 2 to 5 gives three indexes. Example: VLAN 10, port 3, PVC 2
    // gives "10.320".
    String[] indexes = new String[to - from];
    for (int i = from; i < to; i++) {
      indexes[i - from] = get(i).getVlan() + "." + get(i).getAal5Index();
    }
    return indexes;
  }

  /**
   * MasterSubscriberAction indexes "<device index>.<port>.<pvc>" of all entries.
   */
  public String[] getConnectNameIndexes(int deviceIndex) {
    String[] indexes = new String[size()];
    for (int i = 0; i < indexes.length; i++) {
      // Example: device 1, port 3, PVC 2 gives "1.3.2".
      indexes[i] = deviceIndex + "." + get(i).getPort() + "." + get(i).getPvc();
    }
    return indexes;
  }

  /**
   * 1 when the port already has this PVC, 2 when the port already uses this VPI/VCI, else 0.
   */
  public int checkPVC(int port, int pvc, int vpi, int vci) {
    // The first entry matching either test decides the result. So when one entry has the PVC and
    // another has the VPI/VCI, the answer depends on their order.
    for (int i = 0; i < size(); i++) {
      PvcTableEntry e = get(i);
      if (e.port == port && e.pvc == pvc) {
        return 1;
      }
      if (e.port == port && e.vpi == vpi && e.vci == vci) {
        return 2;
      }
    }
    return 0;
  }

  /**
   * 2 when another PVC of the port uses this VPI/VCI, else 0.
   */
  public int checkUpdatePVC(int port, int pvc, int vpi, int vci) {
    for (int i = 0; i < size(); i++) {
      PvcTableEntry e = get(i);
      // The entry being updated (same port and PVC) is skipped, so it may keep its own VPI/VCI.
      if (e.port == port && e.pvc != pvc && e.vpi == vpi && e.vci == vci) {
        return 2;
      }
    }
    return 0;
  }
}
