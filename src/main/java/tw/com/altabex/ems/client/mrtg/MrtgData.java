package tw.com.altabex.ems.client.mrtg;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;

/**
 * Client of the MRTG (traffic sampling) service of the EMS server, spoken in XML-RPC at
 * http://&lt;host&gt;:8080/RPC2. The service samples the interface octet counters of the managed
 * devices and keeps the rates.
 *
 * Methods of the service (XML-RPC types; times are seconds since the epoch, i4):
 * <ul>
 * <li>"mrtg.getRouters"() returns array of struct router:
 *   {host: string (device address the service samples, the device's IP), ip: string,
 *    community: string, descr: string, active: boolean, links: array of struct link}
 *   link: {ifIndex: int, ifDescr: string, ifAlias: string, descr: string,
 *    samplingInterval: int (sec), active: boolean, lastSampleTime: int (0 = never),
 *    sampleCount: int}</li>
 * <li>"mrtg.getSamples"(host: string, ifDescr: string, start: int, end: int) returns the samples
 *   of that link with start &lt;= time &lt;= end, oldest first, as array of struct
 *   {time: int, in: double, out: double}, in/out = receive/transmit rate in bits per second.
 *   An unknown host or link is a fault.</li>
 * </ul>
 */
public class MrtgData {

    private static MrtgData instance = null;

    private XmlRpcClient client = null;

    private String host = null;

    private RouterInfo[] routers = new RouterInfo[0];

    private MrtgData() {
    }

    /**
     * Lazy and synchronized, so all callers share one client.
     */
    public static synchronized MrtgData getInstance() {
        if (instance == null) {
            instance = new MrtgData();
        }
        return instance;
    }

    /**
     * Points the client at the service on host and loads the router list.
     */
    public void setHost(String host) throws XmlRpcException, IOException {
        synchronized (this) {
            this.host = host;
            // The service path and port are fixed; only the host varies.
            this.client = new XmlRpcClient("http://" + host + ":8080/RPC2");
            // Cleared so that, if reload() fails, the routers of the old host are not returned.
            this.routers = new RouterInfo[0];
        }
        // Called outside the lock, so getRouters() and the other readers do not wait on the
        // network.
        reload();
    }

    public String getHost() {
        return host;
    }

    /**
     * Fetches the router list again.
     */
    public void reload() throws XmlRpcException, IOException {
        // The network call runs without the lock, and the finished array is swapped in whole
        // below.
        Vector list = (Vector) execute("mrtg.getRouters", new Vector());
        RouterInfo[] result = new RouterInfo[list.size()];
        for (int i = 0; i < result.length; i++) {
            Hashtable r = (Hashtable) list.get(i);
            RouterInfo router = new RouterInfo();
            router.setHost(stringOf(r.get("host")));
            router.setIp(stringOf(r.get("ip")));
            router.setCommunity(stringOf(r.get("community")));
            router.setDescr(stringOf(r.get("descr")));
            router.setActive(Boolean.TRUE.equals(r.get("active")));
            // A router without links gets an empty array.
            Vector links = r.get("links") == null ? new Vector() : (Vector) r.get("links");
            LinkInfo[] linkInfo = new LinkInfo[links.size()];
            for (int j = 0; j < linkInfo.length; j++) {
                linkInfo[j] = new LinkInfo((Hashtable) links.get(j));
            }
            Arrays.sort(linkInfo, LinkInfo.getComparator());
            router.setLinkInfo(linkInfo);
            result[i] = router;
        }
        Arrays.sort(result, RouterInfo.getComparator());
        synchronized (this) {
            // Readers see either the old list or the new one, never a half-built one.
            routers = result;
        }
    }

    /**
     * Routers of the last load, sorted by host.
     */
    public synchronized RouterInfo[] getRouters() {
        return routers;
    }

    /**
     * The router whose host or ip is hostOrIp; the list is fetched again once if it is not known
     * yet (a device added after login). Null if the service does not sample it.
     */
    public RouterInfo getRouterInfo(String hostOrIp) throws XmlRpcException, IOException {
        RouterInfo router = findRouter(hostOrIp);
        if (router == null) {
            // The list is fetched again only once, so a host that is still absent gives null.
            reload();
            router = findRouter(hostOrIp);
        }
        return router;
    }

    private synchronized RouterInfo findRouter(String hostOrIp) {
        for (int i = 0; i < routers.length; i++) {
            // The host is compared ignoring case, the ip exactly.
            if (hostOrIp.equalsIgnoreCase(routers[i].getHost()) || hostOrIp.equals(routers[i].getIp())) {
                return routers[i];
            }
        }
        return null;
    }

    /**
     * Samples of one link between start and end (milliseconds since the epoch), oldest first:
     * rows {time in milliseconds, in bits/s, out bits/s}.
     */
    public double[][] getSamples(String host, String ifDescr, long start, long end)
        throws XmlRpcException, IOException {
        Vector params = new Vector();
        params.add(host);
        params.add(ifDescr);
        // Milliseconds are truncated to whole seconds, so 1500 ms is sent as 1.
        params.add(Integer.valueOf((int) (start / 1000L)));
        params.add(Integer.valueOf((int) (end / 1000L)));
        Vector list = (Vector) execute("mrtg.getSamples", params);
        double[][] samples = new double[list.size()][];
        for (int i = 0; i < samples.length; i++) {
            Hashtable s = (Hashtable) list.get(i);
            // The time goes back to milliseconds as a double, so 1 s becomes 1000.0.
            samples[i] = new double[] {intOf(s.get("time")) * 1000.0, doubleOf(s.get("in")), doubleOf(s.get("out"))};
        }
        return samples;
    }

    private Object execute(String method, Vector params) throws XmlRpcException, IOException {
        XmlRpcClient c;
        synchronized (this) {
            // The client is read under the lock and used outside it, so a slow call does not block
            // setHost().
            c = client;
        }
        if (c == null) {
            throw new IOException("MRTG host not set");
        }
        return c.execute(method, params);
    }

    static String stringOf(Object o) {
        // Absent members become "" rather than null.
        return o == null ? "" : o.toString();
    }

    static int intOf(Object o) {
        // Absent or non-numeric members become 0.
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    static double doubleOf(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0.0;
    }
}
