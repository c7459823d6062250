package tw.com.altabex.ems.client.frame.panel.profile;

import tw.com.altabex.framework.propertytable.PropertyTableFactory;

/**
 * A saved profile of DSL port settings: the rows of the property table getTable() names (the
 * same definition the device's port panels use). Deploy writes them to ports of chosen DSL cards
 * through &lt;getTable()&gt;DataAction.
 */
public abstract class DeviceProfilePanel extends ProfileEntityPanel {

  /**
   * Nothing of a profile is kept outside its row of the profile table.
   */
  public void deleteData(String[] data) {
  }

  public String getProfileContent() {
    // With no saved Profile selected, the content is the profile table's original property list.
    Object item = jComboBox1.getSelectedItem();
    return item instanceof Profile ? ((Profile) item).getProfileContent()
        : listProperty2String(PropertyTableFactory.getOriginalProperty(profileTable));
  }

  public String getProfileCreateTime() {
    Object item = jComboBox1.getSelectedItem();
    // Returns an empty string, not null, when no saved Profile is selected.
    return item instanceof Profile ? ((Profile) item).getCreateTime() : "";
  }

  public String getProfileCreateUser() {
    Object item = jComboBox1.getSelectedItem();
    return item instanceof Profile ? ((Profile) item).getCreateUser() : "";
  }

  public String getProfileGroup() {
    // Profiles are grouped by table name, so each subclass lists only its own profiles.
    return getTable();
  }

  /**
   * Opens on the first saved profile, if there is one.
   */
  public void miscInit() {
    if (jComboBox1.getItemCount() > 0) {
      jComboBox1.setSelectedIndex(0);
    }
  }
}
