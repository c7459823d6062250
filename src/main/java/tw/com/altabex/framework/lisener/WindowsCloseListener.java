package tw.com.altabex.framework.lisener;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes its window on window closing and on a button action (Close / Cancel).
 */
public class WindowsCloseListener extends WindowAdapter implements ActionListener {

  private Window window;

  public WindowsCloseListener(Window window) {
    this.window = window;
  }

  public void windowClosing(WindowEvent e) {
    // The window is disposed, not just hidden; the same listener can serve both as window listener
    // and as button listener.
    window.dispose();
  }

  public void actionPerformed(ActionEvent e) {
    window.dispose();
  }
}
