/*
 * Runs one TelnetClient at a time: connect() sets up option negotiation, opens the socket, routes
 * the terminal's keystrokes into the connection and starts a daemon thread that copies received
 * bytes into the emulator until end of stream or an error. The client field marks the live
 * session, and closed() clears it only if it still holds the reader's own client, so a reader of
 * an older session cannot end a newer one. disconnect() only closes the socket; the reader then
 * notices and does the cleanup.
 */
package tw.com.altabex.ems.client.telnet;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetOption;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;

/**
 * A telnet session to host:port shown in an AEmulator (commons-net TelnetClient, terminal type
 * VT100). Typed text is echoed locally unless the host echoes. When the session ends (either
 * side) the bound property "connected" changes to false.
 */
public class Telnet extends JPanel {

    private String host;

    private int port;

    private TelnetClient client = null;

    private AEmulator emulator = new AEmulator();

    public Telnet(String host, int port) {
        super(new BorderLayout());
        this.host = host;
        this.port = port;
        add(emulator, BorderLayout.CENTER);
    }

    public AEmulator getEmulator() {
        return emulator;
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Opens the session and starts showing what the host sends.
     */
    public synchronized void connect() throws IOException {
        if (isConnected()) {
            return;
        }
        final TelnetClient c = new TelnetClient("VT100");
        try {
            // Offers VT100 as the terminal type when the host asks, accepts the host's echo, and
            // has both sides suppress go-ahead.
            c.addOptionHandler(new TerminalTypeOptionHandler("VT100", false, false, true, false));
            c.addOptionHandler(new EchoOptionHandler(false, false, false, true));
            c.addOptionHandler(new SuppressGAOptionHandler(true, true, true, true));
        } catch (InvalidTelnetOptionException ex) {
            throw new IOException(ex.getMessage());
        }
        c.setConnectTimeout(10000);
        emulator.putString("Connecting to " + host + ":" + port + " ...\r\n");
        c.connect(host, port);
        // Set only after the connect succeeds, so a failed connect leaves the panel disconnected.
        client = c;
        emulator.setOutputStream(new OutputStream() {
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                c.getOutputStream().write(b, off, len);
                // Echoes locally only while the host has not agreed to echo, so typed characters
                // do not appear twice.
                if (!c.getRemoteOptionState(TelnetOption.ECHO)) {
                    emulator.putBytes(b, off, len);
                }
            }

            public void flush() throws IOException {
                c.getOutputStream().flush();
            }
        });
        Thread reader = new Thread(new Runnable() {
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    InputStream in = c.getInputStream();
                    int n;
                    // read returns -1 at end of stream; each chunk read is shown as it arrives.
                    while ((n = in.read(buffer)) >= 0) {
                        emulator.putBytes(buffer, 0, n);
                    }
                } catch (IOException ex) {
                    // closed by disconnect() or by the host
                }
                emulator.putString("\r\nConnection closed.\r\n");
                // The same cleanup runs whether the host closed the session or disconnect() closed
                // the socket.
                closed(c);
            }
        }, "Telnet " + host);
        reader.setDaemon(true);
        reader.start();
        firePropertyChange("connected", false, true);
    }

    /**
     * Ends the session.
     */
    public void disconnect() {
        TelnetClient c;
        synchronized (this) {
            c = client;
        }
        if (c != null) {
            try {
                c.disconnect();
            } catch (IOException ex) {
                // already closed
            }
        }
    }

    private void closed(TelnetClient c) {
        synchronized (this) {
            // A reader of an older session finds a different client here and does nothing.
            if (client != c) {
                return;
            }
            client = null;
        }
        emulator.setOutputStream(null);
        try {
            c.disconnect();
        } catch (IOException ex) {
            // already closed
        }
        // Runs on the reader thread, so the property change is handed to the event thread for
        // listeners that update Swing components.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                firePropertyChange("connected", true, false);
            }
        });
    }

    /**
     * The key input goes to the terminal.
     */
    public boolean requestFocusInWindow() {
        return emulator.requestFocusInWindow();
    }
}
