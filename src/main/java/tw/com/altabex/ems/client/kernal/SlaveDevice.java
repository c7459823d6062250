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
     * Leaves every field as it is, so MasterDevice.update() adds its suffix to the values the
     * slave already holds.
     */
    public void update()
    {
    }
}
