package tw.com.altabex.ems.client;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JWindow;

/**
 * Splash window shown while the client loads its data after the login. It is
 * visible as soon as it is constructed and centred on the screen.
 */
public class EMSMainWindow extends JWindow {
  Image image;

  public EMSMainWindow(Image image, int width, int height) {
    this.image = image;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centred: a 450 px wide window on a 1920 px screen starts at x = 735.
    setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
    setVisible(true);
  }

  public void paint(Graphics g) {
    super.paint(g);
    // A missing picture leaves the window blank.
    if (image != null && image.getWidth(this) > 0) {
      // The picture is stretched to the window's size.
      g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
  }
}
