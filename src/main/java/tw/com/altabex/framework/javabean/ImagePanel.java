package tw.com.altabex.framework.javabean;

import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * A panel painting an image at its top left corner behind its children; blank without one.
 */
public class ImagePanel extends JPanel {
  Image image;

  /**
   * Loads the image anew from u; null or an unreadable picture leaves the panel blank.
   */
  public void setImageResource(URL u) {
    // Cleared first, so a failed load does not leave the previous image showing.
    image = null;
    if (u != null) {
      try {
        // ImageIO.read returns null for a format it cannot decode, which also leaves the panel
        // blank.
        image = ImageIO.read(u);
      }
      catch (IOException ex) {
      }
    }
    repaint();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image != null) {
      // Drawn at natural size, not scaled. Children paint after this, so they appear on top.
      g.drawImage(image, 0, 0, this);
    }
  }
}
