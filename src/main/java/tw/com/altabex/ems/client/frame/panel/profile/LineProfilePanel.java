/*
 * Binds the generic device profile panel to the "LineProfile" table name.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

/**
 * Line profiles (LineProfileDataAction).
 */
public class LineProfilePanel extends DeviceProfilePanel {

  /**
   * This name is also used as the profile group.
   */
  public String getTable() {
    return "LineProfile";
  }
}
