/*
 * Presents a MasterDevice as its controller entry: it takes fields from an array or copies them
 * from the master, then sets the type "V3600M", the type display "Controller" and the master's
 * name plus "-Master".
 */
package tw.com.altabex.ems.client.kernal;

public class ControlDevice extends Device {

    public MasterDevice masterDevice = null;

    public ControlDevice(MasterDevice masterDevice)
    {
        this.masterDevice = masterDevice;
    }

    public Device getMasterDevice()
    {
      return this.masterDevice;
    }

    public Device getSlaveDevice()
    {
      // Delegates to the master's first slave, so a null master throws NullPointerException.
      return masterDevice.getSlaveDevice(0);
    }

    public void update(String[] device)
    {
        setDevice(device);
        // With no master, the array values are kept as given.
        if(this.masterDevice != null)
        {
            setDeviceTypeName("V3600M");
            setDeviceTypeDisplayName("Controller");
            setDisplayName(masterDevice.getDisplayName()+"-Master");
        }
    }

    public void update()
    {
        if(this.masterDevice != null)
        {
            // setDevice(Device) clones the device type, so the renames below leave the master's
            // own type unchanged; a master named "A" gives "A-Master".
            setDevice(this.masterDevice);
            setDeviceTypeName("V3600M");
            setDeviceTypeDisplayName("Controller");
            setDisplayName(masterDevice.getDisplayName()+"-Master");
        }
    }
}
