package tw.com.altabex.ems.client.ftp.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//+----------------------------
//| CoFile
//+----------------------------

/**
 * A file or directory of a CoSource (the local disk or an FTP server). Paths use the source's own
 * separator.
 */
public interface CoFile {

    /**
     * False once the source behind the file has gone (FTP disconnected).
     */
    boolean isConnected();

    boolean isDirectory();

    /**
     * The directory's entries, or null if it cannot be listed.
     */
    CoFile[] listCoFiles();

    String getAbsolutePath();

    String getName();

    /**
     * Size in bytes (0 for a directory).
     */
    long length();

    /**
     * Milliseconds since the epoch, 0 if unknown.
     */
    long lastModified();

    /**
     * The directory holding this one, null at the root.
     */
    CoFile getParentFile();

    /**
     * A (not necessarily existing) plain file named name inside this directory.
     */
    CoFile newFileChild(String name);

    /**
     * False if the entry was not removed. The control panel counts such files as not deleted.
     */
    boolean delete();

    /**
     * The caller must close the stream. For an FTP file it holds the session until then.
     */
    InputStream getInputStream() throws IOException;

    /**
     * Creates or overwrites the file.
     */
    OutputStream getOutputStream() throws IOException;
}
