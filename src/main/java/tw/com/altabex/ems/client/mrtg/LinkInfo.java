/*
 * Holds the details of one sampled link, read once from an XML-RPC struct when MrtgData.reload()
 * builds one per link and sorts them with getComparator(). Members that are missing or of the
 * wrong type become an empty string, 0 or false through MrtgData's helpers, and no field changes
 * after construction.
 */
package tw.com.altabex.ems.client.mrtg;

import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;

/**
 * One sampled interface (link) of a router, as listed by the MRTG service (see MrtgData).
 */
public class LinkInfo implements TreeElementInfo {

    private int ifIndex;

    private String ifDescr;

    private String ifAlias;

    private String descr;

    private int samplingInterval;

    private boolean active;

    private long lastSampleTime;

    private int sampleCount;

    /**
     * Built from a link struct of "mrtg.getRouters"; absent members keep their defaults.
     */
    LinkInfo(Hashtable link) {
        ifIndex = MrtgData.intOf(link.get("ifIndex"));
        ifDescr = MrtgData.stringOf(link.get("ifDescr"));
        ifAlias = MrtgData.stringOf(link.get("ifAlias"));
        descr = MrtgData.stringOf(link.get("descr"));
        samplingInterval = MrtgData.intOf(link.get("samplingInterval"));
        // Only a Boolean TRUE counts, so a missing member or a value of any other type leaves the
        // link inactive.
        active = Boolean.TRUE.equals(link.get("active"));
        // The service sends seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds for Date, so 1000 becomes 1000000; a missing value stays 0.
        lastSampleTime = MrtgData.intOf(link.get("lastSampleTime")) * 1000L;
        sampleCount = MrtgData.intOf(link.get("sampleCount"));
    }

    /**
     * Orders links by interface index.
     */
    public static Comparator getComparator() {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Ascending by index: comparing links 3 and 1 gives 2, so link 1 sorts first.
                return ((LinkInfo) o1).ifIndex - ((LinkInfo) o2).ifIndex;
            }
        };
    }

    public String getDescr() {
        return descr;
    }

    public String getIfAlias() {
        return ifAlias;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public String getInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Interface: " + ifDescr + " (" + ifIndex + ")\n");
        buffer.append("Alias: " + ifAlias + "\n");
        buffer.append("Description: " + descr + "\n");
        buffer.append("Sampling interval: " + samplingInterval + " sec\n");
        buffer.append("Active: " + active + "\n");
        // A zero time means never sampled and prints "-" rather than the epoch date.
        buffer.append("Last sample: " + (lastSampleTime > 0 ? new Date(lastSampleTime).toString() : "-") + "\n");
        buffer.append("Samples: " + sampleCount + "\n");
        return buffer.toString();
    }

    /**
     * Milliseconds since the epoch, 0 if never sampled.
     */
    public long getLastSampleTime() {
        return lastSampleTime;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Seconds between two samples.
     */
    public int getSamplingInterval() {
        return samplingInterval;
    }

    public boolean isActive() {
        return active;
    }

    public String toString() {
        // The interface description is the text form, so it is empty if the service sent none.
        return ifDescr;
    }
}
