/*
 * Wraps one commons-net FTPClient for the file browser. connect replaces any earlier session, and
 * every other call reaches the client through session(), which fails with "Not connected" when
 * there is none. All methods share one ReentrantLock. retrieve and store return with the lock
 * still held, and the returned stream's close releases it in finish after the transfer's closing
 * reply is read. So each transfer stream must be closed, on the thread that opened it, before that
 * session can be used from another thread. Context holds the data connection mode and writes the
 * command dialogue to an optional console.
 */
package tw.com.altabex.ems.client.ftp.ftp;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.io.CoSource;
import tw.com.altabex.ems.client.ftp.ui.CoConsole;
import tw.com.altabex.ems.client.kernal.ClientConstants;

//+----------------------------
//| Ftp
//+----------------------------

/**
 * One FTP session (commons-net FTPClient). Every command holds the session lock; an open
 * transfer stream holds it until it is closed, so listings and commands wait for a transfer.
 */
public final class Ftp implements CoSource {

    /**
     * Current session, or null before connect and after disconnect; it is set only once connect
     * has fully succeeded.
     */
    private FTPClient client = null;

    private final Context context = new Context();

    /**
     * Reentrant, so connect can call disconnect while holding it; an open transfer stream keeps it
     * held between calls.
     */
    private final ReentrantLock lock = new ReentrantLock();

    public Context getContext() {
        return context;
    }

    public String getName() {
        return "Server";
    }

    public CoFile getHome() throws IOException {
        return new FtpFile(pwd(), this);
    }

    public boolean isConnected() {
        // Reading the field once keeps the null check and the call on the same client object.
        FTPClient c = client;
        return c != null && c.isConnected();
    }

    /**
     * Connects and logs in; false if the login is refused. Binary transfers, passive or active
     * data connections as the context says. Afterwards the connect's path is the working
     * directory when it exists.
     */
    public boolean connect(FtpConnect connect) throws IOException {
        lock.lock();
        try {
            // Any earlier session is closed first, so one Ftp holds at most one client.
            disconnect();
            FTPClient c = new FTPClient();
            c.addProtocolCommandListener(new ProtocolCommandListener() {
                public void protocolCommandSent(ProtocolCommandEvent e) {
                    String line = e.getMessage().trim();
                    // The password command is logged masked, by a case-insensitive check of the
                    // PASS prefix.
                    context.print(line.toUpperCase().startsWith("PASS") ? "PASS ****" : line);
                }

                public void protocolReplyReceived(ProtocolCommandEvent e) {
                    context.print(e.getMessage().trim());
                }
            });
            // 15000 ms gives 15 seconds to open the control connection.
            c.setConnectTimeout(15000);
            context.print("Connecting to " + connect.getAddress() + " ...");
            c.connect(connect.getHost(), connect.getPort());
            // A greeting that is not 2xx closes the socket and fails with an exception, while a
            // refused login below returns false instead.
            if (!FTPReply.isPositiveCompletion(c.getReplyCode())) {
                c.disconnect();
                throw new IOException("FTP server refused the connection");
            }
            if (!c.login(connect.getUser(), connect.getPassword())) {
                c.disconnect();
                return false;
            }
            // Binary type so that files pass byte for byte; the data connection mode is fixed from
            // the context for this session.
            c.setFileType(FTP.BINARY_FILE_TYPE);
            if (context.isActiveSocketMode()) {
                c.enterLocalActiveMode();
            } else {
                c.enterLocalPassiveMode();
            }
            if (connect.getPath().length() > 0) {
                // The reply is not checked; when the directory is missing, the login directory
                // stays current.
                c.changeWorkingDirectory(connect.getPath());
            }
            // Assigned last, so a failure at any earlier step leaves the Ftp disconnected.
            client = c;
            return true;
        } finally {
            lock.unlock();
        }
    }

