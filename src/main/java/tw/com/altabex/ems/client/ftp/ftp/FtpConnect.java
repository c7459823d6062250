package tw.com.altabex.ems.client.ftp.ftp;

//+----------------------------
//| FtpConnect
//+----------------------------

/**
 * Where and as whom to log in. The host may carry a port ("host:2121"); the default is 21.
 * path is the directory changed to after login ("" = the account's home).
 */
public class FtpConnect {

    private String host;

    private int port = 21;

    private String path;

    private String user;

    private String password;

    public FtpConnect(String host, String path, String user, String password) {
        this.host = host == null ? "" : host.trim();
        int colon = this.host.lastIndexOf(':');
        // Splits only on a single colon after the first character: "host:2121" gives port 2121,
        // while "::1" keeps port 21.
        if (colon > 0 && this.host.indexOf(':') == colon) {
            try {
                // A non-numeric suffix such as "host:ftp" throws before anything is assigned, so
                // host and port 21 stay as they were.
                port = Integer.parseInt(this.host.substring(colon + 1));
                this.host = this.host.substring(0, colon);
            } catch (NumberFormatException ex) {
                // not a port: keep the host as given
            }
        }
        this.path = path == null ? "" : path;
        this.user = user;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * "host" or "host:port" as typed.
     */
    public String getAddress() {
        return port == 21 ? host : host + ":" + port;
    }
}
