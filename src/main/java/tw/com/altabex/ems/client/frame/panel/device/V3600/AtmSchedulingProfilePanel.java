/*
 * Configures a DeviceScrollTablePanel for the schedule profile class table with a 500 by 400
 * dialog and model index {0}. It also provides thirteen initial values: an empty first entry, then
 * 10, 20, 30, 40 and eight zeros.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.template.DeviceScrollTablePanel;

public class AtmSchedulingProfilePanel extends DeviceScrollTablePanel {
	private int[] modelIndex = {0};
	public AtmSchedulingProfilePanel(Device dev) {
		super(dev);
	}

  public AtmSchedulingProfilePanel() {
  }

  public void actionCustomizer() {
	}

	public int getDialogHeight() {
  	return 400;
	}

	public int getDialogWidth() {
  	return 500;
	}

	public String[] getInitValue() {
		return new String[] { "", "10", "20", "30", "40", "0", "0", "0", "0", "0", "0", "0", "0"};
	}

	public String getMessageTitle() {
		return "schedule profile class";
	}

	public int[] getModelIndex() {
		return modelIndex;
	}

	public String getPanelName() {
		return "AtmSchedulingProfilePanel";
	}

	public String getTableName() {
		return "ScheduleProfileClass";
}

}
