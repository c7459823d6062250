package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import tw.com.altabex.ems.client.frame.panel.device.V3300.StatisticTableRatioPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;

/**
 * Instant rates of the IP statistic counters of every port and PVC (the walk of
 * IPStatisticTableAction from ifIndex 293, as the IP Statistic view reads it; the grid is that
 * view's conf/V3600/IPStatistic definition: port, PVC and the eight counters).
 */
public class IPStatisticTableRatioPanel extends StatisticTableRatioPanel {

  public IPStatisticTableRatioPanel(Device device) {
    super(device);
  }

  public String getActionName() {
    return "IPStatisticTableAction";
  }

  /**
   * The counter columns of the grid.
   */
  public String[] getFileNames() {
    // The first two columns are the port and PVC labels (getLabelCount() is 2), and the rest are
    // counters. Math.max keeps a grid with fewer than two columns from giving a negative array
    // size.
    String[] names = new String[Math.max(dataGrid1.getColumnCount() - 2, 0)];
    for (int i = 0; i < names.length; i++) {
      names[i] = dataGrid1.getModel().getColumnName(i + 2);
    }
    return names;
  }

  /**
   * Start of the walk.
   */
  public String[] getIndex() {
    return new String[] {"293"};
  }

  public String getPanelNames() {
    return "IPStatisticTableRatioPanel";
  }

  public String getSnmpTable() {
    return "IPStatistic";
  }

  public String getType() {
    return "Count";
  }

  public boolean isScalar() {
    return false;
  }

  protected String getDefineDir() {
    return "conf/V3600/";
  }

  protected int getLabelCount() {
    return 2;
  }

  /**
   * Rows {port, PVC, counters} of interfaces 294 to 485.
   */
  protected String[][] getSample() throws RemoteException, SnmpTimeOutException {
    HashMap request = getRequest();
    request.put("ACTION_INDEX", getIndex()[0]);
    HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", request);
    // Any SNMP error is reported as a timeout.
    if (response.get("SNMP_ERROR").equals("TRUE")) {
      throw new SnmpTimeOutException();
    }
    String[][] rows = (String[][]) response.get("SNMP_RESPONSE");
    ArrayList sample = new ArrayList();
    for (int i = 0; i < rows.length; i++) {
      // Rows with an empty ifIndex are skipped, not parsed.
      if (rows[i][0].equals("")) {
        continue;
      }
      int ifIndex = Integer.parseInt(rows[i][0]);
      // The first index above 485 ends the sample, and every row after it is dropped too.
      if (ifIndex > 485) {
        break;
      }
      String[] row = new String[rows[i].length + 1];
      // There are 24 ports per PVC. ifIndex 294 is port 1 PVC 1, 317 is port 24 PVC 1, 318 is port
      // 1 PVC 2, and 485 is port 24 PVC 8.
      row[0] = String.valueOf((ifIndex - 294) % 24 + 1);
      row[1] = String.valueOf((ifIndex - 294) / 24 + 1);
      // Column 0 (the ifIndex) is replaced by the two labels, so each row grows by one.
      System.arraycopy(rows[i], 1, row, 2, rows[i].length - 1);
      sample.add(row);
    }
    return (String[][]) sample.toArray(new String[0][]);
  }
}
