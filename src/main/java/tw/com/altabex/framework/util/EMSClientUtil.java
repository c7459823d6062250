package tw.com.altabex.framework.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.EventListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Client helpers: images, windows, listeners.
 */
public final class EMSClientUtil {

  public static final String IMAGE_PATH = "images/";

  private EMSClientUtil() {
  }

  /**
   * Loads images/name from the working directory. A missing picture gives a blank,
   * transparent 16x16 icon.
   */
  public static ImageIcon getImageIcon(String name) {
    // The path is relative, so it resolves against the working directory.
    File file = new File(IMAGE_PATH + name);
    if (file.isFile()) {
      return new ImageIcon(file.getPath());
    }
    // A new ARGB image starts with every pixel zero, which is fully transparent. Callers therefore
    // always get a non-null icon.
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  /**
   * The frame holding the component, null while it is not in one.
   */
  public static Frame getRootFrame(Component c) {
    // A Frame is its own root, because getAncestorOfClass looks only at parents.
    if (c instanceof Frame) {
      return (Frame) c;
    }
    return c == null ? null : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, c);
  }

  /**
   * Centres the window on the screen.
   */
  public static void centerWindow(Window w) {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = w.getSize();
    // Math.max keeps the top-left corner on screen when the window is larger than the screen. For
    // example, a 1200-high window on a 1024-high screen goes to y 0 instead of -88.
    w.setLocation(Math.max(0, (screen.width - size.width) / 2),
                  Math.max(0, (screen.height - size.height) / 2));
  }

  /**
   * Sizes and centres the dialog; the close handler runs on window closing and on
   * the Esc key. A handler that is a WindowListener (WindowsCloseListener) is added
   * as such. The dialog is not shown.
   */
  public static void initDialog(JDialog dialog, int width, int height, final ActionListener close) {
    dialog.setSize(width, height);
    centerWindow(dialog);
    // With no handler, the dialog is only sized and centred.
    if (close == null) {
      return;
    }
    // A listener that is also a WindowListener gets the window events itself rather than a wrapped
    // ActionEvent. Esc still calls its actionPerformed.
    if (close instanceof WindowListener) {
      dialog.addWindowListener((WindowListener) close);
    }
    else {
      dialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          close.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Close"));
        }
      });
    }
    // WHEN_IN_FOCUSED_WINDOW fires on Esc whichever component in the dialog has focus.
    dialog.getRootPane().registerKeyboardAction(close, "Close", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                                JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Removes every listener of the list.
   */
  public static void removeAllListener(EventListenerList listeners) {
    Object[] list = listeners.getListenerList();
    // The array alternates listener class and listener, so the loop steps by 2 from the last pair.
    for (int i = list.length - 2; i >= 0; i -= 2) {
      listeners.remove((Class) list[i], (EventListener) list[i + 1]);
    }
  }
}
