/*
 * A voice device is filled from its IVD device and names itself after that device with a "-Voice"
 * suffix, using "Voice" as its type display name.
 */
package tw.com.altabex.ems.client.kernal;

public class VoiceDevice extends Device
{
    public IVDDevice ivdDevice = null;

    public VoiceDevice(IVDDevice ivdDevice)
    {
        this.ivdDevice = ivdDevice;
    }

    public void update(String[] data)
    {
        // The row's values are applied first, so the type and name set below override them
        // whenever an IVD device is present.
        setDevice(data);
        if(this.ivdDevice != null)
        {
            setDeviceTypeDisplayName("Voice");
            setDisplayName(this.ivdDevice.getDisplayName() + "-" + "Voice");
        }
    }

    public void update()
    {
        // With no IVD device, this method changes nothing.
        if(this.ivdDevice != null)
        {
            setDevice(this.ivdDevice);
            setDeviceTypeDisplayName("Voice");
            setDisplayName(this.ivdDevice.getDisplayName() + "-" + "Voice");
        }
    }
}
