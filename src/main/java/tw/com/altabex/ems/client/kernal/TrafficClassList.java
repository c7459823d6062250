/*
 * A list of traffic classes with lookup by name and by level pattern, plus a comma-joined list of
 * all names.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.ArrayList;

public class TrafficClassList extends ArrayList
{
    /**
     * Names are joined with commas and no spaces; for example, A and B give "A,B", and an empty
     * list gives "".
     */
    public String getAllName()
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < size(); i++)
        {
            TrafficClass trafficClass = (TrafficClass) get(i);
            if (i == 0)
            {
                buf.append(trafficClass.getName());
            }
            else
            {
                buf.append("," + trafficClass.getName());
            }
        }
        return buf.toString();
    }

    /**
     * Returns the first entry whose name matches exactly, or null if none does.
     */
    public TrafficClass getTrafficClass(String name)
    {
        for (int i = 0; i < size(); i++)
        {
            TrafficClass trafficClass = (TrafficClass) get(i);
            if (trafficClass.getName().equals(name))
            {
                return trafficClass;
            }
        }
        return null;
    }

    /**
     * Matches on levels only, through TrafficClass.equals, and returns the stored entry's name. If
     * no entry matches, it falls back to the argument's own name, which is "Unknown" for a class
     * built without one.
     */
    public String getTrafficClassName(TrafficClass trafficClass)
    {
        for (int i = 0; i < size(); i++)
        {
            TrafficClass aTrafficClass = (TrafficClass) get(i);
            if (aTrafficClass.equals(trafficClass))
                return aTrafficClass.getName();
        }
        return trafficClass.getName();
    }
}
