package tw.com.altabex.framework.net.snmp.V3600.variable;

import javax.swing.JList;

/**
 * List of bridge ports to choose from.
 */
public class V3600BridgeList extends JList {

  public V3600BridgeList(V3600BridgePortsListModel model) {
    super(model);
  }

  /**
   * The chosen port numbers joined by commas ("3", "1,3"), "" when none; the BridgePorts text form.
   */
  public String getSelectedBridgePorts() {
    // Values come in list order. Their toString is the port number for the BridgePort elements of
    // V3600BridgePortsListModel.
    Object[] values = getSelectedValues();
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < values.length; i++) {
      if (i > 0) {
        buffer.append(',');
      }
      buffer.append(values[i].toString());
    }
    return buffer.toString();
  }
}
