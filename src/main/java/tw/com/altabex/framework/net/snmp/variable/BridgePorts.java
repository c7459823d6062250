package tw.com.altabex.framework.net.snmp.variable;

import java.util.ArrayList;

import tw.com.altabex.framework.util.StringUtil;

/**
 * A set of bridge ports (an SNMP PortList). Slot 0 is unused, so slots 1..getBridgePortNumber()-1
 * are the ports. The text form is the member port numbers in ascending order joined by commas,
 * e.g. "1,3,25"; "" is the empty set.
 */
public class BridgePorts {
  protected ArrayList ports = new ArrayList();

  public BridgePorts(int size) {
    // Makes size + 1 slots (0..size), so port number size itself has a slot.
    for (int i = 0; i <= size; i++) {
      ports.add(new BridgePort(i));
    }
  }

  /**
   * Number of slots, slot 0 included.
   */
  public int getBridgePortNumber() {
    return ports.size();
  }

  public BridgePort getBridgePort(int i) {
    return (BridgePort) ports.get(i);
  }

  public void setBridgePort(int port, boolean member) {
    // A port past the end adds slots up to it, so members above the size given at construction are
    // kept.
    while (port >= ports.size()) {
      ports.add(new BridgePort(ports.size()));
    }
    getBridgePort(port).setSelected(member);
  }

  /**
   * Replaces the members by the ports of the text form.
   */
  public void setBridgePorts(String portList) {
    // Every slot is cleared, including ones added earlier. The list never shrinks.
    for (int i = 0; i < ports.size(); i++) {
      getBridgePort(i).setSelected(false);
    }
    String[] tokens = StringUtil.split(portList == null ? "" : portList, ", ");
    for (int i = 0; i < tokens.length; i++) {
      int port = StringUtil.parseInt(tokens[i]);
      // Port 0 and below are skipped, so slot 0 stays unused.
      if (port > 0) {
        setBridgePort(port, true);
      }
    }
  }

  public String getStringVariable() {
    StringBuffer buffer = new StringBuffer();
    // Starts at 1 because slot 0 is never a member. Going up by slot keeps the output ascending.
    for (int i = 1; i < ports.size(); i++) {
      if (getBridgePort(i).isSelected()) {
        if (buffer.length() > 0) {
          buffer.append(',');
        }
        buffer.append(i);
      }
    }
    return buffer.toString();
  }

  public String toString() {
    return getStringVariable();
  }
}
