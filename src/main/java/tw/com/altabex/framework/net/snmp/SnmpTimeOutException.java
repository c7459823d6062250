package tw.com.altabex.framework.net.snmp;

/**
 * Thrown when an SNMP request got no answer or the server reported an SNMP error.
 */
public class SnmpTimeOutException extends Exception {

  /**
   * This one message is used both for no answer and for an SNMP error the device reported.
   */
  public SnmpTimeOutException() {
    super("SNMP request timed out or the device did not answer");
  }
}
