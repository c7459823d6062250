/*
 * Fills in the abstract instant-rate panel for CPE counters, and the base class does all the
 * reading and arithmetic.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import tw.com.altabex.ems.client.frame.panel.device.V3300.StatisticTableRatioPanel;
import tw.com.altabex.ems.client.kernal.Device;

/**
 * Instant rates of a CPE's transmitted and received octets (CPEStatisticAction, one scalar
 * group; grid conf/CPEInstantRate).
 */
public class CPEInstantRatePanel extends StatisticTableRatioPanel {

  public CPEInstantRatePanel(Device device) {
    super(device);
  }

  public String getActionName() {
    return "CPEStatisticAction";
  }

  /**
   * Only the first two counter columns get these names in the graph; any further column takes its
   * grid header instead.
   */
  public String[] getFileNames() {
    return new String[] {"CPETxOctet", "CPERxOctet"};
  }

  /**
   * Because isScalar is true, getSample sends only this first index as ACTION_PORT and puts "0" in
   * the single row's label column.
   */
  public String[] getIndex() {
    return new String[] {"0"};
  }

  public String getPanelNames() {
    return "CPEInstantRatePanel";
  }

  public String getSnmpTable() {
    return "CPEInstantRate";
  }

  public String getType() {
    return "Octet";
  }

  public boolean isScalar() {
    return true;
  }

  /**
   * Overrides the base folder conf/V3300/, so the grid files are read from conf/ itself.
   */
  protected String getDefineDir() {
    return "conf/";
  }
}
