package tw.com.altabex.framework.schedule.restore.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Restore of the configuration of a V3300 router over SNMP from a file of the server's TFTP area.
 */
public class V3300 extends SnmpTransferJob {

  public V3300() {
    // Package restore.snmp and class name select it; "Restore" picks RestoreAction.
    super("Restore");
  }
}
