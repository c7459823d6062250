/*
 * Wraps JOptionPane so error and information messages share titles and icons; each call is modal
 * and returns only after the user closes the dialog.
 */
package tw.com.altabex.ems.client.mrtg;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message dialogs shared by the client's panels and dialogs.
 */
public class Util {

    public static void error(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void info(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
