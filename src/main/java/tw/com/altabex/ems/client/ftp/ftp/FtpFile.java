/*
 * Presents a path on the server of an Ftp session as a CoFile. Type, size and time are fixed when
 * the object is built, either from a listing entry in listCoFiles or as a directory with zeros,
 * and are never read back. Listing, reading, writing and deleting are passed to the Ftp with the
 * path, so they share its lock and its rule that a transfer stream is closed before the next
 * command.
 */
package tw.com.altabex.ems.client.ftp.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPFile;

import tw.com.altabex.ems.client.ftp.io.CoFile;

//+----------------------------
//| FtpFile
//+----------------------------

/**
 * A file or directory on the server of an Ftp session, by its absolute path.
 */
public class FtpFile implements CoFile {

    private final String path;

    private final Ftp ftp;

    private final boolean directory;

    private final long size;

    private final long time;

    /**
     * A directory of the server, e.g. the one pwd() names.
     */
    public FtpFile(String path, Ftp ftp) {
        // Size and time are 0 for a directory built this way.
        this(path, ftp, true, 0, 0);
    }

    private FtpFile(String path, Ftp ftp, boolean directory, long size, long time) {
        this.path = path;
        this.ftp = ftp;
        this.directory = directory;
        this.size = size;
        this.time = time;
    }

    public boolean isConnected() {
        return ftp.isConnected();
    }

    public boolean isDirectory() {
        return directory;
    }

    public CoFile[] listCoFiles() {
        try {
            FTPFile[] list = ftp.list(path);
            ArrayList files = new ArrayList();
            for (int i = 0; i < list.length; i++) {
                // Skips null entries and the . and .. entries that some servers list.
                if (list[i] == null || list[i].getName().equals(".") || list[i].getName().equals("..")) {
                    continue;
                }
                // A missing timestamp gives time 0.
                files.add(new FtpFile(child(list[i].getName()), ftp, list[i].isDirectory(), list[i].getSize(),
                    list[i].getTimestamp() == null ? 0 : list[i].getTimestamp().getTimeInMillis()));
            }
            return (CoFile[]) files.toArray(new CoFile[0]);
        } catch (IOException ex) {
            ftp.getContext().printerr(ex);
            // Returns null rather than an empty array when the listing fails, so callers must tell
            // the two apart.
            return null;
        }
    }

    public String getAbsolutePath() {
        return path;
    }

    public String getName() {
        // e.g. /pub/a.txt gives a.txt, while the root stays /.
        return path.equals("/") ? path : path.substring(path.lastIndexOf('/') + 1);
    }

    public long length() {
        return size;
    }

    public long lastModified() {
        return time;
    }

    public CoFile getParentFile() {
        int slash = path.lastIndexOf('/');
        // The root and paths without a slash have no parent; e.g. /pub gives / and /pub/a gives
        // /pub, always built as a directory.
        if (path.equals("/") || slash < 0) {
            return null;
        }
        return new FtpFile(slash == 0 ? "/" : path.substring(0, slash), ftp);
    }

    public CoFile newFileChild(String name) {
        // Built as a file of size 0, so delete on it removes a file, not a directory.
        return new FtpFile(child(name), ftp, false, 0, 0);
    }

    public boolean delete() {
        // The directory flag set at construction chooses between RMD and DELE.
        return ftp.delete(path, directory);
    }

    public InputStream getInputStream() throws IOException {
        return ftp.retrieve(path);
    }

    public OutputStream getOutputStream() throws IOException {
        return ftp.store(path);
    }

    private String child(String name) {
        // Avoids a double slash: / with x gives /x, and /pub with x gives /pub/x.
        return path.endsWith("/") ? path + name : path + "/" + name;
    }
}
