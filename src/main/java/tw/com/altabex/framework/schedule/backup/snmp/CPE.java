package tw.com.altabex.framework.schedule.backup.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Backup of the configuration of a CPE over SNMP into a file of the server's TFTP area.
 */
public class CPE extends SnmpTransferJob {

  public CPE() {
    // The package backup.snmp and the class name select this job; "Backup" picks BackupAction.
    super("Backup");
  }
}
