/*
 * Runs the FTP panels' actions off the Swing thread. command, connect, disconnect and update each
 * switch to the Log card and disable controls, then start a thread for the blocking client call.
 * Connect and Disconnect finish by posting ConnectUI or DisconnectUI to the Swing event thread.
 * Those re-enable controls and call update, so a successful connect loads the working directory
 * and a disconnect reloads with null. The client and panel fields are shared by all these
 * runnables and must be set before any method runs.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.io.IOException;

import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.ftp.ftp.FtpFile;
import tw.com.altabex.ems.client.ftp.io.CoFile;

//+----------------------------
//| JFtpEventQueue
//+----------------------------

final class JFtpEventQueue extends JCoEventQueue {

    // +---------------------
    // | State variable

    Ftp client = null;
    /**
     * None of these panels is null-checked before use, unlike client in connect().
     */
    JFtpCommandPanel command = null;
    JFtpConnectPanel connect = null;
    JFtpLoginPanel login = null;

    // +---------------------
    // | Update GUI

    void command() {
        if (client.isConnected()) {
            String line = command.getText();
            (new Thread(new Command(line))).start();
        }
    }

    void connect() {
        // Login and connect controls are disabled before the thread starts so the attempt cannot
        // be launched twice; ConnectUI turns them back on if it fails.
        if ((client != null) && (!(client.isConnected()))) {
            panel.showCard("Log");
            login.setEnabled(false);
            connect.setEnabled(false, false);
            (new Thread(new Connect())).start();
        }
    }

    void disconnect() {
        panel.showCard("Log");
        connect.setEnabled(false, false);
        (new Thread(new Disconnect())).start();
    }

    void update(CoFile dir) {
        // A null dir is let through so DisconnectUI can reload the view; a non-null dir whose
        // connection has dropped leads to disconnect() instead.
        if ((dir == null) || (dir.isConnected())) {
            panel.showCard("Log");
            browse.setEnabled(false);
            (new Thread(new Update(dir))).start();
        } else {
            disconnect();
        }
    }

    // +---------------------
    // | Runnable: Command

    class Command implements Runnable {

        String line;

        Command(String line) {
            this.line = line;
        }

        public void run() {
            client.command(line);
        }
    }

    // +---------------------
    // | Runnable: Connect

    class Connect implements Runnable {

        public void run() {
            FtpFile cwd = null;

            login.setConnect();

            boolean done = false;

            try {
                // If connect succeeds but pwd throws, done is already true and cwd stays null, so
                // ConnectUI later calls update(null).
                if (done = client.connect(login.connect)) {
                    cwd = new FtpFile(client.pwd(), client);
                }
            } catch (IOException e) {
                client.getContext().printerr(e);
            }

            SwingUtilities.invokeLater(new ConnectUI(done, cwd));
        }
    }

    class ConnectUI implements Runnable {

        FtpFile cwd;
        boolean done;

        ConnectUI(boolean done, FtpFile file) {
            this.done = done;
            this.cwd = file;
        }

        public void run() {
            if (done) {
                connect.setEnabled(false, true);
                command.setEnabled(true);
                update(cwd);
            } else {
                login.setEnabled(true);
                connect.setEnabled(true, false);
            }
        }
    }

    // +---------------------
    // | Runnable: Disconnect

    class Disconnect implements Runnable {

        public void run() {
            client.disconnect();
            SwingUtilities.invokeLater(new DisconnectUI());
        }
    }

    class DisconnectUI implements Runnable {

        public void run() {
            login.setEnabled(true);
            connect.setEnabled(true, false);
            command.setEnabled(false);
            update((CoFile) null);
        }
    }
}
