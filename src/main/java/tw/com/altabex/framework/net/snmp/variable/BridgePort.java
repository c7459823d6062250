package tw.com.altabex.framework.net.snmp.variable;

/**
 * One bridge port and whether it is a member of its port set.
 */
public class BridgePort {
  /**
   * The slot number, which is also how the port is shown in lists.
   */
  int portNumber;
  /**
   * False until set, so a new port is not a member.
   */
  boolean selected;

  public BridgePort(int portNumber) {
    this.portNumber = portNumber;
  }

  public String getPortNumber() {
    return String.valueOf(portNumber);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String toString() {
    return String.valueOf(portNumber);
  }
}
