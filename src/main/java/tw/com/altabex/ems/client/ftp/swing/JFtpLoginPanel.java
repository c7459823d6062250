package tw.com.altabex.ems.client.ftp.swing;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;

//+----------------------------
//| JFtpLoginPanel
//+----------------------------

/**
 * Server ("host" or "host:port"), user and password of the session.
 */
final class JFtpLoginPanel extends JPanel {

    /**
     * What the next connect uses; set from the fields by setConnect().
     */
    FtpConnect connect = new FtpConnect("", "", "", "");

    JTextField hostField = new JTextField(12);

    JTextField userField = new JTextField(8);

    JPasswordField passwordField = new JPasswordField(8);

    JFtpLoginPanel() {
        // in a row that does not wrap: the fields give up width when the panel is narrow
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(new JLabel("Server : "));
        add(hostField);
        add(new JLabel("User : "));
        add(userField);
        add(new JLabel("Password : "));
        add(passwordField);
    }

    void setConfig(FtpConnect config) {
        // Keeps config itself, so its start directory is what setConnect() carries over.
        connect = config;
        hostField.setText(config.getAddress());
        userField.setText(config.getUser());
        passwordField.setText(config.getPassword());
    }

    /**
     * Takes the fields into connect; the start directory stays the configured one.
     */
    void setConnect() {
        // Only address, user and password come from the fields. getPassword() returns a char
        // array, which is turned into the String that FtpConnect takes.
        connect = new FtpConnect(hostField.getText(), connect.getPath(), userField.getText(),
            new String(passwordField.getPassword()));
    }

    /**
     * Disabling the panel alone would leave the fields editable.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        hostField.setEnabled(enabled);
        userField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
    }
}
