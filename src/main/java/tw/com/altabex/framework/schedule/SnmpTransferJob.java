package tw.com.altabex.framework.schedule;

import java.rmi.RemoteException;
import java.util.HashMap;

import tw.com.altabex.framework.client.ActionServlet;

/**
 * A file transfer between a device and the server's TFTP area over SNMP: a set of
 * &lt;type&gt;Action {file, server} starts it, &lt;type&gt;StatusAction tells how it ends
 * ("...Success" or "...Fail"), as the device's own transfer dialog follows it.
 */
public class SnmpTransferJob extends ScheduleJob {
  static final String ACTIONS = "tw.com.altabex.server.servlet.actions.";
  /**
   * Polling gives up after 300000 ms, five minutes of one poll a second, and the job then ends as
   * Fail.
   */
  static final long TIMEOUT = 300000L;

  /** "Upgrade", "Restore" or "Backup". */
  String type;

  public SnmpTransferJob(String type) {
    this.type = type;
  }

  /**
   * ACTION_VALUES holds {file, server, mode}; the file of a backup is put in DIR of the TFTP area.
   */
  public String[] execute(ActionServlet servlet, HashMap request) throws RemoteException {
    String[] values = (String[]) request.get("ACTION_VALUES");
    String file = values[0];
    // Only a backup writes into DIR. An absent or empty DIR leaves the file at the top of the TFTP
    // area, while DIR "site1" and file "a.cfg" give "site1/a.cfg".
    if (type.equals("Backup") && request.get("DIR") != null && !request.get("DIR").equals("")) {
      file = request.get("DIR") + "/" + file;
    }
    // The set uses the write community; the status polls below use the read community.
    HashMap set = device(request, "WRITE_COMMUNITY");
    set.put("ACTION_NAME", type + "Action");
    set.put("ACTION_VALUES", new String[] {file, values[1]});
    HashMap response = servlet.execute(ACTIONS + "SnmpSendSetRequestAction", set);
    // A device that does not answer fails before its set status is checked.
    if ("TRUE".equals(response.get("SNMP_ERROR"))) {
      return new String[] {"Fail", type + " " + file + ": the device does not answer"};
    }
    if (!"0".equals(response.get("SNMP_SET_ERROR_STATUS"))) {
      return new String[] {"Fail", type + " " + file + ": " + response.get("SNMP_SET_ERROR_STATUS_TEXT")};
    }
    HashMap get = device(request, "READ_COMMUNITY");
    get.put("ACTION_NAME", type + "StatusAction");
    // Starts empty, so a loop that never gets an answer ends in Fail.
    String status = "";
    for (long until = System.currentTimeMillis() + TIMEOUT; System.currentTimeMillis() < until; ) {
      try {
        // Sleeps before polling to give the transfer a second to start. An interrupt stops
        // polling, and the last status read decides the result.
        Thread.sleep(1000);
      }
      catch (InterruptedException ex) {
        break;
      }
      response = servlet.execute(ACTIONS + "SnmpSendRequestAction", get);
      String[] answer = (String[]) response.get("SNMP_RESPONSE");
      // A failed or empty poll keeps the previous status instead of clearing it.
      status = "TRUE".equals(response.get("SNMP_ERROR")) || answer == null || answer.length == 0 ? status : answer[0];
      if (status.endsWith("Success") || status.endsWith("Fail")) {
        break;
      }
    }
    // Anything that does not end in "Success", including a progress status left by the timeout, is
    // reported as Fail.
    return new String[] {status.endsWith("Success") ? "Success" : "Fail", type + " " + file + ": " + status};
  }

  /** The request to the device with the community of the given key. */
  static HashMap device(HashMap request, String community) {
    HashMap device = new HashMap();
    device.put("IP", request.get("IP"));
    device.put(community, request.get(community));
    device.put("SNMP_PORT", request.get("SNMP_PORT"));
    device.put("ACTION_PORT", "0");
    return device;
  }
}
