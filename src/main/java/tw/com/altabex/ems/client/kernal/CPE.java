package tw.com.altabex.ems.client.kernal;

/**
 * A CPE, built by ElementManager for device rows of type "CPE". Provisioning finds these
 * devices by Class.forName("...kernal.CPE"), so the name is load-bearing.
 */
public class CPE extends Device
{
    public CPE(String[] data)
    {
        super(data);
    }

    /**
     * A fresh row for the same device goes through setDevice().
     */
    public void update(String[] data)
    {
        setDevice(data);
    }

    /**
     * Nothing is derived from the row, so there is nothing to refresh.
     */
    public void update()
    {
    }
}
