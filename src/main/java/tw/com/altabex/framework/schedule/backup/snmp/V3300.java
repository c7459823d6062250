package tw.com.altabex.framework.schedule.backup.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Backup of the configuration of a V3300 router over SNMP into a file of the server's TFTP area.
 */
public class V3300 extends SnmpTransferJob {

  public V3300() {
    // Found by package backup.snmp and class name; "Backup" picks BackupAction.
    super("Backup");
  }
}
