package tw.com.altabex.ems.client.ftp.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.io.CoSource;
import tw.com.altabex.ems.client.ftp.io.LocalSource;
import tw.com.altabex.ems.client.ftp.ui.CoConsole;

//+----------------------------
//| JFtpCopy
//+----------------------------

/**
 * Copies files between the local disk and an FTP server. Card "List": login and connect on
 * top, the local and the server directory side by side, the file operations below. Card "Log":
 * the FTP dialogue and a raw command line; shown while the server is being talked to.
 */
public final class JFtpCopy extends JTabbedPanel {

    // +---------------------
    // | State variable

    private Ftp client = new Ftp();

    private LocalSource source = new LocalSource();

    private JFtpEventQueue queue = new JFtpEventQueue();

    private JLocalBrowsePanel local = null;

    private JCoControlPanel control = null;

    private JTextArea log = new JTextArea();

    // +---------------------
    // | Constructor

    public JFtpCopy() {
        // The queue is wired up before the panels that take it are built.
        queue.panel = this;
        queue.client = client;
        queue.login = new JFtpLoginPanel();
        queue.connect = new JFtpConnectPanel(queue);
        queue.command = new JFtpCommandPanel(queue);
        // There is no session yet, so no raw commands.
        queue.command.setEnabled(false);

        // List card
        JPanel list = new JPanel(new BorderLayout());
        JPanel top = new JPanel(new BorderLayout());
        top.add(queue.login, BorderLayout.CENTER);
        top.add(queue.connect, BorderLayout.EAST);
        // Two equal columns 5 pixels apart: local on the left, server on the right.
        JPanel panes = new JPanel(new GridLayout(1, 2, 5, 0));
        local = new JLocalBrowsePanel(source);
        panes.add(local);
        panes.add(new JCoBrowsePanel(client, queue));
        // The sources are in the same order as the panes: local first, server second.
        control = new JCoControlPanel(new CoSource[] {source, client});
        list.add(top, BorderLayout.NORTH);
        list.add(panes, BorderLayout.CENTER);
        list.add(control, BorderLayout.SOUTH);
        addTab("List", list);

        // Log card
        JPanel logPanel = new JPanel(new BorderLayout());
        log.setEditable(false);
        log.setFont(new Font("Monospaced", Font.PLAIN, 12));
        logPanel.add(new JScrollPane(log), BorderLayout.CENTER);
        logPanel.add(queue.command, BorderLayout.SOUTH);
        addTab("Log", logPanel);

        // print() may be called off the event thread. The log is changed only on the event thread,
        // and the caret moves to the end so the newest line stays in view.
        client.getContext().setConsole(new CoConsole() {
            public void print(final String line) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        log.append(line + "\n");
                        log.setCaretPosition(log.getDocument().getLength());
                    }
                });
            }
        });
    }

    /**
     * Server, start directory and account used by start() and the Connect button.
     */
    public void setConfig(FtpConnect connect) {
        queue.login.setConfig(connect);
    }

    /**
     * Lists the local home directory and connects to the server.
     */
    public void start() {
        local.start();
        queue.connect();
    }

    /**
     * Stops a transfer and closes the session.
     */
    public void end() {
        // The transfer is stopped before the session closes.
        control.end();
        // Only a live session is disconnected.
        if (client.isConnected()) {
            queue.disconnect();
        }
        local.end();
    }
}
