package tw.com.altabex.ems.client.kernal;

/**
 * A V3300 router, built by ElementManager for device rows of type "V3300". Provisioning
 * finds these devices by Class.forName("...kernal.V3300"), so the name is load-bearing.
 */
public class V3300 extends Device
{
    public V3300(String[] data)
    {
        super(data);
    }

    public void update(String[] data)
    {
        // A fresh row for the same device goes through setDevice().
        setDevice(data);
    }

    /**
     * Nothing is derived from the row, so there is nothing to refresh.
     */
    public void update()
    {
    }
}
