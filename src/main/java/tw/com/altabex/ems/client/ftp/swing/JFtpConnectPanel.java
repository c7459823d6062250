/*
 * Two buttons that call the JFtpEventQueue's connect() and disconnect(); which of them is usable
 * is set through the two-argument setEnabled.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

//+----------------------------
//| JFtpConnectPanel
//+----------------------------

/**
 * Connect and Disconnect buttons of the session.
 */
final class JFtpConnectPanel extends JPanel {

    JButton connectButton = new JButton("Connect");

    JButton disconnectButton = new JButton("Disconnect");

    JFtpConnectPanel(final JFtpEventQueue queue) {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(connectButton);
        add(disconnectButton);
        connectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queue.connect();
            }
        });
        disconnectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queue.disconnect();
            }
        });
        // Starts disconnected: only Connect is usable.
        setEnabled(true, false);
    }

    /**
     * A separate two-argument method, not an override of setEnabled(boolean), so each button is
     * switched on its own.
     */
    void setEnabled(boolean connect, boolean disconnect) {
        connectButton.setEnabled(connect);
        disconnectButton.setEnabled(disconnect);
    }
}
