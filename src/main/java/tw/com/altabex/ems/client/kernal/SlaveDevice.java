package tw.com.altabex.ems.client.kernal;

public class SlaveDevice extends Device
{
    /**
     * Stays null when the object is built by the no-argument or data constructor.
     */
    Device parentDevice;

    public SlaveDevice(String[] data)
    {
        super(data);
    }

    public SlaveDevice(Device parentDevice)
    {
        this.parentDevice = parentDevice;
    }

    public SlaveDevice()
    {
    }

    public Device getMasterDevice()
    {
        return this.parentDevice;
    }

    public void setMasterDevice(Device parentDevice)
    {
        this.parentDevice = parentDevice;
    }

    public void update(String[] data)
    {
        setDevice(data);
    }

    /**
     * Leaves every field as it is; MasterDevice.update() resets the communities and display name
     * from the master's before adding its suffix.
     */
    public void update()
    {
    }
}
