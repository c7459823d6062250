/*
 * Binds the generic device profile panel to the "AlarmProfile" table name.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

/**
 * Alarm threshold profiles (AlarmProfileDataAction).
 */
public class AlarmProfilePanel extends DeviceProfilePanel {

  /**
   * This name is also used as the profile group.
   */
  public String getTable() {
    return "AlarmProfile";
  }
}
