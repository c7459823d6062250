package tw.com.altabex.ems.client.ftp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the dialog's closing and closed events to its this_window* handlers.
 */
class FTPClientDialog_this_windowAdapter extends WindowAdapter {
  FTPClientDialog adaptee;

  FTPClientDialog_this_windowAdapter(FTPClientDialog adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * windowClosed arrives after the dialog is disposed; windowClosing arrives when the user asks to
   * close it. Each goes to its own handler.
   */
  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
