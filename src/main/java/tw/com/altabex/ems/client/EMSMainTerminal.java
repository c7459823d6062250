/*
 * Opens a Telnet session to one device's IP in its own window, with the Telnet component filling
 * the window and Connect and Disconnect buttons above it. The first show() calls connect(), which
 * opens the session on a new thread. The buttons and the title follow the Telnet component's
 * connected property, and once the window has been disposed the session is disconnected.
 */
package tw.com.altabex.ems.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.telnet.Telnet;

/**
 * Telnet terminal to a device's command line: port 23, or the port the system property
 * ems.telnet.port gives. Connects when shown; closing the window ends the session.
 */
public class EMSMainTerminal extends JFrame {
  String ip;
  int port;
  Telnet telnet;
  JPanel buttonPanel = new JPanel();
  JButton connectButton = new JButton();
  JButton disconnectButton = new JButton();

  public EMSMainTerminal(String ip) {
    super("Telnet " + ip);
    this.ip = ip;
    // Integer.getInteger returns 23 when the property is unset or not a number.
    this.port = Integer.getInteger("ems.telnet.port", 23).intValue();
    telnet = new Telnet(ip, port);
    try {
      jbInit();
      pack();
      setLocationRelativeTo(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the session off the event thread.
   */
  void connect() {
    // Disabled at once, so a second click cannot start a second connect thread. On failure it is
    // re-enabled on the event thread; otherwise the connected listener sets its state.
    connectButton.setEnabled(false);
    new Thread(new Runnable() {
      public void run() {
        try {
          telnet.connect();
        } catch (IOException ex) {
          // The error text is written into the terminal screen itself, from this worker thread.
          telnet.getEmulator().putString("\r\nCan not connect to " + ip + ":" + port + " (" + ex.getMessage() + ")\r\n");
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              connectButton.setEnabled(true);
            }
          });
        }
      }
    }).start();
  }

  /**
   * The first showing connects (setVisible(true) comes here too).
   */
  public void show() {
    // Checked before super.show() changes isVisible, so showing a window that is already visible
    // or connected does not connect again.
    boolean first = !isVisible() && !telnet.isConnected();
    super.show();
    if (first) {
      telnet.requestFocusInWindow();
      connect();
    }
  }

  private void jbInit() throws Exception {
    setIconImage(EMSMainFrame.getInstance().getIconImage());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());
    connectButton.setText("Connect");
    connectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        connect();
        telnet.requestFocusInWindow();
      }
    });
    disconnectButton.setText("Disconnect");
    disconnectButton.setEnabled(false);
    disconnectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        telnet.disconnect();
      }
    });
    // The connected property drives both buttons and the title; after the session ends, the title
    // gains (closed).
    telnet.addPropertyChangeListener("connected", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        boolean connected = Boolean.TRUE.equals(e.getNewValue());
        connectButton.setEnabled(!connected);
        disconnectButton.setEnabled(connected);
        setTitle("Telnet " + ip + (connected ? "" : " (closed)"));
      }
    });
    addWindowListener(new WindowAdapter() {
      // windowClosed fires after dispose, which DISPOSE_ON_CLOSE performs when the close box is
      // used.
      public void windowClosed(WindowEvent e) {
        telnet.disconnect();
      }
    });
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(connectButton, null);
    buttonPanel.add(disconnectButton, null);
    getContentPane().add(buttonPanel, BorderLayout.NORTH);
    getContentPane().add(telnet, BorderLayout.CENTER);
  }
}
