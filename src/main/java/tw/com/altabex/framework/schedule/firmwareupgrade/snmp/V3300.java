package tw.com.altabex.framework.schedule.firmwareupgrade.snmp;

import tw.com.altabex.framework.schedule.SnmpTransferJob;

/**
 * Firmware upgrade of a V3300 router over SNMP from the server's TFTP area.
 */
public class V3300 extends SnmpTransferJob {

  public V3300() {
    // Package firmwareupgrade.snmp and class name select it; "Upgrade" picks UpgradeAction.
    super("Upgrade");
  }
}
