package tw.com.altabex.ems.client.ftp.io;

import java.io.IOException;

//+----------------------------
//| CoSource
//+----------------------------

/**
 * A place files are browsed and copied in: the local disk or an FTP server.
 */
public interface CoSource {

    /**
     * Short name shown on buttons, e.g. "Local", "Server".
     */
    String getName();

    /**
     * The directory browsing starts in.
     */
    CoFile getHome() throws IOException;
}
