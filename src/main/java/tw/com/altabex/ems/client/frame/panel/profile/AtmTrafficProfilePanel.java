/*
 * Binds the generic device profile panel to the "AtmTrafficProfile" table name.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

/**
 * ATM traffic profiles (AtmTrafficProfileDataAction).
 */
public class AtmTrafficProfilePanel extends DeviceProfilePanel {

  /**
   * This name is also used as the profile group.
   */
  public String getTable() {
    return "AtmTrafficProfile";
  }
}
