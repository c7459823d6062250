/*
 * Holds what the client knows of one sampled router: address, host name, SNMP community,
 * description, active flag and its links. Identity rests on the host name alone, compared without
 * regard to case, so equals, hashCode and the static comparator agree for sorting and hash-based
 * collections. getInfo gives the multi-line summary required by TreeElementInfo, and toString
 * shows the host.
 */
package tw.com.altabex.ems.client.mrtg;

import java.util.Comparator;

public class RouterInfo implements TreeElementInfo {

    private String ip;
    
    private String host;

    private String community;

    private LinkInfo[] linksInfo;

    private boolean active;
    
    private String descr;
    
    /**
     * Equal when the comparator returns 0, that is when hosts match ignoring case; differing ip or
     * community do not matter. A null host on either side makes compareToIgnoreCase throw
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof RouterInfo) {
            Comparator c = getComparator();
            return c.compare(this, obj) == 0;
        }
        return false;
    }

    /**
     * Consistent with equals: the host characters are folded the same way compareToIgnoreCase
     * folds them.
     */
    public int hashCode() {
        // A null host hashes to 0; otherwise "Gw1" and "GW1" both hash as "gw1" would.
        if (host == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < host.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(host.charAt(i)));
        }
        return h;
    }

    public String getCommunity() {
        return community;
    }
    
    public static Comparator getComparator() {
        // A fresh comparator on each call; it casts both arguments to RouterInfo, so other types
        // throw ClassCastException.
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                RouterInfo router1 = (RouterInfo) o1;
                RouterInfo router2 = (RouterInfo) o2;
                return router1.getHost().compareToIgnoreCase(router2.getHost());
            }
        };
    }

    public String getDescr() {
        return descr;
    }

    public String getHost() {
        return host;
    }

    public String getInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Device Address: " + getIp() + "\n");
        buffer.append("Community: " + getCommunity() + "\n");
        buffer.append("Description: " + getDescr() + "\n");
        buffer.append("Active: " + isActive() + "\n");
        buffer.append("Sampled links: " + getLinkInfo().length + "\n");
        return buffer.toString();
    }

    public String[] getInterfaces() {
    	// One description per link, in linksInfo order; setLinkInfo must have been called first.
    	String[] interfaces = new String[linksInfo.length];
    	for (int i = 0; i < linksInfo.length; i++) {
    		interfaces[i] = linksInfo[i].getIfDescr();
    	}
    	return interfaces;
    }

    public String getIp() {
        return ip;
    }

    public LinkInfo[] getLinkInfo() {
        return linksInfo;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLinkInfo(LinkInfo[] linksInfo) {
        this.linksInfo = linksInfo;
    }

    public String toString() {
        return host;
    }
    
}
