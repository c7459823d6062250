/*
 * A traffic class holds a name and eight priority levels, each 0 to 3. The levels can be parsed
 * from level names or from digit strings. equals compares only the eight levels and ignores the
 * name. This lets TrafficClassList find a named entry that matches a class holding only levels.
 */
package tw.com.altabex.ems.client.kernal;

public class TrafficClass
{
    public static String LOW = "Low";

    public static String MEDIUM = "Medium";

    public static String HIGH = "High";

    public static String HIGHEST = "Highest";

    private String name = "Unknown";

    /**
     * Eight slots, each starting at 0, which is the level named Low.
     */
    private int[] classes = new int[8];

    public TrafficClass(String name, String[] classes)
    {
        this.name = name;
        setClasses(classes);
    }

    public TrafficClass(String[] classes)
    {
        setClasses(classes);
    }

    public TrafficClass(String name)
    {
        this.name = name;
    }

    public TrafficClass()
    {
    }

    /**
     * Two classes with different names but the same levels are equal; the comparison runs over
     * this instance's slot count.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof TrafficClass)
        {
            TrafficClass trafficClass = (TrafficClass) obj;
            for (int i = 0; i < this.classes.length; i++)
            {
                if (this.classes[i] != trafficClass.getClass(i)) return false;
            }
            return true;
        }
        return false;
    }

    public int getClass(int i)
    {
        return this.classes[i];
    }

    public int[] getClasses()
    {
        return this.classes;
    }

    public String getName()
    {
        return this.name;
    }

    public String[] getStringClasses()
    {
        String[] ret = new String[this.classes.length];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = "" + this.classes[i];
        }
        return ret;
    }

    /**
     * Accepts either the level name or its digit; for example, "High" and "2" both store 2. Any
     * other string leaves the slot unchanged.
     */
    public void setClass(int i, String level)
    {
        if (level.equals(LOW) || level.equals("0"))
        {
            this.classes[i] = 0;
        }
        if (level.equals(MEDIUM) || level.equals("1"))
        {
            this.classes[i] = 1;
        }
        if (level.equals(HIGH) || level.equals("2"))
        {
            this.classes[i] = 2;
        }
        if (level.equals(HIGHEST) || level.equals("3"))
        {
            this.classes[i] = 3;
        }
    }

    public void setClass(int i, int level)
    {
        this.classes[i] = level;
    }

    public void setClasses(int[] classes)
    {
        // Stores the given array itself, so a later change through either reference shows in both.
        // The array's length also replaces the eight slots.
        this.classes = classes;
    }

    public void setClasses(String[] classes)
    {
        // Only the first eight inputs are used. A shorter array leaves the remaining slots as they
        // were.
        for (int i = 0; i < this.classes.length; i++)
            if (i < classes.length)
                setClass(i, classes[i]);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return this.name;
    }
}
