package tw.com.altabex.framework.schedule;

import java.rmi.RemoteException;
import java.util.HashMap;

import tw.com.altabex.framework.client.ActionServlet;

/**
 * A provisioning job that the server's scheduler runs on each device of a schedule. The job of
 * an action (firmwareupgrade, restore, backup) over a protocol (snmp, ...) for a device type is
 * the class tw.com.altabex.framework.schedule.&lt;action&gt;.&lt;protocol&gt;.&lt;device type&gt;;
 * ProvisionDialog offers only the pairs that have one.
 */
public abstract class ScheduleJob {

  /**
   * Runs the job on one device.
   * @param servlet the server actions
   * @param request the device (IP, SNMP_PORT, READ_COMMUNITY, WRITE_COMMUNITY) and the schedule's
   *   REQUEST_LIST entries
   * @return {"Success" or "Fail", message}
   */
  public abstract String[] execute(ActionServlet servlet, HashMap request) throws RemoteException;
}
