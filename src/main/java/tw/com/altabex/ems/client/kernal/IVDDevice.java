/*
 * A Device that also owns a VoiceDevice and a SlaveDevice built from itself and refreshes both
 * whenever it is updated.
 */
package tw.com.altabex.ems.client.kernal;

public class IVDDevice extends Device {
	public SlaveDevice slaveDevice;
	public VoiceDevice voiceDevice;

	public IVDDevice(String[] deviceData) {
		setDevice(deviceData);
		voiceDevice = new VoiceDevice(this);
		slaveDevice = new SlaveDevice(this);

	}

	/**
	 * The suffixes are appended to the current values, so for x = 0 a community "abc" becomes
	 * "abc_00"; calling this twice without first resetting the base values stacks the suffix.
	 */
	private void setSlave(int x) {
		slaveDevice.setReadCommunity(slaveDevice.getReadCommunity() + "_0" + x);
		slaveDevice.setWriteCommunity(slaveDevice.getWriteCommunity() + "_0" + x);
		slaveDevice.setDisplayName(slaveDevice.getDisplayName() + "-DSL");
		slaveDevice.setDeviceTypeName("V3600");
		slaveDevice.setDeviceTypeDisplayName("DSL");
		slaveDevice.setSlave(true);
		slaveDevice.setIndex(x);
	}

	public void update(String[] slaveData) {
		// This device's own fields are set first, then both companion devices receive the same row
		// before the slave settings are applied.
		setDevice(slaveData);
		voiceDevice.update(slaveData);
		slaveDevice.update(slaveData);
		setSlave(0);
	}

	public void update() {
		voiceDevice.update();
		slaveDevice.update();
		// SlaveDevice.update() changes nothing, so the slave's base values are first reset from
		// this device's before setSlave adds its suffix once.
		slaveDevice.setReadCommunity(getReadCommunity());
		slaveDevice.setWriteCommunity(getWriteCommunity());
		slaveDevice.setDisplayName(getDisplayName());
		setSlave(0);
	}
}
