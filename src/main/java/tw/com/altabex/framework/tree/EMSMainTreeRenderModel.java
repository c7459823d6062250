package tw.com.altabex.framework.tree;

/**
 * What the main tree renderer needs of a node: its type ("Network" or a device type) and its
 * alarms.
 */
public interface EMSMainTreeRenderModel {

  /**
   * "Network" selects the disc icon; any other value selects the device box.
   */
  public String getType();

  public AlarmInfo getAlarmInfo();
}
