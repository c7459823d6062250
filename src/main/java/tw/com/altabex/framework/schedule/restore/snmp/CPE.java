package tw.com.altabex.framework.schedule.restore.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Restore of the configuration of a CPE over SNMP from a file of the server's TFTP area.
 */
public class CPE extends SnmpTransferJob {

  public CPE() {
    // Found by package restore.snmp and class name; "Restore" picks RestoreAction.
    super("Restore");
  }
}