    public String pwd() throws IOException {
        lock.lock();
        try {
            // Null means the server did not answer PWD with the expected reply; that reply's text
            // goes into the exception.
            String dir = session().printWorkingDirectory();
            if (dir == null) {
                throw new IOException("PWD failed: " + client.getReplyString());
            }
            return dir;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs out and closes; errors are only logged.
     */
    public void disconnect() {
        lock.lock();
        try {
            FTPClient c = client;
            // Cleared before logging out, so later calls fail with Not connected even if logout or
            // disconnect throws.
            client = null;
            if (c != null && c.isConnected()) {
                try {
                    c.logout();
                } catch (IOException ex) {
                    // closing anyway
                }
                c.disconnect();
                context.print("Disconnected.");
            }
        } catch (IOException ex) {
            context.printerr(ex);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sends a raw command line ("SITE ...", "MKD x"); true on a 1xx-3xx reply.
     */
    public boolean command(String line) {
        lock.lock();
        try {
            // sendCommand returns the reply code: e.g. MKD answered with 257 gives true and 550
            // gives false; having no session or an I/O error also gives false.
            return session().sendCommand(line.trim()) < 400;
        } catch (IOException ex) {
            context.printerr(ex);
            return false;
        } finally {
            lock.unlock();
        }
    }

    FTPFile[] list(String path) throws IOException {
        lock.lock();
        try {
            // Blocks while another thread holds an open transfer stream.
            return session().listFiles(path);
        } finally {
            lock.unlock();
        }
    }

    boolean delete(String path, boolean directory) {
        lock.lock();
        try {
            return directory ? session().removeDirectory(path) : session().deleteFile(path);
        } catch (IOException ex) {
            context.printerr(ex);
            return false;
        } finally {
            lock.unlock();
        }
    }

    InputStream retrieve(String path) throws IOException {
        // Locked here but, on success, unlocked only when the returned stream is closed through
        // finish, so the caller must close it on this thread.
        lock.lock();
        try {
            InputStream in = session().retrieveFileStream(path);
            if (in == null) {
                throw new IOException("Cannot read " + path + ": " + client.getReplyString().trim());
            }
            return new FilterInputStream(in) {
                public void close() throws IOException {
                    finish(in);
                }
            };
        } catch (IOException ex) {
            // On failure there is no stream whose close would free the session, so the lock is
            // released here.
            lock.unlock();
            throw ex;
        }
    }

    OutputStream store(String path) throws IOException {
        lock.lock();
        try {
            OutputStream out = session().storeFileStream(path);
            if (out == null) {
                throw new IOException("Cannot write " + path + ": " + client.getReplyString().trim());
            }
            return new FilterOutputStream(out) {
                public void write(byte[] b, int off, int len) throws IOException {
                    // Passes the whole array to the data stream, because FilterOutputStream would
                    // otherwise write it one byte at a time.
                    out.write(b, off, len);
                }

                public void close() throws IOException {
                    finish(out);
                }
            };
        } catch (IOException ex) {
            lock.unlock();
            throw ex;
        }
    }

    /**
     * Closes a transfer stream, reads the transfer's final reply and frees the session.
     */
    private void finish(java.io.Closeable stream) throws IOException {
        try {
            // The data connection is closed first, because the server sends the transfer's final
            // reply only after that; completePendingCommand then reads it.
            stream.close();
            // Skipped when the session was cleared while the stream was open.
            if (client != null && !client.completePendingCommand()) {
                throw new IOException("Transfer failed: " + client.getReplyString().trim());
            }
        } finally {
            // Released even when the reply reports a failure, balancing the lock taken in retrieve
            // or store.
            lock.unlock();
        }
    }

    private FTPClient session() throws IOException {
        // Callers hold the lock; this gives the same Not connected error to every command made
        // without a session.
        if (client == null) {
            throw new IOException("Not connected");
        }
        return client;
    }

    //+----------------------------
    //| Context
    //+----------------------------

    /**
     * Session settings and the log. Data connections are passive unless Preference.FTP_Mode
     * names another mode (e.g. "PORT") or setActiveSocketMode(true) is called before connect.
     */
    public static final class Context {

        private boolean activeSocketMode;

        private CoConsole console = null;

        Context() {
            String mode = ClientConstants.getProperty("Preference.FTP_Mode");
            // The value is trimmed and compared without case: a missing or blank value or "pasv"
            // means passive, anything else active.
            activeSocketMode = mode != null && mode.trim().length() > 0 && !mode.trim().equalsIgnoreCase("PASV");
        }

        public boolean isActiveSocketMode() {
            return activeSocketMode;
        }

        public void setActiveSocketMode(boolean active) {
            activeSocketMode = active;
        }

        /**
         * Where the session's dialogue and errors are written; without one they go to stderr.
         */
        public void setConsole(CoConsole console) {
            this.console = console;
        }

        public void print(String line) {
            // Without a console, lines are dropped; only printerr falls back to stderr.
            if (console != null) {
                console.print(line);
            }
        }

        public void printerr(Exception e) {
            if (console != null) {
                console.print("Error: " + e.getMessage());
            } else {
                // stderr gets the exception's class and message, while the console gets only the
                // message.
                System.err.println("FTP: " + e);
            }
        }
    }
}
