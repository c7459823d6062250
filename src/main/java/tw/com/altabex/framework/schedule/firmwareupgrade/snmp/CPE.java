package tw.com.altabex.framework.schedule.firmwareupgrade.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Firmware upgrade of a CPE over SNMP from the server's TFTP area.
 */
public class CPE extends SnmpTransferJob {

  public CPE() {
    // Found by package firmwareupgrade.snmp and class name; "Upgrade" picks UpgradeAction.
    super("Upgrade");
  }
}
