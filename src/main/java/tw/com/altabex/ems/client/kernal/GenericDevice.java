package tw.com.altabex.ems.client.kernal;

/**
 * A device of a type the client has no own class for; ElementManager's fallback.
 */
public class GenericDevice extends Device
{
    public GenericDevice(String[] data)
    {
        super(data);
    }

    public void update(String[] data)
    {
        // A fresh row for this device goes through setDevice().
        setDevice(data);
    }

    /**
     * Nothing is derived from the row, so there is nothing to refresh.
     */
    public void update()
    {
    }
}
