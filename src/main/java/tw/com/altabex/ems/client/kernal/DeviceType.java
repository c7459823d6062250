package tw.com.altabex.ems.client.kernal;

/**
 * <p>Title: EMS</p>
 * <p>Description: IPDSLAM Manage Service </p>
 */
public class DeviceType implements Cloneable
{
    private String name;
    private String displayname;
    private String imageicon;

    /**
     * a new DeviceType instance
     * @param name name
     * @param displayname display name
     * @param imageicon image icon
     */
    public DeviceType(String name,String displayname,String imageicon)
    {
        this.name=name;
        this.displayname=displayname;
        this.imageicon=imageicon;
    }

    /**
     * a new empty DeviceType instance
     */
    public DeviceType()
    {
    }

    /**
     * All three fields must be non-null, or the String copies throw NullPointerException. The
     * no-argument constructor leaves them null, so such an instance must have every field set
     * before Device clones it or copies another device onto itself.
     */
    public Object clone()
    {
        DeviceType obj=null;
        try
        {
            obj=(DeviceType)super.clone();
            obj.name = new String(this.name);
            obj.displayname = new String(this.displayname);
            obj.imageicon = new String(this.imageicon);

            return obj;

        }
        catch(CloneNotSupportedException ex)
        {
            // Unreachable while this class implements Cloneable.
            return null;
        }

    }

    /**
     * return displayname
     * @return displayname
     */
    public String getDisplayname()
    {
        return displayname;
    }

    /**
     * return imageicon
     * @return imageicon
     */
    public String getImageicon()
    {
        return (imageicon);
    }

    /**
     * return name
     * @return name
     */
    public String getName()
    {
        return (name);
    }

    /**
     * set displayname
     * @return void
     */
    public void setDisplayname(String displayname)
    {
        this.displayname = displayname;
    }

    /**
     * set imageicon
     * @return void
     */
    public void setImageicon(String imageicon)
    {
        this.imageicon = imageicon;
    }

    /**
     * set name
     * @return void
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns null for an instance whose display name was never set.
     */
    public String toString()
    {
        return displayname;
    }
}
