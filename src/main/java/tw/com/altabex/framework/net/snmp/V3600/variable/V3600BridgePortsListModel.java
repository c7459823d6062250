/*
 * A Swing list model of BridgePort objects; setBridgePort appends each given port, duplicates
 * included, in call order.
 */
package tw.com.altabex.framework.net.snmp.V3600.variable;

import javax.swing.DefaultListModel;

import tw.com.altabex.framework.net.snmp.variable.BridgePort;

/**
 * The bridge ports a V3600BridgeList offers.
 */
public class V3600BridgePortsListModel extends DefaultListModel {

  public void setBridgePort(BridgePort port) {
    addElement(port);
  }
}
