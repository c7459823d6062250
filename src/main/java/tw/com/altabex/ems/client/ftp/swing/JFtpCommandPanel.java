/*
 * A command line whose field (on Enter) and Send button share one listener: non-blank text calls
 * the JFtpEventQueue's command(), and the field is then cleared.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//+----------------------------
//| JFtpCommandPanel
//+----------------------------

/**
 * A raw FTP command line (e.g. "MKD fw"); the server's reply shows in the log.
 */
final class JFtpCommandPanel extends JPanel {

    JTextField commandField = new JTextField();

    JButton sendButton = new JButton("Send");

    JFtpCommandPanel(final JFtpEventQueue queue) {
        setLayout(new BorderLayout());
        add(new JLabel("Command : "), BorderLayout.WEST);
        add(commandField, BorderLayout.CENTER);
        add(sendButton, BorderLayout.EAST);
        ActionListener send = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Whitespace-only input sends nothing, but the field is still cleared.
                if (getText().trim().length() > 0) {
                    queue.command();
                }
                // Cleared only after command() returns.
                commandField.setText("");
            }
        };
        commandField.addActionListener(send);
        sendButton.addActionListener(send);
    }

    String getText() {
        return commandField.getText();
    }

    public void setEnabled(boolean enabled) {
        // JPanel does not pass its enabled state on, so the field and button are switched here.
        super.setEnabled(enabled);
        commandField.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }
}
